package app.ui

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ui.TextWatcherUtils

/** Shows [text] in [view] in the colour [textColor], or [defaultText] when it is null or empty. */
fun setColoredTextOrDefault(view: TextView, text: String?, defaultText: String, @ColorRes textColor: Int) =
    view.setTextOrDefault(text, defaultText, textColor)

/** Shows [text], or [placeholder] when it is null or empty. */
fun TextView.setTextOrPlaceholder(text: String?, placeholder: String) = setTextOrDefault(text, placeholder)

/** Replaces the list's items with the [items] that are not null. */
fun <T> MutableList<T>.addItems(items: Collection<T?>) {
    clear()
    items.filterNotNullTo(this)
}

object BackStackUtils {
    /** Pops the top entry of the back stack. */
    fun popBackStack(fm: FragmentManager) = fm.popBackStack()
}

object LiveDataUtils {
    /** Observes [liveData] with [onChanged] while [owner] is active. */
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit): Observer<T> =
        Observer<T> { onChanged(it) }.also { liveData.observe(owner, it) }
}

object TextChangeBinder {
    /** Calls [onChanged] with the field's text after each change. */
    fun bind(editText: EditText, onChanged: (String) -> Unit) = TextWatcherUtils.watch(editText, onChanged)
}
