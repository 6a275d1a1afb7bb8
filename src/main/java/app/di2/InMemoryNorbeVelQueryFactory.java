package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import repository.NorbeVelSyncManager;
import workorder.cost.NorbeVelQuery;

/**
 * Provides NorbeVelQuery through provideInMemoryNorbeVelInteractor. CacheRepositoryFactory yields
 * the same type through another module method, so the wiring decides which one a consumer gets.
 */
public final class InMemoryNorbeVelQueryFactory implements DependencyProvider<NorbeVelQuery> {
  private final UseCaseModule component;

  private final DependencyProvider<NorbeVelSyncManager> inputProvider;

  public InMemoryNorbeVelQueryFactory(UseCaseModule component, DependencyProvider<NorbeVelSyncManager> inputProvider) {
    this.component = component;
    this.inputProvider = inputProvider;
  }

  public static InMemoryNorbeVelQueryFactory create(UseCaseModule component,
      DependencyProvider<NorbeVelSyncManager> inputProvider) {
    return new InMemoryNorbeVelQueryFactory(component, inputProvider);
  }

  /**
   * The null check via checkProvided applies to the module's result, not to the sync manager
   * argument.
   */
  public static NorbeVelQuery provideInMemoryNorbeVelQuery(UseCaseModule component, NorbeVelSyncManager norbeVelSyncManager) {
    return ProvisionChecks.checkProvided(component.provideInMemoryNorbeVelInteractor(norbeVelSyncManager));
  }

  @Override
  public NorbeVelQuery get() {
    return provideInMemoryNorbeVelQuery(component, inputProvider.get());
  }
}
