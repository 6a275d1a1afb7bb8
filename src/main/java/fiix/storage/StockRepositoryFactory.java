/*
 * Injection provider for StockRepository, building one through the DaoModule from whichever
 * FiixDatabase databaseProvider returns at the time of each get.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.stock.dao.StockRepository;

public final class StockRepositoryFactory implements Provider<StockRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public StockRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockRepository get() {
    // No result is kept between calls.
    return provideDao(component, databaseProvider.get());
  }

  public static StockRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new StockRepositoryFactory(component, databaseProvider);
  }

  public static StockRepository provideDao(DaoModule instance, FiixDatabase database) {
    // Returns the module's StockRepository unchanged, or throws NullPointerException if it is
    // null.
    return Preconditions.checkNotNull(instance.provideStockRepository(database));
  }
}
