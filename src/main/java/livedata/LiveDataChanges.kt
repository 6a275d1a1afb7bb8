package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/**
 * Observes the values of this LiveData while [owner] is active, skipping a value equal to the one
 * before it.
 */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    distinctUntilChanged().observe(owner) { onChanged(it) }
}
