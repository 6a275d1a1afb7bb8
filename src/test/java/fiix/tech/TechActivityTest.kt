package fiix.tech

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.tech.auth.AuthManager
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import workorder.list.WorkOrderListFragment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TechActivityTest : ServerRig() {

    /** The rows that the tab's list [id] shows on screen, once they show [texts]. */
    private fun TechActivity.rowsShowing(id: Int, vararg texts: String): List<View> {
        var rows = emptyList<View>()
        SyncRig.waitFor {
            val list = findViewById<RecyclerView>(id)
            rows = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty().filter { row -> texts.any { it in texts(row) } }
            rows.size == texts.size && rows.all { it.height > 0 && it.bottom <= list!!.height }
        }
        return rows
    }

    /** The work orders, work requests and assets tabs show their rows on screen; a work order's row tapped opens it. */
    @Test
    fun theTabsShowTheirRowsAndAWorkOrderTappedOpensIt() {
        SyncRig.signIn()
        val me = AuthManager.getUserProfile(SyncRig.app)!!.id
        val site = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app) ?: "1"
        server.putJson("workorders", """{"id":"301","code":"WO-301","siteId":"$site","description":"Replace the belt","assignedId":"$me","statusControl":"ACTIVE"}""")
        server.putJson("workorders", """{"id":"302","code":"WO-302","siteId":"$site","description":"Oil the chain","assignedId":"$me","statusControl":"ACTIVE"}""")
        // The requests are the work orders in the tenant's default work request status.
        server.setValueJson("settings", """{"defaultWorkRequestStatusId":"wr-new"}""")
        server.putJson("workorders", """{"id":"303","code":"WR-303","siteId":"$site","statusId":"wr-new","description":"Light out in hall B"}""")
        server.putJson("workorders", """{"id":"304","code":"WR-304","siteId":"$site","statusId":"wr-new","description":"Door sticks"}""")
        server.putJson("equipments", """{"id":"e1","name":"Packing line","code":"PL-1","siteId":"$site","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"e2","name":"Conveyor","code":"CV-1","siteId":"$site","type":"EQUIPMENT"}""")
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        home.rowsShowing(R.id.mainRecyclerView, "Replace the belt", "Oil the chain")
        SyncRig.picture(home.window.decorView, "home-work-orders")
        SyncRig.tap(home.findViewById(R.id.nav_work_requests)!!)
        home.rowsShowing(R.id.listRecyclerView, "Light out in hall B", "Door sticks")
        SyncRig.picture(home.window.decorView, "home-work-requests")
        SyncRig.tap(home.findViewById(R.id.nav_assets)!!)
        home.rowsShowing(R.id.recyclerView, "Packing line", "Conveyor")
        SyncRig.picture(home.window.decorView, "home-assets")
        SyncRig.tap(home.findViewById(R.id.nav_work_orders)!!)
        // Its screen gives no title: the home's own shows again, not the assets tab's.
        SyncRig.waitFor { home.getString(R.string.app_name) in texts(home.findViewById(R.id.toolbar)) }
        SyncRig.tap(home.rowsShowing(R.id.mainRecyclerView, "Oil the chain").single())

        val opened = shadowOf(home).nextStartedActivity
        assertEquals("fiix.cmms.mobile.app.WORKORDER_DETAIL", opened.action)
        assertEquals("302", opened.getStringExtra("remote_id"))
    }

    /** The company's own words for work orders, work requests and assets, set on the server, name the home's tabs. */
    @Test
    fun theTabsReadTheCompanysOwnWords() {
        server.setValueJson("customization/en-us", """{"cmms.mobile.global.workOrders":"Jobs","cmms.mobile.global.requests":"Tickets","cmms.mobile.global.assets":"Machines"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()

        val tabs = mapOf(R.id.nav_work_orders to "Jobs", R.id.nav_work_requests to "Tickets", R.id.nav_assets to "Machines")
        SyncRig.waitFor { tabs.all { (tab, word) -> word in texts(home.findViewById(tab)!!) } }
        SyncRig.picture(home.window.decorView, "home-company-words")
    }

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

    /** A code scanned from the assets tab that matches nothing, then a link of a kind no screen reads: each says so. */
    @Test
    fun aScannedCodeThatMatchesNothingSaysSo() {
        SyncRig.signIn()
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val home = Robolectric.buildActivity(TechActivity::class.java, Intent().putExtra("asset_list_reset_root", true)).setup().get()
        val codes = listOf(
            Barcode(32, Barcode.TEXT, "ZZ-9", "ZZ-9") to R.string.no_results_found,
            Barcode(Barcode.QR_CODE, Barcode.URL, "https://acme.localhost/x", "https://acme.localhost/x") to R.string.unsupportedBarcode,
        )
        for ((code, message) in codes) {
            MaterialBarcodeScanner.scan(code)
            SyncRig.tap(home.findViewById(R.id.action_scan)!!)

            SyncRig.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(home.getString(message) in texts(dialog.window!!.decorView))
            SyncRig.picture(dialog.window!!.decorView, "scan-${code.rawValue.length}")
            dialog.dismiss()
        }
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
        SyncRig.runScheduled("SCHEDULE_INITIALIZER", "SCHEDULE_RUNNER", "SCHEDULE")
        SyncRig.waitFor { "Replace the belt on press 4" in texts(home.window.decorView) }
        // The work order check runs on its own schedule.
        SyncRig.runScheduled("SCHEDULE_WORK_ORDER_INITIALIZER", "SCHEDULE_WORK_ORDER_RUNNER", "SCHEDULE_WORK_ORDER")
        val check = WorkManager.getInstance(SyncRig.app).getWorkInfosForUniqueWork("SCHEDULE_WORK_ORDER").get()
        assertTrue(check.all { it.state == WorkInfo.State.SUCCEEDED })
    }
}
