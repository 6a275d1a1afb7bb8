/*
 * Supplies the facility variant of the shared asset bulk pull. It reports AssetType.FACILITY and
 * fetches each page of changed assets from the client's locations call, while the rest of the pull
 * is inherited from BaseAssetBulkWorker.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import fiix.storage.FiixDatabase
import fiix.storage.asset.FiixAsset
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory

class FacilityBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    assetRepository: AssetFacade,
    private val client: FiixClient
) : BaseAssetBulkWorker(context, workerParams, assetRepository) {

    override val assetType: AssetType
        get() = AssetType.FACILITY

    /**
     * Passes the last-updated asset time and the page number unchanged from the caller to
     * getLocations.
     */
    override suspend fun getAssets(lastUpdatedAssetTime: Long, page: Int): fiix.tech.network.model.Result<List<FiixAsset>> {
        return client.getLocations(lastUpdatedAssetTime, page)
    }

    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return FacilityBulkWorker(
                context,
                workerParams,
                AssetFacade(db.assetDao()),
                client
            )
        }
    }
}
