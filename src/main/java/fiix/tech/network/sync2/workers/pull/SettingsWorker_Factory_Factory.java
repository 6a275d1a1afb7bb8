/*
 * Supplies SettingsWorker.Factory instances, fetching a tenant settings store and a FiixClient
 * from two providers each time one is requested.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

public final class SettingsWorker_Factory_Factory implements Provider {
  private final Provider fiixPrefsProvider;

  private final Provider clientProvider;

  public SettingsWorker_Factory_Factory(Provider fiixPrefsProvider,
      Provider clientProvider) {
    this.fiixPrefsProvider = fiixPrefsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SettingsWorker.Factory get() {
    // Every call asks both providers again and builds a new Factory; a provider result of the
    // wrong type fails here with ClassCastException, because the fields are raw Provider.
    return newInstance((TenantSettingsStore) fiixPrefsProvider.get(),
        (FiixClient) clientProvider.get());
  }

  public static SettingsWorker_Factory_Factory create(
      Provider fiixPrefsProvider, Provider clientProvider) {
    return new SettingsWorker_Factory_Factory(fiixPrefsProvider, clientProvider);
  }

  public static SettingsWorker.Factory newInstance(TenantSettingsStore fiixPrefs,
      FiixClient client) {
    return new SettingsWorker.Factory(fiixPrefs, client);
  }
}
