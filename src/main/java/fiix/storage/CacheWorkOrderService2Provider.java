package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderService2;

/**
 * Supplies the work-order service that DaoModule.createWorkOrderService builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheWorkOrderService2Provider implements Provider<WorkOrderService2> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheWorkOrderService2Provider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheWorkOrderService2Provider create(DaoModule module, Provider databaseProvider) {
        return new CacheWorkOrderService2Provider(module, databaseProvider);
    }

    public static WorkOrderService2 provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createWorkOrderService(database));
    }

    @Override
    public WorkOrderService2 get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
