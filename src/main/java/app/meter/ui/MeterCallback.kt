package app.meter.ui

import fiix.storage.asset.model.network.Meter

/**
 * Told when the user taps a meter row.
 */
interface MeterCallback {
    fun onMeterClicked(item: Meter)
}
