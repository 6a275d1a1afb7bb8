/*
 * Adapts the shared asset bulk-pull worker to tools. It names AssetType.TOOL as its asset type and
 * fetches each page through client.getTools. Factory builds it with an AssetFacade over the
 * database's asset DAO and the shared client.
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

internal class ToolsBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    assetRepository: AssetFacade,
    private val client: FiixClient,
) : BaseAssetBulkWorker(context, workerParams, assetRepository)
{
    override val assetType: AssetType
        get() = AssetType.TOOL
    /**
     * Forwards the last-updated time and page number unchanged to getTools and returns its Result.
     */
    override suspend fun getAssets(lastUpdatedAssetTime: Long, page: Int): fiix.tech.network.model.Result<List<FiixAsset>> =
        client.getTools(lastUpdatedAssetTime, page)

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ) : ChildCustomWorkerFactory
    {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =
            ToolsBulkWorker(context, workerParams, AssetFacade(db.assetDao()), client)
    }
}
