package details

/** Fetches one work order's details from the server and stores them. */
typealias WoDetailsInteractor = app.workorder.sync.WoDetailsInteractor
