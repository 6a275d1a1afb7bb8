package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LiveDataUtils {

    /**
     * The values of [source], each passed on only once [timeoutMillis] went by without a newer
     * one: a burst of values gives its last value once.
     */
    fun <T> debounce(source: LiveData<T>, timeoutMillis: Long, scope: CoroutineScope): LiveData<T> {
        val result = MediatorLiveData<T>()
        var pending: Job? = null
        result.addSource(source) { value ->
            pending?.cancel()
            pending = scope.launch {
                delay(timeoutMillis)
                result.value = value
            }
        }
        return result
    }
}
