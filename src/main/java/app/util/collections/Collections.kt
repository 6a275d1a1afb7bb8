package app.util.collections

/**
 * Replaces the list's contents with [items], keeping the same list instance.
 */
fun <T> MutableList<T>.replaceWith(items: Collection<T>) {
    clear()
    addAll(items)
}
