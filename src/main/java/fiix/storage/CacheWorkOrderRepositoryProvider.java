package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderRepository;

/**
 * Supplies the work-order repository that DaoModule.createWorkOrderRepository builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheWorkOrderRepositoryProvider implements Provider<WorkOrderRepository> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheWorkOrderRepositoryProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheWorkOrderRepositoryProvider create(DaoModule module, Provider databaseProvider) {
        return new CacheWorkOrderRepositoryProvider(module, databaseProvider);
    }

    public static WorkOrderRepository provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createWorkOrderRepository(database));
    }

    @Override
    public WorkOrderRepository get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
