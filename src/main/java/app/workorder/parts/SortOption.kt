package app.workorder.parts

/**
 * The direction of a sort; the tag is the text the sort sheet shows.
 */
enum class SortOption(val tag: String) {
    ASCENDING("Ascending"),
    DESCENDING("Descending"),
}
