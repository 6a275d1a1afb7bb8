/*
 * Routes asset queries to whichever AssetFacade is current, starting with the database facade;
 * assigning dataSourceType swaps it through switchDataSource. Attachment and category metadata
 * lookups use their own repositories and are unaffected by the switch. Edit permissions are
 * per-site booleans read from the tenant settings store. State-change decisions are handed to
 * AssetStatePolicy along with that store.
 */
package fiix.tech.data.interactor

import app.attachment.db.OwnerType
import app.attachment.db.AttachmentRepository

import app.storage.convert.SyncState

import kotlinx.coroutines.flow.Flow

import app.storage.assetcategory.AssetCategoryRepository

import androidx.lifecycle.LiveData

import app.asset.dao.AccessDecision
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import policy.AssetStatePolicy

import fiix.storage.asset.FiixAsset
import fiix.storage.attachment.FiixAttachment
import fiix.storage.metadata.AssetCategoryMetadata
import fiix.storage.asset.FiixAssetDetails
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType

import logging.Logger

class AssetInteractor(
    private val databaseRepository: AssetFacade,
    private val inMemoryAssetRepository : AssetFacade,
    private val attachmentRepository: AttachmentRepository,
    private val assetCategoryMetadataRepository: AssetCategoryRepository,
    private val prefs: TenantSettingsStore
) : DataSourceProvider() {

    /**
     * Starts as the database facade to match the DATABASE default, because the observable delegate
     * does not call switchDataSource for its initial value.
     */
    private var repository = databaseRepository

    /**
     * Runs after each dataSourceType assignment; API_DATABASE is logged and falls back to the
     * database facade, so only IN_MEMORY selects the in-memory one.
     */
    override fun switchDataSource(dataSourceType: DataSourceType) {
        repository = when (dataSourceType) {
            DataSourceType.IN_MEMORY -> {
                inMemoryAssetRepository
            }
            DataSourceType.DATABASE -> {
                databaseRepository
            }
            DataSourceType.API_DATABASE -> {
                Logger.logger.log("Unsupported data source type: $dataSourceType. Setting to database.")
                databaseRepository
            }
        }
    }

    fun loadAssetHierarchy(siteId: String?, parentId: String?): Flow<List<FiixAsset>> {
        return repository.loadAssetHierarchy(siteId, parentId)
    }

    fun loadAssetHierarchyDetails(siteId: String?, parentId: String?): List<FiixAssetDetails> =
        repository.loadAssetHierarchyDetails(siteId, parentId)

    fun getMetadataFlow(asset: FiixAsset?): Flow<AssetCategoryMetadata?> =
        assetCategoryMetadataRepository.getMetadataForAsset(asset)

    fun getStateTimeStamp() : LiveData<Any> {
        return repository.getStateTimestamp()
    }

    /**
     * The cast narrows the facade's LiveData; generic arguments are erased, so only the LiveData
     * type itself is checked at runtime.
     */
    fun loadByRemoteId(value: String?): LiveData<FiixAsset?> =
        repository.loadByRemoteId(value) as LiveData<FiixAsset?>

    /**
     * Delegates to the facade's observeChildren with the given id; the result may be null rather
     * than a flow.
     */
    fun loadByRemoteIdFlow(value: String?): Flow<FiixAsset?>? =
        repository.observeChildren(value)

    fun loadAllAssetsBySite(siteId: String?): Flow<List<FiixAsset>> =
        repository.loadAllAssetsBySite(siteId)

    fun updateImageUrl(assetId: String, newImageUrl : String = "") =
        repository.markUnsynced(assetId, newImageUrl)

    fun loadByScanCodeId(value: String?): LiveData<Any> =
        repository.loadByScanCodeId(value)

    fun loadByCode(term: String?, siteId : String? = null): List<FiixAsset> = repository.loadByCode(term, siteId)

    /**
     * Always queries with OwnerType.ASSET, so parentId is looked up as an asset owner.
     */
    fun loadFirstAttachment(parentId : String) : LiveData<FiixAttachment?> = attachmentRepository.loadFirstAttachment(parentId, OwnerType.ASSET) as LiveData<FiixAttachment?>

    fun getAssetByRemoteId(value: String?): FiixAsset? = repository.findAsset(value)

    /**
     * Each of the three handled types picks a key prefix that is read together with siteId, e.g.
     * TOOL reads edit_tool_permission_ for that site; null or any other type returns false without
     * reading settings.
     */
    fun isEditAllowed(assetType: AssetType?, siteId: String) : Boolean {
        return when (assetType) {
            AssetType.FACILITY -> prefs.getSiteBooleanSetting("edit_location_permission_", siteId)
            AssetType.TOOL -> prefs.getSiteBooleanSetting("edit_tool_permission_", siteId)
            AssetType.EQUIPMENT -> prefs.getSiteBooleanSetting("edit_equipment_permission_", siteId)
            else ->  false
        }
    }

    fun isOpenCustomFieldAllowed(siteId: String) : Boolean = prefs.getSiteBooleanSetting("edit_api_asset_permission_", siteId)

    /**
     * Null, empty or whitespace-only ids return false without querying the repository, e.g. "  "
     * gives false.
     */
    fun doesAssetExist(assetId: String?): Boolean {
        if (assetId == null || assetId.isBlank()) {
            return false
        }
        return repository.hasRecords(assetId)
    }

    fun loadAssetsByType(assetType : AssetType, syncStates: List<SyncState>) : List<FiixAsset> {
        return repository.loadAssetsByType(assetType, syncStates)
    }

    fun loadAssetType(assetId: String) : AssetType = repository.getAssetType(assetId)

    /**
     * Adds no logic here: the settings store, network flag, type and site go to AssetStatePolicy
     * unchanged.
     */
    fun isAllowAssetStateChange(isNetworkActive : Boolean, assetType: AssetType?, siteId : String?): AccessDecision {
        return AssetStatePolicy.evaluate(prefs, isNetworkActive, assetType, siteId)
    }
}
