package app.di2;

import android.content.Context;

import app.task.dao.TaskRepository;
import fiix.tech.data.interactor.TaskInteractor;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a TaskInteractor from a Context and two TaskRepository providers through
 * InteractorModule2.provideTaskInteractor.
 */
public final class TaskInteractorFactory implements a_2<TaskInteractor> {
    private final InteractorModule2 module;
    private final a_2<Context> contextProvider;
    private final a_2<TaskRepository> taskRepositoryProvider;
    /**
     * Has the same type as taskRepositoryProvider and is separated only by argument position.
     * Exchanging the two still compiles.
     */
    private final a_2<TaskRepository> secondTaskRepositoryProvider;

    public TaskInteractorFactory(InteractorModule2 module, a_2<Context> contextProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<TaskRepository> secondTaskRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.secondTaskRepositoryProvider = secondTaskRepositoryProvider;
    }

    public static TaskInteractorFactory create(InteractorModule2 module, a_2<Context> contextProvider, a_2<TaskRepository> taskRepositoryProvider, a_2<TaskRepository> secondTaskRepositoryProvider) {
        return new TaskInteractorFactory(module, contextProvider, taskRepositoryProvider, secondTaskRepositoryProvider);
    }

    /**
     * The repositories are passed in the order received. The result passes through b_2.e.
     */
    public static TaskInteractor provideTask(InteractorModule2 module, Context context, TaskRepository taskRepository, TaskRepository secondTaskRepository) {
        return b_2.e(module.provideTaskInteractor(context, taskRepository, secondTaskRepository));
    }

    @Override
    public TaskInteractor get() {
        return provideTask(module, contextProvider.get(), taskRepositoryProvider.get(), secondTaskRepositoryProvider.get());
    }
}
