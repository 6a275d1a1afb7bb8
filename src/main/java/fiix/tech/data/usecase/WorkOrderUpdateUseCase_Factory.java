/*
 * Assembles WorkOrderUpdateUseCase from eight injected providers, the most of these work order
 * factories. The constructor only stores the providers, and no dependency is resolved until get()
 * runs. get() then calls each provider once and passes the eight results through newInstance to
 * the use case constructor. Because resolution is deferred, building the factory never touches the
 * repositories themselves. newInstance is the only place that calls the use case constructor, but
 * a change to that constructor's parameters must be carried through the constructor, create, get
 * and newInstance alike.
 */
package fiix.tech.data.usecase;

import app.attachment.db.AttachmentRepository;

import javax.inject.Provider;

import app.task.dao.TaskRepository;

import app.workorder5.WorkOrderAssetRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;

import app.asset.dao.AssetFacade;

import repository.MiscCostSyncManager;

public final class WorkOrderUpdateUseCase_Factory implements Provider<WorkOrderUpdateUseCase> {
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<WorkOrderPartService> workOrderPartRepositoryProvider;

  private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;

  /**
   * AssetFacade is supplied under the assetRepository name, and the field, create parameter and
   * newInstance parameter all use that name for it.
   */
  private final Provider<AssetFacade> assetRepositoryProvider;

  private final Provider<MiscCostSyncManager> miscCostRepositoryProvider;

  private final Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  public WorkOrderUpdateUseCase_Factory(
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartRepositoryProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<AssetFacade> assetRepositoryProvider,
      Provider<MiscCostSyncManager> miscCostRepositoryProvider,
      Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartRepositoryProvider = workOrderPartRepositoryProvider;
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.miscCostRepositoryProvider = miscCostRepositoryProvider;
    this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  @Override
  public WorkOrderUpdateUseCase get() {
    // Providers are called in constructor parameter order. If one throws, the earlier ones have
    // already produced their values, but no use case is returned.
    return newInstance(workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), assetRepositoryProvider.get(), miscCostRepositoryProvider.get(), workOrderBusinessRepositoryProvider.get(), attachmentRepositoryProvider.get());
  }

  public static WorkOrderUpdateUseCase_Factory create(
      Provider<WorkOrderRepository> workOrderRepository,
      Provider<TaskRepository> taskRepository,
      Provider<WorkOrderPartService> workOrderPartRepository,
      Provider<WorkOrderAssetRepository> workOrderAssetRepository,
      Provider<AssetFacade> assetRepository,
      Provider<MiscCostSyncManager> miscCostRepository,
      Provider<WorkOrderBusinessRepository> workOrderBusinessRepository,
      Provider<AttachmentRepository> attachmentRepository) {
    return new WorkOrderUpdateUseCase_Factory(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, assetRepository, miscCostRepository, workOrderBusinessRepository, attachmentRepository);
  }

  /**
   * AssetFacade sits fifth, between the work order asset repository and MiscCostSyncManager,
   * matching the constructor call below.
   */
  public static WorkOrderUpdateUseCase newInstance(WorkOrderRepository workOrderRepository,
      TaskRepository taskRepository, WorkOrderPartService workOrderPartRepository,
      WorkOrderAssetRepository workOrderAssetRepository, AssetFacade assetRepository,
      MiscCostSyncManager miscCostRepository,
      WorkOrderBusinessRepository workOrderBusinessRepository,
      AttachmentRepository attachmentRepository) {
    return new WorkOrderUpdateUseCase(workOrderRepository, taskRepository, workOrderPartRepository, workOrderAssetRepository, assetRepository, miscCostRepository, workOrderBusinessRepository, attachmentRepository);
  }
}
