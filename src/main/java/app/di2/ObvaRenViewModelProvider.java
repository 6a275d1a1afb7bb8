package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import obvaren.ObvaRenViewModel;
import app.maintenance.data.PriorityFacade;


/**
 * Builds a ObvaRenViewModel from InteractorModule.providePriorityInteractor.
 */
public final class ObvaRenViewModelProvider implements Provider<ObvaRenViewModel> {
    private final InteractorModule module;
    private final Provider<PriorityFacade> dependencyProvider;

    public ObvaRenViewModelProvider(InteractorModule module, Provider<PriorityFacade> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static ObvaRenViewModelProvider create(InteractorModule module, Provider<PriorityFacade> dependencyProvider) {
        return new ObvaRenViewModelProvider(module, dependencyProvider);
    }

    /**
     * The result of providePriorityInteractor passes through checkNotNullFromProvides before it is returned. A new
     * instance comes back on each call unless the module caches.
     */
    public static ObvaRenViewModel provide(InteractorModule module, PriorityFacade repository) {
        return Preconditions.checkNotNullFromProvides(module.providePriorityInteractor(repository));
    }

    @Override
    public ObvaRenViewModel get() {
        return provide(module, dependencyProvider.get());
    }
}
