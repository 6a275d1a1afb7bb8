/*
 * Holds database, tenant settings and client providers in final fields set once in the
 * constructor, resolves all three on every get() call and hands them to newInstance(). create() is
 * a static shorthand for the constructor, so neither path looks anything up before get().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

/**
 * Supplies NorbeVelTypeBulkWorker.Factory from database, tenant settings and client providers.
 */
public final class NorbeVelTypeBulkWorker_Factory_Factory implements Provider<NorbeVelTypeBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  private final Provider<FiixClient> clientProvider;

  /**
   * Parameters arrive in the same database, settings, client order as the fields.
   */
  public NorbeVelTypeBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Returns a new Factory on every call. Providers are called left to right, so if the settings
   * provider throws, the database has already been resolved and the client provider is never
   * called.
   */
  @Override
  public NorbeVelTypeBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), fiixPrefsProvider.get(), clientProvider.get());
  }

  public static NorbeVelTypeBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    return new NorbeVelTypeBulkWorker_Factory_Factory(dbProvider, fiixPrefsProvider, clientProvider);
  }

  /**
   * The order is database, settings, client, which must match the NorbeVelTypeBulkWorker.Factory
   * constructor.
   */
  public static NorbeVelTypeBulkWorker.Factory newInstance(FiixDatabase database,
      TenantSettingsStore fiixPrefs, FiixClient client) {
    return new NorbeVelTypeBulkWorker.Factory(database, fiixPrefs, client);
  }
}
