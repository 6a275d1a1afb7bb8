package costpicker

/** Which cost-tracking field of a work order the cost picker sets. */
enum class WorkorderSyncEntity(val value: String) {
    ACCOUNT("account"),
    CHARGE_DEPARTMENT("chargeDepartment"),
}
