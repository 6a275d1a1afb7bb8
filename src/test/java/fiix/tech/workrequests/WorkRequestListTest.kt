package fiix.tech.workrequests

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.shadows.ShadowProvidersFirstApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/** The work requests tab of the home screen lists the requests the first sync brought from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class WorkRequestListTest {

    private val server = ApiServer()
    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication

    @After
    fun stop() {
        System.clearProperty("fiix.apiHost")
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theTabListsTheRequestsFromTheServer() {
        server.start()
        System.setProperty("fiix.apiHost", server.url)
        server.addTenant("acme", mapOf("name" to "Acme"))
        server.addUser("acme", "tech@acme.com", "secret")
        server.putJson("workorders", """{"id":"201","code":"WR-201","siteId":"1","description":"Light out in hall B"}""")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        )

        // Sign in; the first sync brings the server's work orders into the database.
        val signIn = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        signIn.openScreen(AuthScreen.DOMAIN_LOGIN.id, null)
        ShadowLooper.idleMainLooper()
        signIn.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        signIn.findViewById<View>(R.id.submit_btn)!!.performClick()
        waitFor { signIn.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        signIn.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        signIn.findViewById<EditText>(R.id.password)!!.setText("secret")
        signIn.findViewById<View>(R.id.sign_in)!!.performClick()
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        waitFor {
            val infos = workManager.getWorkInfosForUniqueWork(SyncFactory.Request.FIRST_TIME.name).get()
            infos.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            infos.isNotEmpty() && infos.all { it.state.isFinished }
        }

        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.tech_navigation)!!.selectedItemId = R.id.nav_work_requests
        waitFor { "Light out in hall B" in texts(home.window.decorView) }
        assertTrue(home.supportFragmentManager.fragments.any { it is WorkRequestListFragment })
    }
}
