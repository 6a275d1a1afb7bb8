/*
 * Supplies an AssetDao by asking DaoModule to build one from the FiixDatabase that
 * databaseProvider yields. get() fetches the database and delegates to the static provideDao, so
 * callers that already hold a database can skip the provider instance.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.storage.failurecodes.AssetDao;

public final class AssetDaoProvider implements Provider {
    private final DaoModule module;
    private final Provider databaseProvider;

    public AssetDaoProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static AssetDaoProvider create(DaoModule module,
                                          Provider databaseProvider) {
        return new AssetDaoProvider(module, databaseProvider);
    }

    /**
     * The module's result always passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static AssetDao provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideAssetDao(database));
    }

    @Override
    public AssetDao get() {
        // Each call fetches the database anew and asks the module again, so nothing is cached
        // here; the cast throws ClassCastException if the raw provider yields anything else.
        return provideDao(module, ((FiixDatabase) databaseProvider.get()));
    }
}
