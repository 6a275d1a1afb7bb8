/*
 * Produces a WorkOrderDeleteUseCase by resolving six dependency providers and passing them to
 * WorkOrderInteractorModule.provideWorkOrderDeleteUseCase. The constructor or create only stores
 * the providers; get resolves them and delegates to the static provideDeleteUseCase. The returned
 * type is one of the inputs WorkOrderInteractorFactory takes, so this factory can serve as that
 * factory's delete-use-case provider.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import fiix.tech.data.usecase.WorkOrderDeleteUseCase;

import repository.MiscCostSyncManager;

/**
 * Builds a WorkOrderDeleteUseCase through WorkOrderInteractorModule.provideWorkOrderDeleteUseCase from six
 * dependencies.
 */
public final class WorkOrderDeleteFactory implements Provider<WorkOrderDeleteUseCase> {
    private final WorkOrderInteractorModule module;
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    private final Provider<TaskRepository> taskRepositoryProvider;
    private final Provider<WorkOrderPartService> workOrderPartServiceProvider;
    private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
    private final Provider<MiscCostSyncManager> miscCostSyncManagerProvider;
    private final Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;

    /**
     * Stores the six providers without calling any, so no dependency is requested until get.
     */
    public WorkOrderDeleteFactory(WorkOrderInteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<MiscCostSyncManager> miscCostSyncManagerProvider, Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
        this.miscCostSyncManagerProvider = miscCostSyncManagerProvider;
        this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
    }

    /**
     * Mirrors the constructor's parameter order exactly and performs no validation of its own.
     */
    public static WorkOrderDeleteFactory create(WorkOrderInteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<MiscCostSyncManager> miscCostSyncManagerProvider, Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider) {
        return new WorkOrderDeleteFactory(module, workOrderRepositoryProvider, taskRepositoryProvider, workOrderPartServiceProvider, workOrderAssetRepositoryProvider, miscCostSyncManagerProvider, workOrderBusinessRepositoryProvider);
    }

    /**
     * Argument order must match provideWorkOrderDeleteUseCase. All six types are distinct, so a
     * swap would fail to compile rather than silently miswire. The result goes through checkNotNullFromProvides.
     */
    public static WorkOrderDeleteUseCase provideDeleteUseCase(WorkOrderInteractorModule module, WorkOrderRepository workOrderRepository, TaskRepository taskRepository, WorkOrderPartService workOrderPartService, WorkOrderAssetRepository workOrderAssetRepository, MiscCostSyncManager miscCostSyncManager, WorkOrderBusinessRepository workOrderBusinessRepository) {
        // A null from the module is turned into a NullPointerException by
        // checkNotNullFromProvides, so callers never see null.
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderDeleteUseCase(workOrderRepository, taskRepository, workOrderPartService, workOrderAssetRepository, miscCostSyncManager, workOrderBusinessRepository));
    }

    @Override
    public WorkOrderDeleteUseCase get() {
        // Each call asks every provider afresh, left to right, and nothing is cached in this
        // class. Whether the same use case comes back twice therefore depends only on the
        // providers and the module.
        return provideDeleteUseCase(module, workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), workOrderAssetRepositoryProvider.get(), miscCostSyncManagerProvider.get(), workOrderBusinessRepositoryProvider.get());
    }
}
