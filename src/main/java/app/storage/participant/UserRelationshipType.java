package app.storage.participant;

/**
 * How a task or work order came to be assigned to the current user.
 */
public enum UserRelationshipType {
    ASSIGNED_BY_USER,
    ASSIGNED_BY_GROUP,
    ASSIGNED_BY_SUBORDINATE,
    ASSIGNED_BY_OTHER
}
