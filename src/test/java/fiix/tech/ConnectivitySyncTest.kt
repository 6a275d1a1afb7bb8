/*
 * Signs in and opens the home screen, then adds a work order on the server assigned to the
 * signed-in user on the selected site, so only a later sync can bring it down. Every registered
 * network callback is told the network is available, and runWork then executes the manual request.
 * The test ends once the home window's texts include the new description.
 */
package fiix.tech

import android.content.Context
import android.net.ConnectivityManager
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The network coming back while the home screen shows: a sync runs and brings the server's new work order to the list. */
@RunWith(RobolectricTestRunner::class)
class ConnectivitySyncTest : ServerRig() {

    @Test
    fun aWorkOrderNewOnTheServerShowsOnceTheNetworkIsBack() {
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        val me = AuthManager.getUserProfile(SyncRig.app)!!
        // When no site is selected, site "1" is used.
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.putJson("workorders", """{"id":"401","code":"WO-401","siteId":"$siteId","description":"Grease the conveyor","assignedId":"${me.id}","statusControl":"ACTIVE"}""")

        val connectivity = SyncRig.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A new network instance is passed to every callback registered with the connectivity
        // shadow.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        SyncRig.runWork("MANUAL")

        SyncRig.waitFor { "Grease the conveyor" in SyncRig.texts(home.window.decorView) }
    }
}
