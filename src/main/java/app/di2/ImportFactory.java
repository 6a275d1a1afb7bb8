package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostTypeInteractor;
import app.misccost.MiscCostTypeViewModel;

/**
 * Despite its name, this provides a MiscCostTypeViewModel over a MiscCostTypeInteractor, which
 * SyncRepositoryFactory can supply.
 */
public final class ImportFactory implements Provider<MiscCostTypeViewModel> {
  private final InteractorModule component;

  private final Provider<MiscCostTypeInteractor> readerProvider;

  public ImportFactory(InteractorModule component,
      Provider<MiscCostTypeInteractor> readerProvider) {
    this.component = component;
    this.readerProvider = readerProvider;
  }

  public static ImportFactory create(InteractorModule component,
      Provider<MiscCostTypeInteractor> readerProvider) {
    return new ImportFactory(component, readerProvider);
  }

  /**
   * The module method name says picker interactor, but the return type is the view model.
   */
  public static MiscCostTypeViewModel provideImport(InteractorModule component,
      MiscCostTypeInteractor parser) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostTypePickerInteractor(parser));
  }

  @Override
  public MiscCostTypeViewModel get() {
    return provideImport(component, readerProvider.get());
  }
}
