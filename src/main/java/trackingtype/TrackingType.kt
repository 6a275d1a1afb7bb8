package trackingtype

/** Which cost-tracking field of a work order (its account or its charge department) a row stands for. */
typealias TrackingType = costpicker.WorkorderSyncEntity
