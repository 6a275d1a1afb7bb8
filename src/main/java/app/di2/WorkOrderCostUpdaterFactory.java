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
   * Holds the CostTrackingDaos supplier; the field name does not match the type.
   */
  private final Provider<CostTrackingDaos> keyProvider;

  /**
   * Holds the WorkOrderRepository supplier.
   */
  private final Provider<WorkOrderRepository> settingsProvider;

  public WorkOrderCostUpdaterFactory(UseCaseModule component, Provider<Context> contextProvider,
      Provider<CostTrackingDaos> keyProvider, Provider<WorkOrderRepository> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
    this.settingsProvider = settingsProvider;
  }

  public static WorkOrderCostUpdater provideWorkOrderCostUpdater(UseCaseModule component, Context context,
      CostTrackingDaos daos, WorkOrderRepository workOrderRepository) {
    return Preconditions.checkNotNullFromProvides(component.provideCostTrackingInteractor(context, daos, workOrderRepository));
  }

  public static WorkOrderCostUpdaterFactory create(UseCaseModule component,
      Provider<Context> contextProvider, Provider<CostTrackingDaos> keyProvider,
      Provider<WorkOrderRepository> settingsProvider) {
    return new WorkOrderCostUpdaterFactory(component, contextProvider, keyProvider, settingsProvider);
  }

  @Override
  public WorkOrderCostUpdater get() {
    // Arguments are passed in the order context, daos, repository to match
    // provideCostTrackingInteractor; swapping same-typed providers here would not be caught at
    // compile time.
    return provideWorkOrderCostUpdater(component, contextProvider.get(), keyProvider.get(), settingsProvider.get());
  }
}
