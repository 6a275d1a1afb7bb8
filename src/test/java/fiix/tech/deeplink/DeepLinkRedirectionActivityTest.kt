package fiix.tech.deeplink

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import fiix.tech.auth.AccountSessionManager
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.texts
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sync.events.AssetNotFoundEvent
import app.asset.detail.AssetDetailsFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity

@RunWith(RobolectricTestRunner::class)
class DeepLinkRedirectionActivityTest : ServerRig() {

    private fun link(asset: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.localhost/asset?a=$asset"))

    @Test
    fun withoutASignedInUserTheLinkAsksForSignIn() {
        val activity = Robolectric.buildActivity(DeepLinkRedirectionActivity::class.java, link("41")).setup().get()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticatorActivity::class.java.name, started.intent.component?.className)
    }

    @Test
    fun anAssetThisDeviceDoesNotHoldIsReportedToTheHomeScreen() {
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        val account = Account("tech@acme", AccountSessionManager.ACCOUNT_TYPE)
        accounts.addAccountExplicitly(account, null, null)
        accounts.setUserData(account, "auth_user_id", "7")
        accounts.setUserData(account, "auth_refresh_token", "refresh")
        EventBus.getDefault().removeAllStickyEvents()

        val activity = Robolectric.buildActivity(DeepLinkRedirectionActivity::class.java, link("41")).setup().get()
        // The asset is looked up off the main thread; its answer comes back through the main looper.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (EventBus.getDefault().getStickyEvent(AssetNotFoundEvent::class.java) != null) return
            Thread.sleep(50)
        }

        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .map { "${it.intent.component?.shortClassName}/${it.requestCode}" }.toList()
        assertNotNull("started: $started", EventBus.getDefault().getStickyEvent(AssetNotFoundEvent::class.java))
    }

    @Test
    fun aLinkedAssetOpensOnItsDetailsScreenThroughTheHomeScreen() {
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77"}""")
        SyncRig.signIn()
        EventBus.getDefault().removeAllStickyEvents()

        val link = Robolectric.buildActivity(DeepLinkRedirectionActivity::class.java, link("a1")).setup().get()
        var home: Intent? = null
        SyncRig.waitFor { home = shadowOf(link).nextStartedActivity; home != null }
        assertEquals(TechActivity::class.java.name, home!!.component?.className)
        // The home screen's list takes the asset the link found, and opens its details.
        val tech = Robolectric.buildActivity(TechActivity::class.java, home).setup().get()
        var details: Intent? = null
        SyncRig.waitFor {
            details = generateSequence { shadowOf(tech).nextStartedActivity }.firstOrNull { it.action?.endsWith("ASSET_DETAIL_ACTIVITY") == true }
            details != null
        }
        val screen = Robolectric.buildActivity(AssetDetailsActivity::class.java, details).setup().get()

        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is AssetDetailsFragment && "Air compressor" in texts(it.view) } }
        assertEquals("1", fiix.tech.core.AppState.SiteSelection2.getSelectedSiteId(SyncRig.app))
    }
}
