/*
 * Configures the shared asset removal of BaseAssetRemoveWorker for tools. It supplies the TOOL
 * asset type and the "/tools" path, and its factory builds it over an AssetFacade on the
 * database's asset DAO.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory

class ToolsRemoveWorker(
    context: Context, workerParams: WorkerParameters,
    assetRepository: AssetFacade, client: FiixClient
) : BaseAssetRemoveWorker(context, workerParams, assetRepository, client) {

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return ToolsRemoveWorker(context, workerParams, AssetFacade(db.assetDao()), client)
        }
    }

    /**
     * These overrides choose which asset kind and endpoint path the inherited removal logic works
     * with.
     */
    override fun getAssetType(): AssetType =AssetType.TOOL
    override fun getAssetPath(): String = "/tools"
}
