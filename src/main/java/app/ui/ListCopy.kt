package app.ui

/** Makes this list hold exactly [items], in their order. */
fun <T> MutableList<T>.copy(items: Collection<T>) {
    replaceAll(items)
}
