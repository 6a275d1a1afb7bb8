/*
 * Row with an inline editable box for STRING and numeric custom fields. One text watcher is added
 * when the holder is created and reports every value change to the adapter. bind sets the label,
 * enabled state, STRING input settings or blur handling, and the shown value. The numeric
 * subclasses then override the hint and keyboard.
 */
package app.customfield.ui

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.customfield.CustomFieldType
import fiix.ext.toPlainNumber
import app.form.TextChangeCallback
import app.form.TextChangeWatcher
import app.ui.ViewUtils
import app.ui.binding2.InputFieldBinding
import fiix.storage.customfield.CustomField
import fiix.tech.assets.AssetStrings

open class TextFieldViewHolder(
    protected val binding: InputFieldBinding,
    itemChanged: (text: String?, position: Int) -> Unit
) : CustomFieldViewHolder(binding) {

    init {
        with(binding) {
            // Callback to send field text changes back to adapter
            cfInlineInput.addTextChangedListener(TextChangeWatcher(object : TextChangeCallback {
                override fun onValueChanged(newValue: String) {
                    // The position is read when the text changes, not when the holder is created,
                    // so reports stay correct after the holder is rebound to another row.
                    itemChanged(newValue, this@TextFieldViewHolder.bindingAdapterPosition)
                }
            }))
        }
    }

    override fun bind(field: CustomField, readOnly: Boolean) {
        with(binding) {
            helperText.setText(field.label)
            with(cfInlineInput) {
                ViewUtils.setVisible(cfInlineInput, true)
                isEnabled = !readOnly
            }
            // Only STRING sets its own keyboard here; other types keep whatever input type they
            // had until a subclass sets one.
            if (field.type == CustomFieldType.STRING) {
                cfInlineInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                cfInlineInput.hint = root.context.getString(AssetStrings.enter_text)
            } else {
                // Clear input field on-blur if only dash '-' present
                cfInlineInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onInputFocusLost(v as EditText, hasFocus) }
            }
            cfInlineInput.setText(formatInputValue(field))
            cfInlineInput.imeOptions = EditorInfo.IME_ACTION_DONE
            // Hides the tappable text and chevron that CustomFieldDateTimeViewHolder shows, since
            // a recycled row view may still show them.
            ViewUtils.setVisible(cfInput, false)
            ViewUtils.setVisible(chevron, false)
        }
    }

    private fun onInputFocusLost(v: EditText, hasFocus: Boolean) {
        // On losing focus, a lone "-" left from starting a negative number is cleared; "-5" is
        // kept.
        if (!hasFocus && v.text.toString() == "-") v.text.clear()
    }

    private fun formatInputValue(field: CustomField): String {
        return when (field.type) {
            // DOUBLE and QUANTITY values are converted with toPlainNumber; other types show the
            // raw value, with null shown as "".
            CustomFieldType.DOUBLE, CustomFieldType.QUANTITY -> field.value.toPlainNumber()
            else -> field.value ?: ""
        }
    }
}
