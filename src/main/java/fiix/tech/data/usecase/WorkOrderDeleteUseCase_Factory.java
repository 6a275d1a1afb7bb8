package fiix.tech.data.usecase;

import inject.DependencyProvider;

import app.task.dao.TaskRepository;

import workorder.WorkOrderAssetRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;

import repository.NorbeVelSyncManager;

/**
 * Supplies a new WorkOrderDeleteUseCase on each get(), pulling every dependency fresh from its
 * provider; nothing is cached here.
 */
public final class WorkOrderDeleteUseCase_Factory implements DependencyProvider<WorkOrderDeleteUseCase> {
  private final DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider;

  private final DependencyProvider<TaskRepository> taskRepositoryProvider;

  private final DependencyProvider<WorkOrderPartService> workOrderPartRepositoryProvider;

  private final DependencyProvider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;

  private final DependencyProvider<NorbeVelSyncManager> norbeVelRepositoryProvider;

  private final DependencyProvider<WorkOrderBusinessRepository> businessRepositoryProvider;

  public WorkOrderDeleteUseCase_Factory(
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderPartService> workOrderPartRepositoryProvider,
      DependencyProvider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      DependencyProvider<NorbeVelSyncManager> norbeVelRepositoryProvider,
      DependencyProvider<WorkOrderBusinessRepository> businessRepositoryProvider) {
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartRepositoryProvider = workOrderPartRepositoryProvider;
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.norbeVelRepositoryProvider = norbeVelRepositoryProvider;
    this.businessRepositoryProvider = businessRepositoryProvider;
  }

  @Override
  public WorkOrderDeleteUseCase get() {
    // Arguments must stay in the constructor's parameter order, since several providers differ
    // only by type and a swap of compatible types would not fail to compile.
    return newInstance(workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), norbeVelRepositoryProvider.get(), businessRepositoryProvider.get());
  }

  /**
   * Static entry used by the injection graph; it only stores the providers and resolves none of
   * them until get() is called.
   */
  public static WorkOrderDeleteUseCase_Factory create(
      DependencyProvider<WorkOrderRepository> workOrderRepository,
      DependencyProvider<TaskRepository> taskRepository,
      DependencyProvider<WorkOrderPartService> workOrderPartRepository,
      DependencyProvider<WorkOrderAssetRepository> workOrderAssetRepository,
      DependencyProvider<NorbeVelSyncManager> norbeVelRepository,
      DependencyProvider<WorkOrderBusinessRepository> businessRepository) {
    return new WorkOrderDeleteUseCase_Factory(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, norbeVelRepository, businessRepository);
  }

  /**
   * Builds the use case directly from already resolved dependencies, bypassing the providers, so
   * callers can construct it without the graph.
   */
  public static WorkOrderDeleteUseCase newInstance(WorkOrderRepository workOrderRepository,
      TaskRepository taskRepository, WorkOrderPartService workOrderPartRepository,
      WorkOrderAssetRepository workOrderAssetRepository, NorbeVelSyncManager norbeVelRepository,
      WorkOrderBusinessRepository businessRepository) {
    return new WorkOrderDeleteUseCase(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, norbeVelRepository, businessRepository);
  }
}
