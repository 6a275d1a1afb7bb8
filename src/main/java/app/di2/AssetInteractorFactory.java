package app.di2;

import app.asset.dao.AssetFacade;
import app.storage.assetcategory.AssetCategoryRepository;
import app.attachment.db.AttachmentRepository;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.AssetInteractor;

import T8.b_2;
import Zc.a_2;

/**
 * Builds an AssetInteractor through InteractorModule2.provideAssetInteractor. It takes two
 * AssetFacade providers that are kept apart.
 */
public final class AssetInteractorFactory implements a_2<AssetInteractor> {
    private final InteractorModule2 module;
    private final a_2<AssetFacade> assetFacadeProvider;
    /**
     * Has the same type as assetFacadeProvider. Only position separates the two, so swapping them
     * would compile yet change which facade fills which module slot.
     */
    private final a_2<AssetFacade> secondAssetFacadeProvider;
    private final a_2<AttachmentRepository> attachmentRepositoryProvider;
    private final a_2<AssetCategoryRepository> assetCategoryRepositoryProvider;
    private final a_2<TenantSettingsStore> tenantSettingsStoreProvider;

    public AssetInteractorFactory(InteractorModule2 module, a_2<AssetFacade> assetFacadeProvider, a_2<AssetFacade> secondAssetFacadeProvider, a_2<AttachmentRepository> attachmentRepositoryProvider, a_2<AssetCategoryRepository> assetCategoryRepositoryProvider, a_2<TenantSettingsStore> tenantSettingsStoreProvider) {
        this.module = module;
        this.assetFacadeProvider = assetFacadeProvider;
        this.secondAssetFacadeProvider = secondAssetFacadeProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.assetCategoryRepositoryProvider = assetCategoryRepositoryProvider;
        this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    }

    /**
     * facade goes first and facade2 second in the module call. The output passes through b_2.e.
     */
    public static AssetInteractor provideAsset(InteractorModule2 module, AssetFacade facade, AssetFacade facade2, AttachmentRepository attachmentRepository, AssetCategoryRepository assetCategoryRepository, TenantSettingsStore tenantSettingsStore) {
        return b_2.e(module.provideAssetInteractor(facade, facade2, attachmentRepository, assetCategoryRepository, tenantSettingsStore));
    }

    public static AssetInteractorFactory create(InteractorModule2 module, a_2<AssetFacade> assetFacadeProvider, a_2<AssetFacade> secondAssetFacadeProvider, a_2<AttachmentRepository> attachmentRepositoryProvider, a_2<AssetCategoryRepository> assetCategoryRepositoryProvider, a_2<TenantSettingsStore> tenantSettingsStoreProvider) {
        return new AssetInteractorFactory(module, assetFacadeProvider, secondAssetFacadeProvider, attachmentRepositoryProvider, assetCategoryRepositoryProvider, tenantSettingsStoreProvider);
    }

    @Override
    public AssetInteractor get() {
        return provideAsset(module, assetFacadeProvider.get(), secondAssetFacadeProvider.get(), attachmentRepositoryProvider.get(), assetCategoryRepositoryProvider.get(), tenantSettingsStoreProvider.get());
    }
}
