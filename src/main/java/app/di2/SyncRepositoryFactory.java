package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import costtype.MiscCostTypeInteractor;
import costtypedata.NorbeVelTypeRepository;

/**
 * Provides MiscCostTypeInteractor wrapped around the NorbeVelTypeRepository from storeProvider.
 */
public final class SyncRepositoryFactory implements DependencyProvider<MiscCostTypeInteractor> {
  private final UseCaseModule component;

  private final DependencyProvider<NorbeVelTypeRepository> storeProvider;

  public SyncRepositoryFactory(UseCaseModule component, DependencyProvider<NorbeVelTypeRepository> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  public static SyncRepositoryFactory create(UseCaseModule component,
      DependencyProvider<NorbeVelTypeRepository> storeProvider) {
    return new SyncRepositoryFactory(component, storeProvider);
  }

  /**
   * The interactor is produced by the module's provideNorbeVelTypeInteractor.
   */
  public static MiscCostTypeInteractor provideSyncRepository(UseCaseModule component,
      NorbeVelTypeRepository repo) {
    return ProvisionChecks.checkProvided(component.provideNorbeVelTypeInteractor(repo));
  }

  @Override
  public MiscCostTypeInteractor get() {
    return provideSyncRepository(component, storeProvider.get());
  }
}
