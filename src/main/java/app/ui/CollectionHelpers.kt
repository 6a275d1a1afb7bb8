package app.ui

/**
 * Adds the given elements to the collection if they are not null
 *
 * @param elements the colletion of components to be added to the collection if not null
 */
fun <T> MutableCollection<T>.addAllIfNotNull(elements: Collection<T>?): Boolean {
    // Returns false for a null collection, otherwise the result of addAll, which is whether
    // anything changed.
    return elements?.let { this.addAll(it) } ?: false
}

/**
 * Replaces (removes and adds) the elements from the collection with the new ones.
 *
 * @param entities the colletion of components to be replaces the whole collection
 */
fun <T> MutableList<T>.replaceAll(entities: Collection<T>): Boolean {
    // Clearing comes first, so passing this same list as [entities] leaves it empty.
    this.clear()
    return this.addAll(entities)
}

/**
 * Checks if the collection has the same elements as the provided collection.
 *
 * @param collection a collection to compare to
 * @return `true` if the collection has the same size amd same elements as [collection]
 */
fun <T> Collection<T>.containsSameElements(collection: Collection<T>?): Boolean {
    return collection?.let {
        // Size plus containsAll ignores how often each element occurs, so [a, a, b] and [a, b, b]
        // compare as equal.
        size == collection.size && containsAll(collection)
    } ?: false
}
