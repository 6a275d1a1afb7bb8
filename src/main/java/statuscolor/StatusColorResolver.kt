package statuscolor

import app.resources2.ColorRes
import app.workorder5.WorkorderStatus

/**
 * The colour of the strip beside an open work order in the list: started work orders (their start
 * date has come) show the started colour, pending ones the pending colour, a closed one the
 * complete colour. The charge department, revision and sort order are kept with the row's other
 * values; they do not change the colour.
 */
class StatusColorResolver {

    private var status: WorkorderStatus? = null
    private var startDate: Long? = null
    private var chargeDepartmentId: String? = null
    private var chargeDepartmentCode: String? = null
    private var revision: Int = 0
    private var sortOrder: Int = 0

    fun setStatus(status: WorkorderStatus?) {
        this.status = status
    }

    fun setStartDate(startDate: Long?) {
        this.startDate = startDate
    }

    fun setChargeDepartmentId(chargeDepartmentId: String?) {
        this.chargeDepartmentId = chargeDepartmentId
    }

    fun setChargeDepartmentCode(chargeDepartmentCode: String?) {
        this.chargeDepartmentCode = chargeDepartmentCode
    }

    fun setRevision(revision: Int) {
        this.revision = revision
    }

    fun setSortOrder(sortOrder: Int) {
        this.sortOrder = sortOrder
    }

    /** The colour resource of the strip. */
    fun resolve(): Int {
        val start = startDate
        return when {
            status == WorkorderStatus.CLOSED -> ColorRes.task_complete
            status == WorkorderStatus.ACTIVE || (start != null && start <= System.currentTimeMillis()) -> ColorRes.task_started
            else -> ColorRes.task_pending
        }
    }

    companion object {
        /** The status of that name; null for a name no status has. */
        @JvmStatic
        fun statusFromName(name: String?): WorkorderStatus? =
            WorkorderStatus.values().firstOrNull { it.name == name }
    }
}
