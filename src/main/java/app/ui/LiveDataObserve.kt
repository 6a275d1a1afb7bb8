package app.ui

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes the live data with [onChanged] while [owner] is active; returns the observer. */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: (T) -> Unit): Observer<T> =
    Observer<T> { onChanged(it) }.also { observe(owner, it) }

@JvmName("observeLiveData")
/** Observes [liveData] with [onChanged] while [owner] is active; returns the observer. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit): Observer<T> =
    Observer<T> { onChanged(it) }.also { liveData.observe(owner, it) }

/** Observes the live data while [owner] is active, passing on only the values that are not null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onChanged: (T & Any) -> Unit): Observer<T> =
    Observer<T> { value -> if (value != null) onChanged(value) }.also { observe(owner, it) }

/** Shows [text] in [view], or [defaultText] when it is null or empty. */
fun setTextOrDefault(view: TextView, text: String?, defaultText: String) = view.setTextOrDefault(text, defaultText)
