/*
 * Supplies a ConnectivityViewModel by fetching a Context from its provider and passing it to
 * RepositoryModule.createConnectivityViewModel. The static provideConnectivityViewModel makes the
 * module call and throws through checkNotNullFromProvides if the module returns null. get() builds
 * a new view model on every call.
 */
package app.di5;

import javax.inject.Provider;
import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import network.status.ConnectivityViewModel;


public final class ConnectivityViewModelProvider implements Provider<ConnectivityViewModel> {
    private final RepositoryModule module;
    private final Provider<Context> contextProvider;

    public ConnectivityViewModelProvider(RepositoryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityViewModelProvider create(RepositoryModule module,
                                                       Provider<Context> contextProvider) {
        return new ConnectivityViewModelProvider(module, contextProvider);
    }

    public static ConnectivityViewModel provideConnectivityViewModel(RepositoryModule instance, Context context) {
        return checkNotNullFromProvides(instance.createConnectivityViewModel(context));
    }

    @Override
    public ConnectivityViewModel get() {
        return provideConnectivityViewModel(module, contextProvider.get());
    }
}
