/*
 * Builds an AssetFacade through DaoModule from the FiixDatabase handed out by databaseProvider;
 * get() resolves the database and passes it, with the module, to the static provideDao.
 */
package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;

public final class AssetFacadeProvider
  implements Provider
{
  private final DaoModule module;
  private final Provider databaseProvider;
  
  public AssetFacadeProvider(DaoModule module, Provider databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AssetFacadeProvider create(DaoModule module, Provider databaseProvider)
  {
    return new AssetFacadeProvider(module, databaseProvider);
  }
  
  public static AssetFacade provideDao(DaoModule module, FiixDatabase database)
  {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(module.provideAssetFacade(database));
  }
  
  @Override
  public AssetFacade get()
  {
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
