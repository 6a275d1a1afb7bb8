package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;

/**
 * Supplies the asset facade that DaoModule.createAssetFacade builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheAssetFacadeProvider implements Provider<AssetFacade> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheAssetFacadeProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheAssetFacadeProvider create(DaoModule module, Provider databaseProvider) {
        return new CacheAssetFacadeProvider(module, databaseProvider);
    }

    public static AssetFacade provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createAssetFacade(database));
    }

    @Override
    public AssetFacade get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
