/*
 * Produces the asset interactor on demand. get resolves one instance from each of its five
 * dependency providers at call time and passes them, in declaration order, to the static
 * provideAssetInteractor. That method calls the factory and rejects a null result. Nothing is
 * cached here, so repeated get calls reach the factory again unless the caller wraps this provider
 * in a caching one.
 */
package app.di4;

import app.asset.dao.AssetFacade;
import app.storage.assetcategory.AssetCategoryRepository;
import app.attachment.db.AttachmentRepository;
import dagger.internal.Preconditions;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.AssetInteractor;
import javax.inject.Provider;

public final class AssetInteractorProvider implements Provider<AssetInteractor> {
  private final AssetInteractorFactory factory;

  private final Provider<AssetFacade> assetFacadeProvider;

  /**
   * Same type as the facade provider above, and the two are told apart only by position. Swapping
   * them at a call site still compiles but hands the factory the two facades the other way round.
   */
  private final Provider<AssetFacade> assetFacadeOtherProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;

  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

  public AssetInteractorProvider(
      AssetInteractorFactory factory,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<AssetFacade> assetFacadeOtherProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    this.factory = factory;
    this.assetFacadeProvider = assetFacadeProvider;
    this.assetFacadeOtherProvider = assetFacadeOtherProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.assetCategoryRepositoryProvider = assetCategoryRepositoryProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  @Override

  public AssetInteractor get() {
    // Java evaluates these arguments left to right, so if an earlier provider throws, the later
    // ones are never asked.
    return provideAssetInteractor(factory, assetFacadeProvider.get(), assetFacadeOtherProvider.get(), attachmentRepositoryProvider.get(), assetCategoryRepositoryProvider.get(), tenantSettingsStoreProvider.get());
  }

  public static AssetInteractor provideAssetInteractor(
      AssetInteractorFactory factory, AssetFacade assetFacade,
      AssetFacade assetFacadeOther, AttachmentRepository attachmentRepository,
      AssetCategoryRepository assetCategoryRepository,
      TenantSettingsStore tenantSettingsStore) {
    // checkNotNullFromProvides throws NullPointerException when the factory returns null.
    return Preconditions.checkNotNullFromProvides(factory.createAssetInteractor(assetFacade, assetFacadeOther, attachmentRepository, assetCategoryRepository, tenantSettingsStore));
  }

  public static AssetInteractorProvider create(
      AssetInteractorFactory factory,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<AssetFacade> assetFacadeOtherProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new AssetInteractorProvider(factory, assetFacadeProvider, assetFacadeOtherProvider, attachmentRepositoryProvider, assetCategoryRepositoryProvider, tenantSettingsStoreProvider);
  }
}
