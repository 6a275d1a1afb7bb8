package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] while [owner] is active. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    liveData.observe(owner, Observer { observer(it) })

/** Observes this LiveData while [owner] is active (imported under another name by callers). */
@JvmName("observeLive")
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner, Observer { observer(it) })
