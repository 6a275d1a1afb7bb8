package fiix.storage;

import app.storage.failurecodes.AssetDao;

/**
 * Supplies an AssetDao from the database that databaseProvider yields, built fresh on every get()
 * call.
 */
public final class AssetDaoProvider implements Zc.a_2 {
    private final DaoModule module;
    private final Zc.a_2 databaseProvider;

    public AssetDaoProvider(DaoModule module, Zc.a_2 databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static AssetDaoProvider create(DaoModule module,
                                          Zc.a_2 databaseProvider) {
        return new AssetDaoProvider(module, databaseProvider);
    }

    /**
     * The module's result always passes through T8.b_2.e before being returned.
     */
    public static AssetDao provideDao(DaoModule module, FiixDatabase database) {
        return T8.b_2.e(module.provideAssetDao(database));
    }

    @Override
    public AssetDao get() {
        // Throws ClassCastException if databaseProvider yields anything other than a FiixDatabase.
        return provideDao(module, ((FiixDatabase) databaseProvider.get()));
    }
}
