package app.misccost

import fiix.storage.misccost.components.models.FiixMiscCost

// The cost form's names for a misc cost's fields: the estimate (quantity, unit cost, total), the
// actual total and the cost type's remote id.

var FiixMiscCost.quantity: Double?
    get() = estimatedQuantity
    set(value) {
        estimatedQuantity = value
    }

var FiixMiscCost.unitCost: Double?
    get() = estimatedUnitCost
    set(value) {
        estimatedUnitCost = value
    }

var FiixMiscCost.estimatedTotal: Double?
    get() = estimatedTotalCost
    set(value) {
        estimatedTotalCost = value
    }

var FiixMiscCost.actualTotal: Double?
    get() = actualTotalCost
    set(value) {
        actualTotalCost = value
    }

var FiixMiscCost.costTypeRemoteId: String?
    get() = costTypeId
    set(value) {
        costTypeId = value
    }
