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
import mapper.MeterMapper
import meter.MeterRepository
import entity.FiixMeter
import app.storage.convert.SyncState
import app.serialization.isV6Tenant

/**
 * An asset bulk worker for equipment. On V6 tenants it also reconciles each asset's meters with
 * what the server returned.
 */
class EquipmentBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    assetRepository: AssetFacade,
    private val meterRepository: MeterRepository,
    private val client: FiixClient
) : BaseAssetBulkWorker(context, workerParams, assetRepository) {

    override val assetType: AssetType
        get() = AssetType.EQUIPMENT

    override suspend fun getAssets(lastUpdatedAssetTime: Long, page: Int): fiix.tech.network.model.Result<List<FiixAsset>> {
        return client.getEquipment(lastUpdatedAssetTime, page)
    }

    override fun performUpdate(
        assets: List<FiixAsset>,
        assetRepository: AssetFacade
    ) {
        // The base asset update runs before the meter work, so the assets are stored ahead of
        // their meters.
        super.performUpdate(assets, assetRepository)
        if (isV6Tenant(context)) {
            val metersListForAsset = mutableListOf<FiixMeter>()
            val deletedMetersList = mutableListOf<String>()
            assets.forEach { asset ->
                // get remote ID list for meters for this Asset that are already in the database so we can check to see if new or existing.
                val existingMetersForAsset = meterRepository.getRemoteIdsByAsset(asset.remoteId).toSet()

                //get the meters associated with this changed equipment.
                asset.meters?.forEach { meter ->
                    val dbMeter = MeterMapper.instance.toFiixMeter(meter).apply {
                        this.assetRemoteId = asset.remoteId
                        // super.syncRef points to the worker's syncRef, because a plain syncRef
                        // here would resolve to the meter being built inside apply.
                        this.syncRef = super.syncRef
                        this.syncState = SyncState.SYNCED
                        this.modified = System.currentTimeMillis()
                        this.isNew = !existingMetersForAsset.contains(meter.remoteId)
                    }
                    metersListForAsset.add(dbMeter)
                }

                // Check which meters in the starting equipment are not part of the returned equipment, that means they have been deleted::
                val newMetersForAsset = asset.meters?.map { it.remoteId }?.toSet()
                deletedMetersList.addAll(getDeletedMeterForEquipment(newMetersForAsset, existingMetersForAsset))
            }

            // 1) If there are any deleted meters make sure to remove them from the DB.
            if (deletedMetersList.isNotEmpty()) {
                meterRepository.deleteMeters(deletedMetersList)
            }

            // 2) If there are any meters associated with this equipment update those those in the DB.
            if (metersListForAsset.isNotEmpty()) {
                // Meters in MODIFIED state are excluded, so local edits are kept.
                meterRepository.updateMeters(metersListForAsset, listOf(SyncState.MODIFIED))
            }

        }
    }

    //Finds out, from the meters returned for this asset,
    // which meters stored in the DB are not included and thus need to be deleted from the DB.
    fun getDeletedMeterForEquipment(
        meterIds: Set<String>?,
        meterInDbIds: Set<String>?
    ): List<String> {

        // Examples: stored {a,b}, returned null → [a,b]. Stored {a,b}, returned {b,c} → [a].
        // Nothing stored → [] regardless of the returned set.
        return if (!meterInDbIds.isNullOrEmpty() && meterIds.isNullOrEmpty()) {
            meterInDbIds.toList()
        } else if (meterIds != null && meterIds.isNotEmpty() && meterInDbIds != null
            && meterInDbIds.isNotEmpty()
        ) {
            val toDeleteList: MutableList<String> = ArrayList()
            for (existingId in meterInDbIds) {
                if (!meterIds.contains(existingId)) {
                    // The stored meter is not in the returned meters, so it should be deleted from the database.
                    toDeleteList.add(existingId)
                }
            }
            toDeleteList
        } else {
            emptyList()
        }
    }

    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return EquipmentBulkWorker(
                context,
                workerParams,
                AssetFacade(db.assetDao()),
                MeterRepository(db.meterDao()),
                client
            )
        }
    }
}
