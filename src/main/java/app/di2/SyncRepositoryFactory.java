package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.norbevel.NorbeVelTypeInteractor;
import fiix.storage.norbevel.subfeatures.misccosttype.MiscCostTypeRepository;

/**
 * Provides MiscCostTypeInteractor wrapped around the MiscCostTypeRepository from storeProvider.
 */
public final class SyncRepositoryFactory implements Provider<NorbeVelTypeInteractor> {
  private final UseCaseModule component;

  private final Provider<MiscCostTypeRepository> storeProvider;

  public SyncRepositoryFactory(UseCaseModule component, Provider<MiscCostTypeRepository> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  public static SyncRepositoryFactory create(UseCaseModule component,
      Provider<MiscCostTypeRepository> storeProvider) {
    return new SyncRepositoryFactory(component, storeProvider);
  }

  /**
   * The interactor is produced by the module's provideNorbeVelTypeInteractor.
   */
  public static NorbeVelTypeInteractor provideSyncRepository(UseCaseModule component,
      MiscCostTypeRepository repo) {
    return Preconditions.checkNotNullFromProvides(component.provideNorbeVelTypeInteractor(repo));
  }

  @Override
  public NorbeVelTypeInteractor get() {
    return provideSyncRepository(component, storeProvider.get());
  }
}
