package costviewmodel

/** The misc costs of a work order (the list, its total and the user's rights), by the name the costs tab reads it. */
typealias MiscCostViewModel = costs.MiscCostViewModel
