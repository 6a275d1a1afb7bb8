/*
 * Wraps TextWatcher so callers pass one callback that gets the whole text after each change.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Adds an after text changed listener to an EditText.
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as the string "null", because Kotlin's toString on a
            // nullable gives that.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}
