package assetmeter

import fiix.storage.LoadState
import fiix.storage.asset.model.network.Meter
import fiix.storage.asset.model.network.MeterPostData
import fiix.tech.network.FiixClient
import meter.MeterReadingUpdateData
import meter.MeterRepository

/**
 * Records a reading of a meter: posted to the server, and kept as the meter's last reading once
 * the server took it.
 */
class AssetMeterAddReadingInteractor(
    private val meterRepository: MeterRepository,
    private val client: FiixClient,
) {
    fun getMeter(remoteId: String): Meter? = meterRepository.findMeter(remoteId)?.toMeter()

    suspend fun addReading(meterRemoteId: String, reading: Double): MeterReadingUpdateData {
        val result = client.postEquipmentMeterReading(MeterPostData(meterRemoteId, reading, System.currentTimeMillis()))
        if (result.networkLoadState == LoadState.SUCCESS) {
            meterRepository.updateLastReading(meterRemoteId, reading, result.updatedTimeStamp)
        }
        return result
    }
}
