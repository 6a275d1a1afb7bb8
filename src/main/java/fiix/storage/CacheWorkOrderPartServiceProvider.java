package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderPartService;

/**
 * Supplies the work-order part service that DaoModule.createWorkOrderPartService builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheWorkOrderPartServiceProvider implements Provider<WorkOrderPartService> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheWorkOrderPartServiceProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheWorkOrderPartServiceProvider create(DaoModule module, Provider databaseProvider) {
        return new CacheWorkOrderPartServiceProvider(module, databaseProvider);
    }

    public static WorkOrderPartService provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createWorkOrderPartService(database));
    }

    @Override
    public WorkOrderPartService get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
