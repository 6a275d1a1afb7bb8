package app.di2;

import fiix.storage.FiixDatabase;
import app.serialization.TenantDao;
import dagger.internal.Preconditions;

/**
 * Produces a TenantDao from whatever FiixDatabase the given provider yields, so the DAO is tied to
 * the database behind that provider.
 */
public final class DatabaseDependentFactory implements Zc.a_2 {
    private final DatabaseModule databaseModule;
    private final Zc.a_2 databaseProvider;

    public DatabaseDependentFactory(DatabaseModule databaseModule,
                                    Zc.a_2 databaseProvider) {
        this.databaseModule = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseDependentFactory create(DatabaseModule databaseModule,
                                                  Zc.a_2 databaseProvider) {
        return new DatabaseDependentFactory(databaseModule, databaseProvider);
    }

    /**
     * Static form for callers that already hold a database instance.
     */
    public static TenantDao provideRepository(DatabaseModule databaseModule, FiixDatabase fiixDatabase) {
        return Preconditions.e(databaseModule.provideWorkOrderDao(fiixDatabase));
    }

    @Override
    public TenantDao get() {
        // The cast requires databaseProvider to yield a FiixDatabase; any other type throws
        // ClassCastException.
        return provideRepository(databaseModule, (FiixDatabase) databaseProvider.get());
    }
}
