/*
 * Supplies AppUpgradeWorker.Factory, which takes tenant settings and the network client rather
 * than the database. The two providers are kept from the constructor or create() and are resolved
 * only inside get(), which passes the settings store and client to newInstance().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

public final class AppUpgradeWorker_Factory_Factory implements Provider<AppUpgradeWorker.Factory> {
  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  private final Provider<FiixClient> clientProvider;

  public AppUpgradeWorker_Factory_Factory(
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AppUpgradeWorker.Factory get() {
    return newInstance(fiixPrefsProvider.get(), clientProvider.get());
  }

  public static AppUpgradeWorker_Factory_Factory create(
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    return new AppUpgradeWorker_Factory_Factory(fiixPrefsProvider, clientProvider);
  }

  /**
   * Callers that already hold both objects can use this directly; it builds a fresh Factory and
   * calls no provider.
   */
  public static AppUpgradeWorker.Factory newInstance(TenantSettingsStore fiixPrefs,
      FiixClient client) {
    return new AppUpgradeWorker.Factory(fiixPrefs, client);
  }
}
