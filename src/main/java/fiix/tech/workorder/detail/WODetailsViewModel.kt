package fiix.tech.workorder.detail

/** The detail screen's view model: the one its tabs share. */
typealias WODetailsViewModel = WorkOrderDetailViewModel
