/*
 * Reuses TextFieldViewHolder's inline editor for DOUBLE fields. super.bind runs first and shows
 * the value in plain-number form. The hint and keyboard set afterwards override what the base set.
 */
package app.customfield.ui

import android.text.InputType
import app.customfield.CustomFieldType
import app.ui.binding2.InputFieldBinding
import fiix.storage.customfield.CustomField
import fiix.tech.assets.AssetStrings

/**
 * Input for DOUBLE custom fields: signed decimal numbers
 */
class DoubleFieldViewHolder(binding: InputFieldBinding, itemChanged: (text: String?, position: Int) -> Unit) : TextFieldViewHolder(binding, itemChanged) {

    override fun bind(field: CustomField, readOnly: Boolean) {
        super.bind(field, readOnly)
        binding.cfInlineInput.hint = binding.root.context.getString(AssetStrings.enter_decimal)
        // The OR-combined flags give a number keyboard that also accepts a decimal point and a
        // leading minus sign.
        binding.cfInlineInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        CustomFieldTextWatcher(CustomFieldType.DOUBLE, binding.cfInlineInput)
    }
}
