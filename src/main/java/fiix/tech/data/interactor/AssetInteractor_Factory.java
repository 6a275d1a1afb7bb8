/*
 * Supplies AssetInteractor instances by pulling one value from each of five providers and passing
 * them, in constructor order, to a new AssetInteractor. Two providers share the AssetFacade type,
 * so the database and in-memory arguments are told apart only by position; swapping them would
 * still compile but give each role the other repository. The static create wraps providers in a
 * factory, newInstance builds an interactor from already-resolved values, and get routes through
 * newInstance.
 */
package fiix.tech.data.interactor;

import app.asset.dao.AssetFacade;

import app.attachment.db.AttachmentRepository;

import app.storage.assetcategory.AssetCategoryRepository;

import javax.inject.Provider;

import fiix.storage.interactors.TenantSettingsStore;

public final class AssetInteractor_Factory implements Provider<AssetInteractor> {
  private final Provider<AssetFacade> databaseRepositoryProvider;

  /**
   * Same type as databaseRepositoryProvider, so keep the order of the two aligned in the
   * constructor, create, get and newInstance.
   */
  private final Provider<AssetFacade> inMemoryAssetRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<AssetCategoryRepository> assetCategoryMetadataRepositoryProvider;

  private final Provider<TenantSettingsStore> prefsProvider;

  /**
   * Providers are only stored here; none is resolved until get runs.
   */
  public AssetInteractor_Factory(Provider<AssetFacade> databaseRepositoryProvider,
                                 Provider<AssetFacade> inMemoryAssetRepositoryProvider,
                                 Provider<AttachmentRepository> attachmentRepositoryProvider,
                                 Provider<AssetCategoryRepository> assetCategoryMetadataRepositoryProvider,
                                 Provider<TenantSettingsStore> prefsProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.inMemoryAssetRepositoryProvider = inMemoryAssetRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.assetCategoryMetadataRepositoryProvider = assetCategoryMetadataRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AssetInteractor get() {
    // Each call asks every provider for a value and builds a fresh interactor, so this factory
    // caches nothing.
    return newInstance(databaseRepositoryProvider.get(), inMemoryAssetRepositoryProvider.get(), attachmentRepositoryProvider.get(), assetCategoryMetadataRepositoryProvider.get(), prefsProvider.get());
  }

  public static AssetInteractor_Factory create(Provider<AssetFacade> databaseRepositoryProvider, Provider<AssetFacade> inMemoryAssetRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AssetCategoryRepository> assetCategoryMetadataRepositoryProvider, Provider<TenantSettingsStore> prefsProvider) {
    return new AssetInteractor_Factory(databaseRepositoryProvider, inMemoryAssetRepositoryProvider, attachmentRepositoryProvider, assetCategoryMetadataRepositoryProvider, prefsProvider);
  }

  /**
   * Lets callers that already hold resolved instances build an interactor without wrapping them in
   * providers.
   */
  public static AssetInteractor newInstance(AssetFacade databaseRepository, AssetFacade inMemoryAssetRepository, AttachmentRepository attachmentRepository, AssetCategoryRepository assetCategoryMetadataRepository, TenantSettingsStore prefs) {
    return new AssetInteractor(databaseRepository, inMemoryAssetRepository, attachmentRepository, assetCategoryMetadataRepository, prefs);
  }
}
