/*
 * Attaches itself to an EditText and, after each edit, checks the text against the field's numeric
 * type. Text that is too long and does not parse loses its last character. Shorter text that does
 * not parse is cleared. A lone "-" is always kept.
 */
package app.customfield.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.customfield.CustomFieldType
import fiix.ext.decimalPlaces

/**
 * Attaches itself to the field in init, so constructing it is enough to start validating.
 */
class CustomFieldTextWatcher(
    private val customFieldType: CustomFieldType, private val editField: EditText
) : TextWatcher {
    companion object {
        /**
         * Length threshold for DOUBLE only; LONG uses 19 and INTEGER 10.
         */
        private const val maxLength = 22
    }

    init {
        editField.addTextChangedListener(this)
    }

    override fun beforeTextChanged(str: CharSequence?, px: Int, py: Int, pz: Int) = Unit
    override fun onTextChanged(str: CharSequence?, px: Int, py: Int, pz: Int) = Unit

    // Drops the last typed character when the text is no longer valid for the field's type
    override fun afterTextChanged(edit: Editable?) {
        val textAsString = edit.toString()
        if (exceedsLimit(textAsString)) {
            val newTextAsString = edit?.subSequence(0, edit.length - 1)?.toString()
            when (customFieldType) {

                // At or over the threshold, text loses its last character only if it no longer
                // parses. Valid long text is kept as it is.
                CustomFieldType.DOUBLE -> if (textAsString.toDoubleOrNull() == null && textAsString != "-") {
                    edit?.replace(0, edit.length, newTextAsString, 0, newTextAsString?.length ?: 0)
                }

                CustomFieldType.LONG -> if (textAsString.toLongOrNull() == null && textAsString != "-") {
                    edit?.replace(0, edit.length, newTextAsString, 0, newTextAsString?.length ?: 0)
                }

                // Example: "9999999999" is 10 characters, over Int's range, so toIntOrNull is null
                // and the text becomes "999999999".
                CustomFieldType.INTEGER -> if (textAsString.toIntOrNull() == null && textAsString != "-") {
                    edit?.replace(0, edit.length, newTextAsString, 0, newTextAsString?.length ?: 0)
                }

                // QUANTITY always takes this branch. "1.2x" fails to parse and becomes "1.2". Text
                // that parses is also trimmed when decimalPlaces reports more than 3.
                CustomFieldType.QUANTITY -> if ((textAsString.decimalPlaces() > 3 || textAsString.toDoubleOrNull() == null) && textAsString != "-") {
                    edit?.replace(0, edit.length, newTextAsString, 0, newTextAsString?.length ?: 0)
                }

                else -> Unit
            }
        } else {
            // Below the length limit, text that isn't a valid number for a numeric field's type is
            // wiped entirely; a lone "-" is kept so a negative number can be typed.
            val parsed = if (customFieldType == CustomFieldType.INTEGER || customFieldType == CustomFieldType.LONG) textAsString.toLongOrNull() else textAsString.toDoubleOrNull()
            if (parsed == null && customFieldType != CustomFieldType.STRING && textAsString != "-") {
                edit?.clear()
            }
        }
    }

    private fun exceedsLimit(textAsString: String): Boolean {
        // Empty text never counts as over the limit.
        return if (textAsString.isNotEmpty()) {
            when (customFieldType) {
                CustomFieldType.STRING -> false
                CustomFieldType.DOUBLE -> textAsString.length >= maxLength
                CustomFieldType.LONG -> textAsString.length >= 19
                CustomFieldType.INTEGER -> textAsString.length >= 10
                CustomFieldType.QUANTITY -> true
                else -> false
            }
        } else false
    }
}
