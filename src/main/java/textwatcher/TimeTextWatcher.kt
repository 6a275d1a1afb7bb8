package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.text.FormattingWatcher

/**
 * The time spent field's watcher: with [formatWhileTyping] the digits are kept as "HH:MM" as they
 * are typed ("130" shows as "01:30"); without it the text is left as typed.
 */
class TimeTextWatcher(editText: EditText, private val formatWhileTyping: Boolean) : TextWatcher {
    private val formatter = FormattingWatcher(editText)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatWhileTyping) formatter.afterTextChanged(s)
    }
}
