/*
 * Ties each filter type's string id to a CustomFieldType; findByUid looks up an entry by its id.
 */
package fiix.filter

import app.customfield.CustomFieldType

enum class FilterType(
    val uid: String,
    val type: CustomFieldType? = null
) {

    /**
     * The only entry without a CustomFieldType, so its type is null.
     */
    ALL_TYPES("all-types"),
    BOOLEAN("boolean", CustomFieldType.BOOLEAN),
    DATE("date", CustomFieldType.DATE),
    DATE_TIME("date-time", CustomFieldType.DATETIME),
    DROP_DOWN("drop-down", CustomFieldType.LINK),
    NUM_LARGE("number-large", CustomFieldType.LONG),
    NUM_SMALL("number-small", CustomFieldType.INTEGER),
    NUM_3_DEC("number-3-decimals", CustomFieldType.QUANTITY),
    NUM_DEC("number-decimals", CustomFieldType.DOUBLE),
    TEXT_LONG("text-long", CustomFieldType.TEXT),
    TEXT_SHORT("text-short", CustomFieldType.STRING);

    companion object {
        /**
         * Scans all entries in order; an unknown id gives null.
         */
        fun findByUid(uid: String): FilterType? {
            return FilterType.values().firstOrNull { it.uid == uid }
        }
    }
}
