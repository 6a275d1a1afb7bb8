package participant;

/**
 * Which icon shows who a work order is assigned to: one user, a group, a user and others, or
 * nobody.
 */
public enum AssignedRelationshipIconType {
    NONE,
    USER,
    GROUP,
    USER_AND_OTHERS
}
