package fiix.tech.network.sync2.workers.calculations;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;

/**
 * Provider that builds an AssetCalculationWorker factory from a database and tenant settings.
 */
public final class AssetCalculationWorker_Factory_Factory implements DependencyProvider<AssetCalculationWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<TenantSettingsStore> fiixPrefsProvider;

  @Override
  public AssetCalculationWorker.Factory get() {
    // Both dependencies are fetched anew on each call, in constructor order: database first, then
    // settings.
    return newInstance(dbProvider.get(), fiixPrefsProvider.get());
  }

  public AssetCalculationWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<TenantSettingsStore> fiixPrefsProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
  }

  public static AssetCalculationWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<TenantSettingsStore> fiixPrefsProvider) {
    return new AssetCalculationWorker_Factory_Factory(dbProvider, fiixPrefsProvider);
  }

  /**
   * Argument order must match the factory constructor; swapping would not compile since the types
   * differ.
   */
  public static AssetCalculationWorker.Factory newInstance(FiixDatabase db,
      TenantSettingsStore fiixPrefs) {
    return new AssetCalculationWorker.Factory(db, fiixPrefs);
  }
}
