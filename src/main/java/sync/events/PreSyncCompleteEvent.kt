package sync.events

/**
 * Posted, sticky, when the first steps of a sync (tenant, settings, custom values) are done.
 */
class PreSyncCompleteEvent
