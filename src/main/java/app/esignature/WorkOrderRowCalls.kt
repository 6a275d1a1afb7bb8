package app.esignature

import app.storage.participant.AssigneeType
import app.storage.participant.ParticipantType
import app.storage.participant.UserRelationshipType
import fiix.storage.workorder.FiixWorkorder

/** How the assignee icon draws the work order's assignee. */
internal val FiixWorkorder.location: AssigneeType?
    get() = when (assigneeType) {
        ParticipantType.GROUP -> AssigneeType.GROUP
        ParticipantType.USER -> AssigneeType.USER
        else -> AssigneeType.NONE
    }

/** How the work order came to the user, as the row shows it; empty when unknown. */
internal fun UserRelationshipType?.orEmpty(): String = this?.name ?: ""
