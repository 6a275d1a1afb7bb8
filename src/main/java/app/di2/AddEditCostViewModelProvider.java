package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.AddEditCostInteractor;
import app.misccost.MiscCostViewModel;

/**
 * Provides the misc cost form's MiscCostViewModel (AddEditCostViewModel), built on the
 * AddEditCostInteractor from sourceProvider.
 */
public final class AddEditCostViewModelProvider implements Provider<MiscCostViewModel> {
  private final InteractorModule component;

  private final Provider<AddEditCostInteractor> sourceProvider;

  public AddEditCostViewModelProvider(InteractorModule component,
      Provider<AddEditCostInteractor> sourceProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
  }

  /**
   * checkProvided guards the module's view-model result.
   */
  public static MiscCostViewModel provideAddEditCostViewModel(InteractorModule component,
      AddEditCostInteractor miscCostInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostViewModel(miscCostInteractor));
  }

  public static AddEditCostViewModelProvider create(InteractorModule component,
      Provider<AddEditCostInteractor> sourceProvider) {
    return new AddEditCostViewModelProvider(component, sourceProvider);
  }

  @Override
  public MiscCostViewModel get() {
    return provideAddEditCostViewModel(component, sourceProvider.get());
  }
}
