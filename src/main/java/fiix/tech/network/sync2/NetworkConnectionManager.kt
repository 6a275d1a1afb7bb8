/*
 * Tracks and describes the device's network connection. An instance registered with a
 * ConnectivityManager for networks that offer internet capability turns each availability and loss
 * callback into a NetworkStateEvent on the default EventBus, so subscribers see changes without
 * holding a callback themselves. The companion functions read the active network's capabilities on
 * demand. One returns localized labels down to the cellular generation, and the other returns a
 * fixed lowercase tag with a VPN marker. Both get the connectivity service through the application
 * context and do not need the callback to be registered first.
 */
package fiix.tech.network.sync2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import androidx.core.content.ContextCompat
import events.NetworkStateEvent
import fiix.tech.core.AppStrings
import org.greenrobot.eventbus.EventBus

class NetworkConnectionManager : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Posted each time a network that matches the registered request becomes available; true
        // marks the device as connected.
        EventBus.getDefault().post(NetworkStateEvent(true))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Posted when a matching network is lost; false marks the device as disconnected.
        EventBus.getDefault().post(NetworkStateEvent(false))
    }

    /**
     * Callbacks fire only after this call. The request limits them to networks that declare
     * internet capability and does not ask for validated ones.
     */
    fun registerNetworkCallback(connectivityManager: ConnectivityManager) {
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
                this)
    }

    companion object {
        /**
         * These fixed, unlocalized tags are used only by getConnectionType, unlike the resource
         * strings returned by getDetailedConnectionType.
         */
        private const val SYNC_CONNECTION_VPN = "vpn"
        private const val SYNC_CONNECTION_CELLULAR = "cellular"
        private const val SYNC_CONNECTION_WIFI = "wifi"
        private const val SYNC_CONNECTION_OTHER = "other"

        /**
         * Wi-Fi wins over cellular when both transports are present. With no service, no active
         * network or no capabilities, the inner when yields null and the elvis turns it into the
         * none label, so the result is never null despite its declared type.
         */
        fun getDetailedConnectionType(context: Context): String? {
            val connectivityManager = getConnectivityService(context)
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

            return when {
                networkCapabilities != null -> when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        context.getString(AppStrings.connection_type_wifi)
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        // Without READ_BASIC_PHONE_STATE granted, the cellular case falls back to
                        // the other label instead of reading dataNetworkType from the telephony
                        // service.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_BASIC_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            getMobileSubtypeName(context, getTelephonyService(context).dataNetworkType)
                        } else context.getString(AppStrings.connection_type_other)

                    }
                    else -> context.getString(AppStrings.connection_type_other)
                }
                else -> null
            } ?: context.getString(AppStrings.connection_type_none)
        }

        /**
         * Maps a TelephonyManager network type code to a generation label. For example,
         * NETWORK_TYPE_LTE gives the 4g string, and any code not listed gives other.
         */
        internal fun getMobileSubtypeName(context: Context, type: Int): String = when (type) {
            NETWORK_TYPE_GPRS,
            NETWORK_TYPE_EDGE -> context.getString(AppStrings.connection_type_2g)
            NETWORK_TYPE_UMTS,
            NETWORK_TYPE_HSPA,
            NETWORK_TYPE_HSDPA,
            NETWORK_TYPE_HSUPA,
            NETWORK_TYPE_HSPAP,
            NETWORK_TYPE_EVDO_0,
            NETWORK_TYPE_EVDO_A,
            NETWORK_TYPE_EVDO_B,
            NETWORK_TYPE_EHRPD,
            NETWORK_TYPE_CDMA,
            NETWORK_TYPE_1xRTT,
            NETWORK_TYPE_TD_SCDMA -> context.getString(AppStrings.connection_type_3g)
            NETWORK_TYPE_LTE -> context.getString(AppStrings.connection_type_4g)
            NETWORK_TYPE_NR -> context.getString(AppStrings.connection_type_5g)
            else -> context.getString(AppStrings.connection_type_other)
        }

        /**
         * Returns null, not a none tag, when there is no active network. The VPN suffix is added
         * only to wifi and cellular, so a VPN over Wi-Fi yields wifi(vpn), while any other
         * transport gives plain other.
         */
        fun getConnectionType(context: Context): String? {
            val connectivityManager = getConnectivityService(context)
            return connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                val vpnInfo = if (it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) "($SYNC_CONNECTION_VPN)" else ""

                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        "${SYNC_CONNECTION_WIFI}$vpnInfo"
                    }
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        "${SYNC_CONNECTION_CELLULAR}$vpnInfo"
                    }
                    else -> SYNC_CONNECTION_OTHER
                }
            }
        }

        internal fun getTelephonyService(context: Context) = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        /**
         * Uses the application context and a safe cast, so a service of the wrong type yields null
         * instead of an exception; getTelephonyService above casts directly.
         */
        internal fun getConnectivityService(context: Context) = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
}
