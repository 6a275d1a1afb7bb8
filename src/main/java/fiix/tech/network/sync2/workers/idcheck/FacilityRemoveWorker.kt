/*
 * Facility removal worker that plugs facilities into BaseAssetRemoveWorker by supplying the
 * "/locations" server path and the FACILITY asset type. Its nested Factory builds each instance
 * from the shared database and client.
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

class FacilityRemoveWorker (
    context: Context, workerParams: WorkerParameters,
    assetRepository: AssetFacade,
    client: FiixClient
) : BaseAssetRemoveWorker(context, workerParams, assetRepository, client) {

    override fun getAssetPath(): String = "/locations"

    override fun getAssetType(): AssetType  = AssetType.FACILITY

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context, workerParams: WorkerParameters
        ): ListenableWorker {
            return FacilityRemoveWorker(
                context = context,
                workerParams = workerParams,
                assetRepository = AssetFacade(db.assetDao()),
                client = client
            )
        }
    }
}
