package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.asset.dao.AssetFacade;

/**
 * Supplies an AssetFacade from the DAO module; the database is fetched on each get call.
 */
public final class TagDaoFactory implements DependencyProvider<AssetFacade> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public TagDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssetFacade get() {
    return provideDao(component, databaseProvider.get());
  }

  /**
   * checkNotNull turns a null result from the module into an immediate failure at injection.
   */
  public static AssetFacade provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideAssetFacade(database));
  }

  public static TagDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new TagDaoFactory(component, databaseProvider);
  }
}
