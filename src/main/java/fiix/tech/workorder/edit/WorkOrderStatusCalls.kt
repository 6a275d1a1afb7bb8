package fiix.tech.workorder.edit

import app.workorder5.WorkorderStatus
import fiix.storage.workorder.FiixWorkorder

/** The work order's status control (pending, active, closed, draft). */
internal val FiixWorkorder.priorityLevel: WorkorderStatus? get() = statusControl
