package fiix.tech

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import fiix.tech.auth.AuthManager
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workorder.list.WorkOrderListFragment

@RunWith(RobolectricTestRunner::class)
class TechActivityTest : ServerRig() {

    @Test
    fun withoutAnAccountTheHomeScreenOpensAfterSignIn() {
        val screen = Robolectric.buildActivity(TechActivity::class.java).setup()
        val activity = screen.get()

        // The account service's sign-in, once.
        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticatorActivity::class.java.name, signIn.component?.className)
        assertTrue(signIn.getBooleanExtra("is_adding_new_account", false))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        // Back from the sign-in that covered it, with the account made, the home screen opens the work orders.
        screen.pause().stop()
        SyncRig.signIn()
        screen.restart().resume()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is WorkOrderListFragment })
    }

    /** Once its delay is over, the initializer puts its periodic runner in place; the runner's period starts the sync. */
    private fun runScheduled(initializer: String, runner: String, sync: String) {
        val workManager = WorkManager.getInstance(SyncRig.app)
        val driver = WorkManagerTestInitHelper.getTestDriver(SyncRig.app)!!
        driver.setInitialDelayMet(workManager.getWorkInfosForUniqueWork(initializer).get().single().id)
        driver.setPeriodDelayMet(workManager.getWorkInfosForUniqueWork(runner).get().single().id)
        SyncRig.runWork(sync)
    }

    /** The scheduled syncs the home screen starts run on their own, later. */
    @Test
    fun theHomeScreenStartsTheScheduledSyncs() {
        SyncRig.signIn()
        val me = AuthManager.getUserProfile(SyncRig.app)!!
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.putJson("workorders", """{"id":"301","code":"WO-301","siteId":"$siteId","description":"Replace the belt on press 4","assignedId":"${me.id}","statusControl":"ACTIVE"}""")
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        // The full sync brings the new work order to the list.
        runScheduled("SCHEDULE_INITIALIZER", "SCHEDULE_RUNNER", "SCHEDULE")
        SyncRig.waitFor { "Replace the belt on press 4" in texts(home.window.decorView) }
        // The work order check runs on its own schedule.
        runScheduled("SCHEDULE_WORK_ORDER_INITIALIZER", "SCHEDULE_WORK_ORDER_RUNNER", "SCHEDULE_WORK_ORDER")
        val check = WorkManager.getInstance(SyncRig.app).getWorkInfosForUniqueWork("SCHEDULE_WORK_ORDER").get()
        assertTrue(check.all { it.state == WorkInfo.State.SUCCEEDED })
    }
}
