/*
 * Specialises the base asset id check for equipment: stored equipment ids are checked against
 * "/equipments". Returned ids first go through the base performUpdate and then, for V6 tenants,
 * through meter deletion keyed by asset id. Factory wires an AssetFacade over the shared database,
 * while meterRepository is built from the application's database each time it is read.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import meter.MeterRepository
import app.serialization.isV6Tenant
import fiix.storage.FiixDatabase
import fiix.tech.core.FiixBaseApplication
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory

class EquipmentRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    assetRepository: AssetFacade,
    client: FiixClient
) : BaseAssetRemoveWorker(context, workerParams, assetRepository, client) {

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return EquipmentRemoveWorker(
                context = context,
                workerParams = workerParams,
                assetRepository = AssetFacade(db.assetDao()),
                client = client
            )
        }
    }

    override fun getAssetPath(): String {
        return "/equipments"
    }

    override fun getAssetType(): AssetType {
        return AssetType.EQUIPMENT
    }

    /**
     * super runs first, so the base asset handling comes before meter cleanup; isV6Tenant(context)
     * decides whether meters are touched at all.
     */
    override fun performUpdate(assetRepository: AssetFacade, invalidAssetIds: List<String>) {
        super.performUpdate(assetRepository, invalidAssetIds)

        if (isV6Tenant(context)) {
            deleteInvalidMeters(invalidAssetIds, meterRepository)
        }
    }

    /**
     * Deletes meters one asset id at a time, so an empty list makes no calls.
     */
    fun deleteInvalidMeters(invalidAssetIds: List<String>, meterRepository: MeterRepository) {
        for (id in invalidAssetIds) {
            meterRepository.deleteByAssetId(id)
        }
    }

    /**
     * Each read builds a new MeterRepository over the application's database.
     */
    val meterRepository: MeterRepository
        get() {
            // Requires the application context to be a FiixBaseApplication; otherwise the cast
            // throws a ClassCastException.
            val db = (context.applicationContext as FiixBaseApplication).appComponent.storageDatabase()
            return MeterRepository(db.meterDao())
        }
}
