/*
 * Assembles the attachment component. The Builder fills in default modules and requires an
 * AppComponent. initialize then assigns each provider field before any later factory that takes
 * it. The repositories, sync, settings store and view models are memoized with DoubleCheck, while
 * the small nested providers forward to AppComponent on every get(). inject builds a new
 * WorkOrderInteractor and its four use cases on each call and hands it to AttachmentListInjector.
 */
package app.di5;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNullFromComponent;
import static dagger.internal.Preconditions.checkNotNull;

import app.asset.dao.AssetFacade;
import app.attachment.db.AttachmentRepository;
import app.attachment.list.AttachmentListFragment;
import app.attachment.list.AttachmentListInjector;
import app.attachment.list.AttachmentSync;
import app.attachment.list.AttachmentViewModel;
import app.data.UxKeeper;
import app.di2.AppComponent;
import app.di2.PrefsModule;
import app.di2.TenantSettingsStoreFactory;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import repository.MiscCostSyncManager;

import android.app.Application;
import android.content.Context;

import fiix.storage.WorkOrderRepositoryFactory;
import fiix.storage.WorkOrderAssetRepositoryFactory;
import fiix.storage.DaoModule;
import fiix.storage.MiscCostSyncManagerProvider;
import fiix.storage.CacheAttachmentRepositoryProvider;
import fiix.storage.FiixDatabase;
import fiix.storage.AttachmentRepositoryFactory;
import fiix.storage.WorkOrderBusinessRepositoryFactory;
import fiix.storage.TaskRepositoryFactory;
import fiix.storage.AssetFacadeFactory;
import fiix.storage.WorkOrderPartServiceFactory;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.WorkOrderInteractor;
import fiix.tech.data.usecase.WorkOrderDeleteUseCase;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase;
import fiix.tech.data.usecase.WorkOrderSyncUseCase;
import fiix.tech.data.usecase.WorkOrderUpdateUseCase;
import fiix.tech.network.FiixClient;

import network.status.ConnectivityViewModel;

/**
 * Hand-wired component. The Builder collects modules, and AttachmentComponentImpl creates
 * providers in dependency order and exposes them through AttachmentComponent.
 */
public final class DaggerAttachmentComponent {
    /**
     * Private, so builder() is the only way in and this class is never instantiated.
     */
    private DaggerAttachmentComponent() {
    }


    public static Builder builder() {
        // Each call returns a new Builder, so separate builders produce components with separate
        // modules and separate memoized providers.
        return new Builder();
    }

    /**
     * Only appComponent can be set. The other four modules are always default-constructed in
     * build().
     */
    public static final class Builder {

        private PrefsModule prefsModule;
        private DaoModule storageModule;
        private RepositoryModule repositoryModule;
        private ServiceModule serviceModule;
        /**
         * Stays null until appComponent() is called. It is the one field that build() cannot fill
         * with a default.
         */
        private AppComponent appComponent;

        private Builder() {}

        public Builder appComponent(AppComponent app) {
            // checkNotNull throws at once on a null argument, so the failure shows here rather
            // than later in build().
            this.appComponent = checkNotNull(app);
            return this;
        }

        /**
         * The null checks fill each module only once. A second build() on the same Builder reuses
         * those module objects but creates a new component with fresh memoized providers.
         */
        public AttachmentComponent build() {
            if (prefsModule == null) {
                this.prefsModule = new PrefsModule();
            }
            if (storageModule == null) {
                this.storageModule = new DaoModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            // Throws unless appComponent was called, because AppComponent has no default.
            checkBuilderRequirement(appComponent, AppComponent.class);
            // The constructor takes the storage module before the prefs module. The types
            // differ, so a swap would not compile.
            return new AttachmentComponentImpl(
                    storageModule,
                    prefsModule,
                    repositoryModule,
                    serviceModule,
                    appComponent
            );
        }
    }

    /**
     * Keeps every provider in a field, so the accessors and the inject path read the same memoized
     * instances.
     */
    private static final class AttachmentComponentImpl
            implements AttachmentComponent {

        /**
         * Kept after construction because workOrderInteractor and workOrderSyncUseCase call
         * AppComponent directly each time inject runs.
         */
        private final AppComponent appComponent;
        /**
         * The provider fields are assigned only in initialize, which the constructor calls, so
         * they are set before any accessor can be reached.
         */
        private Provider<Application> applicationProvider;
        private Provider<FiixClient> fiixClientProvider;
        private Provider<FiixDatabase> cacheDatabaseProvider;
        private Provider<AttachmentRepository> cacheAttachmentRepositoryProvider;
        private Provider<FiixDatabase> storageDatabaseProvider;
        private Provider<AttachmentRepository> attachmentRepositoryProvider;
        private Provider<AttachmentSync> attachmentSyncProvider;
        private Provider<Context> contextProvider;
        private Provider<TenantSettingsStore> tenantSettingsStoreProvider;
        private Provider<UxKeeper> uxKeeperProvider;
        private Provider<AttachmentViewModel> attachmentViewModelProvider;
        private Provider<ConnectivityViewModel> connectivityViewModelProvider;
        private Provider<WorkOrderRepository> workOrderRepositoryProvider;
        private Provider<TaskRepository> taskRepositoryProvider;
        private Provider<WorkOrderPartService> workOrderPartServiceProvider;
        private Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
        private Provider<AssetFacade> assetFacadeProvider;
        private Provider<MiscCostSyncManager> miscCostSyncManagerProvider;
        private Provider<WorkOrderBusinessRepository>
                workOrderBusinessRepositoryProvider;
        private final AttachmentComponentImpl attachmentComponentImpl = this;

        private AttachmentComponentImpl(
                DaoModule storageModule,
                PrefsModule prefsModule,
                RepositoryModule repositoryModule,
                ServiceModule serviceModule,
                AppComponent appComponent
        ) {
            this.appComponent = appComponent;
            initialize(storageModule, prefsModule, repositoryModule, serviceModule, appComponent);
        }

        /**
         * Assignment order is dependency order: each factory receives provider fields that were
         * assigned above it. Moving an assignment below its first use would pass a null provider,
         * which fails only when the dependent object is first resolved.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                final DaoModule storageModule,
                final PrefsModule prefsModule,
                final RepositoryModule repositoryModule,
                final ServiceModule serviceModule,
                final AppComponent appComponent
        ) {
            // The AppComponent-backed providers for application, client and cache database come
            // first because the cache repository and the sync below take them.
            this.applicationProvider = new ApplicationProvider(appComponent);
            this.fiixClientProvider = new FiixClientProvider(appComponent);
            this.cacheDatabaseProvider = new CacheDatabaseProvider(appComponent);
            // This repository reads the cache database through cacheDatabaseProvider. Every DAO
            // below reads the storage database through storageDatabaseProvider.
            this.cacheAttachmentRepositoryProvider =
                    DoubleCheck.provider(
                            CacheAttachmentRepositoryProvider.create(
                                    storageModule, cacheDatabaseProvider));
            // Assigned after the cache repository but before each factory that reads the storage
            // database.
            this.storageDatabaseProvider = new StorageDatabaseProvider(appComponent);
            // Memoized, so the sync, the attachment view model, and the update and sync-state use
            // cases all receive this one repository object.
            this.attachmentRepositoryProvider =
                    DoubleCheck.provider(
                            AttachmentRepositoryFactory.create(
                                    storageModule,
                                    storageDatabaseProvider));
            // The data store is cacheAttachmentRepositoryProvider and the sync store is
            // attachmentRepositoryProvider. They share a type, so their order is not checked by the
            // compiler.
            this.attachmentSyncProvider =
                    DoubleCheck.provider(
                            AttachmentSyncFactory.create(
                                            serviceModule,
                                            fiixClientProvider,
                                            cacheAttachmentRepositoryProvider,
                                            attachmentRepositoryProvider));
            // Needed by the tenant settings store and the connectivity view model, both assigned
            // below.
            this.contextProvider = new ContextProvider(appComponent);
            // Built from the PrefsModule together with the context provider.
            this.tenantSettingsStoreProvider =
                    DoubleCheck.provider(
                            TenantSettingsStoreFactory.create(
                                            prefsModule, contextProvider));
            // Not wrapped in DoubleCheck, unlike the repositories around it.
            this.uxKeeperProvider = new UxKeeperProvider(appComponent);
            // attachmentRepositoryProvider is reused as the view model's repository argument, so
            // the view model and the sync share one repository instance.
            this.attachmentViewModelProvider =
                    DoubleCheck.provider(
                                    AttachmentViewModelProvider
                                            .create(
                                                    repositoryModule,
                                                    applicationProvider,
                                                    attachmentSyncProvider,
                                                    attachmentRepositoryProvider,
                                                    tenantSettingsStoreProvider,
                                                    uxKeeperProvider));
            // Returned by getConnectivityViewModelProvider.
            this.connectivityViewModelProvider =
                    DoubleCheck.provider(
                                    ConnectivityViewModelProvider.create(
                                            repositoryModule, contextProvider));
            // These DAOs all share storageDatabaseProvider. Memoize gives one of each per
            // component, shared by every use case built below.
            this.workOrderRepositoryProvider =
                    DoubleCheck.provider(
                                    WorkOrderRepositoryFactory.create(
                                            storageModule, storageDatabaseProvider));
            this.taskRepositoryProvider =
                    DoubleCheck.provider(
                            TaskRepositoryFactory.create(
                                    storageModule, storageDatabaseProvider));
            this.workOrderPartServiceProvider =
                    DoubleCheck.provider(
                                    WorkOrderPartServiceFactory.create(
                                            storageModule, storageDatabaseProvider));
            this.workOrderAssetRepositoryProvider =
                    DoubleCheck.provider(
                                    WorkOrderAssetRepositoryFactory.create(
                                            storageModule, storageDatabaseProvider));
            this.assetFacadeProvider =
                    DoubleCheck.provider(
                                    AssetFacadeFactory.create(
                                            storageModule, storageDatabaseProvider));
            this.miscCostSyncManagerProvider =
                    DoubleCheck.provider(
                            MiscCostSyncManagerProvider.create(
                                    storageModule, storageDatabaseProvider));
            // Last assignment: every provider read by the accessors and the use case builders
            // below has been set by this point.
            this.workOrderBusinessRepositoryProvider =
                    DoubleCheck.provider(
                            WorkOrderBusinessRepositoryFactory.create(
                                    storageModule, storageDatabaseProvider));
        }

        /**
         * Hands out the memoized provider, so each get() on it returns the same
         * ConnectivityViewModel for the life of this component.
         */
        @Override
        public Provider<ConnectivityViewModel> getConnectivityViewModelProvider() {
            return connectivityViewModelProvider;
        }

        @Override
        public Provider<AttachmentViewModel> getAttachmentViewModelProvider() {
            return attachmentViewModelProvider;
        }

        @Override
        public void inject(AttachmentListFragment attachmentListFragment) {
            injectAttachmentListFragment(attachmentListFragment);
        }

        private AttachmentListFragment injectAttachmentListFragment(
                AttachmentListFragment instance) {
            // Hands the newly assembled interactor to AttachmentListInjector for this fragment.
            // inject does not use the returned fragment.
            AttachmentListInjector.injectWorkOrderInteractor(instance, workOrderInteractor());
            return instance;
        }

        /**
         * Built on each call with no caching. Its six repository arguments come from memoized
         * providers, so they are the same objects the update and sync-state use cases get.
         */
        private WorkOrderDeleteUseCase workOrderDeleteUseCase() {
            return new WorkOrderDeleteUseCase(
                    workOrderRepositoryProvider.get(),
                    taskRepositoryProvider.get(),
                    workOrderPartServiceProvider.get(),
                    workOrderAssetRepositoryProvider.get(),
                    miscCostSyncManagerProvider.get(),
                    workOrderBusinessRepositoryProvider.get());
        }

        /**
         * Also reads attachmentRepositoryProvider, the same instance given to the sync and the
         * view model.
         */
        private WorkOrderGetSyncStateUseCase workOrderGetSyncStateUseCase() {
            return new WorkOrderGetSyncStateUseCase(
                    workOrderRepositoryProvider.get(),
                    taskRepositoryProvider.get(),
                    workOrderPartServiceProvider.get(),
                    miscCostSyncManagerProvider.get(),
                    attachmentRepositoryProvider.get());
        }

        private WorkOrderInteractor workOrderInteractor() {
            // Java evaluates the arguments left to right, so the update, delete, sync and
            // sync-state use cases are built in that order. checkNotNullFromComponent throws if
            // appComponent.workOrderService() returns null.
            return new WorkOrderInteractor(
                    workOrderRepositoryProvider.get(),
                    workOrderRepositoryProvider.get(),
                    checkNotNullFromComponent(appComponent.workOrderService()),
                    workOrderUpdateUseCase(),
                    workOrderDeleteUseCase(),
                    workOrderSyncUseCase(),
                    workOrderGetSyncStateUseCase());
        }

        private WorkOrderSyncUseCase workOrderSyncUseCase() {
            // Reads the context from AppComponent directly rather than through contextProvider. It
            // makes the same checked call that ContextProvider.get makes.
            return new WorkOrderSyncUseCase(
                    checkNotNullFromComponent(appComponent.context()));
        }

        private WorkOrderUpdateUseCase workOrderUpdateUseCase() {
            // Takes eight arguments, all from memoized providers, including the asset facade and
            // the attachment repository that the sync also uses.
            return new WorkOrderUpdateUseCase(
                    workOrderRepositoryProvider.get(),
                    taskRepositoryProvider.get(),
                    workOrderPartServiceProvider.get(),
                    workOrderAssetRepositoryProvider.get(),
                    assetFacadeProvider.get(),
                    miscCostSyncManagerProvider.get(),
                    workOrderBusinessRepositoryProvider.get(),
                    attachmentRepositoryProvider.get());
        }

        /**
         * Each of the six nested providers holds only the AppComponent and, on every get(), calls
         * one of its accessors. checkNotNullFromComponent throws if that accessor returns null.
         */
        private static final class ApplicationProvider implements Provider<Application> {

            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return checkNotNullFromComponent(appComponent.application());
            }
        }

        private static final class FiixClientProvider implements Provider<FiixClient> {

            private final AppComponent appComponent;

            FiixClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixClient get() {
                // Reaches the sync through fiixClientProvider when attachmentSyncProvider is first
                // resolved.
                return checkNotNullFromComponent(appComponent.fiixClient());
            }
        }

        /**
         * Reads cacheDatabase. StorageDatabaseProvider has the same type but reads
         * storageDatabase, so swapping the two still compiles.
         */
        private static final class CacheDatabaseProvider implements Provider<FiixDatabase> {

            private final AppComponent appComponent;

            CacheDatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixDatabase get() {
                return checkNotNullFromComponent(appComponent.cacheDatabase());
            }
        }

        private static final class StorageDatabaseProvider implements Provider<FiixDatabase> {

            private final AppComponent appComponent;

            StorageDatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixDatabase get() {
                // Feeds the attachment repository and every DAO factory in initialize except the
                // cache repository.
                return checkNotNullFromComponent(appComponent.storageDatabase());
            }
        }

        private static final class ContextProvider implements Provider<Context> {

            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // Read by the tenant settings store and the connectivity view model when they are
                // first resolved.
                return checkNotNullFromComponent(appComponent.context());
            }
        }

        /**
         * The UxKeeper comes from appComponent.uxKeeper() and is fetched on every get().
         */
        private static final class UxKeeperProvider implements Provider<UxKeeper> {

            private final AppComponent appComponent;

            UxKeeperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UxKeeper get() {
                return checkNotNullFromComponent(appComponent.uxKeeper());
            }
        }
    }
}
