package fiix.tech.network.service.workOrder

/**
 * Related records that the work order details call can embed; value is the name sent in the
 * "fields" query.
 */
enum class WorkOrderFields(val value: String) {
    FILES("files"),
    BUSINESS("businesses"),
    MISC_COSTS("costs"),
    PARTS("parts")
}
