/*
 * Supplies a MiscCostTypeViewModel by resolving a MiscCostTypeInteractor and passing it to
 * InteractorModule's view-model method. The factory stores its inputs without resolving them.
 * get() pulls the interactor and calls the static method, which callers can also invoke directly
 * with an interactor they have already built.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostTypeInteractor;
import app.misccost.MiscCostTypeViewModel;

/**
 * Provides a MiscCostTypeViewModel over a MiscCostTypeInteractor, which
 * MiscCostTypeInteractorFactory can supply.
 */
public final class MiscCostTypeViewModelProvider implements Provider<MiscCostTypeViewModel> {
  private final InteractorModule component;

  private final Provider<MiscCostTypeInteractor> miscCostTypeInteractorProvider;

  public MiscCostTypeViewModelProvider(InteractorModule component,
      Provider<MiscCostTypeInteractor> miscCostTypeInteractorProvider) {
    this.component = component;
    this.miscCostTypeInteractorProvider = miscCostTypeInteractorProvider;
  }

  public static MiscCostTypeViewModelProvider create(InteractorModule component,
      Provider<MiscCostTypeInteractor> miscCostTypeInteractorProvider) {
    return new MiscCostTypeViewModelProvider(component, miscCostTypeInteractorProvider);
  }

  /**
   * The module method name says picker interactor, but the return type is the view model.
   */
  public static MiscCostTypeViewModel provideMiscCostTypeViewModel(InteractorModule component,
      MiscCostTypeInteractor miscCostTypeInteractor) {
    // A null from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostTypeViewModel(miscCostTypeInteractor));
  }

  @Override
  public MiscCostTypeViewModel get() {
    // Each call asks the interactor provider again, so two view models share an interactor only if
    // that provider returns the same one.
    return provideMiscCostTypeViewModel(component, miscCostTypeInteractorProvider.get());
  }
}
