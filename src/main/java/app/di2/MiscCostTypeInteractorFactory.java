package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostTypeInteractor;
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository;

/**
 * Provides MiscCostTypeInteractor wrapped around the MiscCostTypeRepository from storeProvider.
 */
public final class MiscCostTypeInteractorFactory implements Provider<MiscCostTypeInteractor> {
  private final UseCaseModule component;

  private final Provider<MiscCostTypeRepository> storeProvider;

  public MiscCostTypeInteractorFactory(UseCaseModule component, Provider<MiscCostTypeRepository> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  public static MiscCostTypeInteractorFactory create(UseCaseModule component,
      Provider<MiscCostTypeRepository> storeProvider) {
    return new MiscCostTypeInteractorFactory(component, storeProvider);
  }

  /**
   * The interactor is produced by the module's provideMiscCostTypeInteractor.
   */
  public static MiscCostTypeInteractor provideMiscCostTypeInteractor(UseCaseModule component,
      MiscCostTypeRepository repo) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostTypeInteractor(repo));
  }

  @Override
  public MiscCostTypeInteractor get() {
    return provideMiscCostTypeInteractor(component, storeProvider.get());
  }
}
