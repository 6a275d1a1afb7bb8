/*
 * Assembles the application's object graph. A Builder collects AppModule, DatabaseModule and
 * NetworkModule, adds a default DaoModule, and hands all four to Impl. Impl's constructor fills
 * its provider fields in dependency order: first the shared objects (context, two databases, two
 * clients, tenant settings and the customization cache), then one factory provider per background
 * worker, each built over the shared providers already assigned. Shared objects are wrapped in
 * DoubleCheck, so each is created on its first get() and then reused by every consumer. The
 * AppComponent getters read these providers, and inject() gives a FiixBaseApplication its feature
 * gate, feature checker, customization cache and a CustomWorkerFactory whose map links 93 worker
 * classes to their factories.
 */
package app.di2;

import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

import app.customization.CustomizationCache;
import app.customization.CustomizationCacheFactory;
import app.data.UxKeeper;
import app.di3.WorkOrderFeatureGateFactory;
import app.di3.WorkOrderFeatureGate;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fiix.featureflag.core.FeatureCheckerImpl;
import fiix.featureflag.core.FeatureCheckerImplFactory;
import fiix.storage.DaoModule;
import fiix.storage.CustomValueRepositoryProvider;
import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsRepositoryProvider;
import fiix.storage.interactors.TenantSettingsStoreProvider;
import fiix.tech.core.ComponentInjector;
import fiix.tech.core.FiixBaseApplication;
import fiix.tech.core.CustomModelFactory;
import fiix.tech.network.FiixClient;
import fiix.tech.network.FiixService;
import fiix.tech.network.service.workOrder.WorkOrderService;
import fiix.tech.network.sync2.workers.SyncLogWorker;
import fiix.tech.network.sync2.workers.SyncLogWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.auth.TokenRefresherWorker;
import fiix.tech.network.sync2.workers.auth.TokenRefresherWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.calculations.AssetCalculationWorker;
import fiix.tech.network.sync2.workers.calculations.AssetCalculationWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.factories.CustomWorkerFactory;
import fiix.tech.network.sync2.workers.idcheck.AssetBOMRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.AssetBOMRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.AssetReasonRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.AssetReasonRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.AttachmentRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.AttachmentRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.BusinessRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.BusinessRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.CycleCountRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.CycleCountRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.EquipmentRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.EquipmentRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.FacilityRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.FacilityRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.FailureCodesRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.FailureCodesRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.LogWorkRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.LogWorkRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.LookupUnitsRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.LookupUnitsRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.MeterReadingRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.MeterReadingRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.NorbeVelRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.NorbeVelRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.NorbeVelTypeRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.NorbeVelTypeRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.PartsRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.PartsRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.SiteParticipantRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.SiteParticipantRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.SiteRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.SiteRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.StockRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.StockRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.TaskRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.TaskRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.ToolsRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.ToolsRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderAssetRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderAssetRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderBusinessRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderBusinessRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderPartRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderPartRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderStatusRemoveWorker;
import fiix.tech.network.sync2.workers.idcheck.WorkOrderStatusRemoveWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.AssetStateChangeWorker;
import fiix.tech.network.sync2.workers.postsync.AssetStateChangeWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.CheckLogoutWorker;
import fiix.tech.network.sync2.workers.postsync.CheckLogoutWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.FCMUpdateWorker;
import fiix.tech.network.sync2.workers.postsync.FCMUpdateWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.FinalizeWorker;
import fiix.tech.network.sync2.workers.postsync.FinalizeWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.NotificationWorker;
import fiix.tech.network.sync2.workers.postsync.NotificationWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.PostUpdateWorker;
import fiix.tech.network.sync2.workers.postsync.PostUpdateWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.StateControlRulesWorker;
import fiix.tech.network.sync2.workers.postsync.StateControlRulesWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.postsync.UpdateUserPrefWorker;
import fiix.tech.network.sync2.workers.postsync.UpdateUserPrefWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.presync.CustomValuesGetWorker;
import fiix.tech.network.sync2.workers.presync.CustomValuesGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.presync.TenantWorker;
import fiix.tech.network.sync2.workers.presync.TenantWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.AccountWorker;
import fiix.tech.network.sync2.workers.pull.AccountWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.AppUpgradeWorker;
import fiix.tech.network.sync2.workers.pull.AppUpgradeWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.AssetBOMWorker;
import fiix.tech.network.sync2.workers.pull.AssetBOMWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.AssetCategoryMetadataWorker;
import fiix.tech.network.sync2.workers.pull.AssetCategoryMetadataWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.AssetReasonWorker;
import fiix.tech.network.sync2.workers.pull.AssetReasonWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.AttachmentStreamWorker;
import fiix.tech.network.sync2.workers.pull.AttachmentStreamWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.BusinessWorker;
import fiix.tech.network.sync2.workers.pull.BusinessWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.CFMetaDataWorker;
import fiix.tech.network.sync2.workers.pull.CFMetaDataWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.ChargeDepartmentWorker;
import fiix.tech.network.sync2.workers.pull.ChargeDepartmentWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.CycleCountBulkWorker;
import fiix.tech.network.sync2.workers.pull.CycleCountBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.EquipmentBulkWorker;
import fiix.tech.network.sync2.workers.pull.EquipmentBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.FacilityBulkWorker;
import fiix.tech.network.sync2.workers.pull.FacilityBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.FailureCodesWorker;
import fiix.tech.network.sync2.workers.pull.FailureCodesWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.LogWorkGetWorker;
import fiix.tech.network.sync2.workers.pull.LogWorkGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.LookupUnitsGetWorker;
import fiix.tech.network.sync2.workers.pull.LookupUnitsGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.MeterReadingBulkWorker;
import fiix.tech.network.sync2.workers.pull.MeterReadingBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.NorbeVelBulkWorker;
import fiix.tech.network.sync2.workers.pull.NorbeVelBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.NorbeVelTypeBulkWorker;
import fiix.tech.network.sync2.workers.pull.NorbeVelTypeBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.PartsBulkWorker;
import fiix.tech.network.sync2.workers.pull.PartsBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.SettingsWorker;
import fiix.tech.network.sync2.workers.pull.SettingsWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.SiteGetWorker;
import fiix.tech.network.sync2.workers.pull.SiteGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.SiteParticipantBulkWorker;
import fiix.tech.network.sync2.workers.pull.SiteParticipantBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.StockBulkWorker;
import fiix.tech.network.sync2.workers.pull.StockBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.TasksBulkWorker;
import fiix.tech.network.sync2.workers.pull.TasksBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.ToolsBulkWorker;
import fiix.tech.network.sync2.workers.pull.ToolsBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderAssetGetWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderAssetGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderBulkWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderBulkWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderBusinessGetWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderBusinessGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderMaintenanceTypeGetWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderMaintenanceTypeGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderPartGetWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderPartGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderPriorityGetWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderPriorityGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.pull.WorkOrderStatusGetWorker;
import fiix.tech.network.sync2.workers.pull.WorkOrderStatusGetWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.ScheduledWorkOrderWorker;
import fiix.tech.network.sync2.workers.push.ScheduledWorkOrderWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.ScheduledWorker;
import fiix.tech.network.sync2.workers.push.ScheduledWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.deletes.AttachmentDeleteWorker;
import fiix.tech.network.sync2.workers.push.deletes.AttachmentDeleteWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.deletes.TaskDeleteWorker;
import fiix.tech.network.sync2.workers.push.deletes.TaskDeleteWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.deletes.WOAssetDeleteWorker;
import fiix.tech.network.sync2.workers.push.deletes.WOAssetDeleteWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.AssetPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.AssetPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.CFPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.CFPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.CycleCountPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.CycleCountPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.LogWorkPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.LogWorkPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.NorbeVelPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.NorbeVelPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.StockPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.StockPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.TaskPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.TaskPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.WorkOrderPartPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.WorkOrderPartPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.patch.WorkOrderPatchWorker;
import fiix.tech.network.sync2.workers.push.patch.WorkOrderPatchWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.AttachmentPostWorker;
import fiix.tech.network.sync2.workers.push.post.AttachmentPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.LogWorkPostWorker;
import fiix.tech.network.sync2.workers.push.post.LogWorkPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.MeterReadingPostWorker;
import fiix.tech.network.sync2.workers.push.post.MeterReadingPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.NorbeVelPostWorker;
import fiix.tech.network.sync2.workers.push.post.NorbeVelPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.TaskPostWorker;
import fiix.tech.network.sync2.workers.push.post.TaskPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.WorkOrderAssetPostWorker;
import fiix.tech.network.sync2.workers.push.post.WorkOrderAssetPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.WorkOrderPartPostWorker;
import fiix.tech.network.sync2.workers.push.post.WorkOrderPartPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.push.post.WorkOrderPostWorker;
import fiix.tech.network.sync2.workers.push.post.WorkOrderPostWorker_Factory_Factory;
import fiix.tech.network.sync2.workers.singleuse.ScheduleInitializer;
import fiix.tech.network.sync2.workers.singleuse.ScheduleInitializer_Factory_Factory;
import fiix.tech.network.sync2.workers.singleuse.ScheduleWorkOrderIdCheckInitializer;
import fiix.tech.network.sync2.workers.singleuse.ScheduleWorkOrderIdCheckInitializer_Factory_Factory;

import com.google.common.collect.ImmutableMap;
import java.util.Map;

/**
 * Every Provider field and the worker map use raw types, and each value is cast after get(). The
 * annotation hides the unchecked warnings that come from passing these raw providers to typed
 * factory methods and to the ImmutableMap builder.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * The private constructor means no DaggerAppComponent object ever exists. The class only holds
   * builder(), Builder and Impl, so a component can be obtained only by calling builder() and then
   * build().
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new Builder whose module fields are all null. Modules set on one builder
   * never leak into another, and a component built from it gets its own providers.
   */
  public static DaggerAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * This holds every provider and worker factory for the component. All fields except
   * networkModule are assigned once, during construction, by the two initializer methods.
   */
  private static final class Impl implements AppComponent {
    /**
     * Every field ending in WorkerFactory is a plain provider with no DoubleCheck wrapper, and
     * createWorkerMap puts each one under its worker class. Adding, renaming or removing one means
     * changing both its assignment in an initializer and its put in the map, or the map build
     * fails at injection time.
     */
    private Provider tenantWorkerFactory;

    private Provider tokenRefresherWorkerFactory;

    private Provider toolsBulkWorkerFactory;

    private Provider toolsRemoveWorkerFactory;

    private Provider woAssetDeleteWorkerFactory;

    private Provider workOrderPriorityGetWorkerFactory;

    private Provider workOrderRemoveWorkerFactory;

    private Provider workOrderStatusGetWorkerFactory;

    private Provider workOrderStatusRemoveWorkerFactory;

    /**
     * This field and the three after it are assigned in initializeAccountWorkers rather than
     * initializeWorkers. They form the last four entries of the worker map.
     */
    private Provider checkLogoutWorkerFactory;

    private Provider updateUserPrefWorkerFactory;

    private Provider stateControlRulesWorkerFactory;

    private Provider assetStateChangeWorkerFactory;

    private final Impl component = this;

    private final NetworkModule networkModule;

    /**
     * Holds a cached Context taken from AppModule. It is read by context() and by the tenant
     * settings store provider.
     */
    private Provider contextProvider;

    /**
     * Holds a cached FeatureCheckerImpl over the tenant settings store. It is read only by
     * injectFiixBaseApplication, which casts it before passing it to
     * ComponentInjector.injectListener.
     */
    private Provider featureFlagProvider;

    /**
     * Holds the cached primary FiixClient. fiixClient(), createFiixService, fiixServiceProvider
     * and most worker factories all share this one client instance.
     */
    private Provider fiixClientProvider;

    /**
     * This provider is not wrapped in DoubleCheck. It combines the tenant DAO and the tenant
     * settings store, and within this class only workOrderFeatureGateProvider reads it.
     */
    private Provider tenantSettingsRepositoryProvider;

    /**
     * Holds the cached WorkOrderFeatureGate. Its only use in this class is the injectService call
     * made during injection.
     */
    private Provider workOrderFeatureGateProvider;

    /**
     * Holds a cached DAO drawn from the primary database. Only tenantSettingsRepositoryProvider
     * reads it.
     */
    private Provider tenantDaoProvider;

    private Provider tenantSettingsStoreProvider;

    /**
     * Holds a cached UxKeeper built from AppModule. Within this class it is read only by
     * uxKeeper().
     */
    private Provider uxKeeperProvider;

    /**
     * Holds a cached Application from AppModule. It is read only by application().
     */
    private Provider applicationProvider;

    /**
     * Holds the cached primary database. It is exposed by storageDatabase() and passed to the
     * custom value repository, the tenant DAO and most worker factories.
     */
    private Provider localDatabaseProvider;

    /**
     * Holds the cached secondary database. Nothing in this class reads it except cacheDatabase().
     */
    private Provider cacheDatabaseProvider;

    /**
     * This FiixService provider is uncached and built over networkModule and fiixClientProvider.
     * Its only reader is workOrderServiceProvider.
     */
    private Provider fiixServiceProvider;

    /**
     * This WorkOrderService provider is uncached. The work order bulk, patch and post worker
     * factories use it, while workOrderService() builds its own service instead of calling it.
     */
    private Provider workOrderServiceProvider;

    /**
     * Holds the cached CustomizationCache. eventBus(), injection, customModelProvider and the
     * custom values worker factory all receive this one instance.
     */
    private Provider customizationCacheProvider;

    /**
     * Holds a cached repository over the primary database. Only customizationCacheProvider reads
     * it.
     */
    private Provider customValueRepositoryProvider;

    /**
     * Holds a cached client built by FiixClientSecondaryFactory. It is a separate object from the
     * one in fiixClientProvider.
     */
    private Provider secondaryFiixClientProvider;

    /**
     * This provider is uncached. repositoryProvider() hands out the Provider object itself rather
     * than a value obtained from it.
     */
    private Provider customModelProvider;

    private Provider appUpgradeWorkerFactory;

    private Provider assetBomRemoveWorkerFactory;

    private Provider assetBomWorkerFactory;

    private Provider assetCalculationWorkerFactory;

    private Provider assetPatchWorkerFactory;

    private Provider assetReasonRemoveWorkerFactory;

    private Provider assetReasonWorkerFactory;

    private Provider attachmentDeleteWorkerFactory;

    private Provider attachmentPostWorkerFactory;

    private Provider attachmentRemoveWorkerFactory;

    private Provider attachmentStreamWorkerFactory;

    private Provider businessRemoveWorkerFactory;

    private Provider businessWorkerFactory;

    private Provider cfMetaDataWorkerFactory;

    private Provider cfPatchWorkerFactory;

    private Provider customValuesGetWorkerFactory;

    private Provider chargeDepartmentWorkerFactory;

    private Provider accountWorkerFactory;

    private Provider cycleCountBulkWorkerFactory;

    private Provider cycleCountPatchWorkerFactory;

    private Provider cycleCountRemoveWorkerFactory;

    private Provider equipmentBulkWorkerFactory;

    private Provider equipmentRemoveWorkerFactory;

    private Provider facilityBulkWorkerFactory;

    private Provider facilityRemoveWorkerFactory;

    private Provider failureCodesRemoveWorkerFactory;

    private Provider failureCodesWorkerFactory;

    private Provider finalizeWorkerFactory;

    private Provider logWorkPatchWorkerFactory;

    private Provider logWorkPostWorkerFactory;

    private Provider logWorkRemoveWorkerFactory;

    private Provider lookupUnitsGetWorkerFactory;

    private Provider lookupUnitsRemoveWorkerFactory;

    private Provider assetCategoryMetadataWorkerFactory;

    private Provider meterReadingBulkWorkerFactory;

    private Provider meterReadingPostWorkerFactory;

    private Provider meterReadingRemoveWorkerFactory;

    private Provider norbeVelBulkWorkerFactory;

    private Provider norbeVelPatchWorkerFactory;

    private Provider norbeVelPostWorkerFactory;

    private Provider norbeVelRemoveWorkerFactory;

    private Provider norbeVelTypeBulkWorkerFactory;

    private Provider norbeVelTypeRemoveWorkerFactory;

    private Provider notificationWorkerFactory;

    private Provider partsBulkWorkerFactory;

    private Provider partsRemoveWorkerFactory;

    private Provider postUpdateWorkerFactory;

    private Provider settingsWorkerFactory;

    private Provider siteParticipantRemoveWorkerFactory;

    private Provider siteGetWorkerFactory;

    private Provider siteParticipantBulkWorkerFactory;

    private Provider siteRemoveWorkerFactory;

    private Provider stockBulkWorkerFactory;

    private Provider stockPatchWorkerFactory;

    private Provider stockRemoveWorkerFactory;

    private Provider taskDeleteWorkerFactory;

    private Provider taskPatchWorkerFactory;

    private Provider taskPostWorkerFactory;

    private Provider taskRemoveWorkerFactory;

    private Provider tasksBulkWorkerFactory;

    private Provider logWorkGetWorkerFactory;

    private Provider workOrderAssetGetWorkerFactory;

    private Provider workOrderAssetPostWorkerFactory;

    private Provider workOrderAssetRemoveWorkerFactory;

    private Provider workOrderBulkWorkerFactory;

    private Provider workOrderBusinessGetWorkerFactory;

    private Provider workOrderBusinessRemoveWorkerFactory;

    private Provider workOrderMaintenanceTypeGetWorkerFactory;

    private Provider workOrderPartGetWorkerFactory;

    private Provider workOrderPartPatchWorkerFactory;

    private Provider workOrderPartPostWorkerFactory;

    private Provider workOrderPartRemoveWorkerFactory;

    private Provider workOrderPatchWorkerFactory;

    private Provider workOrderPostWorkerFactory;

    /**
     * Only the NetworkModule is kept in a field, for the service methods below.
     */
    private Impl(AppModule appModuleParam, DatabaseModule databaseModuleParam,
        NetworkModule networkModuleParam, DaoModule storageModuleParam) {
      // networkModule is stored before the initializers run and is read later by
      // createFiixService and workOrderService.
      this.networkModule = networkModuleParam;

      // This call must stay after initializeWorkers. The account worker factories read
      // localDatabaseProvider, tenantSettingsStoreProvider and fiixClientProvider, and those fields
      // are still null until the first method has assigned them.
      initializeWorkers(appModuleParam, databaseModuleParam, networkModuleParam, storageModuleParam);
      // This runs second and assigns only the check logout, user preference, state control rules
      // and asset state change worker factories. Every provider those four read has been set by
      // the call above.
      initializeAccountWorkers(appModuleParam, databaseModuleParam, networkModuleParam, storageModuleParam);
    }

    /**
     * Because the provider is wrapped in DoubleCheck, every call returns the same UxKeeper. The
     * first call is the one that creates it.
     */
    @Override
    public UxKeeper uxKeeper() {
      // The value comes from uxKeeperProvider, which is built from UxKeeperFactory and cast to
      // UxKeeper. A mismatch surfaces as a ClassCastException on the first call.
      return (UxKeeper) uxKeeperProvider.get();
    }

    /**
     * Exposes the primary database under the name storageDatabase. It returns the same cached
     * object that the worker factories, the tenant DAO and the custom value repository were given.
     */
    @Override
    public FiixDatabase storageDatabase() {
      return (FiixDatabase) localDatabaseProvider.get();
    }

    /**
     * Returns the primary client, not the one held by secondaryFiixClientProvider. Repeated calls
     * yield the same cached instance.
     */
    @Override
    public FiixClient fiixClient() {
      return (FiixClient) fiixClientProvider.get();
    }

    /**
     * Returns the same cached Context that the tenant settings store was built on.
     */
    @Override
    public Context context() {
      return (Context) contextProvider.get();
    }

    /**
     * The first call obtains the Application through ApplicationFactory and AppModule. Later calls
     * return that cached value.
     */
    @Override
    public Application application() {
      return (Application) applicationProvider.get();
    }

    /**
     * Returns the secondary database. Unlike storageDatabase(), no other provider in this class
     * was built on it.
     */
    @Override
    public FiixDatabase cacheDatabase() {
      return (FiixDatabase) cacheDatabaseProvider.get();
    }

    /**
     * Calls provideFiixService directly with networkModule and the cached client instead of going
     * through fiixServiceProvider. The module method therefore runs again on every call.
     */
    private FiixService createFiixService() {
      return FiixServiceFactory.provideFiixService(networkModule, (FiixClient) fiixClientProvider.get());
    }

    /**
     * Every call first runs createFiixService and then provideWorkOrderService. The result is not
     * taken from workOrderServiceProvider and this class does not cache it.
     */
    @Override
    public WorkOrderService workOrderService() {
      return WorkOrderServiceFactory.provideWorkOrderService(networkModule, createFiixService());
    }

    /**
     * Delegates to injectFiixBaseApplication and drops its return value, because the application
     * object is changed in place.
     */
    @Override
    public void inject(FiixBaseApplication app) {
      injectFiixBaseApplication(app);
    }

    /**
     * customModelProvider has no DoubleCheck, so a caller that calls get() repeatedly reaches
     * CustomModelFactory each time. The CustomizationCache underneath stays the single cached
     * instance.
     */
    @Override
    public Provider repositoryProvider() {
      // This returns customModelProvider, the CustomModel provider the screens ask for by this
      // name.
      return customModelProvider;
    }

    /**
     * Returns the cached CustomizationCache. It is the same instance that injection gives the
     * application and that customModelProvider is built over.
     */
    @Override
    public CustomizationCache eventBus() {
      return (CustomizationCache) customizationCacheProvider.get();
    }

    /**
     * Each call builds a new worker map and wraps it in a new CustomWorkerFactory.
     * injectFiixBaseApplication is its only caller, so each inject() call yields a separate
     * factory and map.
     */
    @SuppressWarnings("unchecked")
    private CustomWorkerFactory createCustomWorkerFactory() {
      return new CustomWorkerFactory(createWorkerMap());
    }

    /**
     * Assigns the shared providers first and the worker factories after them, in dependency order.
     * Each create() or DoubleCheck.provider call receives the field values as they stand at that
     * moment, so a field read before its own assignment would be passed as null. DoubleCheck
     * defers creating the wrapped object until the first get(), so wrapping a provider here does
     * not itself build the context, databases or clients.
     */
    @SuppressWarnings("unchecked")
    private void initializeWorkers(final AppModule appModuleParam,
        final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam,
        final DaoModule storageModuleParam) {
      // The context comes first because the tenant settings store, assigned further down, is built
      // from it.
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));

      // The primary database has to precede the custom value repository, the tenant DAO and the
      // worker factories, all of which receive this field when they are created.
      this.localDatabaseProvider = DoubleCheck.provider(PrimaryDatabaseFactory
          .create(databaseModuleParam));

      // The secondary database feeds no other provider here. It is reachable only through
      // cacheDatabase(), so its position among these lines has no effect on the rest.
      this.cacheDatabaseProvider = DoubleCheck.provider(SecondaryDatabaseFactory
          .create(databaseModuleParam));

      // The Application depends only on AppModule and is read only by application(), so its place
      // in this sequence is free.
      this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));

      // The primary client is created through create2 with the NetworkModule, and DoubleCheck
      // makes the whole component share one FiixClient. It must be set before the worker factories
      // and fiixServiceProvider capture it.
      this.fiixClientProvider = DoubleCheck.provider(FiixClientFactory.create2(networkModuleParam));

      // UxKeeper depends only on AppModule, so moving this line within the early block changes
      // nothing for the later lines.
      this.uxKeeperProvider = DoubleCheck.provider(UxKeeperFactory.create(appModuleParam));

      // This line needs localDatabaseProvider, which is assigned above. customizationCacheProvider
      // on the next line needs this customValueRepositoryProvider, and customModelProvider needs
      // customizationCacheProvider, so these three must keep their relative order.
      this.customValueRepositoryProvider = DoubleCheck.provider(CustomValueRepositoryProvider.create(storageModuleParam, localDatabaseProvider));

      // Caching here means the application, eventBus(), customModelProvider and
      // customValuesGetWorkerFactory all see the same CustomizationCache, so values loaded into it
      // through one path are visible through the others.
      this.customizationCacheProvider = DoubleCheck.provider(CustomizationCacheFactory.of(customValueRepositoryProvider));

      // This wrapper stays uncached; only the CustomizationCache it reads is shared.
      this.customModelProvider = CustomModelFactory.create(customizationCacheProvider);

      // The DAO is built from DatabaseModule and the primary database, which is why it sits after
      // localDatabaseProvider. It has to be in place before the tenant settings repository, which
      // reads it.
      this.tenantDaoProvider = DoubleCheck
          .provider(TenantDaoFactory.create(databaseModuleParam, localDatabaseProvider));

      // tenantSettingsStoreProvider is not wrapped in DoubleCheck. It feeds
      // tenantSettingsRepositoryProvider, featureFlagProvider and many worker factories, so it must
      // be assigned before all of them.
      this.tenantSettingsStoreProvider = TenantSettingsStoreProvider.create(contextProvider);

      // This needs both tenantDaoProvider and tenantSettingsStoreProvider already assigned.
      // workOrderFeatureGateProvider, just below, in turn needs this field.
      this.tenantSettingsRepositoryProvider = TenantSettingsRepositoryProvider.create(tenantDaoProvider, tenantSettingsStoreProvider);

      // The gate is cached over the tenant settings repository, so injection receives one gate
      // object no matter how many times the component is injected.
      this.workOrderFeatureGateProvider = DoubleCheck
          .provider(WorkOrderFeatureGateFactory.of(tenantSettingsRepositoryProvider));

      // The feature checker needs only the tenant settings store, so it could sit anywhere after
      // that assignment. Caching it means every injection gets the same FeatureCheckerImpl.
      this.featureFlagProvider = DoubleCheck.provider(FeatureCheckerImplFactory.create(tenantSettingsStoreProvider));

      // From here on each worker factory is an uncached provider built over the shared providers
      // above, and the set of inputs differs per worker. For example, AppUpgradeWorker takes the
      // tenant settings store and the client but no database. Because the fields are raw Provider,
      // two swapped arguments would still compile and would fail only at runtime.
      this.appUpgradeWorkerFactory = AppUpgradeWorker_Factory_Factory.create(tenantSettingsStoreProvider, fiixClientProvider);

      // Like most factories below, this takes the primary database followed by the primary client.
      this.assetBomRemoveWorkerFactory = AssetBOMRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.assetBomWorkerFactory = AssetBOMWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // This factory takes the database and the tenant settings store, and no client, unlike its
      // neighbours.
      this.assetCalculationWorkerFactory = AssetCalculationWorker_Factory_Factory.create(localDatabaseProvider, tenantSettingsStoreProvider);

      this.assetPatchWorkerFactory = AssetPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.assetReasonRemoveWorkerFactory = AssetReasonRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.assetReasonWorkerFactory = AssetReasonWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.attachmentDeleteWorkerFactory = AttachmentDeleteWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // secondaryFiixClientProvider is assigned here, just before its only user on the next line.
      // If the attachment post factory is moved above this line, it receives null.
      this.secondaryFiixClientProvider = DoubleCheck.provider(FiixClientSecondaryFactory.create(networkModuleParam));

      // This is the one worker factory given the secondary client. It also takes the tenant
      // settings store as a third input.
      this.attachmentPostWorkerFactory = AttachmentPostWorker_Factory_Factory.create(localDatabaseProvider, secondaryFiixClientProvider, tenantSettingsStoreProvider);

      this.attachmentRemoveWorkerFactory = AttachmentRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.attachmentStreamWorkerFactory = AttachmentStreamWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.businessRemoveWorkerFactory = BusinessRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.businessWorkerFactory = BusinessWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.cfMetaDataWorkerFactory = CFMetaDataWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.cfPatchWorkerFactory = CFPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // This factory also takes the customization cache, so it must stay after
      // customizationCacheProvider is assigned. It receives the cached instance that the
      // application uses.
      this.customValuesGetWorkerFactory = CustomValuesGetWorker_Factory_Factory.create(customizationCacheProvider, localDatabaseProvider, fiixClientProvider);

      this.chargeDepartmentWorkerFactory = ChargeDepartmentWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The account worker is an ordinary database-plus-client factory assigned here, not in
      // initializeAccountWorkers.
      this.accountWorkerFactory = AccountWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.cycleCountBulkWorkerFactory = CycleCountBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.cycleCountPatchWorkerFactory = CycleCountPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.cycleCountRemoveWorkerFactory = CycleCountRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.equipmentBulkWorkerFactory = EquipmentBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.equipmentRemoveWorkerFactory = EquipmentRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.facilityBulkWorkerFactory = FacilityBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.facilityRemoveWorkerFactory = FacilityRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.failureCodesRemoveWorkerFactory = FailureCodesRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.failureCodesWorkerFactory = FailureCodesWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The finalize worker needs only the tenant settings store, with no database or client.
      this.finalizeWorkerFactory = FinalizeWorker_Factory_Factory.create(tenantSettingsStoreProvider);

      this.logWorkPatchWorkerFactory = LogWorkPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.logWorkPostWorkerFactory = LogWorkPostWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.logWorkRemoveWorkerFactory = LogWorkRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.lookupUnitsGetWorkerFactory = LookupUnitsGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.lookupUnitsRemoveWorkerFactory = LookupUnitsRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.assetCategoryMetadataWorkerFactory = AssetCategoryMetadataWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.meterReadingBulkWorkerFactory = MeterReadingBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.meterReadingPostWorkerFactory = MeterReadingPostWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.meterReadingRemoveWorkerFactory = MeterReadingRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The NorbeVel bulk and remove factories and both NorbeVelType factories take the tenant
      // settings store between the database and the client.
      this.norbeVelBulkWorkerFactory = NorbeVelBulkWorker_Factory_Factory.create(localDatabaseProvider, tenantSettingsStoreProvider, fiixClientProvider);

      this.norbeVelPatchWorkerFactory = NorbeVelPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.norbeVelPostWorkerFactory = NorbeVelPostWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.norbeVelRemoveWorkerFactory = NorbeVelRemoveWorker_Factory_Factory.create(localDatabaseProvider, tenantSettingsStoreProvider, fiixClientProvider);

      this.norbeVelTypeBulkWorkerFactory = NorbeVelTypeBulkWorker_Factory_Factory.create(localDatabaseProvider, tenantSettingsStoreProvider, fiixClientProvider);

      this.norbeVelTypeRemoveWorkerFactory = NorbeVelTypeRemoveWorker_Factory_Factory.create(localDatabaseProvider, tenantSettingsStoreProvider, fiixClientProvider);

      // The notification worker gets only the primary database.
      this.notificationWorkerFactory = NotificationWorker_Factory_Factory.create(localDatabaseProvider);

      // Parts bulk lists the client before the tenant settings store, the reverse of the NorbeVel
      // factories above, so the order of arguments cannot be copied between these lines.
      this.partsBulkWorkerFactory = PartsBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider, tenantSettingsStoreProvider);

      this.partsRemoveWorkerFactory = PartsRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The post-update worker, like the notification worker, gets only the primary database.
      this.postUpdateWorkerFactory = PostUpdateWorker_Factory_Factory.create(localDatabaseProvider);

      // The settings worker takes the tenant settings store and the client, with no database.
      this.settingsWorkerFactory = SettingsWorker_Factory_Factory.create(tenantSettingsStoreProvider, fiixClientProvider);

      this.siteParticipantRemoveWorkerFactory = SiteParticipantRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.siteGetWorkerFactory = SiteGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.siteParticipantBulkWorkerFactory = SiteParticipantBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.siteRemoveWorkerFactory = SiteRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.stockBulkWorkerFactory = StockBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.stockPatchWorkerFactory = StockPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.stockRemoveWorkerFactory = StockRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.taskDeleteWorkerFactory = TaskDeleteWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.taskPatchWorkerFactory = TaskPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.taskPostWorkerFactory = TaskPostWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.taskRemoveWorkerFactory = TaskRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.tasksBulkWorkerFactory = TasksBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.logWorkGetWorkerFactory = LogWorkGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The tenant worker and the token refresher below need only the primary client.
      this.tenantWorkerFactory = TenantWorker_Factory_Factory.create(fiixClientProvider);

      this.tokenRefresherWorkerFactory = TokenRefresherWorker_Factory_Factory.create(fiixClientProvider);

      this.toolsBulkWorkerFactory = ToolsBulkWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.toolsRemoveWorkerFactory = ToolsRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.woAssetDeleteWorkerFactory = WOAssetDeleteWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // This provider is uncached and must be set before workOrderServiceProvider, which on the
      // next line is built over it.
      this.fiixServiceProvider = FiixServiceFactory.create(networkModuleParam, fiixClientProvider);

      // This provider is also uncached. It must precede the work order bulk, patch and post
      // factories further down, which take it where other factories take the client.
      this.workOrderServiceProvider = WorkOrderServiceFactory.create(networkModuleParam, fiixServiceProvider);

      this.workOrderAssetGetWorkerFactory = WorkOrderAssetGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderAssetPostWorkerFactory = WorkOrderAssetPostWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderAssetRemoveWorkerFactory = WorkOrderAssetRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The bulk work order factory receives only the work order service, with neither the
      // database nor the client.
      this.workOrderBulkWorkerFactory = WorkOrderBulkWorker_Factory_Factory.create(workOrderServiceProvider);

      this.workOrderBusinessGetWorkerFactory = WorkOrderBusinessGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderBusinessRemoveWorkerFactory = WorkOrderBusinessRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderMaintenanceTypeGetWorkerFactory = WorkOrderMaintenanceTypeGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderPartGetWorkerFactory = WorkOrderPartGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderPartPatchWorkerFactory = WorkOrderPartPatchWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderPartPostWorkerFactory = WorkOrderPartPostWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderPartRemoveWorkerFactory = WorkOrderPartRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      // The patch factory pairs the primary database with the work order service rather than with
      // the client.
      this.workOrderPatchWorkerFactory = WorkOrderPatchWorker_Factory_Factory.create(localDatabaseProvider, workOrderServiceProvider);

      // Like the bulk factory, the post factory receives only the work order service.
      this.workOrderPostWorkerFactory = WorkOrderPostWorker_Factory_Factory.create(workOrderServiceProvider);

      this.workOrderPriorityGetWorkerFactory = WorkOrderPriorityGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderRemoveWorkerFactory = WorkOrderRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderStatusGetWorkerFactory = WorkOrderStatusGetWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);

      this.workOrderStatusRemoveWorkerFactory = WorkOrderStatusRemoveWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);
    }

    /**
     * Assigns the last four worker factories. It reads only localDatabaseProvider,
     * tenantSettingsStoreProvider and fiixClientProvider, all of which initializeWorkers sets, and
     * it has no ordering needs among its own lines.
     */
    @SuppressWarnings("unchecked")
    private void initializeAccountWorkers(final AppModule appModuleParam,
        final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam,
        final DaoModule storageModuleParam) {
      // The check logout worker gets the database and the tenant settings store, but no client.
      this.checkLogoutWorkerFactory = CheckLogoutWorker_Factory_Factory.create(localDatabaseProvider, tenantSettingsStoreProvider);

      // The user preference worker takes only the primary client.
      this.updateUserPrefWorkerFactory = UpdateUserPrefWorker_Factory_Factory.create(fiixClientProvider);

      // The state control rules worker takes the tenant settings store and the client, with no
      // database.
      this.stateControlRulesWorkerFactory = StateControlRulesWorker_Factory_Factory.create(tenantSettingsStoreProvider, fiixClientProvider);

      // The asset state change worker uses the common database-plus-client pair.
      this.assetStateChangeWorkerFactory = AssetStateChangeWorker_Factory_Factory.create(localDatabaseProvider, fiixClientProvider);
    }

    /**
     * Fills the application in four steps. The first three call get() on cached providers, so the
     * first injection creates the feature gate, the feature checker and the customization cache,
     * and later injections and getters reuse them. The worker factory comes last and, unlike the
     * other three, is new on every call. Each cast throws ClassCastException if a provider yields
     * a different type.
     */
    private FiixBaseApplication injectFiixBaseApplication(FiixBaseApplication instance) {
      ComponentInjector.injectService(instance, (WorkOrderFeatureGate) workOrderFeatureGateProvider.get());

      ComponentInjector.injectListener(instance, (FeatureCheckerImpl) featureFlagProvider.get());

      ComponentInjector.injectRepository(instance, (CustomizationCache) customizationCacheProvider.get());

      // The worker map is built at this moment, so every factory field must already be set. That
      // holds because inject() can only be called on an Impl whose constructor has finished both
      // initializers.
      ComponentInjector.setWorkerFactory(instance, createCustomWorkerFactory());

      // The instance is returned to allow chaining, but inject() ignores it.
      return instance;
    }

    /**
     * Maps each worker class to its factory provider for CustomWorkerFactory. Guava's ImmutableMap
     * rejects a null value with NullPointerException and a repeated key with
     * IllegalArgumentException at build(), so each worker needs exactly one put and an assigned
     * field. Six entries (FCMUpdate, Scheduled, ScheduledWorkOrder, the two schedule initializers
     * and SyncLog) take no inputs and are created inline on every call.
     */
    private Map createWorkerMap() {
      // The hint 93 equals the number of put calls below. It only presizes the builder, so a
      // mismatch after adding or removing workers would cost resizing or spare space rather than
      // change the map's contents.
      return ImmutableMap.builderWithExpectedSize(93)
      .put(AppUpgradeWorker.class, appUpgradeWorkerFactory)
      .put(AssetBOMRemoveWorker.class, assetBomRemoveWorkerFactory)
      .put(AssetBOMWorker.class, assetBomWorkerFactory)
      .put(AssetCalculationWorker.class, assetCalculationWorkerFactory)
      .put(AssetPatchWorker.class, assetPatchWorkerFactory)
      .put(AssetReasonRemoveWorker.class, assetReasonRemoveWorkerFactory)
      .put(AssetReasonWorker.class, assetReasonWorkerFactory)
      .put(AttachmentDeleteWorker.class, attachmentDeleteWorkerFactory)
      .put(AttachmentPostWorker.class, attachmentPostWorkerFactory)
      .put(AttachmentRemoveWorker.class, attachmentRemoveWorkerFactory)
      .put(AttachmentStreamWorker.class, attachmentStreamWorkerFactory)
      .put(BusinessRemoveWorker.class, businessRemoveWorkerFactory)
      .put(BusinessWorker.class, businessWorkerFactory)
      .put(CFMetaDataWorker.class, cfMetaDataWorkerFactory)
      .put(CFPatchWorker.class, cfPatchWorkerFactory)
      .put(CustomValuesGetWorker.class, customValuesGetWorkerFactory)
      .put(ChargeDepartmentWorker.class, chargeDepartmentWorkerFactory)
      .put(AccountWorker.class, accountWorkerFactory)
      .put(CycleCountBulkWorker.class, cycleCountBulkWorkerFactory)
      .put(CycleCountPatchWorker.class, cycleCountPatchWorkerFactory)
      .put(CycleCountRemoveWorker.class, cycleCountRemoveWorkerFactory)
      .put(EquipmentBulkWorker.class, equipmentBulkWorkerFactory)
      .put(EquipmentRemoveWorker.class, equipmentRemoveWorkerFactory)
      .put(FacilityBulkWorker.class, facilityBulkWorkerFactory)
      .put(FacilityRemoveWorker.class, facilityRemoveWorkerFactory)
      .put(FailureCodesRemoveWorker.class, failureCodesRemoveWorkerFactory)
      .put(FailureCodesWorker.class, failureCodesWorkerFactory)
      .put(FCMUpdateWorker.class, FCMUpdateWorker_Factory_Factory.create())
      .put(FinalizeWorker.class, finalizeWorkerFactory)
      .put(LogWorkPatchWorker.class, logWorkPatchWorkerFactory)
      .put(LogWorkPostWorker.class, logWorkPostWorkerFactory)
      .put(LogWorkRemoveWorker.class, logWorkRemoveWorkerFactory)
      .put(LookupUnitsGetWorker.class, lookupUnitsGetWorkerFactory)
      .put(LookupUnitsRemoveWorker.class, lookupUnitsRemoveWorkerFactory)
      .put(AssetCategoryMetadataWorker.class, assetCategoryMetadataWorkerFactory)
      .put(MeterReadingBulkWorker.class, meterReadingBulkWorkerFactory)
      .put(MeterReadingPostWorker.class, meterReadingPostWorkerFactory)
      .put(MeterReadingRemoveWorker.class, meterReadingRemoveWorkerFactory)
      .put(NorbeVelBulkWorker.class, norbeVelBulkWorkerFactory)
      .put(NorbeVelPatchWorker.class, norbeVelPatchWorkerFactory)
      .put(NorbeVelPostWorker.class, norbeVelPostWorkerFactory)
      .put(NorbeVelRemoveWorker.class, norbeVelRemoveWorkerFactory)
      .put(NorbeVelTypeBulkWorker.class, norbeVelTypeBulkWorkerFactory)
      .put(NorbeVelTypeRemoveWorker.class, norbeVelTypeRemoveWorkerFactory)
      .put(NotificationWorker.class, notificationWorkerFactory)
      .put(PartsBulkWorker.class, partsBulkWorkerFactory)
      .put(PartsRemoveWorker.class, partsRemoveWorkerFactory)
      .put(PostUpdateWorker.class, postUpdateWorkerFactory)
      .put(ScheduledWorker.class, ScheduledWorker_Factory_Factory.create())
      .put(ScheduledWorkOrderWorker.class, ScheduledWorkOrderWorker_Factory_Factory.create())
      .put(ScheduleInitializer.class, ScheduleInitializer_Factory_Factory.create())
      .put(ScheduleWorkOrderIdCheckInitializer.class, ScheduleWorkOrderIdCheckInitializer_Factory_Factory.create())
      .put(SettingsWorker.class, settingsWorkerFactory)
      .put(SiteParticipantRemoveWorker.class, siteParticipantRemoveWorkerFactory)
      .put(SiteGetWorker.class, siteGetWorkerFactory)
      .put(SiteParticipantBulkWorker.class, siteParticipantBulkWorkerFactory)
      .put(SiteRemoveWorker.class, siteRemoveWorkerFactory)
      .put(StockBulkWorker.class, stockBulkWorkerFactory)
      .put(StockPatchWorker.class, stockPatchWorkerFactory)
      .put(StockRemoveWorker.class, stockRemoveWorkerFactory)
      .put(SyncLogWorker.class, SyncLogWorker_Factory_Factory.create())
      .put(TaskDeleteWorker.class, taskDeleteWorkerFactory)
      .put(TaskPatchWorker.class, taskPatchWorkerFactory)
      .put(TaskPostWorker.class, taskPostWorkerFactory)
      .put(TaskRemoveWorker.class, taskRemoveWorkerFactory)
      .put(TasksBulkWorker.class, tasksBulkWorkerFactory)
      .put(LogWorkGetWorker.class, logWorkGetWorkerFactory)
      .put(TenantWorker.class, tenantWorkerFactory)
      .put(TokenRefresherWorker.class, tokenRefresherWorkerFactory)
      .put(ToolsBulkWorker.class, toolsBulkWorkerFactory)
      .put(ToolsRemoveWorker.class, toolsRemoveWorkerFactory)
      .put(WOAssetDeleteWorker.class, woAssetDeleteWorkerFactory)
      .put(WorkOrderAssetGetWorker.class, workOrderAssetGetWorkerFactory)
      .put(WorkOrderAssetPostWorker.class, workOrderAssetPostWorkerFactory)
      .put(WorkOrderAssetRemoveWorker.class, workOrderAssetRemoveWorkerFactory)
      .put(WorkOrderBulkWorker.class, workOrderBulkWorkerFactory)
      .put(WorkOrderBusinessGetWorker.class, workOrderBusinessGetWorkerFactory)
      .put(WorkOrderBusinessRemoveWorker.class, workOrderBusinessRemoveWorkerFactory)
      .put(WorkOrderMaintenanceTypeGetWorker.class, workOrderMaintenanceTypeGetWorkerFactory)
      .put(WorkOrderPartGetWorker.class, workOrderPartGetWorkerFactory)
      .put(WorkOrderPartPatchWorker.class, workOrderPartPatchWorkerFactory)
      .put(WorkOrderPartPostWorker.class, workOrderPartPostWorkerFactory)
      .put(WorkOrderPartRemoveWorker.class, workOrderPartRemoveWorkerFactory)
      .put(WorkOrderPatchWorker.class, workOrderPatchWorkerFactory)
      .put(WorkOrderPostWorker.class, workOrderPostWorkerFactory)
      .put(WorkOrderPriorityGetWorker.class, workOrderPriorityGetWorkerFactory)
      .put(WorkOrderRemoveWorker.class, workOrderRemoveWorkerFactory)
      .put(WorkOrderStatusGetWorker.class, workOrderStatusGetWorkerFactory)
      .put(WorkOrderStatusRemoveWorker.class, workOrderStatusRemoveWorkerFactory)
      .put(CheckLogoutWorker.class, checkLogoutWorkerFactory)
      .put(UpdateUserPrefWorker.class, updateUserPrefWorkerFactory)
      .put(StateControlRulesWorker.class, stateControlRulesWorkerFactory)
      .put(AssetStateChangeWorker.class, assetStateChangeWorkerFactory)
      .build();
    }
  }

  /**
   * Collects the modules through chained setters and then builds a component. Setters fail fast on
   * null, build() checks that the required modules are present, and the same builder may build
   * more than once.
   */
  public static final class Builder {
    /**
     * This field is required. It stays null until appModule() is called, and build() checks it.
     */
    private AppModule appModule;

    /**
     * This field is required. It stays null until databaseModule() is called.
     */
    private DatabaseModule databaseModule;

    /**
     * This field is required. It stays null until networkModule() is called, and it is the one
     * module Impl keeps in a field.
     */
    private NetworkModule networkModule;

    /**
     * build() fills this field on its first call and keeps it, so a second build() from the same
     * builder reuses that DaoModule instance.
     */
    private DaoModule storageModule;

    /**
     * The constructor is private, so a builder can only come from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * A null argument fails here rather than later in build().
     */
    public DaggerAppComponent.Builder databaseModule(
        DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      // Returns this so that setters can be chained. Calling the setter again replaces the earlier
      // module.
      return this;
    }

    /**
     * Follows the same contract as databaseModule: a null argument throws NullPointerException at
     * once, and a repeated call overwrites the earlier value.
     */
    public DaggerAppComponent.Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * It fails on null.
     */
    public DaggerAppComponent.Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      // Returns this for chaining, like the other setters.
      return this;
    }

    /**
     * appModule, databaseModule and networkModule are required; build() fails if any is unset. The
     * storage module has no setter, so a default DaoModule is always used. Calling build() twice
     * creates two separate components, each with its own providers.
     */
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class. The three
      // checks run in this order, so only the first missing module is reported: with just
      // networkModule set, build() names AppModule, and after appModule is added it names
      // DatabaseModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      if (storageModule == null) {
        this.storageModule = new DaoModule();
      }
      // All providers are assigned inside this constructor call, so the returned component is
      // complete. Of the four modules, Impl keeps only networkModule in a field; the rest go only
      // into factory create() calls.
      return new Impl(appModule, databaseModule, networkModule, storageModule);
    }
  }
}
