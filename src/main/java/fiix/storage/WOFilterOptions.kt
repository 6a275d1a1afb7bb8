/*
 * Holds the work-order filter choices as a JSON-serializable value. It has a scope and an
 * unassigned flag, both of which fall back to defaults, plus four sets of ids and date ranges that
 * are changed in place.
 */
package fiix.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.workorder5.DueDateRange
import app.workorder5.WorkOrderScope

@JsonClass(generateAdapter = true)
data class WOFilterOptions(
    @Json(name = "selectedWorkAssignmentFilterType")
    var selectedWorkAssignmentFilterType: WorkOrderScope = WorkOrderScope.MY_WORK_ORDERS,

    @Json(name = "isUnassignedEnabled")
    var isUnassignedEnabled: Boolean = false,

    @Json(name = "selectedPriorityIds")
    val selectedPriorityIds: MutableSet<String>,

    @Json(name = "selectedStatusIds")
    val selectedStatusIds: MutableSet<String>,

    @Json(name = "selectedDateRanges")
    val selectedDateRanges: MutableSet<DueDateRange>,

    @Json(name = "selectedMaintenanceTypeIds")
    val selectedMaintenanceTypeIds: MutableSet<String>,

) {
    /** The unassigned flag under the name the filter screens use. */
    var unassignedEnabled: Boolean
        get() = isUnassignedEnabled
        /**
         * The setter is renamed because the setter of isUnassignedEnabled already compiles to
         * setUnassignedEnabled, and two JVM methods with that signature would clash.
         */
        @JvmName("putUnassignedEnabled")
        set(value) { isUnassignedEnabled = value }
}
