package fiix.tech.data.usecase;

import app.attachment.db.AttachmentRepository;

import inject.DependencyProvider;

import app.task.dao.TaskRepository;

import workorder.WorkOrderAssetRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;

import app.asset.dao.AssetFacade;

import repository.NorbeVelSyncManager;

/**
 * Supplies a new WorkOrderUpdateUseCase on each get(), resolving all eight providers at call time;
 * no instance is held or reused by this class.
 */
public final class WorkOrderUpdateUseCase_Factory implements DependencyProvider<WorkOrderUpdateUseCase> {
  private final DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider;

  private final DependencyProvider<TaskRepository> taskRepositoryProvider;

  private final DependencyProvider<WorkOrderPartService> workOrderPartRepositoryProvider;

  private final DependencyProvider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;

  private final DependencyProvider<AssetFacade> assetRepositoryProvider;

  private final DependencyProvider<NorbeVelSyncManager> norbeVelRepositoryProvider;

  private final DependencyProvider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;

  private final DependencyProvider<AttachmentRepository> attachmentRepositoryProvider;

  public WorkOrderUpdateUseCase_Factory(
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderPartService> workOrderPartRepositoryProvider,
      DependencyProvider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      DependencyProvider<AssetFacade> assetRepositoryProvider,
      DependencyProvider<NorbeVelSyncManager> norbeVelRepositoryProvider,
      DependencyProvider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider,
      DependencyProvider<AttachmentRepository> attachmentRepositoryProvider) {
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartRepositoryProvider = workOrderPartRepositoryProvider;
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.norbeVelRepositoryProvider = norbeVelRepositoryProvider;
    this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public WorkOrderUpdateUseCase get() {
    // Eight arguments must follow the WorkOrderUpdateUseCase constructor order; the asset and
    // business providers are distinct types, but reordering any two of the same type would pass
    // silently.
    return newInstance(workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), assetRepositoryProvider.get(), norbeVelRepositoryProvider.get(), workOrderBusinessRepositoryProvider.get(), attachmentRepositoryProvider.get());
  }

  /**
   * Static entry for the injection graph; it only wraps the providers and resolves none of them
   * until get() runs.
   */
  public static WorkOrderUpdateUseCase_Factory create(
      DependencyProvider<WorkOrderRepository> workOrderRepository,
      DependencyProvider<TaskRepository> taskRepository,
      DependencyProvider<WorkOrderPartService> workOrderPartRepository,
      DependencyProvider<WorkOrderAssetRepository> workOrderAssetRepository,
      DependencyProvider<AssetFacade> assetRepository,
      DependencyProvider<NorbeVelSyncManager> norbeVelRepository,
      DependencyProvider<WorkOrderBusinessRepository> workOrderBusinessRepository,
      DependencyProvider<AttachmentRepository> attachmentRepository) {
    return new WorkOrderUpdateUseCase_Factory(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, assetRepository, norbeVelRepository, workOrderBusinessRepository, attachmentRepository);
  }

  /**
   * Builds the use case from resolved dependencies, skipping the providers, for construction
   * outside the graph.
   */
  public static WorkOrderUpdateUseCase newInstance(WorkOrderRepository workOrderRepository,
      TaskRepository taskRepository, WorkOrderPartService workOrderPartRepository,
      WorkOrderAssetRepository workOrderAssetRepository, AssetFacade assetRepository,
      NorbeVelSyncManager norbeVelRepository,
      WorkOrderBusinessRepository workOrderBusinessRepository,
      AttachmentRepository attachmentRepository) {
    return new WorkOrderUpdateUseCase(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, assetRepository, norbeVelRepository, workOrderBusinessRepository, attachmentRepository);
  }
}
