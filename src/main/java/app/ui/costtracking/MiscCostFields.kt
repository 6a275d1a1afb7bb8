package app.ui.costtracking

import fiix.storage.misccost.components.models.FiixMiscCost

/** A misc cost's row title: the name of its cost type. */
val FiixMiscCost.title: String?
    get() = costTypeName

/** A misc cost's row subtitle: its description. */
val FiixMiscCost.subtitle: String?
    get() = description

/** The quantity a misc cost's row shows beside the actual costs: the quantity actually used. */
val FiixMiscCost.quantity: Double?
    get() = actualQuantity
