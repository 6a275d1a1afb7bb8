package assignee

/** Whether a work order is assigned to a user or to a group. */
typealias AssigneeType = app.storage.participant.ParticipantType
