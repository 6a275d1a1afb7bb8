package fiix.storage.inspection

/**
 * State of an inspection: no option chosen yet, an option chosen, or locked against changes.
 */
enum class InspectDisposition {
    UNSET,
    SET,
    LOCK
}
