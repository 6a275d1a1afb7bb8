/*
 * Builds WorkOrderGetSyncStateUseCase objects for injection. Five providers are captured at
 * construction, and get() pulls one value from each and passes them to newInstance, which forwards
 * them unchanged to the use case constructor. The static create and newInstance methods let
 * callers build either the factory or the use case directly.
 */
package fiix.tech.data.usecase;

import app.attachment.db.AttachmentRepository;

import javax.inject.Provider;

import app.task.dao.TaskRepository;

import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;

import repository.MiscCostSyncManager;

public final class WorkOrderGetSyncStateUseCase_Factory implements Provider<WorkOrderGetSyncStateUseCase> {
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<WorkOrderPartService> workOrderPartRepositoryProvider;

  private final Provider<MiscCostSyncManager> miscCostRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  public WorkOrderGetSyncStateUseCase_Factory(
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartRepositoryProvider,
      Provider<MiscCostSyncManager> miscCostRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartRepositoryProvider = workOrderPartRepositoryProvider;
    this.miscCostRepositoryProvider = miscCostRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public WorkOrderGetSyncStateUseCase get() {
    // A new use case is created on every call and nothing is kept, so any sharing comes only from
    // what the providers themselves return.
    return newInstance(workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartRepositoryProvider.get(), miscCostRepositoryProvider.get(), attachmentRepositoryProvider.get());
  }

  public static WorkOrderGetSyncStateUseCase_Factory create(
      Provider<WorkOrderRepository> workOrderRepository,
      Provider<TaskRepository> taskRepository,
      Provider<WorkOrderPartService> workOrderPartRepository,
      Provider<MiscCostSyncManager> miscCostRepository,
      Provider<AttachmentRepository> attachmentRepository) {
    return new WorkOrderGetSyncStateUseCase_Factory(workOrderRepository, taskRepository, workOrderPartRepository, miscCostRepository, attachmentRepository);
  }

  /**
   * Unlike the delete factory, this set leaves out the asset and business repositories and adds
   * AttachmentRepository. The order must stay aligned with the use case constructor.
   */
  public static WorkOrderGetSyncStateUseCase newInstance(WorkOrderRepository workOrderRepository,
      TaskRepository taskRepository, WorkOrderPartService workOrderPartRepository,
      MiscCostSyncManager miscCostRepository, AttachmentRepository attachmentRepository) {
    return new WorkOrderGetSyncStateUseCase(workOrderRepository, taskRepository, workOrderPartRepository, miscCostRepository, attachmentRepository);
  }
}
