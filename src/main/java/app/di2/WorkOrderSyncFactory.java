/*
 * Supplies a WorkOrderSyncUseCase by resolving a Context and passing it to
 * WorkOrderInteractorModule.provideWorkOrderSyncUseCase. The returned type is one of the use cases
 * WorkOrderInteractorFactory consumes.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;

import fiix.tech.data.usecase.WorkOrderSyncUseCase;


/**
 * Builds a WorkOrderSyncUseCase from only a Context through
 * WorkOrderInteractorModule.provideWorkOrderSyncUseCase.
 */
public final class WorkOrderSyncFactory implements Provider<WorkOrderSyncUseCase> {
    private final WorkOrderInteractorModule module;
    /**
     * ContextFactory in this package supplies this same Context type.
     */
    private final Provider<Context> contextProvider;

    public WorkOrderSyncFactory(WorkOrderInteractorModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Takes the same parameters as the constructor and adds no checks of its own.
     */
    public static WorkOrderSyncFactory create(WorkOrderInteractorModule module, Provider<Context> contextProvider) {
        return new WorkOrderSyncFactory(module, contextProvider);
    }

    /**
     * The result passes through checkNotNullFromProvides, and each get() asks the context provider again.
     */
    public static WorkOrderSyncUseCase provideSyncUseCase(WorkOrderInteractorModule module, Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderSyncUseCase(context));
    }

    @Override
    public WorkOrderSyncUseCase get() {
        return provideSyncUseCase(module, contextProvider.get());
    }
}
