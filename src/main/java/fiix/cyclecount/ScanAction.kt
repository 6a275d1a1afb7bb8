package fiix.cyclecount

/**
 * What a cycle count screen does after a location code was scanned: pick among several
 * locations, count the one found, or tell that none was found.
 */
enum class ScanAction {
    NOT_FOUND,
    SINGLE_LOCATION,
    MULTIPLE_LOCATION,
}
