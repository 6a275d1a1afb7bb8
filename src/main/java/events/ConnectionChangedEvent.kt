package events

/**
 * Posted when the device goes online or offline.
 */
class ConnectionChangedEvent(val isConnected: Boolean)
