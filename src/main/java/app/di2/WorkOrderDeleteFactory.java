package app.di2;

import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderService2;
import fiix.tech.data.usecase.WorkOrderDeleteUseCase;

import repository.NorbeVelSyncManager;
import T8.b_2;
import Zc.a_2;

/**
 * Builds a WorkOrderDeleteUseCase through InteractorModule2.provideWorkOrderDeleteUseCase from six
 * dependencies.
 */
public final class WorkOrderDeleteFactory implements a_2<WorkOrderDeleteUseCase> {
    private final InteractorModule2 module;
    private final a_2<WorkOrderRepository> workOrderRepositoryProvider;
    private final a_2<TaskRepository> taskRepositoryProvider;
    private final a_2<WorkOrderPartService> workOrderPartServiceProvider;
    private final a_2<WorkOrderService2> workOrderService2Provider;
    private final a_2<NorbeVelSyncManager> norbeVelSyncManagerProvider;
    private final a_2<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;

    public WorkOrderDeleteFactory(InteractorModule2 module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<WorkOrderPartService> workOrderPartServiceProvider, a_2<WorkOrderService2> workOrderService2Provider, a_2<NorbeVelSyncManager> norbeVelSyncManagerProvider, a_2<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.workOrderService2Provider = workOrderService2Provider;
        this.norbeVelSyncManagerProvider = norbeVelSyncManagerProvider;
        this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
    }

    public static WorkOrderDeleteFactory create(InteractorModule2 module, a_2<WorkOrderRepository> workOrderRepositoryProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<WorkOrderPartService> workOrderPartServiceProvider, a_2<WorkOrderService2> workOrderService2Provider, a_2<NorbeVelSyncManager> norbeVelSyncManagerProvider, a_2<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider) {
        return new WorkOrderDeleteFactory(module, workOrderRepositoryProvider, taskRepositoryProvider, workOrderPartServiceProvider, workOrderService2Provider, norbeVelSyncManagerProvider, workOrderBusinessRepositoryProvider);
    }

    /**
     * Argument order must match provideWorkOrderDeleteUseCase. All six types are distinct, so a
     * swap would fail to compile rather than silently miswire. The result goes through b_2.e.
     */
    public static WorkOrderDeleteUseCase provideDeleteUseCase(InteractorModule2 module, WorkOrderRepository workOrderRepository, TaskRepository taskRepository, WorkOrderPartService workOrderPartService, WorkOrderService2 workOrderService2, NorbeVelSyncManager norbeVelSyncManager, WorkOrderBusinessRepository workOrderBusinessRepository) {
        return b_2.e(module.provideWorkOrderDeleteUseCase(workOrderRepository, taskRepository, workOrderPartService, workOrderService2, norbeVelSyncManager, workOrderBusinessRepository));
    }

    @Override
    public WorkOrderDeleteUseCase get() {
        // Each get() resolves every provider again, so each call can yield a new use case.
        return provideDeleteUseCase(module, workOrderRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), workOrderService2Provider.get(), norbeVelSyncManagerProvider.get(), workOrderBusinessRepositoryProvider.get());
    }
}
