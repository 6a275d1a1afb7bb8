package app.workorder.history

/** Which of an asset's work orders the history shows: the open ones, the closed ones, or both. */
enum class WorkOrderFilter {
    ALL,
    OPEN,
    CLOSED,
}
