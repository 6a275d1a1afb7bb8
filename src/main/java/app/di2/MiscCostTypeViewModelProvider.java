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

  private final Provider<MiscCostTypeInteractor> readerProvider;

  public MiscCostTypeViewModelProvider(InteractorModule component,
      Provider<MiscCostTypeInteractor> readerProvider) {
    this.component = component;
    this.readerProvider = readerProvider;
  }

  public static MiscCostTypeViewModelProvider create(InteractorModule component,
      Provider<MiscCostTypeInteractor> readerProvider) {
    return new MiscCostTypeViewModelProvider(component, readerProvider);
  }

  /**
   * The module method name says picker interactor, but the return type is the view model.
   */
  public static MiscCostTypeViewModel provideMiscCostTypeViewModel(InteractorModule component,
      MiscCostTypeInteractor parser) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostTypePickerInteractor(parser));
  }

  @Override
  public MiscCostTypeViewModel get() {
    return provideMiscCostTypeViewModel(component, readerProvider.get());
  }
}
