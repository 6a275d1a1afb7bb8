package fiix.tech.network.sync2.workers.idcheck;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

/**
 * Provider that builds a NorbeVelRemoveWorker factory; unlike most removal workers it also needs
 * tenant settings.
 */
public final class NorbeVelRemoveWorker_Factory_Factory implements DependencyProvider<NorbeVelRemoveWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<TenantSettingsStore> fiixPrefsProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  @Override
  public NorbeVelRemoveWorker.Factory get() {
    // All three dependencies are fetched anew per call, in the order database, settings, client.
    return newInstance(dbProvider.get(), fiixPrefsProvider.get(), clientProvider.get());
  }

  public NorbeVelRemoveWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<TenantSettingsStore> fiixPrefsProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  public static NorbeVelRemoveWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<TenantSettingsStore> fiixPrefsProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new NorbeVelRemoveWorker_Factory_Factory(dbProvider, fiixPrefsProvider, clientProvider);
  }

  /**
   * Argument order must match the factory constructor exactly.
   */
  public static NorbeVelRemoveWorker.Factory newInstance(FiixDatabase db,
      TenantSettingsStore fiixPrefs, FiixClient client) {
    return new NorbeVelRemoveWorker.Factory(db, fiixPrefs, client);
  }
}
