package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import android.content.Context;
import app.attachment.db.AttachmentRepository;
import app.asset.dao.AssetFacade;
import app.maintenance.data.MaintenanceTypeRepository;
import app.maintenance.data.PriorityFacade;
import app.maintenance.data.WorkOrderStatusRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderService2;
import app.workorder6.WoEditModelManagerV6;
import fiix.storage.interactors.TenantSettingsStore;

/**
 * Provides WoEditModelManagerV6 from ten dependencies, the same set as the V5 factory minus
 * ParticipantRepository.
 */
public final class DataRepositoryFactory implements DependencyProvider<WoEditModelManagerV6> {
  private final UseCaseModule component;

  private final DependencyProvider<Context> contextProvider;
  private final DependencyProvider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider;
  private final DependencyProvider<PriorityFacade> priorityFacadeProvider;
  private final DependencyProvider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;
  private final DependencyProvider<AttachmentRepository> attachmentRepositoryProvider;
  private final DependencyProvider<TaskRepository> taskRepositoryProvider;
  private final DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider;
  private final DependencyProvider<AssetFacade> assetFacadeProvider;
  private final DependencyProvider<WorkOrderService2> serviceProvider;
  private final DependencyProvider<TenantSettingsStore> tenantSettingsStoreProvider;

  public DataRepositoryFactory(UseCaseModule component,
      DependencyProvider<Context> contextProvider,
      DependencyProvider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      DependencyProvider<PriorityFacade> priorityFacadeProvider,
      DependencyProvider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      DependencyProvider<AttachmentRepository> attachmentRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<AssetFacade> assetFacadeProvider,
      DependencyProvider<WorkOrderService2> serviceProvider,
      DependencyProvider<TenantSettingsStore> tenantSettingsStoreProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.maintenanceTypeRepositoryProvider = maintenanceTypeRepositoryProvider;
    this.priorityFacadeProvider = priorityFacadeProvider;
    this.workOrderStatusRepositoryProvider = workOrderStatusRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.assetFacadeProvider = assetFacadeProvider;
    this.serviceProvider = serviceProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  public static DataRepositoryFactory create(UseCaseModule component,
      DependencyProvider<Context> contextProvider,
      DependencyProvider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      DependencyProvider<PriorityFacade> priorityFacadeProvider,
      DependencyProvider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      DependencyProvider<AttachmentRepository> attachmentRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<AssetFacade> assetFacadeProvider,
      DependencyProvider<WorkOrderService2> serviceProvider,
      DependencyProvider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new DataRepositoryFactory(component, contextProvider, maintenanceTypeRepositoryProvider, priorityFacadeProvider, workOrderStatusRepositoryProvider, attachmentRepositoryProvider, taskRepositoryProvider, workOrderRepositoryProvider, assetFacadeProvider, serviceProvider, tenantSettingsStoreProvider);
  }

  /**
   * The argument order must match provideWoEditModelManagerV6. AssetFacade is followed directly by
   * WorkOrderService2, since there is no participant repository in this version.
   */
  public static WoEditModelManagerV6 provideDataRepository(UseCaseModule component, Context context,
      MaintenanceTypeRepository maintenanceTypeRepository, PriorityFacade priorityFacade,
      WorkOrderStatusRepository workOrderStatusRepository,
      AttachmentRepository attachmentRepository, TaskRepository taskRepository,
      WorkOrderRepository workOrderRepository, AssetFacade assetFacade,
      WorkOrderService2 service, TenantSettingsStore tenantSettingsStore) {
    return ProvisionChecks.checkProvided(component.provideWoEditModelManagerV6(context, maintenanceTypeRepository, priorityFacade, workOrderStatusRepository, attachmentRepository, taskRepository, workOrderRepository, assetFacade, service, tenantSettingsStore));
  }

  @Override
  public WoEditModelManagerV6 get() {
    return provideDataRepository(component, contextProvider.get(), maintenanceTypeRepositoryProvider.get(), priorityFacadeProvider.get(), workOrderStatusRepositoryProvider.get(), attachmentRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderRepositoryProvider.get(), assetFacadeProvider.get(), serviceProvider.get(), tenantSettingsStoreProvider.get());
  }
}
