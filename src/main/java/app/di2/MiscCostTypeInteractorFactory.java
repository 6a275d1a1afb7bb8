/*
 * Creates a MiscCostTypeInteractor for injection by resolving the misc-cost type repository and
 * passing it to UseCaseModule. The static provide method holds the module call and the null check.
 * get() is a thin lazy wrapper that takes the repository from its provider.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostTypeInteractor;
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository;

/**
 * Provides MiscCostTypeInteractor wrapped around the MiscCostTypeRepository.
 */
public final class MiscCostTypeInteractorFactory implements Provider<MiscCostTypeInteractor> {
  private final UseCaseModule component;

  private final Provider<MiscCostTypeRepository> miscCostTypeRepositoryProvider;

  public MiscCostTypeInteractorFactory(UseCaseModule component,
      Provider<MiscCostTypeRepository> miscCostTypeRepositoryProvider) {
    this.component = component;
    this.miscCostTypeRepositoryProvider = miscCostTypeRepositoryProvider;
  }

  public static MiscCostTypeInteractorFactory create(UseCaseModule component,
      Provider<MiscCostTypeRepository> miscCostTypeRepositoryProvider) {
    return new MiscCostTypeInteractorFactory(component, miscCostTypeRepositoryProvider);
  }

  /**
   * The interactor is produced by the module's provideMiscCostTypeInteractor.
   */
  public static MiscCostTypeInteractor provideMiscCostTypeInteractor(UseCaseModule component,
      MiscCostTypeRepository repo) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostTypeInteractor(repo));
  }

  @Override
  public MiscCostTypeInteractor get() {
    // The repository provider is called on every get(), and this factory keeps no instance of its
    // own.
    return provideMiscCostTypeInteractor(component, miscCostTypeRepositoryProvider.get());
  }
}
