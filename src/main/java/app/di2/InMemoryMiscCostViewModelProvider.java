/*
 * Supplies a MiscCostViewModel for dependency injection by calling provideMiscCostSummaryViewModel
 * on an InteractorModule with tenant settings and a MiscCostQuery. get() resolves both providers
 * and forwards them through the static provideInMemoryMiscCostViewModel, which rejects a null
 * result from the module.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import costs.MiscCostViewModel;
import fiix.storage.interactors.TenantSettingsStore;
import workorder.cost.MiscCostQuery;

/**
 * Provides MiscCostViewModel through provideMiscCostSummaryViewModel. MiscCostViewModelProvider
 * yields the same type through provideMiscCostSummaryAlt, so the binding chosen decides the
 * behaviour.
 */
public final class InMemoryMiscCostViewModelProvider implements Provider<MiscCostViewModel> {
  private final InteractorModule component;

  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;
  /**
   * Whichever MiscCostQuery binding is wired into this provider determines the query the resulting
   * view model is built over.
   */
  private final Provider<MiscCostQuery> miscCostQueryProvider;

  public InMemoryMiscCostViewModelProvider(InteractorModule component,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider,
      Provider<MiscCostQuery> miscCostQueryProvider) {
    this.component = component;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    this.miscCostQueryProvider = miscCostQueryProvider;
  }

  public static InMemoryMiscCostViewModelProvider create(InteractorModule component,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider,
      Provider<MiscCostQuery> miscCostQueryProvider) {
    return new InMemoryMiscCostViewModelProvider(component, tenantSettingsStoreProvider, miscCostQueryProvider);
  }

  /**
   * Tenant settings come first and the MiscCostQuery second, matching the module signature.
   */
  public static MiscCostViewModel provideInMemoryMiscCostViewModel(InteractorModule component,
      TenantSettingsStore tenantSettingsStore, MiscCostQuery miscCostQuery) {
    // The static method's name differs from the module method it calls, so a search for one name
    // will not find the other; a null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostSummaryViewModel(tenantSettingsStore, miscCostQuery));
  }

  @Override
  public MiscCostViewModel get() {
    // Both providers are resolved on every call, so whether a fresh or shared instance comes back
    // follows their own scoping.
    return provideInMemoryMiscCostViewModel(component, tenantSettingsStoreProvider.get(), miscCostQueryProvider.get());
  }
}
