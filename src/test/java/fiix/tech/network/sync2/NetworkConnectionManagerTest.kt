/*
 * Checks that NetworkConnectionManager turns network callbacks into NetworkStateEvents on the
 * default EventBus, and that it labels the device's connection type. The test class subscribes
 * itself before each test and unsubscribes after it, collecting each event's isConnected flag into
 * received. Calling onAvailable and then onLost directly must yield true, then false.
 */
package fiix.tech.network.sync2

import android.net.ConnectivityManager
import android.net.Network
import androidx.test.core.app.ApplicationProvider
import events.NetworkStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until the manifest's Application is in the build
class NetworkConnectionManagerTest {
    /**
     * Filled by onNetworkState in posting order, so the assertion also checks the order of the
     * events.
     */
    private val received = mutableListOf<Boolean>()

    @Subscribe
    fun onNetworkState(event: NetworkStateEvent) {
        received += event.isConnected
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    @Test
    fun networksComingAndGoingArePostedAsOnlineAndOfflineEvents() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val manager = NetworkConnectionManager()
        manager.registerNetworkCallback(context.getSystemService(ConnectivityManager::class.java)!!)
        // A shadow Network with id 1; the callbacks are invoked directly with it rather than
        // waiting for the system to report a network.
        val network: Network = ShadowNetwork.newInstance(1)

        manager.onAvailable(network)
        manager.onLost(network)

        assertEquals(listOf(true, false), received)
        // The emulated device is on a mobile network; its type label is reported without VPN.
        assertEquals("cellular", NetworkConnectionManager.getConnectionType(context))
    }
}
