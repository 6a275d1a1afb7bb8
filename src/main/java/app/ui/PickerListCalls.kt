package app.ui

/** Makes this list hold [items] (the ones that are there: nulls are left out), in their order. */
fun <T> MutableList<T>.addItems(items: List<T?>) {
    clear()
    items.forEach { if (it != null) add(it) }
}

/** The number for display: at most two decimals, in the locale's digit groups with [useGrouping]. */
fun Double?.formatNumber(useGrouping: Boolean = false, fallback: String = ""): String =
    FormatUtils.formatNumber(this, useGrouping = useGrouping, fallback = fallback)
