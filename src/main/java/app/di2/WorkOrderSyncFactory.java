package app.di2;

import android.content.Context;

import fiix.tech.data.usecase.WorkOrderSyncUseCase;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a WorkOrderSyncUseCase from only a Context through
 * InteractorModule2.provideWorkOrderSyncUseCase.
 */
public final class WorkOrderSyncFactory implements a_2<WorkOrderSyncUseCase> {
    private final InteractorModule2 module;
    private final a_2<Context> contextProvider;

    public WorkOrderSyncFactory(InteractorModule2 module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkOrderSyncFactory create(InteractorModule2 module, a_2<Context> contextProvider) {
        return new WorkOrderSyncFactory(module, contextProvider);
    }

    /**
     * The result passes through b_2.e, and each get() asks the context provider again.
     */
    public static WorkOrderSyncUseCase provideSyncUseCase(InteractorModule2 module, Context context) {
        return b_2.e(module.provideWorkOrderSyncUseCase(context));
    }

    @Override
    public WorkOrderSyncUseCase get() {
        return provideSyncUseCase(module, contextProvider.get());
    }
}
