package model

/** How a work order came to the device (first sync, on demand, ...). */
typealias WorkOrderType = app.workorder5.SyncTrigger
