/*
 * Supplies an AssetBOMRepository for dependency injection: get pulls the database from its
 * provider on each call and hands it, through provideDao, to the module's
 * provideAssetBomRepository.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.bom.dao.AssetBOMRepository;

public final class AssetBOMRepositoryFactory implements Provider<AssetBOMRepository> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public AssetBOMRepositoryFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssetBOMRepository get() {
    return provideDao(component, databaseProvider.get());
  }

  public static AssetBOMRepository provideDao(DaoModule instance, FiixDatabase database) {
    // checkNotNull throws NullPointerException if the module returns null, so a null repository
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideAssetBomRepository(database));
  }

  public static AssetBOMRepositoryFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new AssetBOMRepositoryFactory(component, databaseProvider);
  }
}
