package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.NorbeVelSyncManager;
import workorder.cost.NorbeVelQuery;

/**
 * Provides NorbeVelQuery through provideNorbeVelInteractor, the non-in-memory counterpart of
 * InMemoryNorbeVelQueryFactory.
 */
public final class CacheRepositoryFactory implements Provider<NorbeVelQuery> {
  private final UseCaseModule component;

  private final Provider<NorbeVelSyncManager> storeProvider;

  public CacheRepositoryFactory(UseCaseModule component, Provider<NorbeVelSyncManager> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  public static CacheRepositoryFactory create(UseCaseModule component,
      Provider<NorbeVelSyncManager> storeProvider) {
    return new CacheRepositoryFactory(component, storeProvider);
  }

  /**
   * Any misc-cost query wired through this factory sees the module's provideNorbeVelInteractor
   * result.
   */
  public static NorbeVelQuery provideCacheRepository(UseCaseModule component,
      NorbeVelSyncManager norbeVelSyncManager) {
    return Preconditions.checkNotNullFromProvides(component.provideNorbeVelInteractor(norbeVelSyncManager));
  }

  @Override
  public NorbeVelQuery get() {
    return provideCacheRepository(component, storeProvider.get());
  }
}
