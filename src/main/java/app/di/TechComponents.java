/*
 * Builds the graph behind TechComponent: the parts list view model, an asset view model for the
 * deep-link activity, and the event bus for TechActivity. Only the AppComponent comes from
 * outside; build() creates default modules for the rest, and initialize links providers in
 * dependency order. Two databases come from the AppComponent. The storage one feeds the stock,
 * attachment, asset category and first asset facade bindings; the cache one feeds a second
 * AssetFacade, and both facades meet in the asset interactor. Module-backed bindings are
 * DoubleCheck-wrapped, so objects are built on first use and then shared within one component.
 */
package app.di;

import android.content.Context;

import app.di2.AppComponent;
import app.di2.PrefsModule;
import app.di2.TenantSettingsStoreFactory;
import app.di4.AssetInteractorFactory;
import viewmodel.AssetViewModel;
import fiix.tech.deeplink.DeepLinkRedirectionActivityMembersInjector;
import app.storage.assetcategory.AssetCategoryRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fiix.storage.AssetCategoryRepositoryFactory;
import fiix.storage.CacheAssetFacadeProvider;
import fiix.storage.StockRepositoryFactory;
import fiix.storage.AttachmentRepositoryFactory;
import fiix.storage.AssetFacadeFactory;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.TechActivity;
import fiix.tech.TechActivityMembersInjector;
import fiix.tech.data.interactor.AssetInteractor;
import fiix.tech.deeplink.DeepLinkRedirectionActivity;
import fiix.tech.part.PartInteractor;
import fiix.tech.part.StockInteractor;
import app.stock.dao.StockRepository;
import javax.inject.Provider;
import app.attachment.db.AttachmentRepository;
import app.asset.dao.AssetFacade;

public abstract class TechComponents {

  /**
   * Creates a new [Builder] for [[TechComponent]]
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * [TechComponents] builder
   */
  public static final class Builder {
    /**
     * All six module fields are private and written only in build(), so every component built here
     * uses default module instances.
     */
    private PrefsModule prefsModule;
    private PartsListViewModelModule viewModelModule;
    private AssetViewModelFactory assetViewModelFactory;
    private AssetInteractorFactory assetModule;
    private InteractorProvider interactorModule;
    private fiix.storage.DaoModule storageModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only setAppComponent exists on this builder; calling build() twice reuses the modules but
     * yields two components with separate cached objects.
     */
    public TechComponent build() {
      if (storageModule == null) {
        this.storageModule = new fiix.storage.DaoModule();
      }
      if (assetModule == null) {
        this.assetModule = new AssetInteractorFactory();
      }
      if (assetViewModelFactory == null) {
        this.assetViewModelFactory = new AssetViewModelFactory();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new PartsListViewModelModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorProvider();
      }
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      // Throws IllegalStateException if setAppComponent was not called first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TechComponentImpl(storageModule, assetModule, assetViewModelFactory, viewModelModule, interactorModule, prefsModule, appComponent);
    }
  }

  private static final class TechComponentImpl implements TechComponent {

    private final TechComponentImpl self = this;

    /**
     * Kept as a field because eventBus() is read on each TechActivity injection, not through a
     * cached provider.
     */
    private final AppComponent appComponent;
    /**
     * Two FiixDatabase providers live side by side: this one reads storageDatabase() and
     * cacheDatabaseProvider reads cacheDatabase(), so only the field, not the type, tells them
     * apart.
     */
    private javax.inject.Provider<fiix.storage.FiixDatabase> databaseProvider;
    private javax.inject.Provider<StockRepository> stockRepositoryProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<StockInteractor> stockInteractorProvider;
    private javax.inject.Provider<TenantSettingsStore> tenantSettingsStoreProvider;
    private javax.inject.Provider<PartInteractor> partInteractorProvider;
    private javax.inject.Provider<fiix.tech.part.PartsListViewModel> partsListViewModelProvider;
    private javax.inject.Provider<android.app.Application> applicationProvider;
    private javax.inject.Provider<AssetFacade> assetFacadeProvider;
    private javax.inject.Provider<fiix.storage.FiixDatabase> cacheDatabaseProvider;
    private javax.inject.Provider<AssetFacade> cacheAssetFacadeProvider;
    private javax.inject.Provider<AttachmentRepository> attachmentRepositoryProvider;
    private javax.inject.Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;
    private javax.inject.Provider<AssetInteractor> assetInteractorProvider;
    private javax.inject.Provider<AssetViewModel> assetViewModelProvider;

    private TechComponentImpl(fiix.storage.DaoModule storageModuleParam, AssetInteractorFactory assetModuleParam, AssetViewModelFactory assetViewModelFactoryParam, PartsListViewModelModule viewModelModuleParam, InteractorProvider interactorModuleParam, PrefsModule prefsModuleParam, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(storageModuleParam, assetModuleParam, assetViewModelFactoryParam, viewModelModuleParam, interactorModuleParam, prefsModuleParam, appComponent);

    }

    // Scoped bindings are wrapped in DoubleCheck so each is created once per component
    private void initialize(fiix.storage.DaoModule storageModuleParam, AssetInteractorFactory assetModuleParam, AssetViewModelFactory assetViewModelFactoryParam, PartsListViewModelModule viewModelModuleParam, InteractorProvider interactorModuleParam, PrefsModule prefsModuleParam, AppComponent appComponent) {
      // Each line must follow the lines that assign its inputs, since create captures the field
      // value at that moment and an unassigned field would pass null.
      this.databaseProvider = new DatabaseProvider(appComponent);
      this.stockRepositoryProvider = DoubleCheck.provider(StockRepositoryFactory.create(storageModuleParam, databaseProvider));
      this.contextProvider = new ContextProvider(appComponent);
      this.stockInteractorProvider = DoubleCheck.provider(StockInteractorFactory.create(interactorModuleParam, contextProvider));
      // This one cached TenantSettingsStore is shared by the part interactor and, further down,
      // the asset interactor, so both see the same instance.
      this.tenantSettingsStoreProvider = DoubleCheck.provider(TenantSettingsStoreFactory.create(prefsModuleParam, contextProvider));
      this.partInteractorProvider = DoubleCheck.provider(PartInteractorFactory.create(interactorModuleParam, contextProvider, tenantSettingsStoreProvider));
      // The parts list chain is wired as in PartsListComponents, yet its cached objects belong to
      // this component alone.
      this.partsListViewModelProvider = DoubleCheck.provider(PartsListViewModelProvider.create(viewModelModuleParam, stockRepositoryProvider, stockInteractorProvider, partInteractorProvider));
      this.applicationProvider = new ApplicationProvider(appComponent);
      // This asset facade comes from the storage database, while cacheAssetFacadeProvider yields a
      // second AssetFacade backed by the cache database.
      this.assetFacadeProvider = DoubleCheck.provider(AssetFacadeFactory.create(storageModuleParam, databaseProvider));
      this.cacheDatabaseProvider = new CacheDatabaseProvider(appComponent);
      this.cacheAssetFacadeProvider = DoubleCheck.provider(CacheAssetFacadeProvider.create(storageModuleParam, cacheDatabaseProvider));
      // Attachments and asset categories come from the storage database; only the second
      // AssetFacade reads the cache database.
      this.attachmentRepositoryProvider = DoubleCheck.provider(AttachmentRepositoryFactory.create(storageModuleParam, databaseProvider));
      this.assetCategoryRepositoryProvider = DoubleCheck.provider(AssetCategoryRepositoryFactory.create(storageModuleParam, databaseProvider));
      // Argument order decides which AssetFacade is which: the storage-backed one goes first, the
      // cache-backed one second.
      this.assetInteractorProvider = DoubleCheck.provider(AssetInteractorProvider.create(assetModuleParam, assetFacadeProvider, cacheAssetFacadeProvider, attachmentRepositoryProvider, assetCategoryRepositoryProvider, tenantSettingsStoreProvider));
      // The first get() here builds the asset interactor, both facades, both databases, the
      // attachment and category repositories, the tenant settings store and the Application, as
      // needed; later calls reuse the cached view model.
      this.assetViewModelProvider = DoubleCheck.provider(AssetViewModelProvider.create(assetViewModelFactoryParam, applicationProvider, assetInteractorProvider));
    }

    private DeepLinkRedirectionActivity injectDeepLinkActivityMembers(DeepLinkRedirectionActivity activity) {
      // Because assetViewModelProvider is DoubleCheck-wrapped, every DeepLinkRedirectionActivity
      // injected by one component receives the same AssetViewModel object.
      DeepLinkRedirectionActivityMembersInjector.injectAssetViewModel(activity, assetViewModelProvider.get());
      return activity;
    }

    /**
     * Unlike the deep-link path, this uses no provider of this component and only reads
     * appComponent, so injecting TechActivity builds none of the parts or asset graph.
     */
    private TechActivity injectTechActivityMembers(TechActivity activity) {
      // eventBus() is fetched on every injection and must not be null, or injection throws.
      TechActivityMembersInjector.injectActivityDependency(activity, Preconditions.checkNotNullFromComponent(appComponent.eventBus()));
      return activity;
    }

    @Override
    public Provider<fiix.tech.part.PartsListViewModel> partsListViewModel() {
      // Returns the cached provider itself, so repeated get() calls still yield one
      // PartsListViewModel.
      return partsListViewModelProvider;
    }

    @Override
    public void injectDeepLinkRedirectionActivity(DeepLinkRedirectionActivity dep) {
      // The returned activity is dropped; injection works by changing dep in place.
      injectDeepLinkActivityMembers(dep);
    }

    @Override
    public void injectTechActivity(TechActivity dep) {
      injectTechActivityMembers(dep);
    }

    private static final class DatabaseProvider implements Provider<fiix.storage.FiixDatabase> {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public fiix.storage.FiixDatabase get() {
        // Each get() asks the AppComponent again; a null storage database raises
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.storageDatabase());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // This Context reaches the stock interactor, tenant settings store and part interactor
        // through their own cached wrappers.
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    private static final class ApplicationProvider implements Provider<android.app.Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public android.app.Application get() {
        // Used only by the asset view model chain; a null Application raises NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }

    private static final class CacheDatabaseProvider implements Provider<fiix.storage.FiixDatabase> {
      private final AppComponent appComponent;

      CacheDatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public fiix.storage.FiixDatabase get() {
        // Reads cacheDatabase(), not storageDatabase(), and feeds only the cache-backed
        // AssetFacade; a null result raises NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.cacheDatabase());
      }
    }
  }
}
