package sync.events

/**
 * Posted when a sync run has finished.
 */
class SyncCompletedEvent
