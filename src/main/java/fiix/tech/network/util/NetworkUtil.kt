package fiix.tech.network.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    private fun connectivity(context: Context?): ConnectivityManager? =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** True when the device has a network that is connected (or connecting). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun checkNetworkActive(context: Context?): Boolean =
        connectivity(context)?.activeNetworkInfo?.isConnectedOrConnecting == true

    /** The ConnectivityManager type of the active network, or -1 when there is none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context?): Int = connectivity(context)?.activeNetworkInfo?.type ?: -1

    @JvmStatic
    fun getNetworkTypeName(type: Int): String = when (type) {
        ConnectivityManager.TYPE_WIFI -> "WIFI"
        ConnectivityManager.TYPE_MOBILE -> "MOBILE"
        ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
        ConnectivityManager.TYPE_BLUETOOTH -> "BLUETOOTH"
        ConnectivityManager.TYPE_VPN -> "VPN"
        -1 -> "NONE"
        else -> "UNKNOWN($type)"
    }

    @JvmStatic
    fun isMeteredConnection(context: Context?): Boolean = connectivity(context)?.isActiveNetworkMetered == true
}
