package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.bom.dao.AssetBOMRepository;

/**
 * Supplies an AssetBOMRepository from the DAO module; the database is fetched on each get call.
 */
public final class CategoryDaoFactory implements DependencyProvider<AssetBOMRepository> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public CategoryDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssetBOMRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  /**
   * checkNotNull makes a null result from the module fail immediately, so no null repository is
   * injected.
   */
  public static AssetBOMRepository provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideAssetBomRepository(database));
  }

  public static CategoryDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new CategoryDaoFactory(component, databaseProvider);
  }
}
