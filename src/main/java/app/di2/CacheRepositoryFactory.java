package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import repository.NorbeVelSyncManager;
import workorder.cost.NorbeVelQuery;

/**
 * Provides NorbeVelQuery through provideNorbeVelInteractor, the non-in-memory counterpart of
 * InMemoryNorbeVelQueryFactory.
 */
public final class CacheRepositoryFactory implements DependencyProvider<NorbeVelQuery> {
  private final UseCaseModule component;

  private final DependencyProvider<NorbeVelSyncManager> storeProvider;

  public CacheRepositoryFactory(UseCaseModule component, DependencyProvider<NorbeVelSyncManager> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  public static CacheRepositoryFactory create(UseCaseModule component,
      DependencyProvider<NorbeVelSyncManager> storeProvider) {
    return new CacheRepositoryFactory(component, storeProvider);
  }

  /**
   * Any misc-cost query wired through this factory sees the module's provideNorbeVelInteractor
   * result.
   */
  public static NorbeVelQuery provideCacheRepository(UseCaseModule component,
      NorbeVelSyncManager norbeVelSyncManager) {
    return ProvisionChecks.checkProvided(component.provideNorbeVelInteractor(norbeVelSyncManager));
  }

  @Override
  public NorbeVelQuery get() {
    return provideCacheRepository(component, storeProvider.get());
  }
}
