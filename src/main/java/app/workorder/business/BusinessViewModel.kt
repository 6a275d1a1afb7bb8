package app.workorder.business

/**
 * A business's details screen reads the business its list picked: the same activity-scoped view
 * model, so both screens get one instance from the activity's store.
 */
typealias BusinessViewModel = WorkOrderBusinessViewModel
