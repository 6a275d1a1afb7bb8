package utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import app.ui.setVisible as showIf

/** Shows [view] when [visible], otherwise hides it (GONE); a null view is ignored. */
fun setVisible(view: View?, visible: Boolean) {
    view?.showIf(visible)
}

/** Observes the live data with [onChanged] while [owner] is active. */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) = observe(owner) { onChanged(it) }

/** Whether the work finished successfully; false for no work. */
val WorkInfo?.success: Boolean
    get() = this?.state == WorkInfo.State.SUCCEEDED
