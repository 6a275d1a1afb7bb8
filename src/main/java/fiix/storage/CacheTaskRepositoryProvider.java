package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.task.dao.TaskRepository;

/**
 * Supplies the task repository that DaoModule.createTaskRepository builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheTaskRepositoryProvider implements Provider<TaskRepository> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheTaskRepositoryProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheTaskRepositoryProvider create(DaoModule module, Provider databaseProvider) {
        return new CacheTaskRepositoryProvider(module, databaseProvider);
    }

    public static TaskRepository provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createTaskRepository(database));
    }

    @Override
    public TaskRepository get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
