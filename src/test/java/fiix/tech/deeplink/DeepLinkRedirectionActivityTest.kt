package fiix.tech.deeplink

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import fiix.tech.auth.AccountSessionManager
import fiix.tech.auth.AuthenticatorActivity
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

@RunWith(RobolectricTestRunner::class)
class DeepLinkRedirectionActivityTest {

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
}
