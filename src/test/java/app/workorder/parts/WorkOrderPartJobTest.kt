package app.workorder.parts

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import app.esignature.WorkOrderEditType
import fiix.storage.DaoProviders
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.shadows.ShadowProvidersFirstApplication
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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
 * Adding a part to a work order as the work order screen starts it (WOEditActivity.startSelectPart):
 * the site's stock from the server, the picked stock, the quantity used, and the part in the
 * database, waiting for its sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class WorkOrderPartJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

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
        runWork(SyncFactory.Request.FIRST_TIME.name)
    }

    @Test
    fun aPickedStockIsAddedToTheWorkOrderWithTheQuantityUsed() {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        signIn()
        AppState.SiteSelection2.setSelectedSiteId(app, "1")

        // The intent WOEditActivity.startSelectPart builds.
        val intent = Intent(app, WOEditActivity::class.java)
            .putExtra("remote_id", "101")
            .putExtra("wo_edit_type", WorkOrderEditType.SELECT_PART)
            .putExtra("selected_assset_id", "a1")
        val activity = Robolectric.buildActivity(WOEditActivity::class.java, intent).setup().get()
        compose.onNodeWithText("Drive belt").performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is WorkOrderPartFragment } }
        activity.findViewById<EditText>(R.id.part_used_input)!!.setText("2")
        shadowOf(activity).clickMenuItem(fiix.tech.core.R.id.action_save)

        val part = DaoProviders.provideWorkOrderPartRepository(app).getPendingPartsByWorkorder("101").single()
        assertEquals("s1", part.stockId)
        assertEquals("a1", part.assetId)
        assertEquals(2.0, part.consumedQuantity, 0.0)
    }
}
