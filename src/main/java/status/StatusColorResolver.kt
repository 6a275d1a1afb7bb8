package status

/** The colour of a work order row's status bar, from its status and dates. */
typealias StatusColorResolver = statuscolor.StatusColorResolver
