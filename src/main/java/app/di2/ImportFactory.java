package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.norbevel.NorbeVelTypeInteractor;
import app.norbevel.NorbeVelTypeViewModel;

/**
 * Despite its name, this provides a NorbeVelTypeViewModel over a MiscCostTypeInteractor, which
 * SyncRepositoryFactory can supply.
 */
public final class ImportFactory implements Provider<NorbeVelTypeViewModel> {
  private final InteractorModule component;

  private final Provider<NorbeVelTypeInteractor> readerProvider;

  public ImportFactory(InteractorModule component,
      Provider<NorbeVelTypeInteractor> readerProvider) {
    this.component = component;
    this.readerProvider = readerProvider;
  }

  public static ImportFactory create(InteractorModule component,
      Provider<NorbeVelTypeInteractor> readerProvider) {
    return new ImportFactory(component, readerProvider);
  }

  /**
   * The module method name says picker interactor, but the return type is the view model.
   */
  public static NorbeVelTypeViewModel provideImport(InteractorModule component,
      NorbeVelTypeInteractor parser) {
    return Preconditions.checkNotNullFromProvides(component.provideNorbeVelTypePickerInteractor(parser));
  }

  @Override
  public NorbeVelTypeViewModel get() {
    return provideImport(component, readerProvider.get());
  }
}
