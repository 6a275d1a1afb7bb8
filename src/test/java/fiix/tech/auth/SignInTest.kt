package fiix.tech.auth

import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.SyncFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import fiix.tech.FiixTechApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        private val server = ApiServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty("fiix.apiHost", server.url)
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.addUser("acme", "tech@acme.com", "secret")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("fiix.apiHost")
            server.stop()
        }
    }

    /** Runs the main looper until [done] holds; the server answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    /** WorkManager with the program's own worker factory, run on the test's threads. */
    @Before
    fun testWorkManager() {
        val app = RuntimeEnvironment.getApplication() as FiixTechApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor())
                .setTaskExecutor(SynchronousExecutor())
                .build()
        )
    }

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
