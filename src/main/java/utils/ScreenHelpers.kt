package utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

/** Shows or hides (GONE) [view]. */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Observes this LiveData while [owner] is active. */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { onChanged(it) }
}

/** True only for work that finished successfully; no work info counts as a failure. */
val WorkInfo?.success: Boolean get() = this?.state == WorkInfo.State.SUCCEEDED
