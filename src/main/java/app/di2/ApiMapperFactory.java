package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import addeditcost.AddEditCostInteractor;
import norbevel.NorbeVelViewModel;

/**
 * Despite its name, this provides a NorbeVelViewModel built on the AddEditCostInteractor from
 * sourceProvider.
 */
public final class ApiMapperFactory implements DependencyProvider<NorbeVelViewModel> {
  private final InteractorModule component;

  private final DependencyProvider<AddEditCostInteractor> sourceProvider;

  public ApiMapperFactory(InteractorModule component,
      DependencyProvider<AddEditCostInteractor> sourceProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
  }

  /**
   * checkProvided guards the module's view-model result.
   */
  public static NorbeVelViewModel provideApiMapper(InteractorModule component,
      AddEditCostInteractor norbeVelInteractor) {
    return ProvisionChecks.checkProvided(component.provideNorbeVelViewModel(norbeVelInteractor));
  }

  public static ApiMapperFactory create(InteractorModule component,
      DependencyProvider<AddEditCostInteractor> sourceProvider) {
    return new ApiMapperFactory(component, sourceProvider);
  }

  @Override
  public NorbeVelViewModel get() {
    return provideApiMapper(component, sourceProvider.get());
  }
}
