/*
 * Assembles a WoEditModelManagerV5 for injection from a Context, nine repositories or facades, and
 * tenant settings. The repositories and facades cover maintenance types, priorities, statuses,
 * attachments, tasks, work orders, assets, participants and work order assets. The factory stores
 * one UseCaseModule and eleven providers. get() resolves each provider in declaration order and
 * passes the values to the static method, which calls provideWoEditModelManagerV5 and rejects
 * null. Callers that already hold all eleven values can use the static method to build a manager
 * without a factory.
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
import app.storage.participant.ParticipantRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import app.workorder6.WoEditModelManagerV5;
import fiix.storage.interactors.TenantSettingsStore;

/**
 * Provides WoEditModelManagerV5 from eleven dependencies. This differs from
 * WoEditModelManagerV6Factory (V6) only in the added ParticipantRepository.
 */
public final class WoEditModelManagerV5Factory implements Provider<WoEditModelManagerV5> {
  /**
   * This module performs the construction and is the same instance for every get() on this
   * factory.
   */
  private final UseCaseModule component;

  /**
   * Resolved first in get(), so the manager is built against whatever Context this provider yields
   * at that call.
   */
  private final Provider<Context> contextProvider;
  private final Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider;
  private final Provider<PriorityFacade> priorityFacadeProvider;
  private final Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;
  private final Provider<TaskRepository> taskRepositoryProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<AssetFacade> assetFacadeProvider;
  /**
   * Resolved ninth, between the asset facade and the work order asset repository, which matches
   * its position in the module method.
   */
  private final Provider<ParticipantRepository> participantRepositoryProvider;
  private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
  /**
   * Resolved last, as the eleventh argument.
   */
  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

  /**
   * The constructor stores the providers without calling them; nothing is resolved until get().
   */
  public WoEditModelManagerV5Factory(UseCaseModule component,
      Provider<Context> contextProvider,
      Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      Provider<PriorityFacade> priorityFacadeProvider,
      Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<ParticipantRepository> participantRepositoryProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    // No argument is checked for null here, so a missing provider fails only once get() runs.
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
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  /**
   * Static creation point with the same twelve parameters as the constructor, in the same order;
   * it adds no checks or caching.
   */
  public static WoEditModelManagerV5Factory create(UseCaseModule component,
      Provider<Context> contextProvider,
      Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider,
      Provider<PriorityFacade> priorityFacadeProvider,
      Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<ParticipantRepository> participantRepositoryProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new WoEditModelManagerV5Factory(component, contextProvider, maintenanceTypeRepositoryProvider, priorityFacadeProvider, workOrderStatusRepositoryProvider, attachmentRepositoryProvider, taskRepositoryProvider, workOrderRepositoryProvider, assetFacadeProvider, participantRepositoryProvider, workOrderAssetRepositoryProvider, tenantSettingsStoreProvider);
  }

  /**
   * The argument order must track provideWoEditModelManagerV5 exactly. ParticipantRepository comes
   * ninth, between AssetFacade and WorkOrderAssetRepository; distinct types make a misorder a compile
   * error.
   */
  public static WoEditModelManagerV5 provideWoEditModelManagerV5(UseCaseModule component,
      Context context, MaintenanceTypeRepository maintenanceTypeRepository,
      PriorityFacade priorityFacade, WorkOrderStatusRepository workOrderStatusRepository,
      AttachmentRepository attachmentRepository, TaskRepository taskRepository,
      WorkOrderRepository workOrderRepository, AssetFacade assetFacade,
      ParticipantRepository participantRepository, WorkOrderAssetRepository workOrderAssetRepository,
      TenantSettingsStore tenantSettingsStore) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // of get() receives either a manager or an exception.
    return Preconditions.checkNotNullFromProvides(component.provideWoEditModelManagerV5(context, maintenanceTypeRepository, priorityFacade, workOrderStatusRepository, attachmentRepository, taskRepository, workOrderRepository, assetFacade, participantRepository, workOrderAssetRepository, tenantSettingsStore));
  }

  @Override
  public WoEditModelManagerV5 get() {
    // Every get() calls all eleven providers again, left to right, and if one throws, the later
    // providers are not called and the module is never reached. Nothing is cached here, so any
    // sharing of managers has to come from the module or from whoever calls get().
    return provideWoEditModelManagerV5(component, contextProvider.get(), maintenanceTypeRepositoryProvider.get(), priorityFacadeProvider.get(), workOrderStatusRepositoryProvider.get(), attachmentRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderRepositoryProvider.get(), assetFacadeProvider.get(), participantRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), tenantSettingsStoreProvider.get());
  }
}
