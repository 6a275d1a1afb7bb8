/*
 * Supplies a TenantDao. get() pulls a FiixDatabase from the injected provider and hands it to
 * DatabaseModule.provideTenantDao, and a null result is rejected. The static provideTenantDao lets
 * a caller pass the database directly.
 */
package app.di2;

import javax.inject.Provider;
import fiix.storage.FiixDatabase;
import app.serialization.TenantDao;
import dagger.internal.Preconditions;

public final class TenantDaoFactory implements Provider {
    private final DatabaseModule databaseModule;
    private final Provider databaseProvider;

    public TenantDaoFactory(DatabaseModule databaseModule,
                            Provider databaseProvider) {
        this.databaseModule = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static TenantDaoFactory create(DatabaseModule databaseModule,
                                          Provider databaseProvider) {
        return new TenantDaoFactory(databaseModule, databaseProvider);
    }

    public static TenantDao provideTenantDao(DatabaseModule databaseModule, FiixDatabase fiixDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideTenantDao(fiixDatabase));
    }

    @Override
    public TenantDao get() {
        // Casts the raw provider's result to FiixDatabase, so a provider of another type fails
        // here with ClassCastException. The database is fetched again on every get().
        return provideTenantDao(databaseModule, (FiixDatabase) databaseProvider.get());
    }
}
