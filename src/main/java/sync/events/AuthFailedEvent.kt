package sync.events

/**
 * Posted when the server refused the session's credentials.
 */
class AuthFailedEvent
