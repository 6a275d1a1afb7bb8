/*
 * Loads one meter and submits a new reading for it, exposing the meter, the submit result and a
 * busy flag as LiveData. loadMeter must complete before submitReading, which returns without
 * effect while no meter is loaded. Both calls run the interactor on the io dispatcher and post
 * results back.
 */
package app.meterreading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assetmeter.AssetMeterAddReadingInteractor
import dispatch.AuthSession
import dispatch.CoroutineDispatchers
import fiix.storage.LoadState
import fiix.storage.asset.model.network.Meter
import kotlinx.coroutines.launch
import meter.MeterReadingUpdateData

class MeterReadingAddViewModel(
    private val addReadingInteractor: AssetMeterAddReadingInteractor,
    private val dispatchers: CoroutineDispatchers = AuthSession()
) : ViewModel() {

    private val _meter = MutableLiveData<Meter?>()
    private val _readingResult = MutableLiveData<MeterReadingUpdateData>()
    private val _isSubmitting = MutableLiveData<Boolean>()

    val meter: LiveData<Meter?>
        get() = _meter

    val readingResult: LiveData<MeterReadingUpdateData>
        get() = _readingResult

    val submitting: LiveData<Boolean>
        get() = _isSubmitting

    fun loadMeter(remoteId: String) {
        viewModelScope.launch(dispatchers.io) {
            val meter = addReadingInteractor.getMeter(remoteId)
            _meter.postValue(meter)
        }
    }

    /**
     * Setting value directly means this must run on the main thread; the flag is cleared by
     * postValue after either outcome.
     */
    fun submitReading(reading: String) {
        val meter = _meter.value
        if (meter == null) {
            return
        }
        _isSubmitting.value = true
        viewModelScope.launch(dispatchers.io) {
            // Text that is not a number, such as "12a", yields a FAILURE result without calling
            // the interactor.
            val meterReading = reading.toDoubleOrNull()
            if (meterReading == null) {
                _readingResult.postValue(
                    MeterReadingUpdateData(networkLoadState = LoadState.FAILURE)
                )
            } else {
                // previousReading comes from the loaded meter, or 0.0 when it has none.
                val result = addReadingInteractor.addReading(meter.remoteId, meterReading)
                    .copy(previousReading = meter.lastMeterReading ?: 0.0)
                _readingResult.postValue(result)
            }
            _isSubmitting.postValue(false)
        }
    }
}
