package app.misccost

/** The add/edit misc cost form's view model. */
typealias AddEditCostViewModel = MiscCostViewModel
