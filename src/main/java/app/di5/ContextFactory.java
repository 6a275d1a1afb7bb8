package app.di5;

import static injection.ProviderChecks.checkProvided;

import android.content.Context;

import network.status.ConnectivityViewModel;

import provider.DependencyProvider;

/**
 * Provides ConnectivityViewModel from RepositoryModule.createConnectivityViewModel using the
 * provided Context.
 */
public final class ContextFactory implements DependencyProvider<ConnectivityViewModel> {
    private final RepositoryModule module;
    private final DependencyProvider<Context> contextProvider;

    public ContextFactory(RepositoryModule module, DependencyProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(RepositoryModule module,
                                        DependencyProvider<Context> contextProvider) {
        return new ContextFactory(module, contextProvider);
    }

    public static ConnectivityViewModel provideContextHelper(RepositoryModule instance, Context context) {
        return checkProvided(instance.createConnectivityViewModel(context));
    }

    @Override
    public ConnectivityViewModel get() {
        // The context is fetched on each get(). The component memoizes this factory, so in
        // practice this runs once per component.
        return provideContextHelper(module, contextProvider.get());
    }
}
