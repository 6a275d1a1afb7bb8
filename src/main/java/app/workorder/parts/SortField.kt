package app.workorder.parts

/**
 * What the part list can be sorted by; the tag is the text the sort sheet shows.
 */
enum class SortField(val tag: String) {
    CODE("Part code"),
    NAME("Part name"),
}
