package sync.events

/**
 * Posted when a scanned or deep-linked asset is not on this device or is not at any site.
 */
class AssetNotFoundEvent
