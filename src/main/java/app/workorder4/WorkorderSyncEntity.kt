package app.workorder4

/**
 * Which ordering a work order list query uses: open work orders, closed ones or requests.
 */
enum class WorkorderSyncEntity {
    OPEN_WO,
    CLOSED_WO,
    REQUEST
}
