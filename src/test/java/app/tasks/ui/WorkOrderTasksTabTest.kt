package app.tasks.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import app.task.dao.TaskStatus
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.shadows.ShadowProvidersFirstApplication
import fiix.tech.workorder.detail.WODetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * The tasks tab of a work order's screen, opened as the program opens it, on a work order the
 * server stand-in gave: quick complete completes its general and text tasks in the database, and
 * their single sync brings them to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class WorkOrderTasksTabTest {

    private val server = ApiServer()
    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication

    @Before
    fun start() {
        server.start()
        System.setProperty("fiix.apiHost", server.url)
        server.addTenant("acme", mapOf("name" to "Acme"))
        server.addUser("acme", "tech@acme.com", "secret")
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

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    @Test
    fun quickCompleteFromTheTasksTabCompletesTheTasksAndSyncsThem() {
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t2","workOrderId":"101","description":"Note the seal's wear","type":"TEXT"}""")
        signIn()
        runWork(SyncFactory.Request.FIRST_TIME.name)

        val screen = Robolectric.buildActivity(WODetailsActivity::class.java, IntentLauncher.buildWorkOrderDetailIntent("101")).setup().get()
        ShadowLooper.idleMainLooper()
        screen.window.decorView.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        waitFor { screen.supportFragmentManager.fragments.any { it is WorkOrderTasksFragment && it.isResumed } }
        val tab = screen.supportFragmentManager.fragments.single { it is WorkOrderTasksFragment }

        tab.requireView().findViewById<View>(R.id.quickCompleteButton)!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val tasks = DaoProviders.provideTaskRepository(app)
        waitFor { tasks.getTask("t1").state == TaskStatus.COMPLETE && tasks.getTask("t2").state == TaskStatus.COMPLETE }
        runWork(SingleSyncType.UPDATE_TASK.name)
        assertEquals("COMPLETE", server.get("workorders/tasks", "t1")!!["state"])
        assertEquals("COMPLETE", server.get("workorders/tasks", "t2")!!["state"])
    }
}
