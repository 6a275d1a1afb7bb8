package app.di2;

import app.maintenance.data.WorkOrderStatusRepository;
import fiix.tech.data.interactor.WorkOrderStatusInteractor;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a WorkOrderStatusInteractor from a single WorkOrderStatusRepository through
 * InteractorModule2.
 */
public final class WorkOrderStatusFactory implements a_2<WorkOrderStatusInteractor> {
    private final InteractorModule2 module;
    private final a_2<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;

    public WorkOrderStatusFactory(InteractorModule2 module, a_2<WorkOrderStatusRepository> workOrderStatusRepositoryProvider) {
        this.module = module;
        this.workOrderStatusRepositoryProvider = workOrderStatusRepositoryProvider;
    }

    public static WorkOrderStatusFactory create(InteractorModule2 module, a_2<WorkOrderStatusRepository> workOrderStatusRepositoryProvider) {
        return new WorkOrderStatusFactory(module, workOrderStatusRepositoryProvider);
    }

    /**
     * The result passes through b_2.e. A new instance comes back on each call unless the module or
     * the repository provider caches.
     */
    public static WorkOrderStatusInteractor provideStatus(InteractorModule2 module, WorkOrderStatusRepository workOrderStatusRepository) {
        return b_2.e(module.provideWorkOrderStatusInteractor(workOrderStatusRepository));
    }

    @Override
    public WorkOrderStatusInteractor get() {
        return provideStatus(module, workOrderStatusRepositoryProvider.get());
    }
}
