package app.form

import android.text.Editable
import android.text.TextWatcher

/** Receives the new text of a field after each edit. */
fun interface TextChangeCallback {
    fun onValueChanged(newValue: String)
}

/**
 * A [TextWatcher] that hands the field's whole text to [callback] after every change.
 */
class TextChangeWatcher(private val callback: TextChangeCallback) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        callback.onValueChanged(s?.toString() ?: "")
    }
}
