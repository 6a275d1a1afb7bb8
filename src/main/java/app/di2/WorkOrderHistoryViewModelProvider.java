/*
 * Supplies WorkOrderHistoryViewModel by resolving seven providers and passing the values, in a
 * fixed order, to InteractorModule.provideWorkOrderHistoryViewModel. get() feeds the static
 * provide method, which makes the module call and rejects a null result. Two of the providers
 * share the WorkOrderRepository type, so only their position separates them. The other five types
 * are distinct, so a misordering among them would fail to compile. Nothing is cached, so each
 * get() runs the module method again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder.history.WorkOrderHistoryViewModel;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import app.asset.dao.AssetFacade;
import fiix.tech.network.FiixClient;


/**
 * Builds a WorkOrderHistoryViewModel through InteractorModule.provideWorkOrderHistoryViewModel.
 * The module method name does not match this output type.
 */
public final class WorkOrderHistoryViewModelProvider implements Provider<WorkOrderHistoryViewModel> {

    /**
     * Receiver of provideWorkOrderHistoryViewModel; it is never passed as an argument.
     */
    private final InteractorModule module;
    /**
     * First WorkOrderRepository slot; it reaches the module as the first argument, ahead of the
     * second slot.
     */
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    /**
     * This is the second WorkOrderRepository slot. The module tells it apart from the first only
     * by position.
     */
    private final Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider;
    private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
    private final Provider<TaskRepository> taskRepositoryProvider;
    private final Provider<WorkOrderPartService> workOrderPartServiceProvider;
    private final Provider<AssetFacade> assetFacadeProvider;
    private final Provider<FiixClient> fiixClientProvider;

    /**
     * Stores every argument with no null check; a null provider shows up only when get()
     * dereferences it.
     */
    public WorkOrderHistoryViewModelProvider(InteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<AssetFacade> assetFacadeProvider, Provider<FiixClient> fiixClientProvider) {
        this.module = module;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.secondWorkOrderRepositoryProvider = secondWorkOrderRepositoryProvider;
        this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.assetFacadeProvider = assetFacadeProvider;
        this.fiixClientProvider = fiixClientProvider;
    }

    /**
     * Forwards to the constructor with the same parameters in the same order.
     */
    public static WorkOrderHistoryViewModelProvider create(InteractorModule module, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<AssetFacade> assetFacadeProvider, Provider<FiixClient> fiixClientProvider) {
        return new WorkOrderHistoryViewModelProvider(module, workOrderRepositoryProvider, secondWorkOrderRepositoryProvider, workOrderAssetRepositoryProvider, taskRepositoryProvider, workOrderPartServiceProvider, assetFacadeProvider, fiixClientProvider);
    }
    /**
     * The argument order is fixed by provideWorkOrderHistoryViewModel, and the two repositories
     * must keep their relative order. The FiixClient comes last.
     */
    public static WorkOrderHistoryViewModel provide(InteractorModule module, WorkOrderRepository workOrderRepository, WorkOrderRepository secondWorkOrderRepository, WorkOrderAssetRepository workOrderAssetRepository, TaskRepository taskRepository, WorkOrderPartService workOrderPartService, AssetFacade assetFacade, FiixClient fiixClient) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, and
        // otherwise returns the view model unchanged.
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderHistoryViewModel(workOrderRepository, secondWorkOrderRepository, workOrderAssetRepository, taskRepository, workOrderPartService, assetFacade, fiixClient));
    }

    /**
     * Resolves the seven providers in declaration order on every call; whether the resolved
     * objects are shared or new depends on how each provider is bound.
     */
    @Override
    public WorkOrderHistoryViewModel get() {
        return provide(module, workOrderRepositoryProvider.get(), secondWorkOrderRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), assetFacadeProvider.get(), fiixClientProvider.get());
    }
}
