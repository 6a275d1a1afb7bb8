package events

/**
 * The event of a network going online or offline: NetworkConnectionManager posts it under its other
 * name, NetworkStateEvent.
 */
typealias ConnectionChangedEvent = NetworkStateEvent
