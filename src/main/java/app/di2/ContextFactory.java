/*
 * Supplies an Android Context from AppModule.provideContext, and checkNotNullFromProvides rejects
 * a null with a NullPointerException. get takes no other dependencies and asks the module anew on
 * each call.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;


public final class ContextFactory implements Provider<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static Context provideContext(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
