package fiix.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.workorder5.DueDateRange
import app.workorder5.WorkOrderScope

/**
 * The four sets have no defaults, so a payload missing any of them cannot be decoded; the scope
 * and unassigned flag fall back to their defaults.
 */
@JsonClass(generateAdapter = true)
data class WOFilterOptions(
    @Json(name = "selectedWorkAssignmentFilterType")
    var selectedWorkAssignmentFilterType: WorkOrderScope = WorkOrderScope.MY_WORK_ORDERS,

    @Json(name = "isUnassignedEnabled")
    var isUnassignedEnabled: Boolean = false,

    @Json(name = "selectedPriorityIds")
    val selectedPriorityIds: Set<String>,

    @Json(name = "selectedStatusIds")
    val selectedStatusIds: Set<String>,

    @Json(name = "selectedDateRanges")
    val selectedDateRanges: Set<DueDateRange>,

    @Json(name = "selectedMaintenanceTypeIds")
    val selectedMaintenanceTypeIds: Set<String>,

)
