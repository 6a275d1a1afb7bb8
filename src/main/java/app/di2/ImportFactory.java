package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import costtype.MiscCostTypeInteractor;
import app.norbevel.NorbeVelTypeViewModel;

/**
 * Despite its name, this provides a NorbeVelTypeViewModel over a MiscCostTypeInteractor, which
 * SyncRepositoryFactory can supply.
 */
public final class ImportFactory implements DependencyProvider<NorbeVelTypeViewModel> {
  private final InteractorModule component;

  private final DependencyProvider<MiscCostTypeInteractor> readerProvider;

  public ImportFactory(InteractorModule component,
      DependencyProvider<MiscCostTypeInteractor> readerProvider) {
    this.component = component;
    this.readerProvider = readerProvider;
  }

  public static ImportFactory create(InteractorModule component,
      DependencyProvider<MiscCostTypeInteractor> readerProvider) {
    return new ImportFactory(component, readerProvider);
  }

  /**
   * The module method name says picker interactor, but the return type is the view model.
   */
  public static NorbeVelTypeViewModel provideImport(InteractorModule component,
      MiscCostTypeInteractor parser) {
    return ProvisionChecks.checkProvided(component.provideNorbeVelTypePickerInteractor(parser));
  }

  @Override
  public NorbeVelTypeViewModel get() {
    return provideImport(component, readerProvider.get());
  }
}
