/*
 * Supplies a MiscCostViewModel by pulling tenant settings and a MiscCostQuery from their providers
 * and calling InteractorModule.provideMiscCostSummaryAlt with them. The constructor and create
 * only store the providers. get() resolves both providers and passes the values through the static
 * method, which also serves callers that already hold both values.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import costs.MiscCostViewModel;
import fiix.storage.interactors.TenantSettingsStore;
import workorder.cost.MiscCostQuery;

/**
 * Provides MiscCostViewModel through provideMiscCostSummaryAlt. This is the same type that
 * InMemoryMiscCostViewModelProvider produces through a different module method.
 */
public final class MiscCostViewModelProvider implements Provider<MiscCostViewModel> {
  private final InteractorModule component;

  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;
  /**
   * This provider is resolved after the tenant settings provider on each get().
   */
  private final Provider<MiscCostQuery> miscCostQueryProvider;

  public MiscCostViewModelProvider(InteractorModule component,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider,
      Provider<MiscCostQuery> miscCostQueryProvider) {
    this.component = component;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    this.miscCostQueryProvider = miscCostQueryProvider;
  }

  public static MiscCostViewModelProvider create(InteractorModule component,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider,
      Provider<MiscCostQuery> miscCostQueryProvider) {
    return new MiscCostViewModelProvider(component, tenantSettingsStoreProvider, miscCostQueryProvider);
  }

  /**
   * Tenant settings come first and MiscCostQuery second, as in
   * InMemoryMiscCostViewModelProvider; only the module method differs.
   */
  public static MiscCostViewModel provideMiscCostViewModel(InteractorModule component,
      TenantSettingsStore tenantSettingsStore, MiscCostQuery miscCostQuery) {
    // A null from provideMiscCostSummaryAlt becomes a NullPointerException here instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostSummaryAlt(tenantSettingsStore, miscCostQuery));
  }

  @Override
  public MiscCostViewModel get() {
    // Arguments evaluate left to right, so tenant settings are fetched before the query, and an
    // exception in either provider skips the module call.
    return provideMiscCostViewModel(component, tenantSettingsStoreProvider.get(), miscCostQueryProvider.get());
  }
}
