package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import repository.NorbeVelSyncManager;
import workorder.cost.NorbeVelQuery;

/**
 * Provides NorbeVelQuery through provideInMemoryNorbeVelInteractor. CacheRepositoryFactory yields
 * the same type through another module method, so the wiring decides which one a consumer gets.
 */
public final class InMemoryNorbeVelQueryFactory implements Provider<NorbeVelQuery> {
  private final UseCaseModule component;

  private final Provider<NorbeVelSyncManager> inputProvider;

  public InMemoryNorbeVelQueryFactory(UseCaseModule component, Provider<NorbeVelSyncManager> inputProvider) {
    this.component = component;
    this.inputProvider = inputProvider;
  }

  public static InMemoryNorbeVelQueryFactory create(UseCaseModule component,
      Provider<NorbeVelSyncManager> inputProvider) {
    return new InMemoryNorbeVelQueryFactory(component, inputProvider);
  }

  /**
   * The null check via checkProvided applies to the module's result, not to the sync manager
   * argument.
   */
  public static NorbeVelQuery provideInMemoryNorbeVelQuery(UseCaseModule component, NorbeVelSyncManager norbeVelSyncManager) {
    return Preconditions.checkNotNullFromProvides(component.provideInMemoryNorbeVelInteractor(norbeVelSyncManager));
  }

  @Override
  public NorbeVelQuery get() {
    return provideInMemoryNorbeVelQuery(component, inputProvider.get());
  }
}
