package app.customfield

/**
 * The value type of a custom field; SHIMMER marks the placeholder rows shown while fields load.
 */
enum class CustomFieldType {
    BOOLEAN,
    DATE,
    DATETIME,
    DOUBLE,
    INTEGER,
    LINK,
    LONG,
    QUANTITY,
    SHIMMER,
    STRING,
    TEXT
}
