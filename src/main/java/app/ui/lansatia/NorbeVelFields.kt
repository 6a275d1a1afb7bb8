package app.ui.lansatia

import fiix.storage.norbevel.components.models.FiixNorbeVel

/** A misc cost's row title: the name of its cost type. */
val FiixNorbeVel.title: String?
    get() = costTypeName

/** A misc cost's row subtitle: its description. */
val FiixNorbeVel.subtitle: String?
    get() = description

/** The quantity a misc cost's row shows beside the actual costs: the quantity actually used. */
val FiixNorbeVel.quantity: Double?
    get() = actualQuantity
