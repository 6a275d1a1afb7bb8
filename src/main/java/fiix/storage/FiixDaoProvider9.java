package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderRepository;

/**
 * Supplies the work-order repository that DaoModule.createWorkOrderRepository builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class FiixDaoProvider9 implements Provider<WorkOrderRepository> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public FiixDaoProvider9(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static FiixDaoProvider9 create(DaoModule module, Provider databaseProvider) {
        return new FiixDaoProvider9(module, databaseProvider);
    }

    public static WorkOrderRepository provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createWorkOrderRepository(database));
    }

    @Override
    public WorkOrderRepository get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
