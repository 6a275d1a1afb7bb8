package fiix.tech.workorder.edit

import android.content.Context
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.workorder.FiixWorkorder

/** What the work order editor allows, from the work order and its status. */
object WorkOrderEditChecks {

    /** The work order exists already (it is edited, not created): the editor titles it so and shows its files. */
    @JvmStatic
    fun isEditLocked(workOrder: FiixWorkorder?): Boolean = !WorkOrderHelper.isPendingCreate(workOrder)

    /** A work request still being created: pending, and not yet on the server. */
    @JvmStatic
    fun isNewRequest(workOrder: FiixWorkorder): Boolean =
        WorkOrderHelper.isPending(workOrder) && WorkOrderHelper.isPendingCreate(workOrder)

    /** The status has moved on from the tenant's default request status. */
    @JvmStatic
    fun isStatusLocked(status: FiixWorkorderStatus?, context: Context): Boolean =
        status != null && !WorkOrderHelper.isDefaultStatus(status, context)
}
