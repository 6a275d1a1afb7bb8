package app.customfield2

/**
 * Outcome of saving the custom fields: nothing yet, saved, nothing to save, or failed.
 */
enum class SaveState {
    IDLE,
    UPDATED,
    NO_UPDATES,
    FAILED,
}
