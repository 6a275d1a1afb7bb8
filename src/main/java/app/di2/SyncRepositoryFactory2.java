package app.di2;

import obvaren.ObvaRenViewModel;
import app.maintenance.data.PriorityFacade;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a ObvaRenViewModel from InteractorModule.providePriorityInteractor. The class name
 * does not describe this output type.
 */
public final class SyncRepositoryFactory2 implements a_2<ObvaRenViewModel> {
    private final InteractorModule module;
    private final a_2<PriorityFacade> dependencyProvider;

    public SyncRepositoryFactory2(InteractorModule module, a_2<PriorityFacade> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static SyncRepositoryFactory2 create(InteractorModule module, a_2<PriorityFacade> dependencyProvider) {
        return new SyncRepositoryFactory2(module, dependencyProvider);
    }

    /**
     * The result of providePriorityInteractor passes through b_2.e before it is returned. A new
     * instance comes back on each call unless the module caches.
     */
    public static ObvaRenViewModel provide(InteractorModule module, PriorityFacade repository) {
        return b_2.e(module.providePriorityInteractor(repository));
    }

    @Override
    public ObvaRenViewModel get() {
        return provide(module, dependencyProvider.get());
    }
}
