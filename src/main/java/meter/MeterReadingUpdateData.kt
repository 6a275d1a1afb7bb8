/*
 * Result of a meter reading update; only the load state lacks a default.
 */
package meter

import fiix.storage.LoadState
import app.meter.reading.MeterReadingStatus

data class MeterReadingUpdateData(
    val networkLoadState: LoadState,
    val error: MeterReadingStatus = MeterReadingStatus.UNKNOWN,
    val updatedTimeStamp: Long = 0L,
    val previousReading: Double = 0.0
)
