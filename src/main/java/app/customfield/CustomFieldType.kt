package app.customfield

/**
 * Value type of a custom field, as the server names it; SHIMMER marks a placeholder row shown while
 * the fields load.
 */
enum class CustomFieldType {
    STRING,
    TEXT,
    INTEGER,
    LONG,
    DOUBLE,
    QUANTITY,
    BOOLEAN,
    DATE,
    DATETIME,
    LINK,
    SHIMMER
}
