/*
 * Supplies a CostTrackingViewModel. get() takes a WorkOrderCostUpdater from its provider and
 * passes it, with the InteractorModule, to the static provide method, which asks the module for
 * the view model and rejects a null result.
 */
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

  private final Provider<WorkOrderCostUpdater> workOrderCostUpdaterProvider;

  public CostTrackingViewModelProvider(InteractorModule component,
      Provider<WorkOrderCostUpdater> workOrderCostUpdaterProvider) {
    this.component = component;
    this.workOrderCostUpdaterProvider = workOrderCostUpdaterProvider;
  }

  public static CostTrackingViewModel provideCostTrackingViewModel(InteractorModule component,
      WorkOrderCostUpdater workOrderCostUpdater) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(component.provideCostTrackingViewModel(workOrderCostUpdater));
  }

  public static CostTrackingViewModelProvider create(InteractorModule component,
      Provider<WorkOrderCostUpdater> workOrderCostUpdaterProvider) {
    // create() only stores the two arguments, and nothing is resolved until get() runs.
    return new CostTrackingViewModelProvider(component, workOrderCostUpdaterProvider);
  }

  @Override
  public CostTrackingViewModel get() {
    return provideCostTrackingViewModel(component, workOrderCostUpdaterProvider.get());
  }
}
