package workorder.list

import android.widget.ImageView
import androidx.lifecycle.LiveData
import maintenance.WorkOrderListViewModel
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding2.AssigneeItemBinding
import app.databinding2.FooterBinding
import app.storage.participant.AssigneeType
import fiix.tech.widget.AssigneeIconView
import app.storage.participant.ParticipantType
import app.workorder5.WorkorderStatus
import fiix.storage.workorder.FiixWorkorder

/** The status control of the work order (open kinds or CLOSED), which the list sections by. */
internal val FiixWorkorder.priorityLevel: WorkorderStatus? get() = statusControl

/** The row's label: the work order's description. */
internal val FiixWorkorder.assigneeId: String? get() = description

/** The row's asset line: the names of the work order's assets. */
internal val FiixWorkorder.scanCode: String? get() = assetSummary

/** How the assignee icon draws the work order's assignee. */
internal val FiixWorkorder.location: AssigneeType?
    get() = when (assigneeType) {
        ParticipantType.GROUP -> AssigneeType.GROUP
        ParticipantType.USER -> AssigneeType.USER
        else -> AssigneeType.NONE
    }

// The work order row (assignee_item): the binding's views under the names the row gives them.

/** The coloured strip at the row's start. */
internal val AssigneeItemBinding.statusColour: LinearLayout get() = actionsLayout

internal val AssigneeItemBinding.assetImage: ImageView get() = avatarImage

internal val AssigneeItemBinding.assigneeImage: AssigneeIconView get() = assigneeIcon

internal val AssigneeItemBinding.label: TextView get() = nameText

internal val AssigneeItemBinding.assetSummary: TextView get() = roleText

internal val AssigneeItemBinding.code: TextView get() = statusText

internal val AssigneeItemBinding.priority: TextView get() = dateText

/** The section header text in the row's footer. */
internal val FooterBinding.header: TextView get() = messageText

/** The work orders the list shows, as they change. */
internal val WorkOrderListViewModel.workOrders: LiveData<List<FiixWorkorder>?>? get() = getWorkOrders()

/** The remote ids of the site's work orders with changes not yet on the server. */
internal val WorkOrderListViewModel.notSyncedWorkOrders: LiveData<List<String>> get() = getNotSyncedWorkOrders()
