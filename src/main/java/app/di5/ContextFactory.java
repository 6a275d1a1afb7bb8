package app.di5;

import javax.inject.Provider;
import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import network.status.ConnectivityViewModel;


/**
 * Provides ConnectivityViewModel from RepositoryModule.createConnectivityViewModel using the
 * provided Context.
 */
public final class ContextFactory implements Provider<ConnectivityViewModel> {
    private final RepositoryModule module;
    private final Provider<Context> contextProvider;

    public ContextFactory(RepositoryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(RepositoryModule module,
                                        Provider<Context> contextProvider) {
        return new ContextFactory(module, contextProvider);
    }

    public static ConnectivityViewModel provideContextHelper(RepositoryModule instance, Context context) {
        return checkNotNullFromProvides(instance.createConnectivityViewModel(context));
    }

    @Override
    public ConnectivityViewModel get() {
        // The context is fetched on each get(). The component memoizes this factory, so in
        // practice this runs once per component.
        return provideContextHelper(module, contextProvider.get());
    }
}
