package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.norbevel.AddEditCostInteractor;
import app.norbevel.NorbeVelViewModel;

/**
 * Despite its name, this provides a NorbeVelViewModel built on the AddEditCostInteractor from
 * sourceProvider.
 */
public final class ApiMapperFactory implements Provider<NorbeVelViewModel> {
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
  public static NorbeVelViewModel provideApiMapper(InteractorModule component,
      AddEditCostInteractor norbeVelInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideNorbeVelViewModel(norbeVelInteractor));
  }

  public static ApiMapperFactory create(InteractorModule component,
      Provider<AddEditCostInteractor> sourceProvider) {
    return new ApiMapperFactory(component, sourceProvider);
  }

  @Override
  public NorbeVelViewModel get() {
    return provideApiMapper(component, sourceProvider.get());
  }
}
