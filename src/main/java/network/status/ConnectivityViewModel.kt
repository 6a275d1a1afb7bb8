/*
 * Tracks whether the device has a validated internet connection and exposes it as a StateFlow of
 * NetworkState, which stays null until startMonitoring runs. startMonitoring seeds the flow from
 * the active network's capabilities and registers a default-network callback. The callback
 * debounces changes through one pendingJob, so only the latest capability change or loss emits,
 * two seconds after it arrives. stopMonitoring unregisters the callback. onCleared cancels any
 * pending emission first.
 */
package network.status

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import connectivity.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class ConnectivityViewModel(
    private val connectivityManager: ConnectivityManager?
) : ViewModel() {

    /**
     * Holds the one delayed emission in flight; each callback cancels it before launching its own,
     * so an older event cannot overwrite a newer one.
     */
    private var pendingJob: Job? = null

    private val networkStatus = MutableStateFlow<NetworkState?>(null)

    val statusFlow by lazy { networkStatus.asStateFlow() }

    private val networkCallback : ConnectivityCallback by lazy { ConnectivityCallback() }

    /**
     * Returns ONLINE only when the active network has both INTERNET and VALIDATED; a null manager,
     * no active network or null capabilities all give OFFLINE.
     */
    private fun currentStatus(connectivityManager: ConnectivityManager?): NetworkState {
        val activeNetwork = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)

        return when {

            capabilities != null -> {
                when {

                    capabilities.hasCapability(NET_CAPABILITY_INTERNET) && capabilities.hasCapability(
                        NET_CAPABILITY_VALIDATED
                    ) -> {
                        NetworkState.ONLINE
                    }

                    else -> NetworkState.OFFLINE
                }
            }

            else -> NetworkState.OFFLINE
        }
    }

    fun startMonitoring() {
        networkStatus.value = currentStatus(connectivityManager)
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    fun stopMonitoring() {
        try {
            // Unregistering a callback that was never registered throws IllegalArgumentException,
            // which is logged and not rethrown, so calling this before startMonitoring does not
            // crash.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (exception: IllegalArgumentException) {
            Logger.logger.log("NetworkCallback needs to be registered before doing unregister: ${exception.message}")
        }
    }


    override fun onCleared() {
        pendingJob?.cancel()
        stopMonitoring()
        super.onCleared()
    }

    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Capability updates without INTERNET are ignored, leaving any pending job and the
            // current status unchanged.
            if (networkCapabilities.hasCapability(NET_CAPABILITY_INTERNET)) {
                pendingJob?.cancel()
                pendingJob = viewModelScope.launch(Dispatchers.Main) {
                    // 2 seconds grace to see if the device has proper connection
                    delay(2000)
                    // The capabilities object captured when the callback fired is checked after
                    // the delay, so a later validation reaches the flow only through a new
                    // callback.
                    if (networkCapabilities.hasCapability(NET_CAPABILITY_VALIDATED)) {
                        networkStatus.emit(NetworkState.ONLINE)
                    } else {
                        networkStatus.emit(NetworkState.OFFLINE)
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            pendingJob?.cancel()
            pendingJob = viewModelScope.launch(Dispatchers.Main) {
                // 2 seconds grace to see if there is a new connection
                delay(2000)
                networkStatus.emit(NetworkState.OFFLINE)
            }
        }
    }

    companion object
}
