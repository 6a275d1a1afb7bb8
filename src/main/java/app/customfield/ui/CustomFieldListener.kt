package app.customfield.ui

import fiix.storage.customfield.CustomField

/**
 * The custom field list's rows: a tap that opens a field's own editor, or a value typed or picked
 * in the row itself.
 */
interface CustomFieldListener {
    fun onFieldClick(customField: CustomField)

    fun onFieldValueChanged(customField: CustomField, newValue: String)
}
