package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import costs.CostTrackingViewModel;
import workorder.cost.WorkOrderCostUpdater;

/**
 * Despite its name, this provides a CostTrackingViewModel built on a WorkOrderCostUpdater, which
 * WorkOrderCostUpdaterFactory can supply.
 */
public final class ConverterFactory implements Provider<CostTrackingViewModel> {
  private final InteractorModule component;

  private final Provider<WorkOrderCostUpdater> sourceProvider;

  public ConverterFactory(InteractorModule component,
      Provider<WorkOrderCostUpdater> sourceProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
  }

  /**
   * The module method is provideConverter, but it returns the cost-tracking view model.
   */
  public static CostTrackingViewModel provideConverter(InteractorModule component,
      WorkOrderCostUpdater interactor) {
    return Preconditions.checkNotNullFromProvides(component.provideConverter(interactor));
  }

  public static ConverterFactory create(InteractorModule component,
      Provider<WorkOrderCostUpdater> sourceProvider) {
    return new ConverterFactory(component, sourceProvider);
  }

  @Override
  public CostTrackingViewModel get() {
    return provideConverter(component, sourceProvider.get());
  }
}
