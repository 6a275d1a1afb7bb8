package ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.picasso.RequestCreator
import app.ui.setVisible as showIf

/** Shows the view when [visible], otherwise hides it (GONE). */
fun View.setVisible(visible: Boolean) = showIf(visible)

/** Sets the view's background to [drawableRes], or removes it for null. */
fun setBackgroundRes(view: View, @DrawableRes drawableRes: Int?) {
    if (drawableRes == null) view.background = null else view.setBackgroundResource(drawableRes)
}

/** A toast with the string [messageId] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Context.toast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, messageId, duration).show()
}

/** A toast with [text] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Context.toastText(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(applicationContext, text, duration).show()
}

/** The image request with the app's tag. */
fun RequestCreator.configure(): RequestCreator = app.ui.ImageLoader.configure(this)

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
