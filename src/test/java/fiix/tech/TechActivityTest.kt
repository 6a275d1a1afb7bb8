package fiix.tech

import android.accounts.Account
import android.accounts.AccountManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fiix.tech.auth.AccountSessionManager
import fiix.tech.auth.AuthenticatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TechActivityTest {

    @Test
    fun withoutAnAccountTheHomeScreenAsksForSignIn() {
        val activity = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthenticatorActivity::class.java.name, started.intent.component?.className)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun withAnAccountTheHomeScreenSchedulesTheSyncs() {
        val app = RuntimeEnvironment.getApplication()
        AccountManager.get(app).addAccountExplicitly(
            Account("tech@acme", AccountSessionManager.ACCOUNT_TYPE), null, null
        )

        val activity = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        assertTrue(activity.findViewById<android.view.View>(R.id.tech_navigation)!!.isShown)
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SCHEDULE_INITIALIZER").get()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.single().state)
    }
}
