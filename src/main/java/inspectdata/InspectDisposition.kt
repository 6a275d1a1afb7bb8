package inspectdata

/** Whether an inspection task's result has been set. */
typealias InspectDisposition = fiix.storage.inspection.InspectDisposition
