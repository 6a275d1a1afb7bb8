package app.workorder5

/**
 * A stored work order's remote id, local row id and label, as the upsert looks them up.
 */
class WorkOrderBusinessEntry {
    var key: String = ""
    var syncId: Long? = null
    var label: String? = null
}
