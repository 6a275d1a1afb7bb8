package meterreading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.convert.reading.ReadingSyncDelegate
import app.storage.convert.SyncState
import fiix.storage.reading.FiixMeterReading
import fiix.tech.core.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The readings recorded on one asset, newest first; deleted readings are left out.
 */
class MeterReadingViewModel(private val readings: ReadingSyncDelegate) : BaseViewModel() {

    private val meterReadingsMutable = MutableLiveData<List<FiixMeterReading>>()
    val meterReadings: LiveData<List<FiixMeterReading>> get() = meterReadingsMutable

    /** Loads off the main thread; a null asset gives an empty list. */
    fun loadMeterReadings(assetId: String?) {
        if (assetId == null) {
            meterReadingsMutable.value = emptyList()
            return
        }
        viewModelScope.launch(dispatchers.io) {
            // findByStates leaves out the states it is given.
            meterReadingsMutable.postValue(
                readings.findByStates(SyncState.DELETED)
                    .filter { it.assetId == assetId }
                    .sortedByDescending { it.timestamp }
            )
        }
    }
}
