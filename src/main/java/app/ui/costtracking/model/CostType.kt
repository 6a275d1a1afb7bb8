package app.ui.costtracking.model

/** Which cost-tracking field a row of a work order's costs stands for. */
enum class CostType {
    ACCOUNT,
    CHARGE_DEPARTMENT,
}
