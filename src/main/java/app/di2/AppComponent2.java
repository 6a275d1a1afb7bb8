package app.di2;

import android.app.Application;
import android.content.Context;

import app.customization.CustomizationCache;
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
import obvaren.ObvaRenFragment;
import workorder.list.WorkOrderListFragment;
import workorder.list.WorkOrderListFragmentInjector;
import fiix.storage.ChecklistDaoFactory;
import fiix.storage.CategoryDaoFactory;
import fiix.storage.CodeDaoFactory;
import fiix.storage.ContractDaoFactory;
import fiix.storage.DaoModule;
import fiix.storage.ExpenseDaoFactory;
import fiix.storage.FiixDaoProvider2;
import fiix.storage.FiixDaoProvider3;
import fiix.storage.FiixDaoProvider4;
import fiix.storage.FiixDaoProvider5;
import fiix.storage.FiixDaoProvider6;
import fiix.storage.FiixDaoProvider7;
import fiix.storage.FiixDaoProvider8;
import fiix.storage.FiixDaoProvider9;
import fiix.storage.FiixDaoProvider10;
import fiix.storage.FiixDaoProvider12;
import fiix.storage.FiixDaoProvider13;
import fiix.storage.FiixDatabase;
import fiix.storage.InvoiceDaoFactory;
import fiix.storage.LocationDaoFactory;
import fiix.storage.MeterDaoFactory;
import fiix.storage.PaymentDaoFactory;
import fiix.storage.ReceiptDaoFactory;
import fiix.storage.ShiftDaoFactory;
import fiix.storage.SiteDaoFactory;
import fiix.storage.SupplierDaoFactory;
import fiix.storage.TagDaoFactory;
import fiix.storage.TimesheetDaoFactory;
import fiix.tech.data.interactor.ParticipantInteractor_Factory;
import fiix.tech.data.interactor.WOPartInteractor_Factory;
import fiix.tech.data.usecase.WorkOrderGetSyncStateUseCase_Factory;
import fiix.tech.network.FiixClient;
import fiix.tech.network.service.workOrder.WorkOrderService;
import fiix.tech.workorder.detail.WODetailsActivity;
import fiix.tech.workorder.edit.WOEditActivity;
import fiix.tech.workorder.edit.WorkOrderEditFragment;
import fiix.tech.workorder.edit.WorkOrderEditFragment2;
import fiix.tech.workorder.edit.WorkOrderEditView;
import dagger.internal.Preconditions;
import sync.ConfigModule;
import sync.ConfigProviderFactory;
import sync.SyncModule;
import sync.SyncProviderFactory;

/**
 * Holds the builder for the work-order component, which wires its providers on top of an
 * AppComponent passed in through setDependencies.
 */
public abstract class AppComponent2 {

    /**
     * Each call returns a fresh Builder, so separate components never share module fields.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every module is optional and gets a default instance in build(); only the AppComponent
     * dependency must be set before build() is called.
     */
    public static final class Builder {
        private InteractorModule appModule;
        private DaoModule storageModule;
        private InteractorModule2 interactorModule2;
        private UseCaseModule useCaseModule;
        private PrefsModule prefsModule;
        private SyncModule syncModule;
        private ConfigModule configModule;
        private AppComponent dependencies;

        private Builder() {
        }

        /**
         * Calling this again replaces the earlier dependency; the last value set before build() is
         * the one used.
         */
        public Builder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.b(dependencies);
            return this;
        }

        /**
         * Returns the component typed as WorkOrderComponent, so callers only see that interface
         * and not the implementation.
         */
        public WorkOrderComponent build() {

            // A module left unset is created with its no-argument constructor. No setter for the
            // modules appears in this builder, so these defaults are always the ones used.
            if (appModule == null) {
                this.appModule = new InteractorModule();
            }
            if (this.storageModule == null) {
                this.storageModule = new DaoModule();
            }
            if (this.interactorModule2 == null) {
                this.interactorModule2 = new InteractorModule2();
            }
            if (this.useCaseModule == null) {
                this.useCaseModule = new UseCaseModule();
            }
            if (this.prefsModule == null) {
                this.prefsModule = new PrefsModule();
            }
            if (this.syncModule == null) {
                this.syncModule = new SyncModule();
            }
            if (this.configModule == null) {
                this.configModule = new ConfigModule();
            }
            // Dagger's builder check throws IllegalStateException when setDependencies was never
            // called. The default modules above are already created by then, but nothing is wired
            // before this check passes.
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            // The modules are passed in a fixed order that must match the AppComponentImpl
            // constructor; several share a type family, so a swap can still compile.
            return new AppComponentImpl(appModule, storageModule, interactorModule2, useCaseModule,
                    prefsModule, syncModule, configModule, dependencies);
        }
    }

    /**
     * Builds every provider once in initialize() and hands them out through the WorkOrderComponent
     * methods. Several values are not created here but read from the parent AppComponent through
     * the small nested provider classes.
     */
    private static final class AppComponentImpl implements WorkOrderComponent {

        /**
         * Kept for the inject methods, which read eventBus() from it each time they run instead of
         * holding a copy.
         */
        private final AppComponent appComponent;
        private Zc.a_2 databaseProvider;
        private Zc.a_2 dao2Provider;
        private Zc.a_2 contextProvider;
        private Zc.a_2 workOrderUseCaseProvider;
        private Zc.a_2 checklistDaoProvider;
        private Zc.a_2 workOrderServiceProvider;
        private Zc.a_2 storageInteractorProvider;
        private Zc.a_2 localDatabaseProvider;
        private Zc.a_2 dao9Provider;
        private Zc.a_2 dao7Provider;
        private Zc.a_2 dao6Provider;
        private Zc.a_2 dao8Provider;
        private Zc.a_2 dao3Provider;
        private Zc.a_2 fiixClientProvider;
        private Zc.a_2 syncServiceProvider;
        private Zc.a_2 supplierDaoProvider;
        private Zc.a_2 taskInteractorProvider;
        private Zc.a_2 contractDaoProvider;
        private Zc.a_2 tagDaoProvider;
        private Zc.a_2 workOrderAssetProvider;
        private Zc.a_2 dbProvider;
        private Zc.a_2 sessionProvider;
        private Zc.a_2 taskSyncProvider;
        private Zc.a_2 taskUseCaseProvider;
        private Zc.a_2 dao12Provider;
        private Zc.a_2 cacheRepositoryProvider;
        private Zc.a_2 assetUseCaseProvider;
        private Zc.a_2 dao5Provider;
        private Zc.a_2 serviceBProvider;
        private Zc.a_2 storageMapperProvider;
        private Zc.a_2 dao13Provider;
        private Zc.a_2 reportRepositoryProvider;
        private Zc.a_2 apiMapperProvider;
        private Zc.a_2 syncRepositoryProvider;
        private Zc.a_2 importProvider;
        private Zc.a_2 preferencesProvider;
        private Zc.a_2 locationDaoProvider;
        private Zc.a_2 codeDaoProvider;
        private Zc.a_2 assetInteractorProvider;
        private Zc.a_2 invoiceDaoProvider;
        private Zc.a_2 expenseDaoProvider;
        private Zc.a_2 timesheetDaoProvider;
        private Zc.a_2 woPartInteractorProvider;
        private Zc.a_2 paymentDaoProvider;
        private Zc.a_2 workOrderUpdateProvider;
        private Zc.a_2 workOrderDeleteProvider;
        private Zc.a_2 workOrderSyncProvider;
        private Zc.a_2 workOrderGetSyncStateUseCaseProvider;
        private Zc.a_2 workOrderInteractorProvider;
        private Zc.a_2 siteDaoProvider;
        private Zc.a_2 workOrderStatusProvider;
        private Zc.a_2 dataRepositoryProvider;
        private Zc.a_2 syncManagerProvider;
        private Zc.a_2 receiptDaoProvider;
        private Zc.a_2 dao10Provider;
        private Zc.a_2 appRepositoryProvider;
        private Zc.a_2 participantInteractorProvider;
        private Zc.a_2 shiftDaoProvider;
        private Zc.a_2 workOrderDetailProvider;
        private Zc.a_2 applicationProvider;
        private Zc.a_2 mainRepositoryProvider;
        private Zc.a_2 converterProvider;
        private Zc.a_2 exportProvider;
        private Zc.a_2 meterDaoProvider;
        private Zc.a_2 contextRepositoryProvider;
        private Zc.a_2 configProvider;
        private Zc.a_2 dao4Provider;
        private Zc.a_2 syncProvider;
        private Zc.a_2 syncRepository2Provider;
        private Zc.a_2 categoryDaoProvider;
        private Zc.a_2 syncWorkerProvider;
        private Zc.a_2 repositoryProvider;
        private Zc.a_2 validatorProvider;
        /**
         * Only a reference to this instance; no code shown here reads it.
         */
        private final AppComponentImpl self = this;

        private AppComponentImpl(InteractorModule appModule, DaoModule storageModule,
                                 InteractorModule2 interactorModule2, UseCaseModule useCaseModule,
                                 PrefsModule prefsModule, SyncModule syncModule,
                                 ConfigModule configModule, AppComponent appComponent) {

            // Assigned before initialize() so the component field is already set while the
            // providers are built.
            this.appComponent = appComponent;
            initialize(appModule, storageModule, interactorModule2, useCaseModule, prefsModule,
                    syncModule, configModule, appComponent);
        }

        /**
         * The order of the steps matters: each factory takes provider fields that must already be
         * assigned, or it would capture null. Move a block only to a point after all of its inputs
         * are set.
         */
        private void initialize(InteractorModule appModule, DaoModule storageModule,
                                InteractorModule2 interactorModule2, UseCaseModule useCaseModule,
                                PrefsModule prefsModule, SyncModule syncModule,
                                ConfigModule configModule, AppComponent appComponent) {
            // Two database sources come from the parent: this one wraps storageDatabase(), and
            // localDatabaseProvider below wraps cacheDatabase(). Each DAO factory is tied to one
            // of them, and mixing them up would point that DAO at the other database.
            this.databaseProvider = new DatabaseProvider(appComponent);
            // Takes databaseProvider, so it needs the line above to have run first.
            this.dao2Provider = T8.a_2.a(FiixDaoProvider2.create(storageModule,
                    this.databaseProvider));
            this.checklistDaoProvider = T8.a_2.a(ChecklistDaoFactory.create(storageModule,
                    this.databaseProvider));
            // These parent-backed providers are created here, ahead of the factories further down
            // that consume them.
            this.contextProvider =  new ContextProvider(appComponent);
            this.workOrderServiceProvider = new WorkOrderServiceProvider(appComponent);
            this.localDatabaseProvider = new LocalDatabaseProvider(appComponent);

            // Needs contextProvider, which is set above. Many later factories use this
            // preferences-backed store.
            this.storageInteractorProvider = T8.a_2.a(StorageInteractorFactory.create(prefsModule,
                    this.contextProvider));

            // Uses dao2, checklist, work-order service and storage interactor providers, so all
            // four must already be assigned.
            this.workOrderUseCaseProvider = T8.a_2.a(WorkOrderUseCaseFactory.create(
                    appModule, this.dao2Provider, this.checklistDaoProvider,
                    this.workOrderServiceProvider, storageInteractorProvider));

            // These five DAOs read from the cache database (localDatabaseProvider), not the
            // storage database.
            this.dao9Provider = T8.a_2.a(FiixDaoProvider9.create(storageModule, localDatabaseProvider));
            this.dao7Provider = T8.a_2.a(FiixDaoProvider7.create(storageModule, localDatabaseProvider));
            this.dao6Provider = T8.a_2.a(FiixDaoProvider6.create(storageModule, localDatabaseProvider));
            this.dao8Provider = T8.a_2.a(FiixDaoProvider8.create(storageModule, localDatabaseProvider));
            this.dao3Provider = T8.a_2.a(FiixDaoProvider3.create(storageModule, localDatabaseProvider));
            // Must be set before SyncServiceFactory below, which takes it as its last argument.
            this.fiixClientProvider = new FiixClientProvider(appComponent);
            // The arguments are passed by position: checklist, then dao9, dao7, dao6, dao8, dao3,
            // then the client. The factory's parameter order fixes this sequence.
            Zc.a_2 syncServiceProvider = SyncServiceFactory.create(appModule,
                    this.checklistDaoProvider,
                    this.dao9Provider,
                    this.dao7Provider, this.dao6Provider, this.dao8Provider,
                    this.dao3Provider, this.fiixClientProvider);
            // Only the wrapped value is stored in the field. The local variable of the same name
            // shadows the field only inside this method.
            this.syncServiceProvider = T8.a_2.a(syncServiceProvider);

            // This local supplier provider is the same object later stored in the field, so the
            // task interactor and the field share one instance.
            Zc.a_2 supplierDaoProvider = T8.a_2.a(SupplierDaoFactory.create(
                    storageModule, databaseProvider));

            this.supplierDaoProvider = supplierDaoProvider;
            this.taskInteractorProvider = T8.a_2.a(TaskInteractorFactory.create(
                    interactorModule2, this.contextProvider, supplierDaoProvider,
                    this.dao6Provider));
            // Here it is the raw factory that is kept in the local variable. Only the field holds
            // the wrapped version, and the lines below read the field.
            Zc.a_2 contractDaoProvider = ContractDaoFactory.create(
                    storageModule, databaseProvider);
            this.contractDaoProvider = T8.a_2.a(contractDaoProvider);

            Zc.a_2 tagDaoProvider = T8.a_2.a(TagDaoFactory.create(
                    storageModule, databaseProvider));

            this.tagDaoProvider = tagDaoProvider;
            // Reads the field for contracts but the local variable for tags. Both hold the same
            // wrapped object at this point.
            this.workOrderAssetProvider = T8.a_2.a(WorkOrderAssetInteractorFactory.create(
                    interactorModule2, this.contractDaoProvider,
                    this.dao7Provider, tagDaoProvider));

            // From here on, the plain name databaseProvider inside initialize() refers to this
            // local, which holds the same value as the field.
            Zc.a_2 databaseProvider = this.databaseProvider;
            // Despite its name, this provider reads taskInteractorProvider() from the parent and
            // yields a UxKeeper.
            this.dbProvider = new DbProvider(appComponent);

            Zc.a_2 sessionProvider = SessionFactory.create(useCaseModule);
            this.sessionProvider = T8.a_2.a(sessionProvider);

            // The task sync and task use case providers take the same inputs in the same order, so
            // a change to one input list usually has to be made to both.
            Zc.a_2 taskSyncProvider = TaskSyncFactory.create(appModule,
                    this.taskInteractorProvider,
                    this.workOrderAssetProvider,
                    this.dbProvider, this.sessionProvider);
            this.taskSyncProvider = T8.a_2.a(taskSyncProvider);
            Zc.a_2 taskUseCaseProvider = TaskUseCaseFactory.create(appModule,
                    this.taskInteractorProvider, this.workOrderAssetProvider,
                    this.dbProvider,
                    this.sessionProvider);
            this.taskUseCaseProvider = T8.a_2.a(taskUseCaseProvider);
            // dao12 and dao13 are wired to the storage database. dao5 below is wired to the cache
            // database.
            Zc.a_2 dao12Provider = FiixDaoProvider12.create(
                    storageModule, databaseProvider);
            this.dao12Provider = T8.a_2.a(dao12Provider);

            Zc.a_2 cacheRepositoryProvider = CacheRepositoryFactory.create(
                    useCaseModule, this.dao12Provider);
            this.cacheRepositoryProvider = T8.a_2.a(cacheRepositoryProvider);
            Zc.a_2 assetUseCaseProvider = AssetUseCaseFactory.create(appModule,
                    this.storageInteractorProvider,
                    this.cacheRepositoryProvider);
            this.assetUseCaseProvider = T8.a_2.a(assetUseCaseProvider);
            Zc.a_2 dao5Provider = FiixDaoProvider5.create(
                    storageModule, localDatabaseProvider);
            this.dao5Provider = T8.a_2.a(dao5Provider);

            Zc.a_2 serviceBProvider = ServiceFactoryB.create(
                    useCaseModule, this.dao5Provider);
            this.serviceBProvider = T8.a_2.a(serviceBProvider);

            Zc.a_2 storageMapperProvider = StorageMapperFactory.create(
                    appModule, this.storageInteractorProvider, this.serviceBProvider);
            this.storageMapperProvider = T8.a_2.a(storageMapperProvider);

            Zc.a_2 dao13Provider = FiixDaoProvider13.create(
                    storageModule, databaseProvider);
            this.dao13Provider = T8.a_2.a(dao13Provider);
            // Needs both dao12 and dao13 to be set. Moving this block above line 307 would pass a
            // null dao13.
            Zc.a_2 reportRepositoryProvider = ReportRepositoryFactory.create(
                    useCaseModule, this.contextProvider,
                    this.dao12Provider, this.dao13Provider);
            this.reportRepositoryProvider = T8.a_2.a(reportRepositoryProvider);

            Zc.a_2 apiMapperProvider = ApiMapperFactory.create(
                    appModule, this.reportRepositoryProvider);
            this.apiMapperProvider = T8.a_2.a(apiMapperProvider);

            // Reads dao13 too, so it shares that DAO provider with the report repository.
            Zc.a_2 syncRepositoryProvider = SyncRepositoryFactory.create(
                    useCaseModule, this.dao13Provider);
            this.syncRepositoryProvider = T8.a_2.a(syncRepositoryProvider);

            Zc.a_2 importProvider = ImportFactory.create(
                    appModule, this.syncRepositoryProvider);
            this.importProvider = T8.a_2.a(importProvider);

            // Takes only the module, with no other providers.
            Zc.a_2 preferencesProvider = PreferencesFactory.create(
                    appModule);
            this.preferencesProvider = T8.a_2.a(preferencesProvider);

            Zc.a_2 locationDaoProvider = LocationDaoFactory.create(
                    storageModule, databaseProvider);
            this.locationDaoProvider = T8.a_2.a(locationDaoProvider);

            Zc.a_2 codeDaoProvider = CodeDaoFactory.create(
                    storageModule, databaseProvider);
            this.codeDaoProvider = T8.a_2.a(codeDaoProvider);

            // Takes five inputs, including location and code DAOs that are created just above. It
            // must stay after both of them.
            Zc.a_2 assetInteractorProvider = AssetInteractorFactory.create(
                    interactorModule2, this.tagDaoProvider,
                    this.dao3Provider, this.locationDaoProvider,
                    this.codeDaoProvider, this.storageInteractorProvider);
            this.assetInteractorProvider = T8.a_2.a(assetInteractorProvider);

            Zc.a_2 invoiceDaoProvider = InvoiceDaoFactory.create(
                    storageModule, databaseProvider);
            this.invoiceDaoProvider = T8.a_2.a(invoiceDaoProvider);

            Zc.a_2 expenseDaoProvider = ExpenseDaoFactory.create(
                    storageModule, databaseProvider);
            this.expenseDaoProvider = T8.a_2.a(expenseDaoProvider);

            Zc.a_2 timesheetDaoProvider = TimesheetDaoFactory.create(
                    storageModule, databaseProvider);
            this.timesheetDaoProvider = T8.a_2.a(timesheetDaoProvider);

            // Each of the invoice, expense and timesheet providers is passed twice, one right
            // after the other. The order of the pairs must match the factory's parameters.
            Zc.a_2 woPartInteractorProvider =
                    WOPartInteractor_Factory.create(this.invoiceDaoProvider, this.invoiceDaoProvider,
                            this.expenseDaoProvider, this.expenseDaoProvider,
                            this.timesheetDaoProvider, this.timesheetDaoProvider);
            // Stored without the wrapping call that most other providers get here.
            this.woPartInteractorProvider = woPartInteractorProvider;

            Zc.a_2 paymentDaoProvider = PaymentDaoFactory.create(
                    storageModule, databaseProvider);
            this.paymentDaoProvider = T8.a_2.a(paymentDaoProvider);

            // Needs nine inputs, so it must come after paymentDaoProvider and every DAO listed.
            Zc.a_2 workOrderUpdateProvider = WorkOrderUpdateFactory.create(
                    interactorModule2, this.checklistDaoProvider,
                    this.supplierDaoProvider, this.timesheetDaoProvider,
                    this.contractDaoProvider,
                    this.tagDaoProvider, this.dao12Provider,
                    this.paymentDaoProvider,
                    this.locationDaoProvider);
            this.workOrderUpdateProvider = T8.a_2.a(workOrderUpdateProvider);

            // Uses the same DAOs as the update provider except tags and locations.
            Zc.a_2 workOrderDeleteProvider = WorkOrderDeleteFactory.create(
                    interactorModule2, this.checklistDaoProvider,
                    this.supplierDaoProvider, this.timesheetDaoProvider, this.contractDaoProvider,
                    this.dao12Provider, this.paymentDaoProvider);
            this.workOrderDeleteProvider = T8.a_2.a(workOrderDeleteProvider);

            Zc.a_2 workOrderSyncProvider = WorkOrderSyncFactory.create(
                    interactorModule2, this.contextProvider);
            this.workOrderSyncProvider = T8.a_2.a(workOrderSyncProvider);

            // Stored unwrapped like the part interactor. It is passed on as the local, which is
            // the same object as the field.
            Zc.a_2 workOrderGetSyncStateUseCaseProvider =
                    WorkOrderGetSyncStateUseCase_Factory.create(this.checklistDaoProvider,
                            this.supplierDaoProvider,
                            this.timesheetDaoProvider, this.dao12Provider,
                            this.locationDaoProvider);
            this.workOrderGetSyncStateUseCaseProvider = workOrderGetSyncStateUseCaseProvider;

            // This is the last point where all of its seven inputs exist. The update, delete, sync
            // and sync-state providers must all be built first.
            Zc.a_2 workOrderInteractorProvider = WorkOrderInteractorFactory.create(
                    interactorModule2,  this.checklistDaoProvider,
                    this.dao9Provider,
                    this.workOrderServiceProvider,
                    this.workOrderUpdateProvider,
                    this.workOrderDeleteProvider,
                    this.workOrderSyncProvider,
                    workOrderGetSyncStateUseCaseProvider);
            this.workOrderInteractorProvider = T8.a_2.a(workOrderInteractorProvider);

            Zc.a_2 siteDaoProvider = SiteDaoFactory.create(
                    storageModule, databaseProvider);
            this.siteDaoProvider = T8.a_2.a(siteDaoProvider);

            Zc.a_2 workOrderStatusProvider = WorkOrderStatusFactory.create(
                    interactorModule2, this.siteDaoProvider);
            this.workOrderStatusProvider = T8.a_2.a(workOrderStatusProvider);

            Zc.a_2 syncManagerProvider = SyncManagerFactory.create(
                    useCaseModule, this.fiixClientProvider,
                    this.checklistDaoProvider, this.timesheetDaoProvider,
                    this.contractDaoProvider,  this.supplierDaoProvider,
                    this.tagDaoProvider);
            this.syncManagerProvider = T8.a_2.a(syncManagerProvider);

            // The local takes a suffixed name here. Later code reads the wrapped field, not this
            // raw factory.
            Zc.a_2 receiptDaoProvider2 = ReceiptDaoFactory.create(
                    storageModule, databaseProvider);
            this.receiptDaoProvider = T8.a_2.a(receiptDaoProvider2);

            // Built from the wrapped receipt field and stored unwrapped.
            Zc.a_2 participantInteractorProvider =
                    ParticipantInteractor_Factory.create(this.receiptDaoProvider);
            this.participantInteractorProvider = participantInteractorProvider;

            Zc.a_2 dao10Provider2 = FiixDaoProvider10.create(
                    storageModule, databaseProvider);
            this.dao10Provider = T8.a_2.a(dao10Provider2);

            Zc.a_2 shiftDaoProvider2 = ShiftDaoFactory.create(
                    storageModule, databaseProvider);
            this.shiftDaoProvider = T8.a_2.a(shiftDaoProvider2);

            // The app repository and data repository take nearly the same list; only the app
            // repository also gets receiptDaoProvider. Keep the two lists in step when adding a
            // DAO.
            Zc.a_2 appRepositoryProvider =
                    AppRepositoryFactory.create(useCaseModule,
                            this.contextProvider,
                            this.dao10Provider,
                            this.shiftDaoProvider,
                            this.siteDaoProvider,
                            this.locationDaoProvider,
                            this.supplierDaoProvider,
                            this.checklistDaoProvider,
                            this.tagDaoProvider,
                            this.receiptDaoProvider,
                            this.contractDaoProvider,
                            this.storageInteractorProvider);
            this.appRepositoryProvider = T8.a_2.a(appRepositoryProvider);

            Zc.a_2 dataRepositoryProvider =
                    DataRepositoryFactory.create(useCaseModule,
                            this.contextProvider,
                            this.dao10Provider,
                            this.shiftDaoProvider,
                            this.siteDaoProvider,
                            this.locationDaoProvider,
                            this.supplierDaoProvider,
                            this.checklistDaoProvider,
                            this.tagDaoProvider,
                            this.contractDaoProvider,
                            this.storageInteractorProvider);
            this.dataRepositoryProvider = T8.a_2.a(dataRepositoryProvider);

            // Consumes most of the interactors built above. Moving it earlier would pass null
            // providers.
            Zc.a_2 workOrderDetailProvider =
                    WorkOrderDetailFactory.create(appModule,
                            this.contextProvider,
                            this.assetInteractorProvider,
                            this.workOrderAssetProvider,
                            this.woPartInteractorProvider, this.taskInteractorProvider,
                            this.workOrderInteractorProvider,
                            this.workOrderStatusProvider,
                            this.syncManagerProvider,
                            this.participantInteractorProvider,
                            this.appRepositoryProvider,
                            this.dataRepositoryProvider,
                            this.storageInteractorProvider);
            this.workOrderDetailProvider = T8.a_2.a(workOrderDetailProvider);

            // It is created late because only the main repository and sync provider below use it.
            this.applicationProvider = new ApplicationProvider(appComponent);
            // Needs both the app repository and the data repository, so it must stay after both.
            Zc.a_2 mainRepositoryProvider = MainRepositoryFactory.create(appModule,
                    this.applicationProvider, this.siteDaoProvider,
                    this.tagDaoProvider,
                    this.receiptDaoProvider, this.locationDaoProvider,
                    this.supplierDaoProvider, this.contractDaoProvider,
                    this.checklistDaoProvider,
                    this.dao9Provider,
                    this.dao7Provider, this.dao6Provider,
                    this.appRepositoryProvider, this.dataRepositoryProvider);
            this.mainRepositoryProvider = T8.a_2.a(mainRepositoryProvider);

            Zc.a_2 meterDaoProvider = MeterDaoFactory.create(
                    storageModule, databaseProvider);
            this.meterDaoProvider = T8.a_2.a(meterDaoProvider);

            // The context repository is built before the converter, which takes it as input.
            Zc.a_2 contextRepositoryProvider = ContextRepositoryFactory.create(
                    useCaseModule, this.contextProvider,
                    this.meterDaoProvider, this.checklistDaoProvider);
            this.contextRepositoryProvider = T8.a_2.a(contextRepositoryProvider);

            Zc.a_2 converterProvider = ConverterFactory.create(
                    appModule, this.contextRepositoryProvider);
            this.converterProvider = T8.a_2.a(converterProvider);

            // The repository, export and validator blocks each depend only on providers created
            // earlier.
            Zc.a_2 repositoryProvider = RepositoryFactory.create(
                    useCaseModule, this.contextProvider, this.dao10Provider);
            this.repositoryProvider = T8.a_2.a(repositoryProvider);

            Zc.a_2 exportProvider = ExportFactory.create(
                    appModule, this.repositoryProvider);
            this.exportProvider = T8.a_2.a(exportProvider);

            Zc.a_2 validatorProvider = ValidatorFactory.create(
                    appModule, this.tagDaoProvider);
            this.validatorProvider = T8.a_2.a(validatorProvider);

            // dao4 uses the cache database, and the config provider below needs it.
            Zc.a_2 dao4Provider = FiixDaoProvider4.create(
                    storageModule, localDatabaseProvider);
            this.dao4Provider = T8.a_2.a(dao4Provider);

            // Needs the client, dao4 and location providers. The sync provider then needs this
            // config provider.
            Zc.a_2 configProvider = ConfigProviderFactory.create(
                    configModule, this.fiixClientProvider,
                    this.dao4Provider, this.locationDaoProvider);
            this.configProvider = T8.a_2.a(configProvider);

            // Reads storageInteractorProvider through the field.
            Zc.a_2 syncProvider = SyncProviderFactory.create(syncModule,
                    this.applicationProvider, this.configProvider, this.locationDaoProvider,
                    storageInteractorProvider, this.dbProvider);
            this.syncProvider = T8.a_2.a(syncProvider);

            Zc.a_2 syncRepository2Provider =
                    SyncRepositoryFactory2.create(appModule, this.shiftDaoProvider);
            this.syncRepository2Provider = T8.a_2.a(syncRepository2Provider);

            Zc.a_2 categoryDaoProvider = CategoryDaoFactory.create(
                    storageModule, databaseProvider);
            this.categoryDaoProvider = T8.a_2.a(categoryDaoProvider);

            // The last provider built. It needs the category DAO from the lines just above.
            Zc.a_2 syncWorkerProvider =
                    SyncWorkerFactory.create(appModule,
                            this.woPartInteractorProvider,
                            this.invoiceDaoProvider, this.timesheetDaoProvider,
                            this.tagDaoProvider, this.contractDaoProvider,
                            this.categoryDaoProvider, storageInteractorProvider);
            this.syncWorkerProvider = T8.a_2.a(syncWorkerProvider);
        }

        /**
         * Nothing to set on this type, but the method still has to exist to satisfy the component
         * interface.
         */
        @Override
        public void injectHandler(ObvaRenFragment obvaRenFragment) {
            // No members to inject.
        }

        /**
         * The public name differs from the private helper it calls. The target type is what picks
         * the overload.
         */
        @Override
        public void injectListener(WorkOrderPartSheet workOrderPartSheet) {
            injectHandler(workOrderPartSheet);
        }

        /**
         * Routes to the private helper named injectListener. The name says nothing about what it
         * injects.
         */
        @Override
        public void injectNavigator(WorkOrderDetailOverviewFragment workOrderDetailOverviewFragment) {
            injectListener(workOrderDetailOverviewFragment);
        }

        @Override
        public void injectEditView(WorkOrderEditView workOrderEditView) {
            injectEditFragment(workOrderEditView);
        }

        /**
         * Takes no members, like the priority picker and site sheet.
         */
        @Override
        public void injectEditHelper(WorkOrderEditFragment2 workOrderEditFragment2) {
            // No members to inject.
        }

        @Override
        public void injectPresenter(MaintenanceFragment maintenanceFragment) {
            injectPresenter2(maintenanceFragment);
        }

        @Override
        public void injectObserver(WorkOrderPartsFragment workOrderPartsFragment) {
            injectView(workOrderPartsFragment);
        }

        @Override
        public void injectWorkOrderFeature(StatusPickerFragment statusPickerFragment) {
            injectDialog(statusPickerFragment);
        }

        /**
         * Takes no members either.
         */
        @Override
        public void injectSyncer(SiteSelectSheet siteSelectSheet) {
            // No members to inject.
        }

        @Override
        public void injectWoEditActivity(WOEditActivity woEditActivity) {
            injectEditActivity(woEditActivity);
        }

        @Override
        public void injectEditAdapter(WorkOrderEditFragment workOrderEditFragment) {
            injectEditPresenter(workOrderEditFragment);
        }

        @Override
        public void injectCallback(StockPickerFragment stockPickerFragment) {
            injectAdapter(stockPickerFragment);
        }

        @Override
        public void injectWoDetailsActivity(WODetailsActivity woDetailsActivity) {
            injectDetailsActivity(woDetailsActivity);
        }

        @Override
        public void injectScanner(WorkOrderListFragment workOrderListFragment) {
            injectSyncHelper(workOrderListFragment);
        }

        @Override
        public void injectWatcher(EditTaskFragment editTaskFragment) {
            injectFragment(editTaskFragment);
        }

        /**
         * Every private inject helper follows one pattern: it reads eventBus() from the parent at
         * call time, casts it to CustomizationCache and passes it to the type's injector. A value
         * of any other type fails the cast with ClassCastException.
         */
        private MaintenanceFragment injectPresenter2(MaintenanceFragment maintenanceFragment) {
            MaintenanceFragmentInjector.inject(maintenanceFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return maintenanceFragment;
        }

        /**
         * Uses injectFactory instead of inject, but passes the same CustomizationCache value.
         */
        private StatusPickerFragment injectDialog(StatusPickerFragment statusPickerFragment) {
            StatusPickerFragmentInjector.injectFactory(statusPickerFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return statusPickerFragment;
        }

        private StockPickerFragment injectAdapter(StockPickerFragment stockPickerFragment) {
            StockPickerFragmentInjector.inject(stockPickerFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return stockPickerFragment;
        }

        private EditTaskFragment injectFragment(EditTaskFragment editTaskFragment) {
            EditTaskFragmentInjector.inject(editTaskFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return editTaskFragment;
        }

        private WorkOrderEditFragment injectEditPresenter(WorkOrderEditFragment workOrderEditFragment) {
            WorkOrderEditFragmentInjector.inject(workOrderEditFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return workOrderEditFragment;
        }

        private WorkOrderDetailOverviewFragment injectListener(WorkOrderDetailOverviewFragment workOrderDetailOverviewFragment) {
            WorkOrderDetailOverviewFragmentInjector.inject(workOrderDetailOverviewFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return workOrderDetailOverviewFragment;
        }

        /**
         * The part sheet goes through PartSheetBinder, not an Injector class.
         */
        private WorkOrderPartSheet injectHandler(WorkOrderPartSheet workOrderPartSheet) {
            PartSheetBinder.injectComponent(workOrderPartSheet, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return workOrderPartSheet;
        }

        /**
         * The details activity is set up through WODetailsHelper.attachModel and not through an
         * Injector class.
         */
        private WODetailsActivity injectDetailsActivity(WODetailsActivity wODetailsActivity) {
            WODetailsHelper.attachModel(wODetailsActivity, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return wODetailsActivity;
        }

        private WOEditActivity injectEditActivity(WOEditActivity wOEditActivity) {
            WOEditActivityInjector.inject(wOEditActivity, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return wOEditActivity;
        }

        private WorkOrderEditView injectEditFragment(WorkOrderEditView workOrderEditView) {
            WorkOrderEditViewInjector.inject(workOrderEditView, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return workOrderEditView;
        }

        private WorkOrderPartsFragment injectView(WorkOrderPartsFragment workOrderPartsFragment) {
            WorkOrderPartsFragmentInjector.inject(workOrderPartsFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return workOrderPartsFragment;
        }

        private WorkOrderListFragment injectSyncHelper(WorkOrderListFragment workOrderListFragment) {
            WorkOrderListFragmentInjector.inject(workOrderListFragment, (CustomizationCache) Preconditions.d(appComponent.eventBus()));
            return workOrderListFragment;
        }

        /**
         * Accessor names do not always match the provider they return; this one hands out the
         * work-order use case provider. Check the field returned before relying on a name.
         */
        @Override
        public Zc.a_2 workOrderRepositoryProvider() {
            return this.workOrderUseCaseProvider;
        }

        @Override
        public Zc.a_2 taskRepositoryProvider() {
            return this.taskSyncProvider;
        }

        /**
         * Returns the sync provider and not the parent context provider.
         */
        @Override
        public Zc.a_2 contextProvider() {
            return this.syncProvider;
        }

        /**
         * Returns the work-order detail provider.
         */
        @Override
        public Zc.a_2 dispatcherProvider() {
            return this.workOrderDetailProvider;
        }


        @Override
        public Zc.a_2 storageProvider() {
            return this.assetUseCaseProvider;
        }

        @Override
        public Zc.a_2 clientProvider() {
            return this.syncServiceProvider;
        }

        @Override
        public Zc.a_2 schedulerProvider() {
            return this.apiMapperProvider;
        }

        @Override
        public Zc.a_2 assetRepositoryProvider() {
            return this.importProvider;
        }

        @Override
        public Zc.a_2 mapperProvider() {
            return this.preferencesProvider;
        }

        @Override
        public Zc.a_2 networkProvider() {
            return this.syncWorkerProvider;
        }

        @Override
        public Zc.a_2 workOrderDaoProvider() {
            return this.mainRepositoryProvider;
        }

        @Override
        public Zc.a_2 preferenceProvider() {
            return this.converterProvider;
        }

        /**
         * Returns the task use case provider. The converter is exposed through
         * preferenceProvider().
         */
        @Override
        public Zc.a_2 converterProvider() {
            return this.taskUseCaseProvider;
        }

        /**
         * Returns the export provider, while serviceProvider() below returns the validator
         * provider.
         */
        @Override
        public Zc.a_2 validatorProvider() {
            return this.exportProvider;
        }

        @Override
        public Zc.a_2 serviceProvider() {
            return this.validatorProvider;
        }

        @Override
        public Zc.a_2 syncRepository2Provider() {
            return this.syncRepository2Provider;
        }

        /**
         * Each nested provider reads a value from the parent AppComponent on every get() and does
         * not keep it.
         */
        private static final class ApplicationProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return Preconditions.d(appComponent.application());
            }
        }

        /**
         * Yields the Context from the parent. StorageInteractorFactory casts to Context, so this
         * type must stay unchanged.
         */
        private static final class ContextProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return Preconditions.d(appComponent.context());
            }
        }

        private final static class WorkOrderServiceProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            WorkOrderServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public WorkOrderService get() {
                return Preconditions.d(appComponent.workOrderService());
            }
        }

        /**
         * Wraps cacheDatabase(). The DAOs built from localDatabaseProvider use this one.
         */
        private static final class LocalDatabaseProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            LocalDatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixDatabase get() {
                return Preconditions.d(appComponent.cacheDatabase());
            }
        }

        private static final class FiixClientProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            FiixClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixClient get() {
                return Preconditions.d(appComponent.fiixClient());
            }
        }

        /**
         * Declared as UxKeeper, the type TaskSync, TaskUseCase and SyncProvider factories receive
         * through dbProvider.
         */
        private static final class DbProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            DbProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UxKeeper get() {
                return Preconditions.d(appComponent.taskInteractorProvider());
            }
        }

        /**
         * Wraps storageDatabase(), which is the database behind most DAO factories in this
         * component.
         */
        private static final class DatabaseProvider implements Zc.a_2 {

            private final AppComponent appComponent;

            DatabaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FiixDatabase get() {
                return Preconditions.d(appComponent.storageDatabase());
            }
        }
    }
}
