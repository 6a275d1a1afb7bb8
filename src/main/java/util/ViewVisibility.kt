package util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.setVisible

/** Shows the view when [visible], otherwise hides it (GONE). */
fun View.visibleIf(visible: Boolean) = setVisible(visible)

/** Whether the view is shown (VISIBLE). */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE

/** Observes the live data with [observer] while [owner] is active. */
fun <T> LiveData<T>.attachObserver(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
