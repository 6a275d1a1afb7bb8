package app.di2;

import android.content.Context;

import fiix.storage.interactors.TenantSettingsStore;
import dagger.internal.Preconditions;

/**
 * Provider for TenantSettingsStore. Each get() builds a new store from the module and the current
 * Context.
 */
public final class StorageInteractorFactory implements Zc.a_2 {
    private final PrefsModule module;
    private final Zc.a_2 contextProvider;

    public StorageInteractorFactory(PrefsModule module, Zc.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageInteractorFactory create(PrefsModule module,
                                                  Zc.a_2 contextProvider) {
        return new StorageInteractorFactory(module, contextProvider);
    }

    /**
     * Static so callers that already have a Context can get the store without creating a factory.
     */
    public static TenantSettingsStore provideInteractor(PrefsModule module,
                                                       Context context) {
        return Preconditions.e(module.providePrefs(context));
    }

    @Override
    public TenantSettingsStore get() {
        // The cast expects contextProvider to yield a Context; any other type throws
        // ClassCastException.
        return provideInteractor(module, (Context) contextProvider.get());
    }
}
