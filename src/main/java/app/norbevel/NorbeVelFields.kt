package app.norbevel

import fiix.storage.norbevel.components.models.FiixNorbeVel

// The cost form's names for a misc cost's fields: the estimate (quantity, unit cost, total), the
// actual total and the cost type's remote id.

var FiixNorbeVel.quantity: Double?
    get() = estimatedQuantity
    set(value) {
        estimatedQuantity = value
    }

var FiixNorbeVel.unitCost: Double?
    get() = estimatedUnitCost
    set(value) {
        estimatedUnitCost = value
    }

var FiixNorbeVel.estimatedTotal: Double?
    get() = estimatedTotalCost
    set(value) {
        estimatedTotalCost = value
    }

var FiixNorbeVel.actualTotal: Double?
    get() = actualTotalCost
    set(value) {
        actualTotalCost = value
    }

var FiixNorbeVel.costTypeRemoteId: String?
    get() = costTypeId
    set(value) {
        costTypeId = value
    }
