package ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.setVisible as showIf

/** Shows the view when [visible], otherwise hides it (GONE). */
fun View.setVisible(visible: Boolean) = showIf(visible)

/** Sets the view's background to [drawableRes], or removes it for null. */
fun setBackgroundRes(view: View, @DrawableRes drawableRes: Int?) {
    if (drawableRes == null) view.background = null else view.setBackgroundResource(drawableRes)
}

object ToastUtils {
    /** A toast with the string [messageId] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
    fun showToast(context: Context, @StringRes messageId: Int, duration: Int) = context.toast(messageId, duration)
}

object TextWatcherUtils {
    /** Calls [onChanged] with the field's text after each change; returns the watcher added. */
    fun watch(editText: EditText, onChanged: (String) -> Unit): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChanged(s?.toString().orEmpty())
    }.also { editText.addTextChangedListener(it) }
}
