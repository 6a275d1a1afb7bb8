/*
 * Turns an asset's stored meter entities into network Meter models. getMeters observes the
 * repository and maps each list it emits, so its result follows every change to the stored meters.
 */
package assetmeter

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import entity.FiixMeter
import fiix.storage.asset.model.network.Meter
import fiix.storage.asset.model.network.MeterType
import fiix.storage.asset.model.network.MeterUnit
import meter.MeterRepository

/**
 * The meters of an asset, as the asset sync stored them.
 */
class AssetMeterInteractor(private val meterRepository: MeterRepository) {

    fun getMeters(assetRemoteId: String): LiveData<List<Meter>> =
        meterRepository.observeByAsset(assetRemoteId).map { meters -> meters.map { it.toMeter() } }
}

/**
 * Copies the fields one to one and groups the flat type and unit columns into MeterType and
 * MeterUnit.
 */
internal fun FiixMeter.toMeter() = Meter(
    remoteId = remoteId,
    name = name,
    delta = delta,
    readingAboveDeltaAllowed = readingAboveDeltaAllowed,
    rangeFrom = rangeFrom,
    rangeTo = rangeTo,
    initialMeterReading = initialMeterReading,
    lastMeterReading = lastMeterReading,
    lastMeterReadingAt = lastMeterReadingAt,
    meterType = MeterType(meterTypeCode, meterTypeDescription),
    meterUnit = MeterUnit(meterUnitId, meterUnitName, meterUnitSymbol, meterUnitPrecision),
)
