package app.storage.participant;

/**
 * A site participant is a single user or a group of users.
 */
public enum ParticipantType {
    USER,
    GROUP
}
