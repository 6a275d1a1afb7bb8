package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import costs.MiscCostViewModel;
import fiix.storage.interactors.TenantSettingsStore;
import workorder.cost.MiscCostQuery;

/**
 * Provides MiscCostViewModel through provideMiscCostSummaryInteractor. MiscCostViewModelProvider
 * yields the same type through provideMiscCostSummaryAlt, so the binding chosen decides the
 * behaviour.
 */
public final class InMemoryMiscCostViewModelProvider implements Provider<MiscCostViewModel> {
  private final InteractorModule component;

  private final Provider<TenantSettingsStore> storageProvider;
  private final Provider<MiscCostQuery> mapperProvider;

  public InMemoryMiscCostViewModelProvider(InteractorModule component,
      Provider<TenantSettingsStore> storageProvider,
      Provider<MiscCostQuery> mapperProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  public static InMemoryMiscCostViewModelProvider create(InteractorModule component,
      Provider<TenantSettingsStore> storageProvider,
      Provider<MiscCostQuery> mapperProvider) {
    return new InMemoryMiscCostViewModelProvider(component, storageProvider, mapperProvider);
  }

  /**
   * Tenant settings come first and the MiscCostQuery second, matching the module signature.
   */
  public static MiscCostViewModel provideInMemoryMiscCostViewModel(InteractorModule component,
      TenantSettingsStore tenantSettingsStore, MiscCostQuery cacheMiscCostInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostSummaryInteractor(tenantSettingsStore, cacheMiscCostInteractor));
  }

  @Override
  public MiscCostViewModel get() {
    return provideInMemoryMiscCostViewModel(component, storageProvider.get(), mapperProvider.get());
  }
}
