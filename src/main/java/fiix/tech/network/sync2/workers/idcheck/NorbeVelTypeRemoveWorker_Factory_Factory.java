/*
 * Provider for NorbeVelTypeRemoveWorker.Factory, holding three injected providers for the
 * database, tenant settings and FiixClient. Each get call resolves them in that order and hands
 * them to a new Factory, so nothing is cached between calls. create builds the provider from the
 * three providers, and newInstance bypasses them and takes concrete instances.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

/**
 * Provider that builds a NorbeVelTypeRemoveWorker factory; like the misc cost one it also takes
 * tenant settings.
 */
public final class NorbeVelTypeRemoveWorker_Factory_Factory implements Provider<NorbeVelTypeRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  /**
   * The settings store resolved from this provider becomes the Factory's second argument.
   */
  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public NorbeVelTypeRemoveWorker.Factory get() {
    return newInstance(dbProvider.get(), fiixPrefsProvider.get(), clientProvider.get());
  }

  public NorbeVelTypeRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  public static NorbeVelTypeRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    return new NorbeVelTypeRemoveWorker_Factory_Factory(dbProvider, fiixPrefsProvider, clientProvider);
  }

  public static NorbeVelTypeRemoveWorker.Factory newInstance(FiixDatabase db,
      TenantSettingsStore fiixPrefs, FiixClient client) {
    // Arguments must stay in the order database, settings, client to line up with the Factory
    // constructor parameters.
    return new NorbeVelTypeRemoveWorker.Factory(db, fiixPrefs, client);
  }
}
