package misccost

/** The misc cost form's view model (the cost being added or edited), by the name the costs tab selects a cost through. */
typealias MiscCostDetailViewModel = app.misccost.MiscCostViewModel
