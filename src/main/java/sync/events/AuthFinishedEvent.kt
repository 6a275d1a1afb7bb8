package sync.events

/**
 * Posted when the sign-in screen is done, signed in or not.
 */
class AuthFinishedEvent
