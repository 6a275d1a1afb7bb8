/*
 * Adapts the provider interface to UseCaseModule.provideWoEditModelManagerV6. The constructor or
 * create stores the module and ten dependency providers. get() resolves each provider in a fixed
 * order and passes the values to the static method, which calls the module and checks the result.
 * Nothing beyond the stored references is kept and no result is cached, so every get() call
 * invokes the module again. The constructor, create, the static method and the module call all use
 * one parameter order, and it must stay the same in each.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;
import app.attachment.db.AttachmentRepository;
import app.asset.dao.AssetFacade;
import app.maintenance.data.MaintenanceTypeRepository;
import app.maintenance.data.PriorityFacade;
import app.maintenance.data.WorkOrderStatusRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import app.workorder6.WoEditModelManagerV6;
import fiix.storage.interactors.TenantSettingsStore;

/**
 * Provides WoEditModelManagerV6 from ten dependencies, the same set as the V5 factory minus
 * ParticipantRepository.
 */
public final class WoEditModelManagerV6Factory implements Provider<WoEditModelManagerV6> {
  /**
   * Module instance whose provideWoEditModelManagerV6 does the actual construction; it is only
   * ever the receiver of that call, never an argument to it.
   */
  private final UseCaseModule component;

  /**
   * The providers are kept unresolved, and get() is called on them only inside this class's get(),
   * so building the factory builds none of the dependencies.
   */
  private final Provider<Context> contextProvider;
  private final Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider;
  private final Provider<PriorityFacade> priorityFacadeProvider;
  private final Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;
  private final Provider<TaskRepository> taskRepositoryProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<AssetFacade> assetFacadeProvider;
  private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

  /**
   * Stores the arguments as given, with no null checks; a null provider fails only later, when
   * get() dereferences it.
   */
  public WoEditModelManagerV6Factory(UseCaseModule component,
      Provider<Context> contextProvider,
      Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      Provider<PriorityFacade> priorityFacadeProvider,
      Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.maintenanceTypeRepositoryProvider = maintenanceTypeRepositoryProvider;
    this.priorityFacadeProvider = priorityFacadeProvider;
    this.workOrderStatusRepositoryProvider = workOrderStatusRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.assetFacadeProvider = assetFacadeProvider;
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  /**
   * Static counterpart of the constructor with an identical parameter list; it only forwards the
   * arguments.
   */
  public static WoEditModelManagerV6Factory create(UseCaseModule component,
      Provider<Context> contextProvider,
      Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      Provider<PriorityFacade> priorityFacadeProvider,
      Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new WoEditModelManagerV6Factory(component, contextProvider, maintenanceTypeRepositoryProvider, priorityFacadeProvider, workOrderStatusRepositoryProvider, attachmentRepositoryProvider, taskRepositoryProvider, workOrderRepositoryProvider, assetFacadeProvider, workOrderAssetRepositoryProvider, tenantSettingsStoreProvider);
  }

  /**
   * The argument order must match provideWoEditModelManagerV6. AssetFacade is followed directly by
   * WorkOrderAssetRepository, since there is no participant repository in this version.
   */
  public static WoEditModelManagerV6 provideWoEditModelManagerV6(UseCaseModule component, Context context,
      MaintenanceTypeRepository maintenanceTypeRepository, PriorityFacade priorityFacade,
      WorkOrderStatusRepository workOrderStatusRepository,
      AttachmentRepository attachmentRepository, TaskRepository taskRepository,
      WorkOrderRepository workOrderRepository, AssetFacade assetFacade,
      WorkOrderAssetRepository workOrderAssetRepository, TenantSettingsStore tenantSettingsStore) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException otherwise, so a null from the module surfaces here rather than
    // at some later user of the manager.
    return Preconditions.checkNotNullFromProvides(component.provideWoEditModelManagerV6(context, maintenanceTypeRepository, priorityFacade, workOrderStatusRepository, attachmentRepository, taskRepository, workOrderRepository, assetFacade, workOrderAssetRepository, tenantSettingsStore));
  }

  /**
   * Each call resolves all ten providers in parameter order and then calls the static method;
   * whether the dependencies are shared or new objects depends on how those providers are bound,
   * not on this class.
   */
  @Override
  public WoEditModelManagerV6 get() {
    // Every dependency type in this list is distinct, so a misordered argument fails to compile
    // instead of silently miswiring.
    return provideWoEditModelManagerV6(component, contextProvider.get(), maintenanceTypeRepositoryProvider.get(), priorityFacadeProvider.get(), workOrderStatusRepositoryProvider.get(), attachmentRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderRepositoryProvider.get(), assetFacadeProvider.get(), workOrderAssetRepositoryProvider.get(), tenantSettingsStoreProvider.get());
  }
}
