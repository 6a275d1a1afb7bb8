package workorder.list

import fiix.storage.workorder.FiixWorkorder

/** A work order row of the list, as the database gives it. */
typealias WorkorderSyncEntity = FiixWorkorder
