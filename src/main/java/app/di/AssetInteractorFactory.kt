/*
 * Builds an AssetInteractor from repositories and tenant settings supplied by the caller; the
 * factory holds no state, so each call returns a new interactor.
 */
package app.di

import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.storage.assetcategory.AssetCategoryRepository
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.AssetInteractor

class AssetInteractorFactory {
    fun createAssetInteractor(
        assetRepository: AssetFacade,
        inMemoryAssetRepository: AssetFacade,
        attachmentRepository: AttachmentRepository,
        assetCategoryMetadataRepository: AssetCategoryRepository,
        prefs: TenantSettingsStore
    ): AssetInteractor {
        // Both asset arguments share the AssetFacade type, so swapping them would still compile;
        // only this positional order keeps assetRepository and inMemoryAssetRepository in their
        // proper constructor slots.
        return AssetInteractor(
            assetRepository,
            inMemoryAssetRepository,
            attachmentRepository,
            assetCategoryMetadataRepository,
            prefs
        )
    }
}
