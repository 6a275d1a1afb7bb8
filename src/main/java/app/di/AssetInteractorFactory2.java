package app.di;

import codes.CodeDao;
import dagger.internal.Preconditions;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.AssetInteractor;
import javax.inject.Provider;
import locations.LocationDao;
import tags.TagDao;

/**
 * Provider that builds an AssetInteractor from two TagDaos, a LocationDao, a CodeDao and a
 * TenantSettingsStore.
 */
public final class AssetInteractorFactory2 implements Provider<AssetInteractor> {
  private final AssetInteractorFactory assetModule;

  /**
   * Two providers share the TagDao type, so only position tells them apart; swapping arguments in
   * create() compiles but mixes up the backing databases.
   */
  private final Provider<TagDao> assetRepositoryProvider;

  private final Provider<TagDao> assetRemoteProvider;

  private final Provider<LocationDao> assetSyncProvider;

  private final Provider<CodeDao> assetCacheProvider;

  private final Provider<TenantSettingsStore> storageProvider;

  public AssetInteractorFactory2(AssetInteractorFactory assetModule,
      Provider<TagDao> assetRepositoryProvider,
      Provider<TagDao> assetRemoteProvider,
      Provider<LocationDao> assetSyncProvider,
      Provider<CodeDao> assetCacheProvider,
      Provider<TenantSettingsStore> storageProvider) {
    this.assetModule = assetModule;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.assetRemoteProvider = assetRemoteProvider;
    this.assetSyncProvider = assetSyncProvider;
    this.assetCacheProvider = assetCacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AssetInteractor get() {
    // Every dependency is resolved on each call; this factory does not cache the interactor.
    return createAssetInteractor(assetModule, assetRepositoryProvider.get(), assetRemoteProvider.get(), assetSyncProvider.get(), assetCacheProvider.get(), storageProvider.get());
  }

  /**
   * Throws if the module method returns null, so callers never receive a null interactor.
   */
  public static AssetInteractor createAssetInteractor(AssetInteractorFactory instance,
      TagDao assetRepository, TagDao assetRemote,
      LocationDao assetSync, CodeDao assetCache,
      TenantSettingsStore storage) {
    return Preconditions.checkNotNullFromProvides(instance.createAssetInteractor(assetRepository, assetRemote, assetSync, assetCache, storage));
  }

  public static AssetInteractorFactory2 create(AssetInteractorFactory assetModule,
      Provider<TagDao> assetRepositoryProvider,
      Provider<TagDao> assetRemoteProvider,
      Provider<LocationDao> assetSyncProvider,
      Provider<CodeDao> assetCacheProvider,
      Provider<TenantSettingsStore> storageProvider) {
    return new AssetInteractorFactory2(assetModule, assetRepositoryProvider, assetRemoteProvider, assetSyncProvider, assetCacheProvider, storageProvider);
  }
}
