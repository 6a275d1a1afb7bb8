/*
 * Creates TaskCompletionViewModel instances on request from four dependencies resolved through
 * providers. The constructor only stores the module and providers. get() resolves each dependency,
 * and the static provide method then calls provideTaskCompletionViewModel and rejects a null. It
 * matches InMemoryTaskCompletionViewModelProvider in inputs and flow and differs only in which
 * InteractorModule method builds the view model.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.data.UxKeeper;
import app.tasks.ui.TaskCompletionViewModel;
import app.tasks.ui.TaskInspectionHelper;

import fiix.tech.data.interactor.TaskInteractor;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;


/**
 * Builds a TaskCompletionViewModel through InteractorModule.provideTaskCompletionViewModel. The
 * interactors' data source is left as it is.
 */
public final class TaskCompletionViewModelProvider implements Provider<TaskCompletionViewModel> {

    /**
     * This module owns the construction logic; this class never creates the view model itself.
     */
    private final InteractorModule module;
    private final Provider<TaskInteractor> taskInteractorProvider;
    private final Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider;
    /**
     * Holds the UxKeeper provider. It is passed third to the module.
     */
    private final Provider<UxKeeper> uxKeeperProvider;
    /**
     * Fetched last in get(), after the other three providers.
     */
    private final Provider<TaskInspectionHelper> taskInspectionHelperProvider;

    public TaskCompletionViewModelProvider(InteractorModule module, Provider<TaskInteractor> taskInteractorProvider, Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, Provider<UxKeeper> uxKeeperProvider, Provider<TaskInspectionHelper> taskInspectionHelperProvider) {
        this.module = module;
        this.taskInteractorProvider = taskInteractorProvider;
        this.workOrderAssetInteractorProvider = workOrderAssetInteractorProvider;
        this.uxKeeperProvider = uxKeeperProvider;
        this.taskInspectionHelperProvider = taskInspectionHelperProvider;
    }

    public static TaskCompletionViewModelProvider create(InteractorModule module, Provider<TaskInteractor> taskInteractorProvider, Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, Provider<UxKeeper> uxKeeperProvider, Provider<TaskInspectionHelper> taskInspectionHelperProvider) {
        return new TaskCompletionViewModelProvider(module, taskInteractorProvider, workOrderAssetInteractorProvider, uxKeeperProvider, taskInspectionHelperProvider);
    }
    /**
     * Argument order must follow provideTaskCompletionViewModel: task interactor, work order asset
     * interactor, UxKeeper, then TaskInspectionHelper. The result goes through checkNotNullFromProvides.
     */
    public static TaskCompletionViewModel provide(InteractorModule module, TaskInteractor taskInteractor, WorkOrderAssetInteractor workOrderAssetInteractor, UxKeeper uxKeeper, TaskInspectionHelper taskInspectionHelper) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // get() never hands out null.
        return Preconditions.checkNotNullFromProvides(module.provideTaskCompletionViewModel( taskInteractor,  workOrderAssetInteractor,  uxKeeper,  taskInspectionHelper));
    }

    @Override
    public TaskCompletionViewModel get() {
        // Every call resolves all four providers again, so view models share dependencies only
        // when those providers return shared instances.
        return provide(module, taskInteractorProvider.get(), workOrderAssetInteractorProvider.get(), uxKeeperProvider.get(), taskInspectionHelperProvider.get());
    }
}
