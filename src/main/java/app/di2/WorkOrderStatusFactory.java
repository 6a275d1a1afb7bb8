/*
 * Supplies a WorkOrderStatusInteractor by resolving one WorkOrderStatusRepository provider and
 * passing the result to WorkOrderInteractorModule.provideWorkOrderStatusInteractor. The returned
 * type is one of the inputs WorkOrderDetailFactory takes.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.maintenance.data.WorkOrderStatusRepository;
import fiix.tech.data.interactor.WorkOrderStatusInteractor;


/**
 * Builds a WorkOrderStatusInteractor from a single WorkOrderStatusRepository through
 * WorkOrderInteractorModule.
 */
public final class WorkOrderStatusFactory implements Provider<WorkOrderStatusInteractor> {
    private final WorkOrderInteractorModule module;
    private final Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;

    /**
     * Only stores the module and provider; the repository is not requested until get.
     */
    public WorkOrderStatusFactory(WorkOrderInteractorModule module, Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider) {
        this.module = module;
        this.workOrderStatusRepositoryProvider = workOrderStatusRepositoryProvider;
    }

    public static WorkOrderStatusFactory create(WorkOrderInteractorModule module, Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider) {
        return new WorkOrderStatusFactory(module, workOrderStatusRepositoryProvider);
    }

    /**
     * The result passes through checkNotNullFromProvides. A new instance comes back on each call unless the module or
     * the repository provider caches.
     */
    public static WorkOrderStatusInteractor provideStatus(WorkOrderInteractorModule module, WorkOrderStatusRepository workOrderStatusRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderStatusInteractor(workOrderStatusRepository));
    }

    @Override
    public WorkOrderStatusInteractor get() {
        // Resolves the repository on every call. A null from the module surfaces as a
        // NullPointerException rather than as a null result.
        return provideStatus(module, workOrderStatusRepositoryProvider.get());
    }
}
