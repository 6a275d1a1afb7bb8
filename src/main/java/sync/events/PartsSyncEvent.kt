package sync.events

/**
 * Posted after an attachment upload; [uploaded] tells whether it reached the server.
 */
class PartsSyncEvent(val uploaded: Boolean)
