package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.workorder5.WorkOrderAssetRepository;

/**
 * Supplies the work-order asset repository that DaoModule.createWorkOrderService builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheWorkOrderAssetRepositoryProvider implements Provider<WorkOrderAssetRepository> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheWorkOrderAssetRepositoryProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheWorkOrderAssetRepositoryProvider create(DaoModule module, Provider databaseProvider) {
        return new CacheWorkOrderAssetRepositoryProvider(module, databaseProvider);
    }

    public static WorkOrderAssetRepository provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createWorkOrderService(database));
    }

    @Override
    public WorkOrderAssetRepository get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
