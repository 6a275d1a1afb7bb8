package fiix.tech.workorder.edit

import app.workorder5.WorkorderStatus
import fiix.storage.workorder.FiixWorkorder

/** The work order's status control (pending, active, closed, draft). */
internal val FiixWorkorder.priorityLevel: WorkorderStatus? get() = statusControl

/** The id of the work order's maintenance type, as the type picker reads and clears it. */
internal var FiixWorkorder.typeCode: String?
    get() = typeId
    set(value) {
        typeId = value
    }
