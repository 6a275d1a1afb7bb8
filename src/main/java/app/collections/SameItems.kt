package app.collections

/**
 * True when both collections hold the same items, in any order; a null collection never matches.
 */
fun <T> haveSameItems(items: Collection<T>, other: Collection<T>?): Boolean =
    other != null && items.size == other.size && items.containsAll(other) && other.containsAll(items)
