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

  private final Provider<TenantSettingsStore> storageProvider;
  private final Provider<MiscCostQuery> mapperProvider;

  public MiscCostViewModelProvider(InteractorModule component,
      Provider<TenantSettingsStore> storageProvider,
      Provider<MiscCostQuery> mapperProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MiscCostViewModelProvider create(InteractorModule component,
      Provider<TenantSettingsStore> storageProvider,
      Provider<MiscCostQuery> mapperProvider) {
    return new MiscCostViewModelProvider(component, storageProvider, mapperProvider);
  }

  /**
   * Tenant settings come first and MiscCostQuery second, as in
   * InMemoryMiscCostViewModelProvider; only the module method differs.
   */
  public static MiscCostViewModel provideMiscCostViewModel(InteractorModule component,
      TenantSettingsStore tenantSettingsStore, MiscCostQuery cacheMiscCostInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostSummaryAlt(tenantSettingsStore, cacheMiscCostInteractor));
  }

  @Override
  public MiscCostViewModel get() {
    return provideMiscCostViewModel(component, storageProvider.get(), mapperProvider.get());
  }
}
