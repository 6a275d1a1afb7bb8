/*
 * Checks under Robolectric that NetworkTickleReceiver answers each connectivity broadcast with a
 * sticky SyncStateEvent that follows the active network the ConnectivityManager reports, not the
 * broadcast's extras. Each step sets the shadow's active network, sends the broadcast and drains
 * the main looper so the receiver runs. It then reads the sticky event from the default EventBus.
 * The sticky events are removed at the end, so later tests start without them.
 */
package fiix.tech.network.receiver

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import sync.events.SyncStateEvent

@RunWith(RobolectricTestRunner::class)
class NetworkTickleReceiverTest {

    /**
     * Builds a Wi-Fi NetworkInfo whose detailed state follows the given state: CONNECTED maps to
     * DetailedState.CONNECTED, and any other state maps to DISCONNECTED.
     */
    @Suppress("DEPRECATION")
    private fun network(state: NetworkInfo.State) = ShadowNetworkInfo.newInstance(
        if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, state
    )

    @Suppress("DEPRECATION")
    @Test
    fun eachConnectivityBroadcastPostsOnlineOrOfflineFromTheLiveNetwork() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Registered as a resumed activity registers it.
        app.registerReceiver(NetworkTickleReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.DISCONNECTED))
        // The broadcast's own "no connectivity" flag says otherwise: the live network decides.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
        // Broadcasts are delivered on the main looper, so idling it makes the receiver run before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SyncStateEvent.SyncState.OFFLINE, EventBus.getDefault().getStickyEvent(SyncStateEvent::class.java).state)

        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing the whole event checks both the ONLINE state and that its second field is
        // null.
        assertEquals(SyncStateEvent(SyncStateEvent.SyncState.ONLINE, null), EventBus.getDefault().getStickyEvent(SyncStateEvent::class.java))
        EventBus.getDefault().removeAllStickyEvents()
    }
}
