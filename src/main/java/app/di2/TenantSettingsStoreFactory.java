/*
 * Builds a TenantSettingsStore by passing the Context from contextProvider to
 * PrefsModule.providePrefs, and rejects a null result. DaggerWorkOrderComponent wraps this factory
 * in DoubleCheck, so there its get() runs once per component unless it throws.
 */
package app.di2;

import javax.inject.Provider;
import android.content.Context;

import fiix.storage.interactors.TenantSettingsStore;
import dagger.internal.Preconditions;

public final class TenantSettingsStoreFactory implements Provider {
    private final PrefsModule module;
    private final Provider contextProvider;

    public TenantSettingsStoreFactory(PrefsModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TenantSettingsStoreFactory create(PrefsModule module,
                                                    Provider contextProvider) {
        return new TenantSettingsStoreFactory(module, contextProvider);
    }

    public static TenantSettingsStore provideTenantSettingsStore(PrefsModule module,
                                                                 Context context) {
        return Preconditions.checkNotNullFromProvides(module.providePrefs(context));
    }

    @Override
    public TenantSettingsStore get() {
        // Casts the raw provider's result to Context. In the work-order component that provider is
        // ContextProvider, whose get() is declared to return Context.
        return provideTenantSettingsStore(module, (Context) contextProvider.get());
    }
}
