/*
 * Produces a TaskInteractor by resolving a Context and two TaskRepository providers and passing
 * them to WorkOrderInteractorModule.provideTaskInteractor through the static provideTask. Each get
 * resolves all three providers again and calls the module anew. A null result becomes a
 * NullPointerException.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;

import app.task.dao.TaskRepository;
import fiix.tech.data.interactor.TaskInteractor;


/**
 * Builds a TaskInteractor from a Context and two TaskRepository providers through
 * WorkOrderInteractorModule.provideTaskInteractor.
 */
public final class TaskInteractorFactory implements Provider<TaskInteractor> {
    private final WorkOrderInteractorModule module;
    private final Provider<Context> contextProvider;
    private final Provider<TaskRepository> taskRepositoryProvider;
    /**
     * This shares its type with taskRepositoryProvider, so swapping the two would still compile.
     * The second slot must stay second in the constructor, create, provideTask and get.
     */
    private final Provider<TaskRepository> secondTaskRepositoryProvider;

    public TaskInteractorFactory(WorkOrderInteractorModule module, Provider<Context> contextProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<TaskRepository> secondTaskRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.secondTaskRepositoryProvider = secondTaskRepositoryProvider;
    }

    public static TaskInteractorFactory create(WorkOrderInteractorModule module, Provider<Context> contextProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<TaskRepository> secondTaskRepositoryProvider) {
        return new TaskInteractorFactory(module, contextProvider, taskRepositoryProvider, secondTaskRepositoryProvider);
    }

    /**
     * The repositories are passed in the order received. The result passes through checkNotNullFromProvides.
     */
    public static TaskInteractor provideTask(WorkOrderInteractorModule module, Context context, TaskRepository taskRepository, TaskRepository secondTaskRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideTaskInteractor(context, taskRepository, secondTaskRepository));
    }

    @Override
    public TaskInteractor get() {
        // The Context is resolved before either repository, following Java's left-to-right order
        // of argument evaluation. An exception from any provider means the module is never called.
        return provideTask(module, contextProvider.get(), taskRepositoryProvider.get(), secondTaskRepositoryProvider.get());
    }
}
