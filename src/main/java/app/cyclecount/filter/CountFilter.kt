package app.cyclecount.filter

/**
 * Which stock lines of a cycle count are shown: all of them, only those with a count, or only
 * those still without one.
 */
enum class CountFilter {
    ALL_INVENTORY,
    COUNTED,
    NOT_COUNTED,
}
