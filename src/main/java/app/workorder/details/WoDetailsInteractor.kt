package app.workorder.details

/** Fetches one work order's details from the server and stores them, by the name the modules provide it. */
typealias WoDetailsInteractor = app.workorder.sync.WoDetailsInteractor
