package app.norbevel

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
import fiix.storage.FiixDatabase
import fiix.tech.FiixTechApplication
import fiix.tech.R
import fiix.tech.auth.AuthenticatorActivity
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
import repository.NorbeVelSyncManager
import server.ApiServer
import fiix.storage.norbevel.subfeatures.misccosttype.NorbeVelTypeRepository

/**
 * The misc cost form's view model as the form runs it (the program's interactor over its own
 * database): a new cost is stored and its single sync posts it to the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NorbeVelCostSyncTest {

    private val server = ApiServer()
    private val app get() = RuntimeEnvironment.getApplication() as FiixTechApplication
    private val costs by lazy { NorbeVelSyncManager(FiixDatabase.getDatabase(app).norbeVelDao()) }
    private val viewModel by lazy {
        NorbeVelViewModel(
            AddEditCostInteractor(app, costs, NorbeVelTypeRepository(FiixDatabase.getDatabase(app).norbeVelTypeDao()))
        )
    }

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

    @Test
    fun aNewCostIsStoredAndPostedOnItsSync() {
        signIn()
        viewModel.saveCost("101", "Gasket", 2.0, 3.5, 7.0, null, null, null, null, isEdit = false)
        val stored = costs.findBySyncState(SyncState.CREATED).single()
        assertEquals("Gasket", stored.description)

        runWork("ADD_MISC_COST")

        val synced = costs.findBySyncStates(listOf(SyncState.SYNCED)).single()
        assertEquals("Gasket", server.get("workorders/costs", synced.remoteId)!!["description"])
    }
}
