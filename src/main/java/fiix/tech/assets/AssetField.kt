/*
 * Lists the editable asset text fields; only NAME disallows blanks.
 */
package fiix.tech.assets

enum class AssetField(val isBlankAllowed: Boolean = true) {
    NAME(false), DESCRIPTION, MANUFACTURER, MODEL, SERIAL
}
