package sync.events

/**
 * Asks the screens showing synced data to load it again.
 */
class RefreshEvent
