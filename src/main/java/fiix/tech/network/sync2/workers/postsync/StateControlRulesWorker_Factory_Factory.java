/*
 * Supplies StateControlRulesWorker.Factory objects built from a TenantSettingsStore and a
 * FiixClient, with no database involved. Both providers are captured in final fields; get()
 * resolves the settings store first and the client second, then hands them to newInstance(), which
 * invokes the Factory's two-argument constructor.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

public final class StateControlRulesWorker_Factory_Factory implements Provider<StateControlRulesWorker.Factory> {
  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  private final Provider<FiixClient> clientProvider;

  public StateControlRulesWorker_Factory_Factory(
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StateControlRulesWorker.Factory get() {
    // Each call produces a new Factory; whether the settings store and client are shared depends
    // on the providers.
    return newInstance(fiixPrefsProvider.get(), clientProvider.get());
  }

  public static StateControlRulesWorker_Factory_Factory create(
      Provider<TenantSettingsStore> fiixPrefsProvider,
      Provider<FiixClient> clientProvider) {
    return new StateControlRulesWorker_Factory_Factory(fiixPrefsProvider, clientProvider);
  }

  /**
   * Proxies {@link StateControlRulesWorker.Factory#Factory(TenantSettingsStore, FiixClient)}.
   */
  public static StateControlRulesWorker.Factory newInstance(TenantSettingsStore fiixPrefs,
      FiixClient client) {
    return new StateControlRulesWorker.Factory(fiixPrefs, client);
  }
}
