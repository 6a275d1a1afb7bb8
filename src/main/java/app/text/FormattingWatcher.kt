/*
 * Strips colons from the field's text after each edit, reformats the digits through
 * DurationFormat.formatHundredths and writes the result back with the cursor at the end.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util.DurationFormat

/**
 * Keeps a duration field in the form "HH:MM" as the user types digits: "130" shows as "01:30".
 */
class FormattingWatcher(private val editText: EditText) : TextWatcher {
    /**
     * Set around setText, so that the afterTextChanged call which setText itself triggers returns
     * at once instead of formatting again.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val formatted = DurationFormat.formatHundredths(s.toString().replace(":", ""))
        // Text that is already in its formatted form is left alone, so no write happens.
        if (formatted != s.toString()) {
            formatting = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            formatting = false
        }
    }
}
