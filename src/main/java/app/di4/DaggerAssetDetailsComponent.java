/*
 * Assembles the asset details graph from an AppComponent. The builder supplies default modules and
 * factories and insists on the core component. build then makes a component whose constructor
 * links every provider once, in dependency order, before anything is handed out. Most links are
 * DoubleCheck wrappers, so each wrapped object is made on its first get and then reused for that
 * component's lifetime. The small nested providers instead fetch the database, context, client,
 * application and UxKeeper from the core component on every call, and the interface getters just
 * return the stored providers.
 */
package app.di4;

import android.app.Application;
import android.content.Context;

import app.asset.dao.AssetFacade;
import app.storage.assetcategory.AssetCategoryRepository;
import assetmeter.AssetMeterAddReadingInteractor;
import assetmeter.AssetMeterInteractor;
import asset.move.MoveAssetUseCase;
import app.assets.search.AssetSearchViewModel;
import app.attachment.db.AttachmentRepository;
import app.di2.AppComponent;
import app.di.AssetInteractorProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fiix.storage.CacheAssetFacadeProvider;
import fiix.storage.CacheAttachmentRepositoryProvider;
import fiix.storage.CacheWorkOrderRepositoryProvider;
import fiix.storage.WorkOrderRepositoryFactory;
import fiix.storage.AssetCategoryRepositoryFactory;
import fiix.storage.SiteRepositoryFactory;
import fiix.storage.DaoModule;
import fiix.storage.FiixDatabase;
import fiix.storage.AttachmentRepositoryFactory;
import fiix.storage.MeterRepositoryProvider;
import fiix.storage.AssetFacadeFactory;
import fiix.storage.CacheTaskRepositoryProvider;
import fiix.storage.CacheWorkOrderPartServiceProvider;
import fiix.storage.CacheWorkOrderAssetRepositoryProvider;
import fiix.storage.interactors.TenantSettingsStoreProvider;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.assets.detail.AssetDetailsActivity;
import fiix.tech.data.interactor.AssetInteractor;
import fiix.tech.network.FiixClient;
import javax.inject.Provider;
import meter.MeterRepository;
import app.meterreading.MeterReadingAddViewModel;
import app.meterreading.SiteMeterViewModel;
import site.SiteListFlow;
import moveasset.sitepicker.SitePickerViewModel;
import app.sync.storage.SiteRepository;
import app.di5.RepositoryModule;
import app.di5.ServiceModule;
import app.di5.AttachmentViewModelProvider;
import app.di5.AttachmentSyncFactory;
import tabs.WorkOrderTabsInjector;
import app.task.dao.TaskRepository;
import app.data.UxKeeper;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import app.workorder.history.AssetWOListFragment;
import app.workorder.history.WorkOrderHistoryViewModel;

/**
 * Hand-written component in the style of Dagger output. It wires data, interactor and view model
 * factories over a AppComponent.
 */
public final class DaggerAssetDetailsComponent {
  /**
   * Private constructor: the class serves only as the entry point for builder().
   */
  private DaggerAssetDetailsComponent() {
  }

  /**
   * Starts a fresh builder; appComponent must be called on it before build.
   */
  public static Builder builder() {
     return new Builder();
  }

  /**
   * Collects the inputs for one component. Only coreComponent has a setter here, so the other five
   * fields stay null until the first build fills them with fresh instances. A second build on the
   * same builder reuses those instances.
   */
  public static final class Builder {
    private DaoModule daoModule;

    private AssetInteractorFactory assetInteractorFactory;

    private AssetViewModelFactory assetViewModelFactory;

    private RepositoryModule repositoryModule;

    private ServiceModule serviceModule;

    private AppComponent coreComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent coreComponent) {
      // A null core component fails here with NullPointerException, at the setter rather than at
      // build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public AssetDetailsComponent build() {
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (assetInteractorFactory == null) {
        this.assetInteractorFactory = new AssetInteractorFactory();
      }
      if (assetViewModelFactory == null) {
        this.assetViewModelFactory = new AssetViewModelFactory();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // Throws when appComponent was never called. The core component is the only required input.
      Preconditions.checkBuilderRequirement(coreComponent, AppComponent.class);
      // Each build makes a new implementation with its own DoubleCheck wrappers, so every
      // component starts with empty caches of its own, even when built from the same builder.
      return new AssetDetailsComponentImpl(daoModule, assetInteractorFactory, assetViewModelFactory, repositoryModule, serviceModule, coreComponent);
    }
  }

  /**
   * Holds the linked providers for one component. Every provider field is assigned in initialize,
   * which the constructor runs, so the getters below never return null.
   */
  private static final class AssetDetailsComponentImpl implements AssetDetailsComponent {
    private Provider<FiixDatabase> storageDatabaseProvider;

    private Provider<MeterRepository> meterRepositoryProvider;

    private Provider<AssetMeterInteractor> assetMeterInteractorProvider;

    private Provider<Context> contextProvider;

    private Provider<TenantSettingsStore> tenantSettingsStoreProvider;

    private Provider<SiteMeterViewModel> siteMeterViewModelProvider;

    private Provider<FiixClient> fiixClientProvider;

    private Provider<AssetMeterAddReadingInteractor> assetMeterAddReadingInteractorProvider;

    private Provider<MeterReadingAddViewModel> meterReadingAddViewModelProvider;

    private Provider<AssetFacade> assetFacadeProvider;

    /**
     * Same type as storageDatabaseProvider but read from the core's cache database. Every provider
     * named cache below is built on this one, and the other repositories and facades are built on
     * storage.
     */
    private Provider<FiixDatabase> cacheDatabaseProvider;

    private Provider<AssetFacade> cacheAssetFacadeProvider;

    private Provider<AttachmentRepository> attachmentRepositoryProvider;

    private Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;

    private Provider<AssetInteractor> assetInteractorProvider;

    private Provider<SiteRepository> siteRepositoryProvider;

    private Provider<AssetSearchViewModel> assetSearchViewModelProvider;

    private Provider<SiteListFlow> siteListFlowProvider;

    private Provider<SitePickerViewModel> sitePickerViewModelProvider;

    private Provider<WorkOrderRepository> workOrderRepositoryProvider;

    private Provider<WorkOrderRepository> cacheWorkOrderRepositoryProvider;

    private Provider<WorkOrderAssetRepository> cacheWorkOrderAssetRepositoryProvider;

    private Provider<TaskRepository> cacheTaskRepositoryProvider;

    private Provider<WorkOrderPartService> cacheWorkOrderPartServiceProvider;

    private Provider<WorkOrderHistoryViewModel> workOrderHistoryViewModelProvider;

    private Provider<Application> applicationProvider;

    /**
     * Raw-typed, as are attachmentSyncProvider and attachmentViewModelProvider, so get on them
     * returns Object.
     */
    private Provider cacheAttachmentRepositoryProvider;

    private Provider attachmentSyncProvider;

    private Provider<UxKeeper> uxKeeperProvider;

    private Provider attachmentViewModelProvider;

    private Provider<MoveAssetUseCase> moveAssetUseCaseProvider;

    private final AssetDetailsComponentImpl componentImpl = this;

    private final AppComponent coreComponent;

    private AssetDetailsComponentImpl(DaoModule daoModule,
        AssetInteractorFactory assetInteractorFactory,
        AssetViewModelFactory assetViewModelFactory, RepositoryModule repositoryModule,
        ServiceModule serviceModule, AppComponent coreComponent) {
      this.coreComponent = coreComponent;
      // initialize must finish inside the constructor, because the getters read its fields without
      // checks.
      initialize(daoModule,assetInteractorFactory,assetViewModelFactory,repositoryModule,serviceModule,coreComponent);

    }

    /**
     * Links the providers in dependency order. Each create stores the field value it is passed at
     * that moment, so a field must be assigned before any line that passes it. For example, moving
     * the meter repository assignment below the two meter interactors would hand them null, and
     * their get would then throw. Passing the raw providers into typed parameters is what the
     * unchecked suppression covers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaoModule daoModule,
        final AssetInteractorFactory assetInteractorFactory,
        final AssetViewModelFactory assetViewModelFactory,
        final RepositoryModule repositoryModule, final ServiceModule serviceModule,
        final AppComponent coreComponent) {
      // Constructing this does not touch the core; the storage database is read only when a
      // repository first asks for it.
      this.storageDatabaseProvider = new StorageDatabaseProvider(coreComponent);
      // DoubleCheck caches the first result, so the meter interactor and the add-reading
      // interactor built below receive the same MeterRepository from this component.
      this.meterRepositoryProvider = DoubleCheck.provider(MeterRepositoryProvider.create(daoModule, storageDatabaseProvider));
      this.assetMeterInteractorProvider = DoubleCheck.provider(AssetMeterInteractorProvider.create(assetInteractorFactory, meterRepositoryProvider));
      this.contextProvider = new ContextProvider(coreComponent);
      // Not wrapped in DoubleCheck, so every get reaches TenantSettingsStoreProvider again. The
      // site meter, asset interactor, attachment and move asset providers each ask it separately.
      this.tenantSettingsStoreProvider = TenantSettingsStoreProvider.create(contextProvider);
      this.siteMeterViewModelProvider = DoubleCheck.provider(SiteMeterViewModelProvider.create(assetViewModelFactory, assetMeterInteractorProvider, tenantSettingsStoreProvider));
      // Also unwrapped: each get reads fiixClient from the core component afresh.
      this.fiixClientProvider = new FiixClientProvider(coreComponent);
      this.assetMeterAddReadingInteractorProvider = DoubleCheck.provider(AssetMeterAddReadingInteractorProvider.create(assetInteractorFactory, meterRepositoryProvider, fiixClientProvider));
      this.meterReadingAddViewModelProvider = DoubleCheck.provider(MeterReadingAddViewModelProvider.create(assetViewModelFactory, assetMeterAddReadingInteractorProvider));
      // Storage-backed facade; the asset interactor and the move asset use case both take this
      // one.
      this.assetFacadeProvider = DoubleCheck.provider(AssetFacadeFactory.create(daoModule, storageDatabaseProvider));
      this.cacheDatabaseProvider = new CacheDatabaseProvider(coreComponent);
      // Cache-backed facade, shared by the asset interactor as its second facade and by the work
      // order history view model.
      this.cacheAssetFacadeProvider = DoubleCheck.provider(CacheAssetFacadeProvider.create(daoModule, cacheDatabaseProvider));
      this.attachmentRepositoryProvider = DoubleCheck.provider(AttachmentRepositoryFactory.create(daoModule, storageDatabaseProvider));
      this.assetCategoryRepositoryProvider = DoubleCheck.provider(AssetCategoryRepositoryFactory.create(daoModule, storageDatabaseProvider));
      // The storage facade goes in the first facade slot and the cache facade in the second; the
      // argument order is the only thing keeping them apart.
      this.assetInteractorProvider = DoubleCheck.provider(AssetInteractorProvider.create(assetInteractorFactory, assetFacadeProvider, cacheAssetFacadeProvider, attachmentRepositoryProvider, assetCategoryRepositoryProvider, tenantSettingsStoreProvider));
      this.siteRepositoryProvider = DoubleCheck.provider(SiteRepositoryFactory.create(daoModule, storageDatabaseProvider));
      this.assetSearchViewModelProvider = DoubleCheck.provider(AssetSearchViewModelProvider.create(assetViewModelFactory, assetInteractorProvider, siteRepositoryProvider));
      // The site list flow and the search view model share one cached SiteRepository.
      this.siteListFlowProvider = DoubleCheck.provider(SiteListFlowProvider.create(assetInteractorFactory, siteRepositoryProvider));
      this.sitePickerViewModelProvider = DoubleCheck.provider(SitePickerViewModelProvider.create(assetViewModelFactory, siteListFlowProvider));
      this.workOrderRepositoryProvider = DoubleCheck.provider(WorkOrderRepositoryFactory.create(daoModule, storageDatabaseProvider));
      this.cacheWorkOrderRepositoryProvider = DoubleCheck.provider(CacheWorkOrderRepositoryProvider.create(daoModule, cacheDatabaseProvider));
      this.cacheWorkOrderAssetRepositoryProvider = DoubleCheck.provider(CacheWorkOrderAssetRepositoryProvider.create(daoModule, cacheDatabaseProvider));
      this.cacheTaskRepositoryProvider = DoubleCheck.provider(CacheTaskRepositoryProvider.create(daoModule, cacheDatabaseProvider));
      this.cacheWorkOrderPartServiceProvider = DoubleCheck.provider(CacheWorkOrderPartServiceProvider.create(daoModule, cacheDatabaseProvider));
      // The storage work order repository comes before the cache one, matching the two same-typed
      // parameters of the history view model provider.
      this.workOrderHistoryViewModelProvider = DoubleCheck.provider(WorkOrderHistoryViewModelProvider.create(assetViewModelFactory, workOrderRepositoryProvider, cacheWorkOrderRepositoryProvider, cacheWorkOrderAssetRepositoryProvider, cacheTaskRepositoryProvider, cacheWorkOrderPartServiceProvider, cacheAssetFacadeProvider, fiixClientProvider));
      // Unwrapped application provider; its only consumer is the attachment view model.
      this.applicationProvider = new ApplicationProvider(coreComponent);
      this.cacheAttachmentRepositoryProvider = DoubleCheck.provider(CacheAttachmentRepositoryProvider.create(daoModule, cacheDatabaseProvider));
      // The attachment sync reads the cache attachment repository but takes the one built on the
      // storage database.
      this.attachmentSyncProvider = DoubleCheck.provider(AttachmentSyncFactory.create(serviceModule, fiixClientProvider, cacheAttachmentRepositoryProvider, attachmentRepositoryProvider));
      this.uxKeeperProvider = new UxKeeperProvider(coreComponent);
      // Built on the same cached attachment repository as the sync provider above, so both see one
      // instance.
      this.attachmentViewModelProvider = DoubleCheck.provider(AttachmentViewModelProvider.create(repositoryModule, applicationProvider, attachmentSyncProvider, attachmentRepositoryProvider, tenantSettingsStoreProvider, uxKeeperProvider));
      // Last link. Nothing else here depends on the move asset use case, so its place in the order
      // only needs to follow its three provider inputs.
      this.moveAssetUseCaseProvider = DoubleCheck.provider(MoveAssetUseCaseProvider.create(assetInteractorFactory, fiixClientProvider, tenantSettingsStoreProvider, assetFacadeProvider));
    }

    /**
     * Sets the activity's members through WorkOrderTabsInjector using the core's event bus. The
     * bus is read on every inject call, and a null from the core throws NullPointerException.
     */
    private AssetDetailsActivity injectAssetDetailsActivity(AssetDetailsActivity instance) {
      WorkOrderTabsInjector.injectActivity(instance, Preconditions.checkNotNullFromComponent(coreComponent.eventBus()));
      return instance;
    }

    @Override
    public void injectPresenter(AssetWOListFragment fragment) {
      // The fragment has no members to inject.
    }

    @Override
    public void inject(AssetDetailsActivity activity) {
      injectAssetDetailsActivity(activity);
    }

    @Override
    public Provider<app.attachment.list.AttachmentViewModel> getAttachmentViewModelProvider() {
      return attachmentViewModelProvider;
    }

    @Override
    public Provider<MoveAssetUseCase> getMoveAssetUseCaseProvider() {
      return moveAssetUseCaseProvider;
    }

    @Override
    public Provider<AssetSearchViewModel> getAssetSearchViewModelProvider() {
      return assetSearchViewModelProvider;
    }

    @Override
    public Provider<SiteMeterViewModel> getSiteMeterViewModelProvider() {
      return siteMeterViewModelProvider;
    }

    /**
     * Returns the same provider object as getAttachmentViewModelProvider.
     */
    @Override
    public Provider getSyncHelperProvider() {
      return attachmentViewModelProvider;
    }

    @Override
    public Provider<SitePickerViewModel> getSitePickerViewModelProvider() {
      return sitePickerViewModelProvider;
    }

    @Override
    public Provider<WorkOrderHistoryViewModel> getWorkOrderHistoryViewModelProvider() {
      return workOrderHistoryViewModelProvider;
    }

    @Override
    public Provider<MeterReadingAddViewModel> getMeterReadingAddViewModelProvider() {
      return meterReadingAddViewModelProvider;
    }

    /**
     * Each nested provider below forwards one call to the core component on every get, with no
     * caching. A null from the core throws NullPointerException through checkNotNullFromComponent.
     */
    private static final class StorageDatabaseProvider implements Provider<FiixDatabase> {
      private final AppComponent coreComponent;

      StorageDatabaseProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override

      public FiixDatabase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.storageDatabase());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent coreComponent;

      ContextProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override

      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.context());
      }
    }

    private static final class FiixClientProvider implements Provider<FiixClient> {
      private final AppComponent coreComponent;

      FiixClientProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override

      public FiixClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.fiixClient());
      }
    }

    /**
     * Same type as StorageDatabaseProvider but reads cacheDatabase; mixing the two up would build
     * the cache repositories on storage, or the reverse.
     */
    private static final class CacheDatabaseProvider implements Provider<FiixDatabase> {
      private final AppComponent coreComponent;

      CacheDatabaseProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override

      public FiixDatabase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.cacheDatabase());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent coreComponent;

      ApplicationProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override

      public Application get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.application());
      }
    }

    /**
     * The UxKeeper comes from the core's uxKeeper accessor, and a null result throws.
     */
    private static final class UxKeeperProvider implements Provider<UxKeeper> {
      private final AppComponent coreComponent;

      UxKeeperProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override

      public UxKeeper get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.uxKeeper());
      }
    }
  }
}
