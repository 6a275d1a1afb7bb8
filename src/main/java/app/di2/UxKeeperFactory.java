/*
 * Exposes AppModule's UxKeeper as a Provider. It has no dependencies, so get() goes straight to
 * the static method, which asks the module on every call and rejects null.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.data.UxKeeper;


/**
 * Exposes the UxKeeper from AppModule.provideUxKeeper.
 */
public final class UxKeeperFactory implements Provider<UxKeeper> {
    private final AppModule module;

    public UxKeeperFactory(AppModule module) {
        this.module = module;
    }

    public static UxKeeperFactory create(AppModule module) {
        return new UxKeeperFactory(module);
    }

    public static UxKeeper provideUxKeeper(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideUxKeeper());
    }

    @Override
    public UxKeeper get() {
        return provideUxKeeper(module);
    }
}
