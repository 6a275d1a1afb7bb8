/*
 * Supplies CheckLogoutWorker.Factory objects built from a FiixDatabase and a TenantSettingsStore
 * rather than a network client. The two providers are kept in final fields and resolved on each
 * get(), and their values pass through newInstance() to the Factory constructor.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;

public final class CheckLogoutWorker_Factory_Factory implements Provider<CheckLogoutWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  public CheckLogoutWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    this.dbProvider = dbProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
  }

  @Override
  public CheckLogoutWorker.Factory get() {
    // The database is resolved before the settings store, and each call constructs a new Factory.
    return newInstance(dbProvider.get(), fiixPrefsProvider.get());
  }

  public static CheckLogoutWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    return new CheckLogoutWorker_Factory_Factory(dbProvider, fiixPrefsProvider);
  }

  /**
   * Proxies {@link CheckLogoutWorker.Factory#Factory(FiixDatabase, TenantSettingsStore)}.
   */
  public static CheckLogoutWorker.Factory newInstance(FiixDatabase database,
      TenantSettingsStore fiixPrefs) {
    return new CheckLogoutWorker.Factory(database, fiixPrefs);
  }
}
