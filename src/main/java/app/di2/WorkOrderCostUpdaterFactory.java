package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;
import app.costtracking.dao.CostTrackingDaos;
import app.workorder5.WorkOrderRepository;
import workorder.cost.WorkOrderCostUpdater;

/**
 * Provides a WorkOrderCostUpdater built from a Context, the cost-tracking
 * DAOs and the work-order repository.
 */
public final class WorkOrderCostUpdaterFactory implements Provider<WorkOrderCostUpdater> {
  private final UseCaseModule component;

  private final Provider<Context> contextProvider;

  /**
   * Holds the CostTrackingDaos supplier.
   */
  private final Provider<CostTrackingDaos> costTrackingDaosProvider;

  /**
   * Holds the WorkOrderRepository supplier.
   */
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  public WorkOrderCostUpdaterFactory(UseCaseModule component, Provider<Context> contextProvider,
      Provider<CostTrackingDaos> costTrackingDaosProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.costTrackingDaosProvider = costTrackingDaosProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
  }

  public static WorkOrderCostUpdater provideWorkOrderCostUpdater(UseCaseModule component, Context context,
      CostTrackingDaos daos, WorkOrderRepository workOrderRepository) {
    return Preconditions.checkNotNullFromProvides(component.provideWorkOrderCostUpdater(context, daos, workOrderRepository));
  }

  public static WorkOrderCostUpdaterFactory create(UseCaseModule component,
      Provider<Context> contextProvider, Provider<CostTrackingDaos> costTrackingDaosProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    return new WorkOrderCostUpdaterFactory(component, contextProvider, costTrackingDaosProvider, workOrderRepositoryProvider);
  }

  @Override
  public WorkOrderCostUpdater get() {
    // Arguments are passed in the order context, daos, repository to match
    // provideWorkOrderCostUpdater; swapping same-typed providers here would not be caught at
    // compile time.
    return provideWorkOrderCostUpdater(component, contextProvider.get(), costTrackingDaosProvider.get(), workOrderRepositoryProvider.get());
  }
}
