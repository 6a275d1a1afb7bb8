/*
 * Pairs a custom field with its CFMeta, so the label of a chosen option can be looked up from the
 * stored option id.
 */
package app.customfield

import fiix.storage.customfield.CFMeta
import fiix.storage.customfield.CustomField

class MetaDataField(metaData: CFMeta) : CustomField() {
    var displayValue = ""
    var metaData: CFMeta = metaData
        private set

    fun findOptionLabel(customField: CustomField): String {
        return this.metaData.fieldOptions?.find { it.id == customField.value }?.value ?: ""
    }
}
