package events

/**
 * Posted by NetworkConnectionManager each time a network with internet access becomes available
 * (true) or is lost (false).
 */
class NetworkStateEvent(val isConnected: Boolean)
