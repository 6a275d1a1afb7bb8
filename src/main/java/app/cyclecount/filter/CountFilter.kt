package app.cyclecount.filter

/**
 * Which stock lines of a cycle count the list shows.
 */
enum class CountFilter {
    ALL_INVENTORY,
    COUNTED,
    NOT_COUNTED,
}
