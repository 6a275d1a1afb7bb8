package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import costs.CostTrackingViewModel;
import workorder.cost.WorkOrderCostUpdater;

/**
 * Provides a CostTrackingViewModel built on a WorkOrderCostUpdater, which
 * WorkOrderCostUpdaterFactory can supply.
 */
public final class CostTrackingViewModelProvider implements Provider<CostTrackingViewModel> {
  private final InteractorModule component;

  private final Provider<WorkOrderCostUpdater> sourceProvider;

  public CostTrackingViewModelProvider(InteractorModule component,
      Provider<WorkOrderCostUpdater> sourceProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
  }

  /**
   * The module method is provideConverter, but it returns the cost-tracking view model.
   */
  public static CostTrackingViewModel provideCostTrackingViewModel(InteractorModule component,
      WorkOrderCostUpdater interactor) {
    return Preconditions.checkNotNullFromProvides(component.provideConverter(interactor));
  }

  public static CostTrackingViewModelProvider create(InteractorModule component,
      Provider<WorkOrderCostUpdater> sourceProvider) {
    return new CostTrackingViewModelProvider(component, sourceProvider);
  }

  @Override
  public CostTrackingViewModel get() {
    return provideCostTrackingViewModel(component, sourceProvider.get());
  }
}
