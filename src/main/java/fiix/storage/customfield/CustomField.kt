/*
 * Holds one custom field value for an entity and decides whether it differs in memory from the
 * originalValue kept by ModifiableField. The comparison depends on type: null and empty count as
 * equal for every type, booleans get one extra lenient case, numeric types compare their
 * plain-number forms, and every other type counts any remaining difference as a change.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import app.customfield.CustomFieldType
import app.storage.convert.EntityType
import fiix.ext.toPlainNumber
import fiix.storage.common.ModifiableField

@Keep
open class CustomField(
    var entityId: String,
    var entityType: EntityType,
    var fieldId: String,
    var value: String? = null
) : ModifiableField<String>() {

    /**
     * Fills in placeholders: empty ids, WORKORDER, and an empty value rather than null.
     */
    @Suppress("unused")
    constructor() : this("", EntityType.WORKORDER, "", "")

    var type: CustomFieldType? = null
    var label: String? = ""

    override fun isMemoryModified(): Boolean {
        if (originalValue == value) {
            return false
        }
        // Null and "" both mean unset, so a change between them is not reported.
        if ((originalValue.isNullOrEmpty()) &&
            (value.isNullOrEmpty())
        ) {
            return false
        }
        when (type) {
            CustomFieldType.BOOLEAN -> {
                if (compareValuesBy(
                        originalValue,
                        value,
                        { it != null },
                        { it?.isNotEmpty() },
                        { it }
                    ) == 0) {
                    return false
                }
                // A null original against "0" counts as unchanged, but "" against "0" does not.
                if ((originalValue == null) &&
                    (value == "0")
                ) {
                    return false
                }
            }
            CustomFieldType.DOUBLE,
            CustomFieldType.QUANTITY -> {
                // Both sides go through toPlainNumber first, so two spellings that convert to the
                // same string count as equal.
                if (compareValuesBy(
                        originalValue.toPlainNumber(),
                        value.toPlainNumber(),
                        { it.isNotEmpty() },
                        { it }
                    ) == 0) {
                    return false
                }
            }
            else -> {
                return true
            }
        }
        return true
    }
}
