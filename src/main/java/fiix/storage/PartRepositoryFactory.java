/*
 * Provider of PartRepository: get reads a FiixDatabase from databaseProvider and passes it, with
 * the DaoModule, to provideDao, which calls providePartRepository.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.part.dao.PartRepository;

public final class PartRepositoryFactory implements Provider<PartRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public PartRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PartRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static PartRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new PartRepositoryFactory(component, databaseProvider);
  }

  public static PartRepository provideDao(DaoModule instance, FiixDatabase database) {
    // A null from the module is turned into a NullPointerException by checkNotNull, rather than
    // handed to the caller.
    return Preconditions.checkNotNull(instance.providePartRepository(database));
  }
}
