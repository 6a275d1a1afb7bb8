/*
 * Produces FinalizeWorker.Factory objects from a single TenantSettingsStore. The provider is
 * stored by the constructor or through create() and resolved only inside get(), which passes the
 * value to newInstance(), the direct constructor call.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

import fiix.storage.interactors.TenantSettingsStore;

public final class FinalizeWorker_Factory_Factory implements Provider<FinalizeWorker.Factory> {
    private final Provider<TenantSettingsStore> fiixPrefsProvider;

    public FinalizeWorker_Factory_Factory(
            Provider<TenantSettingsStore> fiixPrefsProvider) {
        this.fiixPrefsProvider = fiixPrefsProvider;
    }

    @Override
    public FinalizeWorker.Factory get() {
        // There is no caching: a new Factory is made on every call.
        return newInstance(fiixPrefsProvider.get());
    }

    public static FinalizeWorker_Factory_Factory create(
            Provider<TenantSettingsStore> fiixPrefsProvider) {
        return new FinalizeWorker_Factory_Factory(fiixPrefsProvider);
    }

    /**
     * Proxies {@link FinalizeWorker.Factory#Factory(TenantSettingsStore)}.
     */
    public static FinalizeWorker.Factory newInstance(TenantSettingsStore fiixPrefs) {
        return new FinalizeWorker.Factory(fiixPrefs);
    }
}
