/*
 * Wires the graph that yields a PartsListViewModel, taking only an AppComponent from outside and
 * creating default module instances for everything else. The Builder checks that an AppComponent
 * was set. The private implementation then links providers in dependency order: database and
 * context from the AppComponent feed the stock repository, stock interactor, tenant settings store
 * and part interactor, which feed the view model. All five module-backed bindings are
 * DoubleCheck-wrapped, so each object is built on first request and then shared within that
 * component.
 */
package app.di;

import android.content.Context;

import app.di2.AppComponent;
import app.di2.PrefsModule;
import app.di2.TenantSettingsStoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fiix.storage.StockRepositoryFactory;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.part.PartInteractor;
import fiix.tech.part.StockInteractor;
import app.stock.dao.StockRepository;
import javax.inject.Provider;

public abstract class PartsListComponents {

  /**
   * Creates a new [Builder] for [[PartsListComponent]]
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * [PartsListComponents] builder
   */
  public static final class Builder {
    /**
     * Module fields are private and set nowhere but build(), so each starts as null and build()
     * fills it with a default instance.
     */
    private PrefsModule prefsModule;
    private PartsListViewModelModule viewModelModule;
    private InteractorProvider interactorModule;
    private fiix.storage.DaoModule storageModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /** Same as setAppComponent, under the name the screens call. */
    public Builder appComponent(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A second build() on the same Builder reuses the module objects from the first call but
     * returns a new component with its own cached instances.
     */
    public PartsListComponent build() {
      if (viewModelModule == null) {
        this.viewModelModule = new PartsListViewModelModule();
      }
      if (storageModule == null) {
        this.storageModule = new fiix.storage.DaoModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorProvider();
      }
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      // Throws IllegalStateException naming AppComponent when neither appComponent nor
      // setAppComponent was called before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PartsListComponentImpl(viewModelModule, storageModule, interactorModule, prefsModule, appComponent);
    }
  }

  private static final class PartsListComponentImpl implements PartsListComponent {

    private final PartsListComponentImpl self = this;
    private javax.inject.Provider<fiix.storage.FiixDatabase> databaseProvider;
    private javax.inject.Provider<StockRepository> stockRepositoryProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<StockInteractor> stockInteractorProvider;
    private javax.inject.Provider<TenantSettingsStore> tenantSettingsStoreProvider;
    private javax.inject.Provider<PartInteractor> partInteractorProvider;
    private javax.inject.Provider<fiix.tech.part.PartsListViewModel> partsListViewModelProvider;

    private PartsListComponentImpl(PartsListViewModelModule viewModelModuleParam, fiix.storage.DaoModule storageModuleParam, InteractorProvider interactorModuleParam, PrefsModule prefsModuleParam, AppComponent appComponent) {

      initialize(viewModelModuleParam, storageModuleParam, interactorModuleParam, prefsModuleParam, appComponent);

    }

    // Scoped bindings are wrapped in DoubleCheck so each is created once per component
    private void initialize(PartsListViewModelModule viewModelModuleParam, fiix.storage.DaoModule storageModuleParam, InteractorProvider interactorModuleParam, PrefsModule prefsModuleParam, AppComponent appComponent) {
      this.databaseProvider = new DatabaseProvider(appComponent);
      // Each assignment must come after the lines that assign the providers it passes in, because
      // create receives the field's current value; moving one above its inputs would hand over
      // null and fail on first get().
      this.stockRepositoryProvider = DoubleCheck.provider(StockRepositoryFactory.create(storageModuleParam, databaseProvider));
      this.contextProvider = new ContextProvider(appComponent);
      this.stockInteractorProvider = DoubleCheck.provider(StockInteractorFactory.create(interactorModuleParam, contextProvider));
      this.tenantSettingsStoreProvider = DoubleCheck.provider(TenantSettingsStoreFactory.create(prefsModuleParam, contextProvider));
      // The TenantSettingsStore passed here is the single cached instance from the line above, not
      // a fresh one per interactor.
      this.partInteractorProvider = DoubleCheck.provider(PartInteractorFactory.create(interactorModuleParam, contextProvider, tenantSettingsStoreProvider));
      // The first get() on the view model resolves the stock repository, stock interactor and part
      // interactor in that order, reaching the AppComponent for database and context; later calls
      // return the same view model.
      this.partsListViewModelProvider = DoubleCheck.provider(PartsListViewModelProvider.create(viewModelModuleParam, stockRepositoryProvider, stockInteractorProvider, partInteractorProvider));
    }

    @Override
    public Provider<fiix.tech.part.PartsListViewModel> partsListViewModel() {
      return partsListViewModelProvider;
    }

    private static final class DatabaseProvider implements Provider<fiix.storage.FiixDatabase> {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public fiix.storage.FiixDatabase get() {
        // Not cached here: each get() asks the AppComponent again and throws NullPointerException
        // if storageDatabase() returns null.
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
        // Same pass-through as DatabaseProvider, for the Context shared by the stock interactor,
        // tenant settings store and part interactor.
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }
  }
}
