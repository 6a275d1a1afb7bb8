package fiix.tech.auth

import android.accounts.Account
import android.accounts.AccountManager
import fiix.tech.TechActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sync.events.AuthExpiredEvent

/** A signed-in user whose session has ended is sent back to sign-in from the screen they are on. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {

    @Test
    fun anExpiredSessionAsksTheAuthenticatorForANewAccount() {
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        val account = Account("tech@acme.com@acme", AccountSessionManager.ACCOUNT_TYPE)
        accounts.addAccountExplicitly(account, null, null)
        accounts.setAuthToken(account, AccountSessionManager.AUTH_TOKEN_TYPE, "token")
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        val shadow = shadowOf(home)
        while (shadow.nextStartedActivity != null) Unit

        EventBus.getDefault().post(AuthExpiredEvent())

        // The data is cleared off the main thread before the authenticator is asked.
        var started = shadow.nextStartedActivity
        repeat(100) {
            if (started != null) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            started = shadow.nextStartedActivity
        }
        assertEquals(AuthenticatorActivity::class.java.name, started!!.component?.className)
        assertTrue(started!!.getBooleanExtra("is_adding_new_account", false))
    }
}
