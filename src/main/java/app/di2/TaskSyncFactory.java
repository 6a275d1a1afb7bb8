package app.di2;

import app.data.UxKeeper;
import app.tasks.ui.TaskCompletionViewModel;
import app.tasks.ui.TaskInspectionHelper;

import fiix.tech.data.interactor.TaskInteractor;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a TaskCompletionViewModel through InteractorModule.provideReadingListInteractor. The
 * class name does not match what it produces.
 */
public final class TaskSyncFactory implements a_2<TaskCompletionViewModel> {

    private final InteractorModule module;
    private final a_2<TaskInteractor> taskInteractorProvider;
    private final a_2<WorkOrderAssetInteractor> workOrderAssetInteractorProvider;
    /**
     * Holds the UxKeeper provider. It is passed third to the module, whatever the field name
     * suggests.
     */
    private final a_2<UxKeeper> repositoryProvider;
    private final a_2<TaskInspectionHelper> configProvider;

    public TaskSyncFactory(InteractorModule module, a_2<TaskInteractor> taskInteractorProvider, a_2<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, a_2<UxKeeper> repositoryProvider, a_2<TaskInspectionHelper> configProvider) {
        this.module = module;
        this.taskInteractorProvider = taskInteractorProvider;
        this.workOrderAssetInteractorProvider = workOrderAssetInteractorProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    public static TaskSyncFactory create(InteractorModule module, a_2<TaskInteractor> taskInteractorProvider, a_2<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, a_2<UxKeeper> repositoryProvider, a_2<TaskInspectionHelper> configProvider) {
        return new TaskSyncFactory(module, taskInteractorProvider, workOrderAssetInteractorProvider, repositoryProvider, configProvider);
    }
    /**
     * Argument order must follow provideReadingListInteractor: task interactor, work order asset
     * interactor, UxKeeper, then TaskInspectionHelper. The result goes through b_2.e.
     */
    public static TaskCompletionViewModel provide(InteractorModule module, TaskInteractor taskInteractor, WorkOrderAssetInteractor workOrderAssetInteractor, UxKeeper repository, TaskInspectionHelper config) {
        return b_2.e(module.provideReadingListInteractor( taskInteractor,  workOrderAssetInteractor,  repository,  config));
    }

    @Override
    public TaskCompletionViewModel get() {
        return provide(module, taskInteractorProvider.get(), workOrderAssetInteractorProvider.get(), repositoryProvider.get(), configProvider.get());
    }
}
