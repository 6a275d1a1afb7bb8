/*
 * Presents an array of enum constants as a read-only list. Membership and index lookups take
 * constant time because each constant's ordinal is used as its expected array position.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size
    override fun contains(element: @UnsafeVariance E): Boolean {
        return element is Enum<*> && containsEntry(element)
    }
    /**
     * Matches only when the array holds this exact instance at its ordinal. For example, ordinal 2
     * is found only if entries[2] is that object, and an out-of-range ordinal gives false.
     */
    fun containsEntry(element: E): Boolean = element.ordinal.let { ordinal -> entries.getOrNull(ordinal) === element }
    override fun get(index: Int): E = entries.getOrElse(index) { throw IndexOutOfBoundsException("index: $index, size: ${size}") }
    override fun indexOf(element: @UnsafeVariance E): Int = if (element is Enum<*>) indexOfEntry(element) else -1
    override fun lastIndexOf(element: @UnsafeVariance E): Int = if (element is Enum<*>) lastIndexOfEntry(element) else -1
    fun indexOfEntry(element: E): Int = element.ordinal.let { ordinal -> ordinal.takeIf { entries.getOrNull(ordinal) === element } ?: -1 }
    /**
     * An ordinal lookup yields at most one position, so indexOf gives the answer.
     */
    fun lastIndexOfEntry(element: E): Int = indexOf(element)
}
