package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import costoverview.NorbeVelSummaryViewModel;
import fiix.storage.interactors.TenantSettingsStore;
import workorder.cost.NorbeVelQuery;

/**
 * Provides NorbeVelSummaryViewModel through provideNorbeVelSummaryInteractor. AssetUseCaseFactory
 * yields the same type through provideNorbeVelSummaryAlt, so the binding chosen decides the
 * behaviour.
 */
public final class StorageMapperFactory implements DependencyProvider<NorbeVelSummaryViewModel> {
  private final InteractorModule component;

  private final DependencyProvider<TenantSettingsStore> storageProvider;
  private final DependencyProvider<NorbeVelQuery> mapperProvider;

  public StorageMapperFactory(InteractorModule component,
      DependencyProvider<TenantSettingsStore> storageProvider,
      DependencyProvider<NorbeVelQuery> mapperProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  public static StorageMapperFactory create(InteractorModule component,
      DependencyProvider<TenantSettingsStore> storageProvider,
      DependencyProvider<NorbeVelQuery> mapperProvider) {
    return new StorageMapperFactory(component, storageProvider, mapperProvider);
  }

  /**
   * Tenant settings come first and the NorbeVelQuery second, matching the module signature.
   */
  public static NorbeVelSummaryViewModel provideStorageMapper(InteractorModule component,
      TenantSettingsStore tenantSettingsStore, NorbeVelQuery cacheNorbeVelInteractor) {
    return ProvisionChecks.checkProvided(component.provideNorbeVelSummaryInteractor(tenantSettingsStore, cacheNorbeVelInteractor));
  }

  @Override
  public NorbeVelSummaryViewModel get() {
    return provideStorageMapper(component, storageProvider.get(), mapperProvider.get());
  }
}
