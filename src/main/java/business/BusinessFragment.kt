package business

/** A business's details on a work order. */
typealias BusinessFragment = app.workorder.business.BusinessDetailFragment
