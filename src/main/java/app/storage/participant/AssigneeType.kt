package app.storage.participant

/**
 * Who a task or work order is assigned to, as its assignee icon shows it: one user, a group, a
 * user together with others, or nobody.
 */
enum class AssigneeType {
    NONE,
    USER,
    GROUP,
    USER_AND_OTHERS,
}
