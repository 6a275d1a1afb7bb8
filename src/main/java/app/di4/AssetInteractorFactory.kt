/*
 * Builds asset, meter, asset-move and site-list objects by passing the caller's dependencies
 * straight into each constructor. The factory keeps no state, so its methods can be called in any
 * order, and every call returns a new instance.
 */
package app.di4

import app.asset.dao.AssetFacade
import assetmeter.AssetMeterAddReadingInteractor
import assetmeter.AssetMeterInteractor
import app.attachment.db.AttachmentRepository
import meter.MeterRepository
import site.SiteListFlow
import app.storage.assetcategory.AssetCategoryRepository
import app.sync.storage.SiteRepository
import asset.move.MoveAssetUseCase
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.FiixClient

class AssetInteractorFactory {
    /**
     * Both repositories are AssetFacade, so swapping the persistent and in-memory arguments would
     * still compile; they are forwarded in the order received.
     */
    fun createAssetInteractor(
        assetRepository: AssetFacade,
        inMemoryAssetRepository: AssetFacade,
        attachmentRepository: AttachmentRepository,
        assetCategoryMetadataRepository: AssetCategoryRepository,
        prefs: TenantSettingsStore
    ): AssetInteractor {
        return AssetInteractor(
            assetRepository,
            inMemoryAssetRepository,
            attachmentRepository,
            assetCategoryMetadataRepository,
            prefs
        )
    }

    fun createAssetMeterAddReadingInteractor(
        meterRepository: MeterRepository,
        fiixClient: FiixClient
    ): AssetMeterAddReadingInteractor {
        return AssetMeterAddReadingInteractor(meterRepository, fiixClient)
    }

    fun createAssetMeterInteractor(
        meterRepository: MeterRepository
    ): AssetMeterInteractor {
        return AssetMeterInteractor(meterRepository)
    }

    /**
     * The tenant settings and asset repository may be the same instances given to
     * createAssetInteractor; the factory neither copies nor checks them.
     */
    fun createMoveAssetUseCase(
        client: FiixClient,
        prefs: TenantSettingsStore,
        assetRepository: AssetFacade
    ): MoveAssetUseCase {
        return MoveAssetUseCase(client, prefs, assetRepository)
    }

    fun createSiteListFlow(
        siteRepository: SiteRepository
    ): SiteListFlow {
        return SiteListFlow(siteRepository)
    }
}
