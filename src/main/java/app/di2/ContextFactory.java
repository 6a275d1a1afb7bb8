package app.di2;

import android.content.Context;

import T8.b_2;
import Zc.a_2;

/**
 * Exposes the Context from AppModule.provideContext. No caching happens here, so each get() asks
 * the module again.
 */
public final class ContextFactory implements a_2<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static Context provideContext(AppModule module) {
        return b_2.e(module.provideContext());
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
