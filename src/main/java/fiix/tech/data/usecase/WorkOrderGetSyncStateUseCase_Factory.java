package fiix.tech.data.usecase;

import app.attachment.db.AttachmentRepository;

import inject.DependencyProvider;

import app.task.dao.TaskRepository;

import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;

import repository.NorbeVelSyncManager;

/**
 * Supplies a new WorkOrderGetSyncStateUseCase on each get(), resolving all five providers at that
 * moment rather than at construction.
 */
public final class WorkOrderGetSyncStateUseCase_Factory implements DependencyProvider<WorkOrderGetSyncStateUseCase> {
  private final DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider;

  private final DependencyProvider<TaskRepository> taskRepositoryProvider;

  private final DependencyProvider<WorkOrderPartService> workOrderPartRepositoryProvider;

  private final DependencyProvider<NorbeVelSyncManager> norbeVelRepositoryProvider;

  private final DependencyProvider<AttachmentRepository> attachmentRepositoryProvider;

  public WorkOrderGetSyncStateUseCase_Factory(
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderPartService> workOrderPartRepositoryProvider,
      DependencyProvider<NorbeVelSyncManager> norbeVelRepositoryProvider,
      DependencyProvider<AttachmentRepository> attachmentRepositoryProvider) {
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartRepositoryProvider = workOrderPartRepositoryProvider;
    this.norbeVelRepositoryProvider = norbeVelRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public WorkOrderGetSyncStateUseCase get() {
    // Order here must match the WorkOrderGetSyncStateUseCase constructor exactly; each call to
    // get() asks every provider again.
    return newInstance(workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartRepositoryProvider.get(), norbeVelRepositoryProvider.get(), attachmentRepositoryProvider.get());
  }

  /**
   * Static entry for the injection graph; stores providers without resolving them.
   */
  public static WorkOrderGetSyncStateUseCase_Factory create(
      DependencyProvider<WorkOrderRepository> workOrderRepository,
      DependencyProvider<TaskRepository> taskRepository,
      DependencyProvider<WorkOrderPartService> workOrderPartRepository,
      DependencyProvider<NorbeVelSyncManager> norbeVelRepository,
      DependencyProvider<AttachmentRepository> attachmentRepository) {
    return new WorkOrderGetSyncStateUseCase_Factory(workOrderRepository, taskRepository, workOrderPartRepository, norbeVelRepository, attachmentRepository);
  }

  /**
   * Direct construction from resolved dependencies, bypassing the providers.
   */
  public static WorkOrderGetSyncStateUseCase newInstance(WorkOrderRepository workOrderRepository,
      TaskRepository taskRepository, WorkOrderPartService workOrderPartRepository,
      NorbeVelSyncManager norbeVelRepository, AttachmentRepository attachmentRepository) {
    return new WorkOrderGetSyncStateUseCase(workOrderRepository, taskRepository, workOrderPartRepository, norbeVelRepository, attachmentRepository);
  }
}
