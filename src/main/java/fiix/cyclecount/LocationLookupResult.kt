package fiix.cyclecount

/**
 * How many stock locations of a cycle count a scanned location code matched.
 */
enum class LocationLookupResult {
    NOT_FOUND,
    SINGLE_LOCATION,
    MULTIPLE_LOCATION,
}
