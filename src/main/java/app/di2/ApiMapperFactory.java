package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.AddEditCostInteractor;
import app.misccost.MiscCostViewModel;

/**
 * Despite its name, this provides a MiscCostViewModel built on the AddEditCostInteractor from
 * sourceProvider.
 */
public final class ApiMapperFactory implements Provider<MiscCostViewModel> {
  private final InteractorModule component;

  private final Provider<AddEditCostInteractor> sourceProvider;

  public ApiMapperFactory(InteractorModule component,
      Provider<AddEditCostInteractor> sourceProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
  }

  /**
   * checkProvided guards the module's view-model result.
   */
  public static MiscCostViewModel provideApiMapper(InteractorModule component,
      AddEditCostInteractor miscCostInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostViewModel(miscCostInteractor));
  }

  public static ApiMapperFactory create(InteractorModule component,
      Provider<AddEditCostInteractor> sourceProvider) {
    return new ApiMapperFactory(component, sourceProvider);
  }

  @Override
  public MiscCostViewModel get() {
    return provideApiMapper(component, sourceProvider.get());
  }
}
