/*
 * Injection provider for AssetFacade that resolves the database lazily, once per get call, and
 * lets the DaoModule build the facade from it.
 */
package fiix.storage;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.asset.dao.AssetFacade;

public final class AssetFacadeFactory implements Provider<AssetFacade> {
  private final DaoModule component;

  private final Provider<FiixDatabase> databaseProvider;

  public AssetFacadeFactory(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssetFacade get() {
    return provideDao(component, databaseProvider.get());
  }

  public static AssetFacade provideDao(DaoModule instance, FiixDatabase database) {
    // A null from provideAssetFacade becomes a NullPointerException here; provideDao is static, so
    // it can be called without a factory instance.
    return Preconditions.checkNotNull(instance.provideAssetFacade(database));
  }

  public static AssetFacadeFactory create(DaoModule component,
      Provider<FiixDatabase> databaseProvider) {
    return new AssetFacadeFactory(component, databaseProvider);
  }
}
