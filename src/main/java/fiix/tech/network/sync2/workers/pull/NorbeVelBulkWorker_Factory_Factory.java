/*
 * Resolves three providers on each get() call, in the order database, tenant settings, client, and
 * passes the results to newInstance(), which constructs a new NorbeVelBulkWorker.Factory every
 * time. The constructor and create() only store the providers, so no lookup happens until get()
 * runs.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

/**
 * Supplies NorbeVelBulkWorker.Factory, which needs tenant settings in addition to the database and
 * client.
 */
public final class NorbeVelBulkWorker_Factory_Factory implements Provider<NorbeVelBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  private final Provider<FiixClient> clientProvider;

  public NorbeVelBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * The argument order here follows the field order. Because the three types differ, swapping two
   * arguments would not compile, so reordering the Factory constructor forces a matching change
   * here and in newInstance().
   */
  @Override
  public NorbeVelBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), fiixPrefsProvider.get(), clientProvider.get());
  }

  public static NorbeVelBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    return new NorbeVelBulkWorker_Factory_Factory(dbProvider, fiixPrefsProvider, clientProvider);
  }

  public static NorbeVelBulkWorker.Factory newInstance(FiixDatabase database, TenantSettingsStore fiixPrefs,
      FiixClient client) {
    return new NorbeVelBulkWorker.Factory(database, fiixPrefs, client);
  }
}
