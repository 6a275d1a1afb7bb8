package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import android.content.Context;
import app.attachment.db.AttachmentRepository;
import app.asset.dao.AssetFacade;
import app.maintenance.data.MaintenanceTypeRepository;
import app.maintenance.data.PriorityFacade;
import app.maintenance.data.WorkOrderStatusRepository;
import app.storage.participant.ParticipantRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderService2;
import app.workorder6.WoEditModelManagerV5;
import fiix.storage.interactors.TenantSettingsStore;

/**
 * Provides WoEditModelManagerV5 from eleven dependencies. This differs from DataRepositoryFactory
 * (V6) only in the added ParticipantRepository.
 */
public final class AppRepositoryFactory implements DependencyProvider<WoEditModelManagerV5> {
  private final UseCaseModule component;

  private final DependencyProvider<Context> contextProvider;
  private final DependencyProvider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider;
  private final DependencyProvider<PriorityFacade> priorityFacadeProvider;
  private final DependencyProvider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;
  private final DependencyProvider<AttachmentRepository> attachmentRepositoryProvider;
  private final DependencyProvider<TaskRepository> taskRepositoryProvider;
  private final DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider;
  private final DependencyProvider<AssetFacade> assetFacadeProvider;
  private final DependencyProvider<ParticipantRepository> participantRepositoryProvider;
  private final DependencyProvider<WorkOrderService2> serviceProvider;
  private final DependencyProvider<TenantSettingsStore> tenantSettingsStoreProvider;

  /**
   * The constructor stores the providers without calling them; nothing is resolved until get().
   */
  public AppRepositoryFactory(UseCaseModule component,
      DependencyProvider<Context> contextProvider,
      DependencyProvider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      DependencyProvider<PriorityFacade> priorityFacadeProvider,
      DependencyProvider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      DependencyProvider<AttachmentRepository> attachmentRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<AssetFacade> assetFacadeProvider,
      DependencyProvider<ParticipantRepository> participantRepositoryProvider,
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
    this.participantRepositoryProvider = participantRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  public static AppRepositoryFactory create(UseCaseModule component,
      DependencyProvider<Context> contextProvider,
      DependencyProvider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      DependencyProvider<PriorityFacade> priorityFacadeProvider,
      DependencyProvider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      DependencyProvider<AttachmentRepository> attachmentRepositoryProvider,
      DependencyProvider<TaskRepository> taskRepositoryProvider,
      DependencyProvider<WorkOrderRepository> workOrderRepositoryProvider,
      DependencyProvider<AssetFacade> assetFacadeProvider,
      DependencyProvider<ParticipantRepository> participantRepositoryProvider,
      DependencyProvider<WorkOrderService2> serviceProvider,
      DependencyProvider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new AppRepositoryFactory(component, contextProvider, maintenanceTypeRepositoryProvider, priorityFacadeProvider, workOrderStatusRepositoryProvider, attachmentRepositoryProvider, taskRepositoryProvider, workOrderRepositoryProvider, assetFacadeProvider, participantRepositoryProvider, serviceProvider, tenantSettingsStoreProvider);
  }

  /**
   * The argument order must track provideWoEditModelManagerV5 exactly. ParticipantRepository comes
   * ninth, between AssetFacade and WorkOrderService2; distinct types make a misorder a compile
   * error.
   */
  public static WoEditModelManagerV5 provideAppRepository(UseCaseModule component,
      Context context, MaintenanceTypeRepository maintenanceTypeRepository,
      PriorityFacade priorityFacade, WorkOrderStatusRepository workOrderStatusRepository,
      AttachmentRepository attachmentRepository, TaskRepository taskRepository,
      WorkOrderRepository workOrderRepository, AssetFacade assetFacade,
      ParticipantRepository participantRepository, WorkOrderService2 service,
      TenantSettingsStore tenantSettingsStore) {
    return ProvisionChecks.checkProvided(component.provideWoEditModelManagerV5(context, maintenanceTypeRepository, priorityFacade, workOrderStatusRepository, attachmentRepository, taskRepository, workOrderRepository, assetFacade, participantRepository, service, tenantSettingsStore));
  }

  @Override
  public WoEditModelManagerV5 get() {
    return provideAppRepository(component, contextProvider.get(), maintenanceTypeRepositoryProvider.get(), priorityFacadeProvider.get(), workOrderStatusRepositoryProvider.get(), attachmentRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderRepositoryProvider.get(), assetFacadeProvider.get(), participantRepositoryProvider.get(), serviceProvider.get(), tenantSettingsStoreProvider.get());
  }
}
