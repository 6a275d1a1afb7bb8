/*
 * Provider of AssetCategoryRepository objects: each get call asks databaseProvider for a
 * FiixDatabase and passes it, with the stored DaoModule, to the static provideDao; create is a
 * static alias for the constructor.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.storage.assetcategory.AssetCategoryRepository;

public final class AssetCategoryRepositoryFactory implements Provider<AssetCategoryRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public AssetCategoryRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssetCategoryRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static AssetCategoryRepository provideDao(DaoModule instance, FiixDatabase database) {
    // Delegates to the module's provideAssetCategoryRepository and rejects a null result with a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNull(instance.provideAssetCategoryRepository(database));
  }

  public static AssetCategoryRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new AssetCategoryRepositoryFactory(component, databaseProvider);
  }
}
