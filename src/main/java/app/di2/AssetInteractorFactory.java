/*
 * Supplies an AssetInteractor on demand by pulling one instance from each of five dependency
 * providers and handing them to WorkOrderInteractorModule.provideAssetInteractor. The constructor
 * or create stores the module and providers, and get resolves them and delegates to the static
 * provideAsset. Callers that already hold resolved instances can call provideAsset directly.
 * Nothing is cached in this class, so each get calls every provider and the module again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.storage.assetcategory.AssetCategoryRepository;
import app.attachment.db.AttachmentRepository;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.AssetInteractor;


/**
 * Builds an AssetInteractor through WorkOrderInteractorModule.provideAssetInteractor. It takes two
 * AssetFacade providers that are kept apart.
 */
public final class AssetInteractorFactory implements Provider<AssetInteractor> {
    private final WorkOrderInteractorModule module;
    private final Provider<AssetFacade> assetFacadeProvider;
    /**
     * This has the same type as assetFacadeProvider, so the compiler cannot catch the two being
     * swapped. The constructor, create, provideAsset and get must all keep the first-then-second
     * order.
     */
    private final Provider<AssetFacade> secondAssetFacadeProvider;
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;
    private final Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;
    private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

    public AssetInteractorFactory(WorkOrderInteractorModule module, Provider<AssetFacade> assetFacadeProvider, Provider<AssetFacade> secondAssetFacadeProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AssetCategoryRepository> assetCategoryRepositoryProvider, Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
        this.module = module;
        this.assetFacadeProvider = assetFacadeProvider;
        this.secondAssetFacadeProvider = secondAssetFacadeProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.assetCategoryRepositoryProvider = assetCategoryRepositoryProvider;
        this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    }

    /**
     * assetFacade goes first and secondAssetFacade second in the module call. The output passes through checkNotNullFromProvides.
     */
    public static AssetInteractor provideAsset(WorkOrderInteractorModule module, AssetFacade assetFacade, AssetFacade secondAssetFacade, AttachmentRepository attachmentRepository, AssetCategoryRepository assetCategoryRepository, TenantSettingsStore tenantSettingsStore) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
        // callers never receive null from this method.
        return Preconditions.checkNotNullFromProvides(module.provideAssetInteractor(assetFacade, secondAssetFacade, attachmentRepository, assetCategoryRepository, tenantSettingsStore));
    }

    public static AssetInteractorFactory create(WorkOrderInteractorModule module, Provider<AssetFacade> assetFacadeProvider, Provider<AssetFacade> secondAssetFacadeProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<AssetCategoryRepository> assetCategoryRepositoryProvider, Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
        return new AssetInteractorFactory(module, assetFacadeProvider, secondAssetFacadeProvider, attachmentRepositoryProvider, assetCategoryRepositoryProvider, tenantSettingsStoreProvider);
    }

    @Override
    public AssetInteractor get() {
        // The providers are called left to right before the module runs. If, say, the third
        // provider throws, the first two have already been called and provideAssetInteractor is
        // never reached.
        return provideAsset(module, assetFacadeProvider.get(), secondAssetFacadeProvider.get(), attachmentRepositoryProvider.get(), assetCategoryRepositoryProvider.get(), tenantSettingsStoreProvider.get());
    }
}
