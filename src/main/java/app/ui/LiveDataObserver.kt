package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observes the LiveData once.
 *
 * @param owner the LifeCycleOwner
 * @param observer the observer
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            // The observer is removed before delivery, so it fires only for the first value, even
            // if the callback sets a new one.
            removeObserver(this)
            observer(t)
        }
    })
}

/**
 * Reobserves the LiveData.
 *
 * @param owner the LifeCycleOwner
 * @param observer the observer
 */
fun <T> LiveData<T>.reobserve(owner: LifecycleOwner, observer: Observer<T>) {
    // Removing first avoids LiveData's exception when the same observer is registered again with a
    // different owner.
    removeObserver(observer)
    observe(owner, observer)
}

/**
 * Issues a [LiveData.observe] and only emits the value at the tail of the stream after
 * [wait] milliseconds has passed. Any values emitted before this time has expired will
 * be ignored.
 * @param scope: the scope to update the value. Same lifecycle as the calling object,
 * almost as observing LiveData.
 * @param wait the time to wait in milliseconds.
 * @return the debounced LiveData.
 */
fun <T> LiveData<T>.debounce(wait: Long, scope: CoroutineScope): LiveData<T> {
    val result = MediatorLiveData<T>()
    var debounceJob: Job? = null
    result.addSource(this) { ev ->
        debounceJob?.cancel()
        // Each new value cancels the pending job, so a value is emitted only if no newer one
        // arrives within [wait] ms. With wait = 300 and values 100 ms apart, only the last
        // arrives. Cancelling [scope] drops the pending value.
        debounceJob = scope.launch {
            delay(wait)
            result.value = ev
        }
    }
    return result
}
