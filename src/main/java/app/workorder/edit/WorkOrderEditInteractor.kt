package app.workorder.edit

/** The work order editor's view model, by the name the interactor module builds it. */
typealias WorkOrderEditInteractor = workorderedit.WorkOrderEditInteractor
