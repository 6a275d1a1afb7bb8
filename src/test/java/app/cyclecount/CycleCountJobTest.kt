package app.cyclecount

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.auth.AuthScreen
import app.auth.TraditionalLoginFragment
import fiix.navigation.Screen
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.shadows.ShadowProvidersFirstApplication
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
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * A cycle count as the technician counts it from the home screen: the counts of the site, a count's
 * stock locations, a typed quantity, and the submitted count on the server after its sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class CycleCountJobTest {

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

    private fun TechActivity.list(): RecyclerView? = findViewById(R.id.list)

    @Test
    fun aTypedCountIsSubmittedToTheServer() {
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        server.putJson("cyclecounts", """{"id":"cc1","siteId":"1","created":"1700000000000","isCompleted":false,"cycleCountStocks":[{"id":"ccs1","cycleCountId":"cc1","stockId":"s1"}]}""")
        signIn()
        AppState.SiteSelection2.setSelectedSiteId(app, "1")

        val activity = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        activity.openScreen(Screen.CYCLE_COUNT.id, null)
        waitFor { (activity.list()?.childCount ?: 0) == 1 }
        activity.list()!!.getChildAt(0).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is CycleCountFragment2 } && (activity.list()?.childCount ?: 0) == 1 }
        activity.list()!!.getChildAt(0).findViewById<EditText>(R.id.input_field).setText("7")
        activity.findViewById<View>(R.id.add_button)!!.performClick()
        runWork(SyncFactory.Request.MANUAL.name)

        val line = (server.get("cyclecounts", "cc1")!!["cycleCountStocks"] as List<*>).single() as Map<*, *>
        assertEquals(7.0, (line["quantityStockCount"] as Number).toDouble(), 0.0)
    }
}
