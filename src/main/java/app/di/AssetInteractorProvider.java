/*
 * Supplies an AssetInteractor by pulling one value from each of five injected providers and
 * handing them, with the stored factory, to AssetInteractorFactory.createAssetInteractor. Nothing
 * is cached here: every get() asks each provider again and calls the factory again. Any
 * single-instance behavior comes only from whatever wraps this provider, such as the DoubleCheck
 * in TechComponents. The static create method is the construction path the components use. The
 * static createAssetInteractor runs the same null-checked call without needing a provider
 * instance.
 */
package app.di;

import app.storage.assetcategory.AssetCategoryRepository;
import dagger.internal.Preconditions;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.AssetInteractor;
import javax.inject.Provider;
import app.attachment.db.AttachmentRepository;
import app.asset.dao.AssetFacade;
import app.di4.AssetInteractorFactory;

/**
 * Provider that builds an AssetInteractor from two TagDaos, a AttachmentRepository, a AssetCategoryRepository and a
 * TenantSettingsStore.
 */
public final class AssetInteractorProvider implements Provider<AssetInteractor> {
  /**
   * Factory whose createAssetInteractor does the real construction; being final, it is fixed for
   * the life of this provider.
   */
  private final AssetInteractorFactory assetModule;

  /**
   * Two providers share the AssetFacade type, so only position tells them apart; swapping arguments in
   * create() compiles but mixes up the backing databases.
   */
  private final Provider<AssetFacade> assetRepositoryProvider;

  private final Provider<AssetFacade> assetRemoteProvider;

  private final Provider<AttachmentRepository> assetSyncProvider;

  private final Provider<AssetCategoryRepository> assetCacheProvider;

  private final Provider<TenantSettingsStore> storageProvider;

  public AssetInteractorProvider(AssetInteractorFactory assetModule,
      Provider<AssetFacade> assetRepositoryProvider,
      Provider<AssetFacade> assetRemoteProvider,
      Provider<AttachmentRepository> assetSyncProvider,
      Provider<AssetCategoryRepository> assetCacheProvider,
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
    // Providers are read left to right in the order the factory expects, so the first AssetFacade
    // provider always feeds the assetRepository parameter and the second always feeds assetRemote.
    return createAssetInteractor(assetModule, assetRepositoryProvider.get(), assetRemoteProvider.get(), assetSyncProvider.get(), assetCacheProvider.get(), storageProvider.get());
  }

  public static AssetInteractor createAssetInteractor(AssetInteractorFactory instance,
      AssetFacade assetRepository, AssetFacade assetRemote,
      AttachmentRepository assetSync, AssetCategoryRepository assetCache,
      TenantSettingsStore storage) {
    // Throws a NullPointerException if the factory returns null, so callers of get() never receive
    // a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.createAssetInteractor(assetRepository, assetRemote, assetSync, assetCache, storage));
  }

  public static AssetInteractorProvider create(AssetInteractorFactory assetModule,
      Provider<AssetFacade> assetRepositoryProvider,
      Provider<AssetFacade> assetRemoteProvider,
      Provider<AttachmentRepository> assetSyncProvider,
      Provider<AssetCategoryRepository> assetCacheProvider,
      Provider<TenantSettingsStore> storageProvider) {
    return new AssetInteractorProvider(assetModule, assetRepositoryProvider, assetRemoteProvider, assetSyncProvider, assetCacheProvider, storageProvider);
  }
}
