package sync.events

/**
 * Posted when the session's token can no longer be refreshed, so the session is over.
 */
class TokenExpiredEvent
