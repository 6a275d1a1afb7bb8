package connectivity

/**
 * Whether the device has a validated internet connection, as ConnectivityViewModel reports it.
 */
enum class NetworkState {
    ONLINE,
    OFFLINE
}
