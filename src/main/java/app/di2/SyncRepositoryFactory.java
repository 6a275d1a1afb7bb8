package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostTypeInteractor;
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository;

/**
 * Provides MiscCostTypeInteractor wrapped around the MiscCostTypeRepository from storeProvider.
 */
public final class SyncRepositoryFactory implements Provider<MiscCostTypeInteractor> {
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
   * The interactor is produced by the module's provideMiscCostTypeInteractor.
   */
  public static MiscCostTypeInteractor provideSyncRepository(UseCaseModule component,
      MiscCostTypeRepository repo) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostTypeInteractor(repo));
  }

  @Override
  public MiscCostTypeInteractor get() {
    return provideSyncRepository(component, storeProvider.get());
  }
}
