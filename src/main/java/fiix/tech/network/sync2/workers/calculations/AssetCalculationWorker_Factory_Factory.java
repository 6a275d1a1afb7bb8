/*
 * Provider for AssetCalculationWorker.Factory, which depends on a FiixDatabase and a
 * TenantSettingsStore. Each get call resolves both from their providers and passes them to a new
 * Factory. The static create method wires up the provider, and newInstance skips the providers and
 * takes concrete instances.
 */
package fiix.tech.network.sync2.workers.calculations;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;

public final class AssetCalculationWorker_Factory_Factory implements Provider<AssetCalculationWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  @Override
  public AssetCalculationWorker.Factory get() {
    // Both providers are queried on every call, so each Factory gets whatever instances the
    // providers yield at that moment.
    return newInstance(dbProvider.get(), fiixPrefsProvider.get());
  }

  public AssetCalculationWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
  }

  public static AssetCalculationWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    return new AssetCalculationWorker_Factory_Factory(dbProvider, fiixPrefsProvider);
  }

  public static AssetCalculationWorker.Factory newInstance(FiixDatabase db,
      TenantSettingsStore fiixPrefs) {
    return new AssetCalculationWorker.Factory(db, fiixPrefs);
  }
}
