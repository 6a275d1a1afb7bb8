/*
 * Provider for NorbeVelRemoveWorker.Factory, built from three injected providers: database, tenant
 * settings and FiixClient. Each get call resolves all three in that order and passes them to a new
 * Factory, so the Factory receives whatever instances the providers return at that moment. create
 * is a static shortcut that builds the provider, and newInstance builds a Factory from concrete
 * instances.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

/**
 * Provider that builds a NorbeVelRemoveWorker factory; unlike most removal workers it also needs
 * tenant settings.
 */
public final class NorbeVelRemoveWorker_Factory_Factory implements Provider<NorbeVelRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  /**
   * The settings provider's value is passed as the second Factory argument, between database and
   * client.
   */
  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public NorbeVelRemoveWorker.Factory get() {
    return newInstance(dbProvider.get(), fiixPrefsProvider.get(), clientProvider.get());
  }

  public NorbeVelRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  public static NorbeVelRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    return new NorbeVelRemoveWorker_Factory_Factory(dbProvider, fiixPrefsProvider, clientProvider);
  }

  public static NorbeVelRemoveWorker.Factory newInstance(FiixDatabase db,
      TenantSettingsStore fiixPrefs, FiixClient client) {
    // Parameter order, database, settings, client, must match the Factory constructor.
    return new NorbeVelRemoveWorker.Factory(db, fiixPrefs, client);
  }
}
