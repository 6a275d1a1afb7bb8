package app.ui

/**
 * The helpers of CollectionHelpers.kt under the object name that callers qualify them with.
 */
object CollectionHelpers {
    fun <T> replaceAll(list: MutableList<T>, entities: Collection<T>): Boolean = list.replaceAll(entities)

    fun <T> populate(list: MutableList<T>, entities: Collection<T>): Boolean = list.replaceAll(entities)
}
