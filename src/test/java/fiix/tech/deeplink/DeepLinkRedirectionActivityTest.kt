package fiix.tech.deeplink

import android.content.Intent
import android.net.Uri
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.asset.detail.AssetDetailsFragment
import app.auth.TraditionalLoginFragment
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.AppState
import fiix.tech.core.AppStrings
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.texts
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sync.events.PreSyncCompleteEvent
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DeepLinkRedirectionActivityTest : ServerRig() {

    private fun link(asset: String, tenant: String = "acme") =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://$tenant.localhost/asset?a=$asset"))

    private val airCompressor = """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77"}"""

    /** The home screen that [link] opens, once the sign-in's sync is over. */
    private fun homeFrom(link: DeepLinkRedirectionActivity): TechActivity {
        var home: Intent? = null
        SyncRig.waitFor { home = shadowOf(link).nextStartedActivity; home != null }
        assertEquals(TechActivity::class.java.name, home!!.component?.className)
        // The sign-in's sync ended first: the test's WorkManager runs a chain holding its queue's lock,
        // and the home screen's asset fragment takes the link's sticky event holding EventBus's.
        SyncRig.waitFor { WorkManager.getInstance(SyncRig.app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty() }
        return Robolectric.buildActivity(TechActivity::class.java, home).setup().get()
    }

    /** The home screen opens the details of the asset named [name]. */
    private fun opensDetails(tech: TechActivity, name: String) {
        var details: Intent? = null
        SyncRig.waitFor {
            details = generateSequence { shadowOf(tech).nextStartedActivity }.firstOrNull { it.action?.endsWith("ASSET_DETAIL_ACTIVITY") == true }
            details != null
        }
        val screen = Robolectric.buildActivity(AssetDetailsActivity::class.java, details).setup().get()
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is AssetDetailsFragment && name in texts(it.view) } }
    }

    private val pull = CountDownLatch(1)

    /** The first sync's pull waits, after the pre-sync that closes the sign-in screen, until the test lets it go. */
    @Subscribe
    fun holdThePull(event: PreSyncCompleteEvent) = pull.await()

    /** A tenant's link, which the manifest hands to this screen, opened without an account: sign-in, then the asset. */
    @Test
    fun withoutASignedInUserTheLinkAsksForSignInOnceThenOpensTheAsset() {
        server.putJson("equipments", airCompressor)
        assertEquals(DeepLinkRedirectionActivity::class.java.name, link("a1").resolveActivity(SyncRig.app.packageManager).className)
        val screen = Robolectric.buildActivity(DeepLinkRedirectionActivity::class.java, link("a1")).setup()
        val activity = screen.get()

        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticatorActivity::class.java.name, signIn.component?.className)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The user signs in on the sign-in screen that covers it, which closes at the pre-sync's end; the
        // first sync's pull is held (the test subscribes after the screen, which the event reaches first).
        screen.pause().stop()
        val auth = Robolectric.buildActivity(AuthenticatorActivity::class.java, signIn).setup().get()
        EventBus.getDefault().register(this)
        SyncRig.tap(auth.findViewById(R.id.login_button)!!)
        SyncRig.type(auth.findViewById(R.id.tenant_key_input)!!, "acme")
        SyncRig.tap(auth.findViewById(R.id.submit_btn)!!)
        SyncRig.waitFor { auth.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        SyncRig.type(auth.findViewById(R.id.email)!!, "tech@acme.com")
        SyncRig.type(auth.findViewById(R.id.password)!!, "secret")
        SyncRig.tap(auth.findViewById(R.id.sign_in)!!)
        SyncRig.waitFor { auth.isFinishing }
        // Back on the link's screen a second before the assets are stored, then the home screen opens the asset.
        screen.restart().resume()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        pull.countDown()
        opensDetails(homeFrom(activity), "Air compressor")
    }

    /** The link opened by the signed-in technician hands over to the home screen. */
    private fun openLink(asset: String, tenant: String = "acme"): TechActivity {
        SyncRig.signIn()
        EventBus.getDefault().removeAllStickyEvents()
        return homeFrom(Robolectric.buildActivity(DeepLinkRedirectionActivity::class.java, link(asset, tenant)).setup().get())
    }

    @Test
    fun anAssetThisDeviceDoesNotHoldIsReportedOnTheHomeScreen() {
        openLink("41")

        SyncRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = SyncRig.app.getString(AppStrings.asset_not_found_message)
        assertTrue(message in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** Another tenant's link, whose asset id this tenant's device also holds: not found, and no asset opens. */
    @Test
    fun aLinkOfAnotherTenantOpensNoAssetOfThisOne() {
        server.putJson("equipments", airCompressor)
        val home = openLink("a1", tenant = "globex")

        SyncRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = SyncRig.app.getString(AppStrings.asset_not_found_message)
        assertTrue(message in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertNull(generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action?.endsWith("ASSET_DETAIL_ACTIVITY") == true })
    }

    @Test
    fun aLinkedAssetOpensOnItsDetailsScreenThroughTheHomeScreen() {
        server.putJson("equipments", airCompressor)
        // The home screen's list takes the asset the link found, and opens its details.
        opensDetails(openLink("a1"), "Air compressor")
        assertEquals("1", AppState.SiteSelection2.getSelectedSiteId(SyncRig.app))
    }
}
