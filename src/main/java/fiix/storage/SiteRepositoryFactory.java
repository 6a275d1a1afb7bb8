/*
 * Supplies SiteRepository: get fetches a FiixDatabase from databaseProvider, and the stored
 * DaoModule builds the repository from it through provideDao.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.sync.storage.SiteRepository;

public final class SiteRepositoryFactory implements Provider<SiteRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public SiteRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SiteRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static SiteRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new SiteRepositoryFactory(component, databaseProvider);
  }

  public static SiteRepository provideDao(DaoModule instance, FiixDatabase database) {
    // checkNotNull turns a null from provideSiteRepository into a NullPointerException, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.provideSiteRepository(database));
  }
}
