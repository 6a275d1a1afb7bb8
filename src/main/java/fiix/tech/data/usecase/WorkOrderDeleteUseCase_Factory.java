/*
 * Supplies WorkOrderDeleteUseCase instances through the javax.inject Provider interface. The
 * constructor stores six dependency providers. Each get() call asks every provider for a value and
 * hands the six values, in constructor order, to newInstance, which calls the use case's
 * constructor. create is a static route to the same factory, and newInstance can be called
 * directly when the dependencies are already at hand. Nothing is cached here, so whether get()
 * yields shared or fresh dependencies depends on the providers passed in.
 */
package fiix.tech.data.usecase;

import javax.inject.Provider;

import app.task.dao.TaskRepository;

import app.workorder5.WorkOrderAssetRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;

import repository.MiscCostSyncManager;

public final class WorkOrderDeleteUseCase_Factory implements Provider<WorkOrderDeleteUseCase> {
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  /**
   * Typed as WorkOrderPartService but carried under the workOrderPartRepository name, the same
   * name the create and newInstance parameters use.
   */
  private final Provider<WorkOrderPartService> workOrderPartRepositoryProvider;

  private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;

  private final Provider<MiscCostSyncManager> miscCostRepositoryProvider;

  private final Provider<WorkOrderBusinessRepository> businessRepositoryProvider;

  public WorkOrderDeleteUseCase_Factory(
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartRepositoryProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<MiscCostSyncManager> miscCostRepositoryProvider,
      Provider<WorkOrderBusinessRepository> businessRepositoryProvider) {
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartRepositoryProvider = workOrderPartRepositoryProvider;
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.miscCostRepositoryProvider = miscCostRepositoryProvider;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public WorkOrderDeleteUseCase get() {
    // Every provider is queried on each call, left to right in parameter order. An exception from
    // any provider propagates and no use case is built.
    return newInstance(workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), miscCostRepositoryProvider.get(), businessRepositoryProvider.get());
  }

  public static WorkOrderDeleteUseCase_Factory create(
      Provider<WorkOrderRepository> workOrderRepository,
      Provider<TaskRepository> taskRepository,
      Provider<WorkOrderPartService> workOrderPartRepository,
      Provider<WorkOrderAssetRepository> workOrderAssetRepository,
      Provider<MiscCostSyncManager> miscCostRepository,
      Provider<WorkOrderBusinessRepository> businessRepository) {
    return new WorkOrderDeleteUseCase_Factory(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, miscCostRepository, businessRepository);
  }

  /**
   * Arguments are positional and must match the use case constructor's order. All six types
   * differ, so a swap here fails to compile rather than silently wiring the wrong dependency.
   */
  public static WorkOrderDeleteUseCase newInstance(WorkOrderRepository workOrderRepository,
      TaskRepository taskRepository, WorkOrderPartService workOrderPartRepository,
      WorkOrderAssetRepository workOrderAssetRepository, MiscCostSyncManager miscCostRepository,
      WorkOrderBusinessRepository businessRepository) {
    return new WorkOrderDeleteUseCase(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, miscCostRepository, businessRepository);
  }
}
