package fiix.tech.data.interactor

import androidx.lifecycle.LiveData
import app.asset.dao.AssetFacade
import app.storage.convert.StringPair
import app.storage.convert.SyncState
import ui.AssetFormatter
import app.workorder5.WorkOrderAssetRepository
import fiix.storage.asset.FiixAsset
import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType
import logging.Logger

/**
 * Class responsible for managing the assets associated with a work order.
 *
 * @property dbRepo The database repository for work order data.
 * @property memoryRepo The in-memory repository for work order data.
 * @property assetRepository The repository for asset data.
 */
class WorkOrderAssetInteractor(
    private val dbRepo: WorkOrderAssetRepository,
    private val memoryRepo: WorkOrderAssetRepository,
    private val assetRepository: AssetFacade,
) : DataSourceProvider() {

    /**
     * Starts on the database source; switchDataSource replaces it, and every later call uses
     * whichever source was chosen last.
     */
    private var repository: WorkOrderAssetRepository = dbRepo
    /**
     * Cache filled only by loadAssets, so getAssetById and getAssetOptions see an empty list until
     * that has run for a work order.
     */
    private var assets: List<FiixAsset> = listOf()

    /**
     * Deletes the assets associated with the given remote asset IDs.
     *
     * @param remoteIds The list of remote asset IDs to delete.
     */
    fun deleteAssetForWorkOrder(remoteIds: List<String>) {
        val deleted = repository.upsertAll(remoteIds)
        Logger.info("Deleted = $deleted assets")
    }

    /**
     * Gets the asset with the given ID.
     *
     * @param assetId The ID of the asset to get.
     * @return The asset with the given ID, or null if the asset does not exist.
     */
    fun getAssetById(assetId: String?): FiixAsset? {
        // A null assetId matches only assets whose remoteId is null; when no asset matches, the
        // result is null rather than an error.
        return assets.firstOrNull { it.remoteId == assetId }
    }

    /**
     * Gets the loaded assets as StringPair options.
     *
     * @return The list of asset options.
     */
    fun getAssetOptions(): List<StringPair> {
        // Each option carries the formatted label first and the remoteId second, and keeps the
        // order of the cached list.
        return assets.map { asset -> StringPair(AssetFormatter.format(asset), asset.remoteId) }
    }

    /**
     * Read from the asset repository rather than the switchable source, so it is the same whatever
     * data source is active.
     */
    fun getAssetsDBObserverLiveData() = assetRepository.getStateTimestamp()

    /**
     * Loads the asset with the given remote ID.
     *
     * @param remoteId The remote ID of the asset to load.
     * @return The asset with the given remote ID, or null if the asset does not exist.
     */
    fun loadAssetByRemoteId(remoteId: String?) = remoteId?.let { repository.findAssetByRemoteId(it) }

    /**
     * Loads the list of assets associated with the given work order.
     *
     * @param workOrderId The ID of the work order to get assets for.
     * @return The list of assets associated with the work order.
     */
    fun loadAssets(workOrderId: String): List<FiixAsset> {
        // DRAFT and DELETED assets are left out, and the result replaces the cache that the lookup
        // methods read.
        assets = repository.loadAssetsFromWorkorderId(workOrderId, SyncState.DRAFT, SyncState.DELETED)
        return assets
    }

    /**
     * Finds all assets associated with a given work order ID that are not in the specified states.
     * @param workOrderId The ID of the work order to filter assets by
     * @param excludedStates The list of states to exclude from the result
     * @return A list of [FiixAsset] objects that are associated with the specified work order and are not in any of the specified states
     */
    fun loadAssetsFromWorkOrderId(workOrderId: String?, vararg excludedStates: SyncState): List<FiixAsset> {
        // Unlike loadAssets, this result is not cached, so getAssetById will not see it.
        return repository.loadAssetsFromWorkorderId(workOrderId, *excludedStates)
    }

    /**
     * Loads the list of work order asset IDs for a work order.
     *
     * @param workOrderId The ID of the work order.
     * @return The LiveData object containing the list of work order asset IDs.
     */
    fun loadWorkOrderAssetIdListWithAssetId(workOrderId: String?): LiveData<List<String>> {
        return repository.loadWorkOrderAssetIdListWithAssetId(workOrderId)
    }

    /**
     * Loads a list of work order assets based on the provided work order ID and excluded states.
     *
     * @param workOrderId The ID of the work order.
     * @param excludedStates The sync states to be excluded from the result.
     * @return A LiveData object containing a list of FiixAsset objects.
     */
    fun loadWorkOrderAssets(workOrderId: String?, vararg excludedStates: SyncState): LiveData<List<FiixAsset>> {
        return repository.loadWorkOrderAssets(workOrderId, *excludedStates)
    }

    /**
     * Switches the data source to the given data source type.
     *
     * @param dataSourceType The data source type to switch to.
     */
    override fun switchDataSource(dataSourceType: DataSourceType) {
        // IN_MEMORY and DATABASE map to their own repositories.
        repository = when (dataSourceType) {
            DataSourceType.IN_MEMORY -> memoryRepo
            DataSourceType.DATABASE -> dbRepo
            // This interactor has no API source, so API_DATABASE falls back to the database
            // repository with a warning.
            DataSourceType.API_DATABASE -> {
                Logger.warn("Unsupported data source type: $dataSourceType. Setting to database.")
                dbRepo
            }
        }
    }
}
