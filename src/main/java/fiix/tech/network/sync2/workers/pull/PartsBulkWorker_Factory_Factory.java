/*
 * Holds database, client and tenant settings providers and resolves them only inside get(), which
 * passes the instances to newInstance() to build a new PartsBulkWorker.Factory on every call. The
 * constructor, create(), get() and newInstance() all take the dependencies in the same order:
 * database, client, settings.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

/**
 * Supplies PartsBulkWorker.Factory; unlike the NorbeVel factories, the settings come last here.
 */
public final class PartsBulkWorker_Factory_Factory implements Provider<PartsBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  public PartsBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
  }

  /**
   * Settings are resolved last, after the client, and each call resolves all three again, so no
   * Factory is kept between calls.
   */
  @Override
  public PartsBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get(), fiixPrefsProvider.get());
  }

  public static PartsBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    return new PartsBulkWorker_Factory_Factory(dbProvider, clientProvider, fiixPrefsProvider);
  }

  /**
   * The three parameter types differ, so a mismatch with the Factory constructor's parameter order
   * fails to compile rather than passing the wrong object.
   */
  public static PartsBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client,
      TenantSettingsStore fiixPrefs) {
    return new PartsBulkWorker.Factory(database, client, fiixPrefs);
  }
}
