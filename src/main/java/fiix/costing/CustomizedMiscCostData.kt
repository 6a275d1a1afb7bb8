/*
 * Holds the display text for a miscellaneous-cost form: labels and titles for type, description,
 * account, charge department, and estimated and actual quantity and costs.
 */
package fiix.costing

data class CustomizedMiscCostData(
    val costsLabel: String,
    val addCostTitle: String,
    val typeLabel: String,
    val selectTypeTitle: String,
    val descriptionLabel: String,
    val estimatedQuantityLabel: String,
    val estimatedUnitCostLabel: String,
    val estimatedTotalCostLabel: String,
    val quantityLabel: String,
    val actualUnitCostLabel: String,
    val actualTotalCostLabel: String,
    val accountLabel: String,
    val chargeDepartmentLabel: String
)
