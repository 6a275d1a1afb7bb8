package app.workorder5

/**
 * The label can only be set inside this class.
 */
class WorkOrderBusinessEntry {
    var key: String = ""
    var syncId: Long? = null
    var label: String? = null
        private set
}
