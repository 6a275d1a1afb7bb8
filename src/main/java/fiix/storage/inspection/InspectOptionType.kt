package fiix.storage.inspection

/**
 * Outcome an inspection option stands for.
 */
enum class InspectOptionType {
    PASS,
    FAIL
}
