package app.costtracking

/** The misc costs summary of a work order (its costs, total and add/edit rights), by the name the interactor module builds it. */
typealias MiscCostViewModel = costs.MiscCostViewModel
