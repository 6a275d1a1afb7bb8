package fiix.tech.network.sync2

import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import app.lanralio.convert.SyncState
import fiix.storage.DaoProviders
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * Sync as the program runs it: sign-in starts the first sync, WorkManager runs its workers through
 * the app's CustomWorkerFactory against the server stand-in, and a single sync pushes a local edit.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRunTest {

    private val server = ApiServer()
    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication

    @Before
    fun start() {
        server.start()
        System.setProperty("fiix.apiHost", server.url)
        server.addTenant("acme", mapOf("name" to "Acme"))
        server.addUser("acme", "tech@acme.com", "secret")
        // WorkManager with the program's own configuration (its worker factory), run in the test's
        // threads so each worker of a chain runs as soon as the one before it ends.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor())
                .setTaskExecutor(SynchronousExecutor())
                .build()
        )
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

    /** Runs the work of the unique name until none of it is waiting or running. */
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

    @Test
    fun firstSyncFillsTheDatabaseFromTheServer() {
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")

        signIn()
        runWork(SyncFactory.Request.FIRST_TIME.name)

        val workOrder = DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")
        assertEquals("Replace the pump seal", workOrder.description)
        assertEquals(SyncState.SYNCED, workOrder.syncState)
        assertEquals(listOf("Drain the pump"), DaoProviders.provideTaskRepository(app).findByWorkOrderId("101").map { it.description })
    }

    @Test
    fun singleSyncPushesALocalEditAndMarksTheRowSynced() {
        server.putJson("workorders", """{"id":"102","code":"WO-102","siteId":"1","description":"Check the belt"}""")
        signIn()
        runWork(SyncFactory.Request.FIRST_TIME.name)

        val workOrders = DaoProviders.provideWorkOrderRepository(app)
        val workOrder = workOrders.findByRemoteId("102").apply { description = "Check and tighten the belt" }
        workOrders.saveSyncResult(workOrder, SyncState.MODIFIED)
        Sync2.singleSync(app, SingleSyncType.UPDATE_WORK_ORDER)
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)

        assertEquals("Check and tighten the belt", server.get("workorders", "102")!!["description"])
        assertEquals(SyncState.SYNCED, workOrders.findByRemoteId("102").syncState)
    }
}
