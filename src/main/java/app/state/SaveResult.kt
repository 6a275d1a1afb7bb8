package app.state

/** How saving a task or work order edit ended; the screens show a message for each. */
enum class SaveResult {
    SAVE_CHANGES_SUCCESS,
    SAVE_CHANGES_FAILED,
}
