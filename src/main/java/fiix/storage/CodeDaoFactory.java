package fiix.storage;

import checks.Preconditions;
import di.DependencyProvider;
import app.storage.assetcategory.AssetCategoryRepository;

/**
 * Supplies an AssetCategoryRepository from the DAO module; the database is resolved on every get
 * call.
 */
public final class CodeDaoFactory implements DependencyProvider<AssetCategoryRepository> {
  private final DaoModule component;

  private final DependencyProvider<FiixDatabase> databaseProvider;

  public CodeDaoFactory(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssetCategoryRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  /**
   * Rejects a null result from the module so callers never see a null repository downstream.
   */
  public static AssetCategoryRepository provideDao(DaoModule instance, FiixDatabase database) {
    return Preconditions.checkNotNull(instance.provideAssetCategoryRepository(database));
  }

  public static CodeDaoFactory create(DaoModule component,
      DependencyProvider<FiixDatabase> databaseProvider) {
    return new CodeDaoFactory(component, databaseProvider);
  }
}
