/*
 * Builds the work-order dependency graph on top of a parent AppComponent. builder() returns a
 * Builder, appComponent(...) must be called before build(), and build() fills in default modules
 * and constructs WorkOrderComponentImpl. That constructor runs initialize() once, which creates
 * the providers in dependency order, each one handed providers created before it, and wraps most
 * of them in DoubleCheck so there is one instance per component. Providers backed by the parent
 * (databases, context, client and so on) ask the parent again at each get(), not at wiring time.
 * Public accessors hand providers to screens, and the inject methods pass the parent's event bus
 * to each screen type's injector.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import android.app.Application;
import android.content.Context;

import app.data.UxKeeper;
import app.edittask.EditTaskFragment;
import app.edittask.EditTaskFragmentInjector;
import app.esignature.WOEditActivityInjector;
import app.esignature.WorkOrderEditFragmentInjector;
import app.esignature.WorkOrderEditViewInjector;
import app.statuspicker.StatusPickerFragment;
import app.statuspicker.StatusPickerFragmentInjector;
import app.ui.sheet.SiteSelectSheet;
import app.workorder.parts.PartSheetBinder;
import app.workorder.parts.StockPickerFragment;
import app.workorder.parts.StockPickerFragmentInjector;
import app.workorder.parts.WorkOrderPartSheet;
import app.workorder.parts.WorkOrderPartsFragment;
import app.workorder.parts.WorkOrderPartsFragmentInjector;
import app.workorder2.WODetailsHelper;
import app.workorder3.WorkOrderDetailOverviewFragment;
import app.workorder3.WorkOrderDetailOverviewFragmentInjector;
import maintenance.MaintenanceFragment;
import maintenance.MaintenanceFragmentInjector;
import prioritypicker.PriorityPickerFragment;
import workorder.list.WorkOrderListFragment;
import workorder.list.WorkOrderListFragmentInjector;
import fiix.storage.WorkOrderRepositoryFactory;
import fiix.storage.AssetBOMRepositoryFactory;
import fiix.storage.AssetCategoryRepositoryFactory;
import fiix.storage.WorkOrderAssetRepositoryFactory;
import fiix.storage.DaoModule;
import fiix.storage.PartRepositoryFactory;
import fiix.storage.AssetDaoProvider;
import fiix.storage.CacheAssetFacadeProvider;
import fiix.storage.CacheAttachmentRepositoryProvider;
import fiix.storage.AlternateMiscCostSyncManagerProvider;
import fiix.storage.CacheTaskRepositoryProvider;
import fiix.storage.CacheWorkOrderAssetRepositoryProvider;
import fiix.storage.CacheWorkOrderPartServiceProvider;
import fiix.storage.CacheWorkOrderRepositoryProvider;
import fiix.storage.MaintenanceTypeRepositoryProvider;
import fiix.storage.MiscCostSyncManagerProvider;
import fiix.storage.MiscCostTypeRepositoryProvider;
import fiix.storage.FiixDatabase;
import fiix.storage.StockRepositoryFactory;
import fiix.storage.AttachmentRepositoryFactory;
import fiix.storage.CostTrackingDaosFactory;
import fiix.storage.WorkOrderBusinessRepositoryFactory;
import fiix.storage.ParticipantRepositoryFactory;
import fiix.storage.PriorityFacadeFactory;
import fiix.storage.WorkOrderStatusRepositoryFactory;
import fiix.storage.TaskRepositoryFactory;
import fiix.storage.AssetFacadeFactory;
import fiix.storage.WorkOrderPartServiceFactory;
import fiix.tech.data.interactor.ParticipantInteractor_Factory;
import fiix.tech.data.interactor.WOPartInteractor_Factory;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase_Factory;
import fiix.tech.network.FiixClient;
import fiix.tech.network.service.workOrder.WorkOrderService;
import fiix.tech.workorder.detail.WODetailsActivity;
import fiix.tech.workorder.edit.WOEditActivity;
import fiix.tech.workorder.edit.WorkOrderEditFragment;
import fiix.tech.workorder.edit.WorkOrderFieldEditFragment;
import fiix.tech.workorder.edit.WorkOrderEditView;
import dagger.internal.Preconditions;
import app.di5.ServiceModule;
import app.di5.AttachmentSyncFactory;
import app.di5.RepositoryModule;
import app.tasks.ui.TaskCompletionViewModel;
import fiix.tech.workorder.detail.WorkOrderDetailViewModel;
import prioritypicker.PriorityPickerViewModel;
import app.ui.sheet.AssetBrowseInteractor;

/**
 * Holds the builder for the work-order component, which wires its providers on top of an
 * AppComponent passed in through appComponent(...).
 */
public final class DaggerWorkOrderComponent {
    /**
     * Cannot be instantiated; the static builder() method is the only way in, and
     * AppComponent2.builder() delegates to it.
     */
    private DaggerWorkOrderComponent() {
    }


    /**
     * Returns a new Builder on every call, so separate callers never share a half-filled builder
     * or, after build(), a provider graph.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the parent AppComponent and the modules that initialize() hands to the factories.
     * Only appComponent(...) is public; build() supplies a default for each module that is still
     * null.
     */
    public static final class Builder {
        /**
         * The module fields are assigned only inside build(), so a second build() on the same
         * Builder finds them already set and reuses those module objects instead of creating new
         * ones.
         */
        private InteractorModule interactorModule;
        private DaoModule storageModule;
        private WorkOrderInteractorModule workOrderInteractorModule;
        private UseCaseModule useCaseModule;
        private PrefsModule prefsModule;
        private RepositoryModule repositoryModule;
        private ServiceModule serviceModule;
        /**
         * The parent component. It stays null until appComponent(...) is called, and build()
         * refuses to continue while it is null.
         */
        private AppComponent dependencies;

        /**
         * Private, so instances come only from DaggerWorkOrderComponent.builder().
         */
        private Builder() {
        }

        /**
         * Stores the parent and returns this for chaining; calling it again replaces the earlier
         * parent.
         */
        public Builder appComponent(AppComponent dependencies) {
            // checkNotNull throws NullPointerException for a null argument, so a null parent fails
            // at this call rather than later in build().
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Each call constructs a new WorkOrderComponentImpl. Two components built from one Builder
         * share module objects but get separate DoubleCheck providers, so scoped instances such as
         * the tenant settings store are not shared between them.
         */
        public WorkOrderComponent build() {

            // Each default is created only when its field is still unset, which is the case on the
            // first build(); later builds reuse the same module objects.
            if (interactorModule == null) {
                this.interactorModule = new InteractorModule();
            }
            if (this.storageModule == null) {
                this.storageModule = new DaoModule();
            }
            if (this.workOrderInteractorModule == null) {
                this.workOrderInteractorModule = new WorkOrderInteractorModule();
            }
            // UseCaseModule feeds the task inspection helper, the misc cost queries and
            // interactors, the details interactor, both edit model managers, the cost updater and
            // the maintenance type list provider.
            if (this.useCaseModule == null) {
                this.useCaseModule = new UseCaseModule();
            }
            // PrefsModule is used only by TenantSettingsStoreFactory, which builds the tenant
            // settings store from the parent's Context.
            if (this.prefsModule == null) {
                this.prefsModule = new PrefsModule();
            }
            // RepositoryModule and ServiceModule come from app.di5; in initialize() they reach
            // only the attachment view model and AttachmentSyncFactory respectively.
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            // Dagger's builder check throws IllegalStateException when appComponent(...) was never
            // called. The default modules above are already created by then, but nothing is wired
            // before this check passes.
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            // The modules are passed in a fixed order that must match the WorkOrderComponentImpl
            // constructor; several share a type family, so a swap can still compile.
            return new WorkOrderComponentImpl(interactorModule, storageModule, workOrderInteractorModule, useCaseModule,
                    prefsModule, repositoryModule, serviceModule, dependencies);
        }
    }

    /**
     * Holds the provider graph for one component. The constructor wires it once. Afterwards the
     * accessors read the provider fields and the inject helpers read the parent reference, so
     * nothing is re-wired per call.
     */
    private static final class WorkOrderComponentImpl implements WorkOrderComponent {

        /**
         * Kept after construction because the private inject helpers call appComponent.eventBus()
         * on every injection rather than holding a bus captured once.
         */
        private final AppComponent appComponent;
        /**
         * Wraps the parent's storageDatabase() and is not wrapped in DoubleCheck, so each get()
         * goes back to the parent.
         */
        private Provider databaseProvider;
        /**
         * Fields use the raw Provider type, so get() returns Object and the compiler checks no
         * element type. A factory that casts the result, as TenantSettingsStoreFactory does to
         * Context, would fail with ClassCastException at get() time if it were handed the wrong
         * provider.
         */
        private Provider assetDaoProvider;
        /**
         * Unwrapped, so each get() calls the parent's context(). The tenant settings store, task
         * interactor, work order sync, add/edit cost interactor, cost updater, both edit model
         * managers, the work order detail and the maintenance type list provider take it.
         */
        private Provider contextProvider;
        /**
         * Exposed through failureCodesViewModelProvider().
         */
        private Provider failureCodesViewModelProvider;
        private Provider workOrderRepositoryProvider;
        private Provider workOrderServiceProvider;
        private Provider tenantSettingsStoreProvider;
        /**
         * The second database source. The providers whose names start with cache, and the
         * alternate misc cost sync manager, are built on it instead of databaseProvider.
         */
        private Provider cacheDatabaseProvider;
        private Provider cacheWorkOrderRepositoryProvider;
        private Provider cacheWorkOrderAssetRepositoryProvider;
        private Provider cacheTaskRepositoryProvider;
        private Provider cacheWorkOrderPartServiceProvider;
        private Provider cacheAssetFacadeProvider;
        /**
         * Backed by the parent's fiixClient(). The history view model, the details interactor and
         * the attachment sync take it.
         */
        private Provider fiixClientProvider;
        private Provider workOrderHistoryViewModelProvider;
        private Provider taskRepositoryProvider;
        private Provider taskInteractorProvider;
        private Provider workOrderAssetRepositoryProvider;
        private Provider assetFacadeProvider;
        private Provider workOrderAssetInteractorProvider;
        /**
         * Backed by the parent's uxKeeper(). Both task completion view models and the attachment
         * view model read it.
         */
        private Provider uxKeeperProvider;
        private Provider taskInspectionHelperProvider;
        private Provider taskCompletionViewModelProvider;
        private Provider inMemoryTaskCompletionViewModelProvider;
        private Provider miscCostSyncManagerProvider;
        private Provider miscCostQueryProvider;
        private Provider miscCostViewModelProvider;
        private Provider cacheMiscCostSyncManagerProvider;
        private Provider inMemoryMiscCostQueryProvider;
        private Provider inMemoryMiscCostViewModelProvider;
        private Provider miscCostTypeRepositoryProvider;
        private Provider addEditCostInteractorProvider;
        private Provider addEditCostViewModelProvider;
        private Provider miscCostTypeInteractorProvider;
        private Provider miscCostTypeViewModelProvider;
        private Provider miscCostFormInteractorProvider;
        private Provider attachmentRepositoryProvider;
        private Provider assetCategoryRepositoryProvider;
        private Provider assetInteractorProvider;
        private Provider stockRepositoryProvider;
        private Provider partRepositoryProvider;
        private Provider workOrderPartServiceProvider;
        /**
         * Holds the part interactor without DoubleCheck, so this component does no caching for it.
         * Whether get() reuses an instance is up to WOPartInteractor_Factory.
         */
        private Provider woPartInteractorProvider;
        private Provider workOrderBusinessRepositoryProvider;
        private Provider workOrderUpdateProvider;
        private Provider workOrderDeleteProvider;
        private Provider workOrderSyncProvider;
        /**
         * Also held without DoubleCheck; only the work order interactor takes it.
         */
        private Provider workOrderGetSyncStateUseCaseProvider;
        private Provider workOrderInteractorProvider;
        private Provider workOrderStatusRepositoryProvider;
        private Provider workOrderStatusProvider;
        private Provider woEditModelManagerV6Provider;
        private Provider woDetailsInteractorProvider;
        private Provider participantRepositoryProvider;
        private Provider maintenanceTypeRepositoryProvider;
        private Provider woEditModelManagerV5Provider;
        /**
         * Also held without DoubleCheck; only the work order detail takes it.
         */
        private Provider participantInteractorProvider;
        private Provider priorityFacadeProvider;
        /**
         * One scoped provider that is returned by four accessors: dispatcherProvider(),
         * detailsViewModelProvider(), detailViewModelProvider() and
         * workOrderDetailViewModelProvider().
         */
        private Provider workOrderDetailProvider;
        /**
         * Backed by the parent's application(). The edit interactor and the attachment view model
         * take it.
         */
        private Provider applicationProvider;
        private Provider workOrderEditInteractorProvider;
        private Provider costTrackingViewModelProvider;
        private Provider maintenanceTypePickerInteractorProvider;
        private Provider costTrackingDaosProvider;
        private Provider workOrderCostUpdaterProvider;
        private Provider attachmentSyncProvider;
        private Provider cacheAttachmentRepositoryProvider;
        private Provider attachmentViewModelProvider;
        private Provider priorityPickerViewModelProvider;
        private Provider assetBOMRepositoryProvider;
        private Provider partsViewModelProvider;
        private Provider maintenanceTypeListProviderProvider;
        private Provider assetBrowseInteractorProvider;
        private final WorkOrderComponentImpl self = this;

        /**
         * Called only by Builder.build(). Its parameter order matches both the call in build() and
         * the parameter list of initialize().
         */
        private WorkOrderComponentImpl(InteractorModule interactorModule, DaoModule storageModule,
                                 WorkOrderInteractorModule workOrderInteractorModule, UseCaseModule useCaseModule,
                                 PrefsModule prefsModule, RepositoryModule repositoryModule,
                                 ServiceModule serviceModule, AppComponent appComponent) {

            // The field is set before initialize() runs. initialize() itself reads its
            // appComponent parameter, which is the same object.
            this.appComponent = appComponent;
            // All wiring happens here, eagerly and once per component. initialize() calls get() on
            // none of the providers, so the parent is asked for objects only when some provider's
            // get() runs later.
            initialize(interactorModule, storageModule, workOrderInteractorModule, useCaseModule, prefsModule,
                    repositoryModule, serviceModule, appComponent);
        }

        /**
         * Order matters throughout. Java reads each field at the moment it is passed, so a factory
         * created before one of its inputs would receive null instead of that provider. The
         * sequence below therefore puts every provider after all the providers it takes, starting
         * from those backed by the parent.
         */
        private void initialize(InteractorModule interactorModule, DaoModule storageModule,
                                WorkOrderInteractorModule workOrderInteractorModule, UseCaseModule useCaseModule,
                                PrefsModule prefsModule, RepositoryModule repositoryModule,
                                ServiceModule serviceModule, AppComponent appComponent) {
            // Two database sources come from the parent: this one wraps storageDatabase(), and
            // cacheDatabaseProvider below wraps cacheDatabase(). Each DAO factory is tied to one
            // of them, and mixing them up would point that DAO at the other database.
            this.databaseProvider = new DatabaseProvider(appComponent);
            // DoubleCheck.provider caches the first successful get() result with thread-safe
            // double-checked locking. Each wrapped provider thus yields one instance per
            // component, and the same wrapping is used for most providers below.
            this.assetDaoProvider = DoubleCheck.provider(AssetDaoProvider.create(storageModule,
                    this.databaseProvider));
            // Built on the storage database. The cache work order repository later is built on
            // cacheDatabaseProvider, and several consumers take both: the history view model, the
            // work order interactor and the edit interactor.
            this.workOrderRepositoryProvider = DoubleCheck.provider(WorkOrderRepositoryFactory.create(storageModule,
                    this.databaseProvider));
            // Backed by the parent and unwrapped, like the other new ...Provider(appComponent)
            // objects. Every get() asks the parent again, so any caching is the parent's.
            this.contextProvider =  new ContextProvider(appComponent);
            // Backed by the parent's workOrderService(). The failure codes view model and the work
            // order interactor take it.
            this.workOrderServiceProvider = new WorkOrderServiceProvider(appComponent);
            // Backed by the parent's cacheDatabase(). It has to exist before the five cache DAO
            // providers created below.
            this.cacheDatabaseProvider = new CacheDatabaseProvider(appComponent);

            // Scoped through DoubleCheck, so TenantSettingsStoreFactory.get(), and with it
            // PrefsModule.providePrefs, runs once per component unless it throws. The failure
            // codes, misc cost, asset, edit model manager, work order detail, attachment and parts
            // providers all share this one store.
            this.tenantSettingsStoreProvider = DoubleCheck.provider(TenantSettingsStoreFactory.create(prefsModule,
                    this.contextProvider));

            // Uses the asset DAO, work order repository, work-order service and tenant settings
            // store providers, so all four must already be assigned.
            this.failureCodesViewModelProvider = DoubleCheck.provider(FailureCodesViewModelProvider.create(
                    interactorModule, this.assetDaoProvider, this.workOrderRepositoryProvider,
                    this.workOrderServiceProvider, tenantSettingsStoreProvider));

            // These five DAOs read from the cache database (cacheDatabaseProvider), not the
            // storage database.
            this.cacheWorkOrderRepositoryProvider = DoubleCheck.provider(CacheWorkOrderRepositoryProvider.create(storageModule, cacheDatabaseProvider));
            this.cacheWorkOrderAssetRepositoryProvider = DoubleCheck.provider(CacheWorkOrderAssetRepositoryProvider.create(storageModule, cacheDatabaseProvider));
            this.cacheTaskRepositoryProvider = DoubleCheck.provider(CacheTaskRepositoryProvider.create(storageModule, cacheDatabaseProvider));
            this.cacheWorkOrderPartServiceProvider = DoubleCheck.provider(CacheWorkOrderPartServiceProvider.create(storageModule, cacheDatabaseProvider));
            this.cacheAssetFacadeProvider = DoubleCheck.provider(CacheAssetFacadeProvider.create(storageModule, cacheDatabaseProvider));
            // Must be set before WorkOrderHistoryViewModelProvider below, which takes it as its last
            // argument.
            this.fiixClientProvider = new FiixClientProvider(appComponent);
            // The arguments are passed by position: work order repository, then its cache twin,
            // work order asset repository, task repository, part service and asset facade, then the
            // client. The factory's parameter order fixes this sequence.
            Provider workOrderHistoryViewModelProvider = WorkOrderHistoryViewModelProvider.create(interactorModule,
                    this.workOrderRepositoryProvider,
                    this.cacheWorkOrderRepositoryProvider,
                    this.cacheWorkOrderAssetRepositoryProvider, this.cacheTaskRepositoryProvider,
                    this.cacheWorkOrderPartServiceProvider,
                    this.cacheAssetFacadeProvider, this.fiixClientProvider);
            // The local holds the raw factory, and only the DoubleCheck-wrapped version is stored.
            // Any consumer that took the local instead of the field would bypass this component's
            // caching.
            this.workOrderHistoryViewModelProvider = DoubleCheck.provider(workOrderHistoryViewModelProvider);

            // This local task repository provider is the same object later stored in the field, so the
            // task interactor and the field share one instance.
            Provider taskRepositoryProvider = DoubleCheck.provider(TaskRepositoryFactory.create(
                    storageModule, databaseProvider));

            this.taskRepositoryProvider = taskRepositoryProvider;
            // Gets the context, the storage task repository and the cache task repository. The
            // wrapped interactor is shared by both task completion view models and the work order
            // detail.
            this.taskInteractorProvider = DoubleCheck.provider(TaskInteractorFactory.create(
                    workOrderInteractorModule, this.contextProvider, taskRepositoryProvider,
                    this.cacheTaskRepositoryProvider));
            // Unlike the task repository above, this local is the raw factory. Only the field
            // assigned next is wrapped, and every later consumer reads the field.
            Provider workOrderAssetRepositoryProvider = WorkOrderAssetRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.workOrderAssetRepositoryProvider = DoubleCheck.provider(workOrderAssetRepositoryProvider);

            // Here the wrapping happens before the local is assigned, so the local and the field
            // set below are the same DoubleCheck object.
            Provider assetFacadeProvider = DoubleCheck.provider(AssetFacadeFactory.create(
                    storageModule, databaseProvider));

            this.assetFacadeProvider = assetFacadeProvider;
            // Reads the field for work order assets but the local variable for the asset facade. Both
            // hold the same wrapped object at this point.
            this.workOrderAssetInteractorProvider = DoubleCheck.provider(WorkOrderAssetInteractorFactory.create(
                    workOrderInteractorModule, this.workOrderAssetRepositoryProvider,
                    this.cacheWorkOrderAssetRepositoryProvider, assetFacadeProvider));

            // Declares a local with the field's name. From here on, unqualified databaseProvider
            // reads this local, while earlier unqualified uses in this method resolved to the
            // field. Both are the same storage-database provider, so the DAO factories below see
            // no difference.
            Provider databaseProvider = this.databaseProvider;
            // Created here because both task completion view models, built next, take it.
            this.uxKeeperProvider = new UxKeeperProvider(appComponent);

            // Takes only the use case module, so it depends on no other provider; it only has to
            // come before the two task completion view models that take it.
            Provider taskInspectionHelperProvider = TaskInspectionHelperFactory.create(useCaseModule);
            this.taskInspectionHelperProvider = DoubleCheck.provider(taskInspectionHelperProvider);

            // Both task completion view model providers take the same inputs in the same order, so
            // a change to one input list usually has to be made to both.
            Provider taskCompletionViewModelProvider = TaskCompletionViewModelProvider.create(interactorModule,
                    this.taskInteractorProvider,
                    this.workOrderAssetInteractorProvider,
                    this.uxKeeperProvider, this.taskInspectionHelperProvider);
            this.taskCompletionViewModelProvider = DoubleCheck.provider(taskCompletionViewModelProvider);
            // Gets its own DoubleCheck, so the in-memory variant and the regular task completion
            // view model are two distinct scoped instances even though their inputs are identical.
            Provider inMemoryTaskCompletionViewModelProvider = InMemoryTaskCompletionViewModelProvider.create(interactorModule,
                    this.taskInteractorProvider, this.workOrderAssetInteractorProvider,
                    this.uxKeeperProvider,
                    this.taskInspectionHelperProvider);
            this.inMemoryTaskCompletionViewModelProvider = DoubleCheck.provider(inMemoryTaskCompletionViewModelProvider);
            // The misc cost sync manager and misc cost type repository are wired to the storage
            // database. The cache misc cost sync manager below is wired to the cache database.
            Provider miscCostSyncManagerProvider = MiscCostSyncManagerProvider.create(
                    storageModule, databaseProvider);
            // Scoped once and then shared by the misc cost query, the add/edit cost interactor,
            // and the update, delete and sync-state providers.
            this.miscCostSyncManagerProvider = DoubleCheck.provider(miscCostSyncManagerProvider);

            Provider miscCostQueryProvider = MiscCostQueryFactory.create(
                    useCaseModule, this.miscCostSyncManagerProvider);
            this.miscCostQueryProvider = DoubleCheck.provider(miscCostQueryProvider);
            // The misc cost view model over the storage-database cost query; storageProvider()
            // hands it out.
            Provider miscCostViewModelProvider = MiscCostViewModelProvider.create(interactorModule,
                    this.tenantSettingsStoreProvider,
                    this.miscCostQueryProvider);
            this.miscCostViewModelProvider = DoubleCheck.provider(miscCostViewModelProvider);
            // Gets the same storage module but the cache database, so it is a second, separate
            // sync manager. The in-memory query and view model chain below is built on it.
            Provider cacheMiscCostSyncManagerProvider = AlternateMiscCostSyncManagerProvider.create(
                    storageModule, cacheDatabaseProvider);
            this.cacheMiscCostSyncManagerProvider = DoubleCheck.provider(cacheMiscCostSyncManagerProvider);

            Provider inMemoryMiscCostQueryProvider = InMemoryMiscCostQueryFactory.create(
                    useCaseModule, this.cacheMiscCostSyncManagerProvider);
            this.inMemoryMiscCostQueryProvider = DoubleCheck.provider(inMemoryMiscCostQueryProvider);

            // Follows the same three steps as the chain above (sync manager, query, view model)
            // but starts from the cache-database sync manager. Both view models share the tenant
            // settings store.
            Provider inMemoryMiscCostViewModelProvider = InMemoryMiscCostViewModelProvider.create(
                    interactorModule, this.tenantSettingsStoreProvider, this.inMemoryMiscCostQueryProvider);
            this.inMemoryMiscCostViewModelProvider = DoubleCheck.provider(inMemoryMiscCostViewModelProvider);

            Provider miscCostTypeRepositoryProvider = MiscCostTypeRepositoryProvider.create(
                    storageModule, databaseProvider);
            this.miscCostTypeRepositoryProvider = DoubleCheck.provider(miscCostTypeRepositoryProvider);
            // Needs both the misc cost sync manager and type repository to be set. Moving this block
            // above line 307 would pass a null type repository.
            Provider addEditCostInteractorProvider = AddEditCostInteractorFactory.create(
                    useCaseModule, this.contextProvider,
                    this.miscCostSyncManagerProvider, this.miscCostTypeRepositoryProvider);
            this.addEditCostInteractorProvider = DoubleCheck.provider(addEditCostInteractorProvider);

            // Wraps the scoped add/edit cost interactor; addEditCostViewModelProvider() exposes
            // it.
            Provider addEditCostViewModelProvider = AddEditCostViewModelProvider.create(
                    interactorModule, this.addEditCostInteractorProvider);
            this.addEditCostViewModelProvider = DoubleCheck.provider(addEditCostViewModelProvider);

            // Reads the misc cost type repository too, so it shares that provider with the add/edit
            // cost interactor.
            Provider miscCostTypeInteractorProvider = MiscCostTypeInteractorFactory.create(
                    useCaseModule, this.miscCostTypeRepositoryProvider);
            this.miscCostTypeInteractorProvider = DoubleCheck.provider(miscCostTypeInteractorProvider);

            Provider miscCostTypeViewModelProvider = MiscCostTypeViewModelProvider.create(
                    interactorModule, this.miscCostTypeInteractorProvider);
            this.miscCostTypeViewModelProvider = DoubleCheck.provider(miscCostTypeViewModelProvider);

            // Takes only the interactor module, so it depends on no other provider and could sit
            // anywhere in this method.
            Provider miscCostFormInteractorProvider = MiscCostFormInteractorFactory.create(
                    interactorModule);
            this.miscCostFormInteractorProvider = DoubleCheck.provider(miscCostFormInteractorProvider);

            // Storage-database attachment repository. The asset interactor, update, sync-state,
            // both edit model managers, edit interactor, attachment sync and attachment view model
            // take it, and its cache counterpart is created near the end.
            Provider attachmentRepositoryProvider = AttachmentRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.attachmentRepositoryProvider = DoubleCheck.provider(attachmentRepositoryProvider);

            Provider assetCategoryRepositoryProvider = AssetCategoryRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.assetCategoryRepositoryProvider = DoubleCheck.provider(assetCategoryRepositoryProvider);

            // Takes five inputs, including the two repositories created just above. It
            // must stay after both of them.
            Provider assetInteractorProvider = AssetInteractorFactory.create(
                    workOrderInteractorModule, this.assetFacadeProvider,
                    this.cacheAssetFacadeProvider, this.attachmentRepositoryProvider,
                    this.assetCategoryRepositoryProvider, this.tenantSettingsStoreProvider);
            this.assetInteractorProvider = DoubleCheck.provider(assetInteractorProvider);

            // The stock, part and work order part service providers are scoped here, before the
            // part interactor that takes each of them. The parts view model also takes the stock
            // and part service providers directly.
            Provider stockRepositoryProvider = StockRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.stockRepositoryProvider = DoubleCheck.provider(stockRepositoryProvider);

            Provider partRepositoryProvider = PartRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.partRepositoryProvider = DoubleCheck.provider(partRepositoryProvider);

            Provider workOrderPartServiceProvider = WorkOrderPartServiceFactory.create(
                    storageModule, databaseProvider);
            this.workOrderPartServiceProvider = DoubleCheck.provider(workOrderPartServiceProvider);

            // Each of the stock, part and work order part providers is passed twice, one right
            // after the other. The order of the pairs must match the factory's parameters.
            Provider woPartInteractorProvider =
                    WOPartInteractor_Factory.create(this.stockRepositoryProvider, this.stockRepositoryProvider,
                            this.partRepositoryProvider, this.partRepositoryProvider,
                            this.workOrderPartServiceProvider, this.workOrderPartServiceProvider);
            // Stored without DoubleCheck, unlike its neighbours. The work order detail and the
            // parts view model both read this field.
            this.woPartInteractorProvider = woPartInteractorProvider;

            Provider workOrderBusinessRepositoryProvider = WorkOrderBusinessRepositoryFactory.create(
                    storageModule, databaseProvider);
            // The update and delete providers take this business repository alongside the other
            // storage DAOs.
            this.workOrderBusinessRepositoryProvider = DoubleCheck.provider(workOrderBusinessRepositoryProvider);

            // Needs nine inputs, so it must come after the business repository and every DAO listed.
            Provider workOrderUpdateProvider = WorkOrderUpdateFactory.create(
                    workOrderInteractorModule, this.workOrderRepositoryProvider,
                    this.taskRepositoryProvider, this.workOrderPartServiceProvider,
                    this.workOrderAssetRepositoryProvider,
                    this.assetFacadeProvider, this.miscCostSyncManagerProvider,
                    this.workOrderBusinessRepositoryProvider,
                    this.attachmentRepositoryProvider);
            // Scoped; the work order interactor below takes it.
            this.workOrderUpdateProvider = DoubleCheck.provider(workOrderUpdateProvider);

            // Uses the same DAOs as the update provider except the asset facade and attachments.
            Provider workOrderDeleteProvider = WorkOrderDeleteFactory.create(
                    workOrderInteractorModule, this.workOrderRepositoryProvider,
                    this.taskRepositoryProvider, this.workOrderPartServiceProvider, this.workOrderAssetRepositoryProvider,
                    this.miscCostSyncManagerProvider, this.workOrderBusinessRepositoryProvider);
            this.workOrderDeleteProvider = DoubleCheck.provider(workOrderDeleteProvider);

            Provider workOrderSyncProvider = WorkOrderSyncFactory.create(
                    workOrderInteractorModule, this.contextProvider);
            // The sync helper needs only the context and the interactor module.
            this.workOrderSyncProvider = DoubleCheck.provider(workOrderSyncProvider);

            // Takes the work order, task, part service, misc cost sync manager and attachment
            // providers, all built on the storage database.
            Provider workOrderGetSyncStateUseCaseProvider =
                    WorkOrderGetSyncStateUseCase_Factory.create(this.workOrderRepositoryProvider,
                            this.taskRepositoryProvider,
                            this.workOrderPartServiceProvider, this.miscCostSyncManagerProvider,
                            this.attachmentRepositoryProvider);
            // Stored unwrapped. The work order interactor below is given the local, which is this
            // same unwrapped object.
            this.workOrderGetSyncStateUseCaseProvider = workOrderGetSyncStateUseCaseProvider;

            // Combines the storage and cache work order repositories, the network service and the
            // update, delete, sync and sync-state providers, so it must follow all seven.
            Provider workOrderInteractorProvider = WorkOrderInteractorFactory.create(
                    workOrderInteractorModule,  this.workOrderRepositoryProvider,
                    this.cacheWorkOrderRepositoryProvider,
                    this.workOrderServiceProvider,
                    this.workOrderUpdateProvider,
                    this.workOrderDeleteProvider,
                    this.workOrderSyncProvider,
                    workOrderGetSyncStateUseCaseProvider);
            this.workOrderInteractorProvider = DoubleCheck.provider(workOrderInteractorProvider);

            Provider workOrderStatusRepositoryProvider = WorkOrderStatusRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.workOrderStatusRepositoryProvider = DoubleCheck.provider(workOrderStatusRepositoryProvider);

            // Wraps the status repository. The work order detail takes this status provider, while
            // the edit model managers and edit interactor take the repository directly.
            Provider workOrderStatusProvider = WorkOrderStatusFactory.create(
                    workOrderInteractorModule, this.workOrderStatusRepositoryProvider);
            this.workOrderStatusProvider = DoubleCheck.provider(workOrderStatusProvider);

            // Combines the parent's client with five storage-database providers: work order, part
            // service, work order asset, task and asset facade.
            Provider woDetailsInteractorProvider = WoDetailsInteractorFactory.create(
                    useCaseModule, this.fiixClientProvider,
                    this.workOrderRepositoryProvider, this.workOrderPartServiceProvider,
                    this.workOrderAssetRepositoryProvider,  this.taskRepositoryProvider,
                    this.assetFacadeProvider);
            this.woDetailsInteractorProvider = DoubleCheck.provider(woDetailsInteractorProvider);

            // The local holds the raw factory. Later code reads the wrapped field, not this local.
            Provider participantRepositoryProvider = ParticipantRepositoryFactory.create(
                    storageModule, databaseProvider);
            this.participantRepositoryProvider = DoubleCheck.provider(participantRepositoryProvider);

            // Built from the wrapped participant repository field and stored unwrapped.
            Provider participantInteractorProvider =
                    ParticipantInteractor_Factory.create(this.participantRepositoryProvider);
            this.participantInteractorProvider = participantInteractorProvider;

            // Shared by both edit model managers and the maintenance type list provider.
            Provider maintenanceTypeRepositoryProvider = MaintenanceTypeRepositoryProvider.create(
                    storageModule, databaseProvider);
            this.maintenanceTypeRepositoryProvider = DoubleCheck.provider(maintenanceTypeRepositoryProvider);

            // Shared by both edit model managers and the priority picker view model.
            Provider priorityFacadeProvider = PriorityFacadeFactory.create(
                    storageModule, databaseProvider);
            this.priorityFacadeProvider = DoubleCheck.provider(priorityFacadeProvider);

            // The V5 and V6 edit model managers take nearly the same list; only the V5 one also gets
            // participantRepositoryProvider. Keep the two lists in step when adding a DAO.
            Provider woEditModelManagerV5Provider =
                    WoEditModelManagerV5Factory.create(useCaseModule,
                            this.contextProvider,
                            this.maintenanceTypeRepositoryProvider,
                            this.priorityFacadeProvider,
                            this.workOrderStatusRepositoryProvider,
                            this.attachmentRepositoryProvider,
                            this.taskRepositoryProvider,
                            this.workOrderRepositoryProvider,
                            this.assetFacadeProvider,
                            this.participantRepositoryProvider,
                            this.workOrderAssetRepositoryProvider,
                            this.tenantSettingsStoreProvider);
            // Scoped separately from the V6 manager, so the two are distinct instances. Both are
            // passed to the work order detail and to the edit interactor.
            this.woEditModelManagerV5Provider = DoubleCheck.provider(woEditModelManagerV5Provider);

            Provider woEditModelManagerV6Provider =
                    WoEditModelManagerV6Factory.create(useCaseModule,
                            this.contextProvider,
                            this.maintenanceTypeRepositoryProvider,
                            this.priorityFacadeProvider,
                            this.workOrderStatusRepositoryProvider,
                            this.attachmentRepositoryProvider,
                            this.taskRepositoryProvider,
                            this.workOrderRepositoryProvider,
                            this.assetFacadeProvider,
                            this.workOrderAssetRepositoryProvider,
                            this.tenantSettingsStoreProvider);
            this.woEditModelManagerV6Provider = DoubleCheck.provider(woEditModelManagerV6Provider);

            // Takes twelve providers: the context, the asset, work order asset, part, task and
            // work order interactors, the status provider, the details and participant
            // interactors, both edit model managers and the tenant settings. It must follow every
            // one of them.
            Provider workOrderDetailProvider =
                    WorkOrderDetailFactory.create(interactorModule,
                            this.contextProvider,
                            this.assetInteractorProvider,
                            this.workOrderAssetInteractorProvider,
                            this.woPartInteractorProvider, this.taskInteractorProvider,
                            this.workOrderInteractorProvider,
                            this.workOrderStatusProvider,
                            this.woDetailsInteractorProvider,
                            this.participantInteractorProvider,
                            this.woEditModelManagerV5Provider,
                            this.woEditModelManagerV6Provider,
                            this.tenantSettingsStoreProvider);
            // This one scoped instance is returned by dispatcherProvider() and by the three typed
            // detail view model accessors.
            this.workOrderDetailProvider = DoubleCheck.provider(workOrderDetailProvider);

            // It is created late because only the edit interactor and attachment view model below
            // use it.
            this.applicationProvider = new ApplicationProvider(appComponent);
            // Needs both edit model managers, so it must stay after both.
            Provider workOrderEditInteractorProvider = WorkOrderEditInteractorFactory.create(interactorModule,
                    this.applicationProvider, this.workOrderStatusRepositoryProvider,
                    this.assetFacadeProvider,
                    this.participantRepositoryProvider, this.attachmentRepositoryProvider,
                    this.taskRepositoryProvider, this.workOrderAssetRepositoryProvider,
                    this.workOrderRepositoryProvider,
                    this.cacheWorkOrderRepositoryProvider,
                    this.cacheWorkOrderAssetRepositoryProvider, this.cacheTaskRepositoryProvider,
                    this.woEditModelManagerV5Provider, this.woEditModelManagerV6Provider);
            // Takes storage and cache versions of the work order, work order asset and task
            // repositories together, plus both edit model managers.
            this.workOrderEditInteractorProvider = DoubleCheck.provider(workOrderEditInteractorProvider);

            Provider costTrackingDaosProvider = CostTrackingDaosFactory.create(
                    storageModule, databaseProvider);
            // Storage-database cost tracking DAOs; only the cost updater below takes them.
            this.costTrackingDaosProvider = DoubleCheck.provider(costTrackingDaosProvider);

            // The cost updater is built before the cost tracking view model, which takes it.
            Provider workOrderCostUpdaterProvider = WorkOrderCostUpdaterFactory.create(
                    useCaseModule, this.contextProvider,
                    this.costTrackingDaosProvider, this.workOrderRepositoryProvider);
            this.workOrderCostUpdaterProvider = DoubleCheck.provider(workOrderCostUpdaterProvider);

            Provider costTrackingViewModelProvider = CostTrackingViewModelProvider.create(
                    interactorModule, this.workOrderCostUpdaterProvider);
            this.costTrackingViewModelProvider = DoubleCheck.provider(costTrackingViewModelProvider);

            // The maintenance type and asset browse blocks each depend only on providers created
            // earlier.
            Provider maintenanceTypeListProviderProvider = MaintenanceTypeListProviderFactory.create(
                    useCaseModule, this.contextProvider, this.maintenanceTypeRepositoryProvider);
            // Uses the same maintenance type repository as the edit model managers. The picker
            // interactor built next takes this list provider.
            this.maintenanceTypeListProviderProvider = DoubleCheck.provider(maintenanceTypeListProviderProvider);

            Provider maintenanceTypePickerInteractorProvider = MaintenanceTypePickerInteractorFactory.create(
                    interactorModule, this.maintenanceTypeListProviderProvider);
            // Exposed by maintenanceTypePickerInteractorProvider().
            this.maintenanceTypePickerInteractorProvider = DoubleCheck.provider(maintenanceTypePickerInteractorProvider);

            Provider assetBrowseInteractorProvider = AssetBrowseInteractorFactory.create(
                    interactorModule, this.assetFacadeProvider);
            // Takes only the asset facade. assetBrowseInteractorProvider() returns this raw field
            // as Provider<AssetBrowseInteractor>.
            this.assetBrowseInteractorProvider = DoubleCheck.provider(assetBrowseInteractorProvider);

            // The attachment repository uses the cache database, and the attachment sync below
            // needs it.
            Provider cacheAttachmentRepositoryProvider = CacheAttachmentRepositoryProvider.create(
                    storageModule, cacheDatabaseProvider);
            this.cacheAttachmentRepositoryProvider = DoubleCheck.provider(cacheAttachmentRepositoryProvider);

            // Needs the client and both attachment repository providers. The attachment
            // view model provider then needs this attachment sync provider.
            Provider attachmentSyncProvider = AttachmentSyncFactory.create(
                    serviceModule, this.fiixClientProvider,
                    this.cacheAttachmentRepositoryProvider, this.attachmentRepositoryProvider);
            this.attachmentSyncProvider = DoubleCheck.provider(attachmentSyncProvider);

            // Reads tenantSettingsStoreProvider through the field.
            Provider attachmentViewModelProvider = app.di5.AttachmentViewModelProvider.create(repositoryModule,
                    this.applicationProvider, this.attachmentSyncProvider, this.attachmentRepositoryProvider,
                    tenantSettingsStoreProvider, this.uxKeeperProvider);
            // The only provider built with repositoryModule; attachmentViewModelProvider() exposes
            // it.
            this.attachmentViewModelProvider = DoubleCheck.provider(attachmentViewModelProvider);

            Provider priorityPickerViewModelProvider =
                    PriorityPickerViewModelProvider.create(interactorModule, this.priorityFacadeProvider);
            // Both syncRepository2Provider() and priorityPickerViewModelProvider() return this one
            // scoped provider.
            this.priorityPickerViewModelProvider = DoubleCheck.provider(priorityPickerViewModelProvider);

            Provider assetBOMRepositoryProvider = AssetBOMRepositoryFactory.create(
                    storageModule, databaseProvider);
            // Storage-database BOM repository; only the parts view model takes it.
            this.assetBOMRepositoryProvider = DoubleCheck.provider(assetBOMRepositoryProvider);

            // The last provider built. It needs the asset BOM repository from the lines just above.
            Provider partsViewModelProvider =
                    PartsViewModelFactory.create(interactorModule,
                            this.woPartInteractorProvider,
                            this.stockRepositoryProvider, this.workOrderPartServiceProvider,
                            this.assetFacadeProvider, this.workOrderAssetRepositoryProvider,
                            this.assetBOMRepositoryProvider, tenantSettingsStoreProvider);
            // Exposed by partsViewModelProvider().
            this.partsViewModelProvider = DoubleCheck.provider(partsViewModelProvider);
        }

        /**
         * PriorityPickerFragment receives nothing from this component; the call returns without
         * touching the fragment.
         */
        @Override
        public void injectHandler(PriorityPickerFragment priorityPickerFragment) {
            // No members to inject.
        }

        /**
         * Overload resolution picks the private injectHandler(WorkOrderPartSheet) below, not the
         * public injectHandler(PriorityPickerFragment) above, because the argument's static type
         * is WorkOrderPartSheet.
         */
        @Override
        public void injectListener(WorkOrderPartSheet workOrderPartSheet) {
            injectHandler(workOrderPartSheet);
        }

        /**
         * Overload resolution picks the private injectListener(WorkOrderDetailOverviewFragment);
         * the public injectListener takes a WorkOrderPartSheet instead.
         */
        @Override
        public void injectNavigator(WorkOrderDetailOverviewFragment workOrderDetailOverviewFragment) {
            injectListener(workOrderDetailOverviewFragment);
        }

        /**
         * Forwards to the private helper injectEditFragment, whose parameter type is
         * WorkOrderEditView.
         */
        @Override
        public void injectEditView(WorkOrderEditView workOrderEditView) {
            injectEditFragment(workOrderEditView);
        }

        /**
         * Like the PriorityPickerFragment and SiteSelectSheet overloads, a no-op.
         */
        @Override
        public void injectEditHelper(WorkOrderFieldEditFragment workOrderFieldEditFragment) {
            // No members to inject.
        }

        /**
         * Routes to injectPresenter2, the helper that hands the event bus to
         * MaintenanceFragmentInjector.
         */
        @Override
        public void injectPresenter(MaintenanceFragment maintenanceFragment) {
            injectPresenter2(maintenanceFragment);
        }

        /**
         * Routes to injectView, which passes the bus to WorkOrderPartsFragmentInjector.
         */
        @Override
        public void injectObserver(WorkOrderPartsFragment workOrderPartsFragment) {
            injectView(workOrderPartsFragment);
        }

        /**
         * Routes to injectDialog, which passes the bus to
         * StatusPickerFragmentInjector.injectFactory.
         */
        @Override
        public void injectWorkOrderFeature(StatusPickerFragment statusPickerFragment) {
            injectDialog(statusPickerFragment);
        }

        /**
         * SiteSelectSheet receives nothing from this component.
         */
        @Override
        public void injectSyncer(SiteSelectSheet siteSelectSheet) {
            // No members to inject.
        }

        /**
         * Routes to injectEditActivity, which passes the bus to WOEditActivityInjector.
         */
        @Override
        public void injectWOEditActivity(WOEditActivity woEditActivity) {
            injectEditActivity(woEditActivity);
        }

        /**
         * Routes to injectEditPresenter, which passes the bus to WorkOrderEditFragmentInjector.
         */
        @Override
        public void injectEditAdapter(WorkOrderEditFragment workOrderEditFragment) {
            injectEditPresenter(workOrderEditFragment);
        }

        /**
         * Routes to injectAdapter, which passes the bus to StockPickerFragmentInjector.
         */
        @Override
        public void injectCallback(StockPickerFragment stockPickerFragment) {
            injectAdapter(stockPickerFragment);
        }

        /**
         * Routes to injectDetailsActivity, which passes the bus to WODetailsHelper.attachModel.
         */
        @Override
        public void injectWODetailsActivity(WODetailsActivity woDetailsActivity) {
            injectDetailsActivity(woDetailsActivity);
        }

        /**
         * Routes to injectSyncHelper, which passes the bus to WorkOrderListFragmentInjector.
         */
        @Override
        public void injectScanner(WorkOrderListFragment workOrderListFragment) {
            injectSyncHelper(workOrderListFragment);
        }

        /**
         * Routes to injectFragment, which passes the bus to EditTaskFragmentInjector.
         */
        @Override
        public void injectWatcher(EditTaskFragment editTaskFragment) {
            injectFragment(editTaskFragment);
        }

        /**
         * Every private inject helper follows one pattern: it reads eventBus() from the parent at
         * call time and passes it to the type's injector.
         */
        private MaintenanceFragment injectPresenter2(MaintenanceFragment maintenanceFragment) {
            // checkNotNullFromComponent throws NullPointerException if the parent's eventBus()
            // returns null, so an injector never receives a null bus.
            MaintenanceFragmentInjector.inject(maintenanceFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            // The public caller ignores the returned object; returning it only lets helpers be
            // chained.
            return maintenanceFragment;
        }

        private StatusPickerFragment injectDialog(StatusPickerFragment statusPickerFragment) {
            // Calls injectFactory, not inject. The part sheet and details activity helpers
            // likewise use other entry points (injectComponent, attachModel), and the remaining
            // helpers call inject.
            StatusPickerFragmentInjector.injectFactory(statusPickerFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return statusPickerFragment;
        }

        private StockPickerFragment injectAdapter(StockPickerFragment stockPickerFragment) {
            StockPickerFragmentInjector.inject(stockPickerFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return stockPickerFragment;
        }

        private EditTaskFragment injectFragment(EditTaskFragment editTaskFragment) {
            EditTaskFragmentInjector.inject(editTaskFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return editTaskFragment;
        }

        private WorkOrderEditFragment injectEditPresenter(WorkOrderEditFragment workOrderEditFragment) {
            WorkOrderEditFragmentInjector.inject(workOrderEditFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return workOrderEditFragment;
        }

        private WorkOrderDetailOverviewFragment injectListener(WorkOrderDetailOverviewFragment workOrderDetailOverviewFragment) {
            WorkOrderDetailOverviewFragmentInjector.inject(workOrderDetailOverviewFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return workOrderDetailOverviewFragment;
        }

        private WorkOrderPartSheet injectHandler(WorkOrderPartSheet workOrderPartSheet) {
            // The part sheet receives the bus through PartSheetBinder.injectComponent, not through
            // an ...Injector class.
            PartSheetBinder.injectComponent(workOrderPartSheet, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return workOrderPartSheet;
        }

        private WODetailsActivity injectDetailsActivity(WODetailsActivity wODetailsActivity) {
            // The details activity receives the bus through WODetailsHelper.attachModel.
            WODetailsHelper.attachModel(wODetailsActivity, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return wODetailsActivity;
        }

        private WOEditActivity injectEditActivity(WOEditActivity wOEditActivity) {
            WOEditActivityInjector.inject(wOEditActivity, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return wOEditActivity;
        }

        private WorkOrderEditView injectEditFragment(WorkOrderEditView workOrderEditView) {
            WorkOrderEditViewInjector.inject(workOrderEditView, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return workOrderEditView;
        }

        private WorkOrderPartsFragment injectView(WorkOrderPartsFragment workOrderPartsFragment) {
            WorkOrderPartsFragmentInjector.inject(workOrderPartsFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return workOrderPartsFragment;
        }

        private WorkOrderListFragment injectSyncHelper(WorkOrderListFragment workOrderListFragment) {
            WorkOrderListFragmentInjector.inject(workOrderListFragment, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
            return workOrderListFragment;
        }

        /**
         * Accessor names do not always match the provider they return; this one hands out the
         * failure codes view model provider. Check the field returned before relying on a name.
         */
        @Override
        public Provider failureCodesViewModelProvider() {
            return this.failureCodesViewModelProvider;
        }

        @Override
        public Provider taskCompletionViewModelProvider() {
            // The same scoped provider that tasksViewModelProvider() returns, here with a raw
            // type.
            return this.taskCompletionViewModelProvider;
        }

        @Override
        public Provider attachmentViewModelProvider() {
            return this.attachmentViewModelProvider;
        }

        @Override
        public Provider dispatcherProvider() {
            // Returns the work order detail provider, the same object the three typed detail
            // accessors below return.
            return this.workOrderDetailProvider;
        }


        @Override
        public Provider storageProvider() {
            // Returns the misc cost view model provider that is built on the storage-database cost
            // query.
            return this.miscCostViewModelProvider;
        }

        @Override
        public Provider workOrderHistoryViewModelProvider() {
            return this.workOrderHistoryViewModelProvider;
        }

        @Override
        public Provider addEditCostViewModelProvider() {
            return this.addEditCostViewModelProvider;
        }

        @Override
        public Provider miscCostTypeViewModelProvider() {
            return this.miscCostTypeViewModelProvider;
        }

        @Override
        public Provider miscCostFormInteractorProvider() {
            return this.miscCostFormInteractorProvider;
        }

        @Override
        public Provider partsViewModelProvider() {
            return this.partsViewModelProvider;
        }

        @Override
        public Provider workOrderEditInteractorProvider() {
            return this.workOrderEditInteractorProvider;
        }

        @Override
        public Provider preferenceProvider() {
            // Returns the cost tracking view model provider, whose updater writes through the cost
            // tracking DAOs.
            return this.costTrackingViewModelProvider;
        }

        /**
         * Returns the in-memory task completion view model provider. The cost tracking view model
         * is exposed through preferenceProvider().
         */
        @Override
        public Provider inMemoryTaskCompletionViewModelProvider() {
            return this.inMemoryTaskCompletionViewModelProvider;
        }

        /**
         * Returns the maintenance type picker interactor provider, while assetBrowseInteractorProvider() below
         * returns the asset browse interactor provider.
         */
        @Override
        public Provider maintenanceTypePickerInteractorProvider() {
            return this.maintenanceTypePickerInteractorProvider;
        }

        @Override
        public Provider<AssetBrowseInteractor> assetBrowseInteractorProvider() {
            return this.assetBrowseInteractorProvider;
        }

        /**
         * The misc costs view model over the in-memory costs (InMemoryMiscCostViewModelProvider),
         * which the editor reads before it saves.
         */
        @Override
        public Provider inMemoryMiscCostViewModelProvider() {
            return this.inMemoryMiscCostViewModelProvider;
        }

        @Override
        public Provider syncRepository2Provider() {
            // Returns the priority picker view model provider, the same object
            // priorityPickerViewModelProvider() returns with a type.
            return this.priorityPickerViewModelProvider;
        }

        /**
         * The view models the screens ask for by name: each is the provider initialize() built
         * from its factory (WorkOrderDetailFactory, TaskCompletionViewModelProvider,
         * PriorityPickerViewModelProvider).
         */
        @Override
        public Provider<WorkOrderDetailViewModel> detailsViewModelProvider() {
            // The field is raw, so returning it as Provider<WorkOrderDetailViewModel> is an
            // unchecked conversion. The element type rests on WorkOrderDetailFactory producing
            // that class.
            return this.workOrderDetailProvider;
        }

        @Override
        public Provider<WorkOrderDetailViewModel> detailViewModelProvider() {
            // Identical to detailsViewModelProvider(): same field, hence the same scoped instance
            // per component.
            return this.workOrderDetailProvider;
        }

        @Override
        public Provider<WorkOrderDetailViewModel> workOrderDetailViewModelProvider() {
            return this.workOrderDetailProvider;
        }

        @Override
        public Provider<TaskCompletionViewModel> tasksViewModelProvider() {
            return this.taskCompletionViewModelProvider;
        }

        @Override
        public Provider<PriorityPickerViewModel> priorityPickerViewModelProvider() {
            return this.priorityPickerViewModelProvider;
        }

        /**
         * Adapts the parent's application() to a Provider; the edit interactor and the attachment
         * view model take it.
         */
        private static final class ApplicationProvider implements Provider {

            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                // Throws NullPointerException if the parent returns null. Nothing is cached here,
                // so each get() asks the parent again.
                return Preconditions.checkNotNullFromComponent(appComponent.application());
            }
        }

        /**
         * Yields the Context from the parent. TenantSettingsStoreFactory casts to Context, so this
         * type must stay unchanged.
         */
        private static final class ContextProvider implements Provider {

            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // Unwrapped, so each consumer's get() calls the parent's context() again; a null
                // result throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(appComponent.context());
            }
        }

        /**
         * Adapts the parent's workOrderService(); it is read only by consumers created through
         * initialize().
         */
        private final static class WorkOrderServiceProvider implements Provider {

            private final AppComponent appComponent;

            WorkOrderServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public WorkOrderService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.workOrderService());
            }
        }

        /**
         * Wraps cacheDatabase(). The DAOs built from cacheDatabaseProvider use this one.
         */
        private static final class CacheDatabaseProvider implements Provider {

            private final AppComponent appComponent;

            CacheDatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixDatabase get() {
                // Same rule as the other parent-backed providers: a null from cacheDatabase()
                // throws NullPointerException, and nothing is cached.
                return Preconditions.checkNotNullFromComponent(appComponent.cacheDatabase());
            }
        }

        /**
         * Adapts the parent's fiixClient(); a null result throws NullPointerException.
         */
        private static final class FiixClientProvider implements Provider {

            private final AppComponent appComponent;

            FiixClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixClient get() {
                return Preconditions.checkNotNullFromComponent(appComponent.fiixClient());
            }
        }

        /**
         * Declared as UxKeeper, the type TaskCompletionViewModelProvider,
         * InMemoryTaskCompletionViewModelProvider and app.di5's AttachmentViewModelProvider receive
         * through uxKeeperProvider.
         */
        private static final class UxKeeperProvider implements Provider {

            private final AppComponent appComponent;

            UxKeeperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UxKeeper get() {
                // A null from uxKeeper() throws NullPointerException; each get() asks the parent
                // again.
                return Preconditions.checkNotNullFromComponent(appComponent.uxKeeper());
            }
        }

        /**
         * Counterpart of CacheDatabaseProvider for the parent's storageDatabase(). Every DAO and
         * repository factory given databaseProvider in initialize() reads through this class.
         */
        private static final class DatabaseProvider implements Provider {

            private final AppComponent appComponent;

            DatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixDatabase get() {
                // Reads the parent on every call and keeps no copy itself; a null result throws
                // NullPointerException.
                return Preconditions.checkNotNullFromComponent(appComponent.storageDatabase());
            }
        }
    }
}
