/*
 * Produces PriorityFacade objects for injection, getting the FiixDatabase from its provider on
 * each get and letting the DaoModule's providePriorityFacade build the facade.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.maintenance.data.PriorityFacade;

public final class PriorityFacadeFactory implements Provider<PriorityFacade> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public PriorityFacadeFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PriorityFacade get() {
    return provideDao(component, databaseProvider.get());
  }

  public static PriorityFacadeFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new PriorityFacadeFactory(component, databaseProvider);
  }

  public static PriorityFacade provideDao(DaoModule instance, FiixDatabase database) {
    // Throws NullPointerException if the module yields null; the static form also serves callers
    // that already hold a database.
    return Preconditions.checkNotNull(instance.providePriorityFacade(database));
  }
}
