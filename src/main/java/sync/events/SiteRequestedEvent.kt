package sync.events

/**
 * Asks for the site with this remote id.
 */
class SiteRequestedEvent(@JvmField val remoteId: String)
