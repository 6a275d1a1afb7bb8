package fiix.tech.auth

import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignInTest : ServerRig() {

    @Test
    fun emailAndPasswordSignInMakesTheAccountAndHandsTheResultBack() {
        val controller = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup()
        val activity = controller.get()

        // The welcome screen's sign-in button opens the company's domain screen.
        activity.openScreen(AuthScreen.DOMAIN_LOGIN.id, null)
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        activity.findViewById<View>(R.id.submit_btn)!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }

        activity.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        activity.findViewById<EditText>(R.id.password)!!.setText("secret")
        activity.findViewById<View>(R.id.sign_in)!!.performClick()
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        waitFor { accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).isNotEmpty() }

        assertEquals("tech@acme.com@acme", accounts.getAccountsByType(AccountSessionManager.ACCOUNT_TYPE).single().name)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(server.requests.any { it.startsWith("POST /v2/tokens") })
    }

    @Test
    fun theFirstSyncEndsTheSignInAndOpensTheHomeScreen() {
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        activity.openScreen(AuthScreen.DOMAIN_LOGIN.id, null)
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        activity.findViewById<View>(R.id.submit_btn)!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        activity.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        activity.findViewById<EditText>(R.id.password)!!.setText("secret")
        activity.findViewById<View>(R.id.sign_in)!!.performClick()

        // The first sync runs through WorkManager; its last pre-sync step ends the sign-in.
        val app = RuntimeEnvironment.getApplication()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        waitFor {
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncFactory.Request.FIRST_TIME.name).get()
            work.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            activity.isFinishing
        }

        assertEquals(TechActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
