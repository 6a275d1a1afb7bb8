package fiix.storage;

import app.asset.dao.AssetFacade;

/**
 * Supplies an AssetFacade from the FiixDatabase that databaseProvider yields, with no caching
 * here.
 */
public final class AssetFacadeProvider
  implements Zc.a_2
{
  private final DaoModule module;
  private final Zc.a_2 databaseProvider;
  
  public AssetFacadeProvider(DaoModule module, Zc.a_2 databaseProvider)
  {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }
  
  public static AssetFacadeProvider create(DaoModule module, Zc.a_2 databaseProvider)
  {
    return new AssetFacadeProvider(module, databaseProvider);
  }
  
  public static AssetFacade provideDao(DaoModule module, FiixDatabase database)
  {
    // The cast to AssetFacade throws ClassCastException if T8.b_2.e returns another type.
    return (AssetFacade)T8.b_2.e(module.provideAssetFacade(database));
  }
  
  @Override
  public AssetFacade get()
  {
    // Every call fetches the database again and builds a new facade.
    return provideDao(module, (FiixDatabase)databaseProvider.get());
  }
}
