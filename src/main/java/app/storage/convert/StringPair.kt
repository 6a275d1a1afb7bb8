/*
 * Pair of nullable strings; toString shows only the first, or an empty string.
 */
package app.storage.convert

data class StringPair(
    val first: String?,
    val second: String?
) {
    override fun toString() = first ?: ""
}
