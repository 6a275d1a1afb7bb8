package fiix.tech.workorder.detail

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import fiix.storage.DaoProviders
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.shadows.ShadowProvidersFirstApplication
import model.StatusControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * A work order's detail screen as the program opens it: signed in, the first sync brings the work
 * order from the server stand-in, and IntentLauncher.openWorkOrderDetail opens the screen on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class WODetailsActivityTest {

    private val server = ApiServer()
    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication

    @Before
    fun start() {
        server.start()
        System.setProperty("fiix.apiHost", server.url)
        server.addTenant("acme", mapOf("name" to "Acme"))
        server.addUser("acme", "tech@acme.com", "secret")
        server.putJson("workorders/statuses", """{"id":"s1","name":"Open","control":"PENDING","siteId":"1"}""")
        server.putJson("workorders/statuses", """{"id":"s2","name":"In progress","control":"ACTIVE","siteId":"1"}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","statusId":"s1","description":"Replace the pump seal"}""")
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor())
                .setTaskExecutor(SynchronousExecutor())
                .build()
        )
        signIn()
        runWork(SyncFactory.Request.FIRST_TIME.name)
    }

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

    private fun runWork(name: String) {
        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        waitFor {
            val infos = workManager.getWorkInfosForUniqueWork(name).get()
            infos.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            infos.isNotEmpty() && infos.all { it.state.isFinished }
        }
    }

    private fun signIn() {
        val activity = Robolectric.buildActivity(AuthenticatorActivity::class.java).setup().get()
        activity.openScreen(AuthScreen.DOMAIN_LOGIN.id, null)
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.tenant_key_input)!!.setText("acme")
        activity.findViewById<View>(R.id.submit_btn)!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_content) is TraditionalLoginFragment }
        activity.findViewById<EditText>(R.id.email)!!.setText("tech@acme.com")
        activity.findViewById<EditText>(R.id.password)!!.setText("secret")
        activity.findViewById<View>(R.id.sign_in)!!.performClick()
    }

    /** Opens the detail screen the way the lists and notifications do. */
    private fun openDetails(remoteId: String): WODetailsActivity {
        IntentLauncher.openWorkOrderDetail(app, remoteId)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(remoteId, intent.getStringExtra("remote_id"))
        return Robolectric.buildActivity(WODetailsActivity::class.java, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDetailScreenShowsTheWorkOrderFromTheServer() {
        val activity = openDetails("101")
        waitFor { texts(activity.window.decorView).any { it.contains("WO-101") } }
    }

    @Test
    fun aStatusChangeIsStoredAndReachesTheServerOnItsSync() {
        val activity = openDetails("101")
        val viewModel = ViewModelProvider(activity)[WODetailsViewModel::class.java]
        waitFor { viewModel.workOrderLive.value != null }

        viewModel.updateStatus(StatusControl.ACTIVE, "s2")
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101").statusId == "s2" }
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)

        assertEquals("s2", server.get("workorders", "101")!!["statusId"])
    }
}
