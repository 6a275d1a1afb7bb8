/*
 * Reuses TextFieldViewHolder's inline editor for LONG fields. super.bind runs first, showing the
 * raw value and making the row editable. The hint and keyboard set afterwards override the base's.
 */
package app.customfield.ui

import android.text.InputType
import app.customfield.CustomFieldType
import app.ui.binding2.InputFieldBinding
import fiix.storage.customfield.CustomField
import fiix.tech.assets.AssetStrings

/**
 * Input for LONG custom fields: signed whole numbers
 */
class LongFieldViewHolder(binding: InputFieldBinding, itemChanged: (text: String?, position: Int) -> Unit) : TextFieldViewHolder(binding, itemChanged) {

    override fun bind(field: CustomField, readOnly: Boolean) {
        super.bind(field, readOnly)
        binding.cfInlineInput.hint = binding.root.context.getString(AssetStrings.enter_number)
        // Same flags as integers: digits and a leading minus only, with no decimal point.
        binding.cfInlineInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        CustomFieldTextWatcher(CustomFieldType.LONG, binding.cfInlineInput)
    }
}
