package app.asset.detail

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.assets.search.AssetsFragment
import app.search.SearchEntity
import app.search.SearchSheet
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.assets.sitemove.MoveAssetSiteFragment
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.AppState
import fiix.tech.core.ResIdsMain
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.tap
import app.asset.detail.AssetScreens.menuItem
import android.graphics.Rect
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The asset hierarchy as the technician walks it and changes it by touch from the home screen, on
 * assets from the server stand-in (two a level): the assets tab goes down into an asset's sub-assets,
 * opens one, and back goes up again (from two levels down a level at a time, titled with each, then
 * leaves the home); the details screen goes up to the parent through its breadcrumb
 * and back. An asset moved from its summary (the form titled "Move" and its name): to another asset of its site searched for in the list or found by its scanned
 * barcode, or to an asset of another site; the move reaches the server stand-in, and the asset's
 * single sync brings its new place into the database. The tab's toolbar search finds a sub-asset;
 * an asset handed over from its details lists its sub-assets, one of which opens; a scanned code
 * that matches one asset or one work order opens it, and one that matches an asset and a work
 * order shows both in the scan-result sheet, where the asset's row, tapped, opens it. A long-named
 * row of the move list shows its whole name left of its Sub assets button.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetTreeJobTest : ServerRig() {

    @Before
    fun start() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowDorteZo":true},"2":{"allowDorteZo":true}}}""")
        server.putJson("sites", """{"id":"1","name":"North plant"}""")
        server.putJson("sites", """{"id":"2","name":"South plant"}""")
        server.putJson("assetcategories/metadata", """{"id":"cat1","categoryId":"cat1","isMoveTrackingEnabled":true,"isMoveControlEnabled":false}""")
        server.putJson("equipments", """{"id":"p1","name":"Packing line","code":"PL-1","barcode":"PL-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"c1","name":"Pump","code":"PU-1","barcode":"PU-1","siteId":"1","type":"EQUIPMENT","parentId":"p1","parentCode":"PL-1","parentName":"Packing line","categoryId":"cat1","state":"ONLINE"}""")
        server.putJson("equipments", """{"id":"c3","name":"Filler","code":"FI-1","barcode":"FI-1","siteId":"1","type":"EQUIPMENT","parentId":"p1","parentCode":"PL-1","parentName":"Packing line"}""")
        server.putJson("equipments", """{"id":"g1","name":"Nozzle","code":"NZ-1","barcode":"NZ-1","siteId":"1","type":"EQUIPMENT","parentId":"c3","parentCode":"FI-1","parentName":"Filler"}""")
        server.putJson("equipments", """{"id":"c2","name":"Conveyor","code":"CV-1","barcode":"CV-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"c4","name":"Boiler feed water recirculation valve assembly, north","code":"BF-1","barcode":"BF-1","siteId":"1","type":"EQUIPMENT","parentId":"c2"}""")
        server.putJson("equipments", """{"id":"g4","name":"Strainer","code":"ST-1","barcode":"ST-1","siteId":"1","type":"EQUIPMENT","parentId":"c4"}""")
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Reseal PU-1"}""")
        server.putJson("equipments", """{"id":"s2a","name":"Spare rack","code":"SR-1","barcode":"SR-1","siteId":"2","type":"EQUIPMENT"}""")
        signIn()
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
    }

    /** The rows of the assets screen by the asset name each shows, once they are [names]. */
    private fun TechActivity.rows(vararg names: String): Map<String, View> {
        var rows = emptyMap<String, View>()
        waitFor {
            val list = supportFragmentManager.fragments.firstOrNull { it is AssetsFragment }?.view?.let { findList(it) }
            rows = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
                .associateBy { it.findViewById<TextView>(R.id.subtitle)!!.text.toString() }
            rows.keys == names.toSet()
        }
        return rows
    }

    /** The pump's details, opened from the home screen's assets tab through the packing line's sub-assets. */
    private fun openPump(): AssetDetailsActivity {
        val home = AssetScreens.assetsTab()
        tap(home.rows("Conveyor", "Packing line").getValue("Packing line").findViewById<View>(R.id.subAssetsButton)!!)
        tap(home.rows("Filler", "Pump").getValue("Pump"))
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { activity.supportActionBar?.title == "Pump" }
        return activity
    }

    /** The pump's details, through its summary's move button and the confirmation, at the list of destinations. */
    private fun openMoveList(): AssetDetailsActivity {
        val activity = openPump()
        var move: View? = null
        waitFor {
            move = activity.supportFragmentManager.fragments.firstOrNull { it is AssetDetailsFragment }?.view?.findViewById(R.id.locationMoveAssetButton)
            move?.visibility == View.VISIBLE
        }
        move!!.requestRectangleOnScreen(Rect(0, 0, move!!.width, move!!.height), true)
        tap(move!!)
        SyncRig.picture(ShadowDialog.getLatestDialog().window!!.decorView, "asset-move-dialog")
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetsFragment && it.isResumed } }
        return activity
    }

    /** The names the destination list shows. */
    private fun AssetDetailsActivity.destinations(): List<String> {
        val list = supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed }?.view?.let { findList(it) }
        return list?.let { (0 until it.childCount).map { row -> it.getChildAt(row).findViewById<TextView>(R.id.subtitle)?.text.toString() } }.orEmpty()
    }

    /** The row of the destination list that shows [name], once it is there. */
    private fun AssetDetailsActivity.destination(name: String): View {
        var row: View? = null
        waitFor {
            val list = supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed }?.view?.let { findList(it) }
            row = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
                .firstOrNull { it.findViewById<TextView>(R.id.subtitle)?.text?.toString() == name }
            // A row the list is still rebinding ignores a tap.
            row != null && !list!!.hasPendingAdapterUpdates() && list.getChildAdapterPosition(row!!) != RecyclerView.NO_POSITION
        }
        return row!!
    }

    /** The move form once it names [destination]; the notes typed and the move saved. */
    private fun AssetDetailsActivity.saveMove(destination: String) {
        waitFor { supportFragmentManager.fragments.any { it is MoveAssetFragment && it.isResumed } }
        val form = supportFragmentManager.fragments.first { it is MoveAssetFragment }.requireView()
        assertEquals(destination, form.findViewById<TextView>(R.id.phone)!!.text.toString())
        form.findViewById<EditText>(R.id.dorte_zo_notes_value)!!.setText("Moved for the overhaul")
        waitFor { supportActionBar?.title == "Move Pump" }
        SyncRig.picture(window.decorView, "asset-move-form")
        tap(menuItem(R.id.action_save))
    }

    @Test
    fun anAssetMovedToAnotherAssetOfItsSiteIsUnderItOnTheServerAndInTheDatabase() {
        val activity = openMoveList()
        waitFor { activity.destinations() == listOf("Conveyor", "Packing line") }
        SyncRig.picture(activity.window.decorView, "asset-move-list")
        val list = activity.supportFragmentManager.fragments.first { it is AssetsFragment }.requireView()
        list.findViewById<SearchView>(R.id.searchView)!!.setQuery("conv", false)
        waitFor { activity.destinations() == listOf("Conveyor") }
        tap(activity.destination("Conveyor"))
        activity.saveMove("Conveyor")
        waitFor { activity.isFinishing }
        runWork("MOVE_ASSET_SAME_SITE")

        assertEquals("Moved for the overhaul", server.list("assets/move").last()["notes"])
        assertEquals("c2", server.get("equipments", "c1")!!["parentId"])
        assertEquals("c2", DaoProviders.provideAssetRepository(app).findAsset("c1").parentId)
        assertEquals("fiix.cmms.mobile.app.TECHNICIAN", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAssetMovedUnderASubAssetReachedByItsRowsSubAssetsButtonIsUnderItOnTheServer() {
        val activity = openMoveList()
        val subAssets = { tap(activity.destination("Packing line").findViewById<View>(R.id.subAssetsButton)!!) }
        subAssets()
        waitFor { activity.destinations() == listOf("Filler") }
        SyncRig.picture(activity.window.decorView, "asset-move-sub-assets")
        // Back goes up a level.
        activity.onBackPressed()
        waitFor { activity.destinations() == listOf("Conveyor", "Packing line") }
        subAssets()
        tap(activity.destination("Filler"))
        activity.saveMove("Filler")
        waitFor { activity.isFinishing }
        runWork("MOVE_ASSET_SAME_SITE")

        assertEquals("c3", server.get("equipments", "c1")!!["parentId"])
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aLongNamedAssetsRowInTheMoveListShowsItsWholeNameLeftOfItsSubAssetsButton() {
        val long = "Boiler feed water recirculation valve assembly, north"
        val activity = openMoveList()
        tap(activity.destination("Conveyor").findViewById<View>(R.id.subAssetsButton)!!)
        val row = activity.destination(long)
        SyncRig.picture(activity.window.decorView, "asset-move-long-name")
        AssetScreens.assertTextsClearOfSubAssetsButton(row)
    }

    @Test
    fun aScannedBarcodeFindsTheAssetToMoveTo() {
        val activity = openMoveList()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "CV-1", "CV-1"))
        val list = activity.supportFragmentManager.fragments.first { it is AssetsFragment }.requireView()
        val scan = list.findViewById<View>(R.id.iconImage)!!
        tap(scan)

        waitFor { activity.supportFragmentManager.fragments.any { it is MoveAssetFragment && it.isResumed } }
        val form = activity.supportFragmentManager.fragments.first { it is MoveAssetFragment }.requireView()
        assertEquals("Conveyor", form.findViewById<TextView>(R.id.phone)!!.text.toString())
        // The destination's row picks another.
        tap(form.findViewById<View>(R.id.dividerTwo)!!)
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetsFragment && it.isResumed } }
    }

    @Test
    fun anAssetMovedToAnotherSiteIsInThatSiteOnTheServerAndInTheDatabase() {
        val activity = openMoveList()
        val list = activity.supportFragmentManager.fragments.first { it is AssetsFragment }.requireView()
        val sites = list.findViewById<View>(R.id.filterButton)!!
        waitFor { sites.isShown }
        tap(sites)
        var southPlant: View? = null
        waitFor {
            val picker = activity.supportFragmentManager.fragments.firstOrNull { it is MoveAssetSiteFragment && it.isResumed }?.view?.let { findList(it) }
            southPlant = picker?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
                .firstOrNull { (it as? TextView)?.text?.toString() == "South plant" }
            southPlant != null
        }
        tap(southPlant!!)

        tap(activity.destination("Spare rack"))
        activity.saveMove("Spare rack")
        waitFor { activity.isFinishing }
        runWork("MOVE_ASSET_DIFFERENT_SITE")

        assertEquals("2", server.get("equipments", "c1")!!["siteId"])
        val moved = DaoProviders.provideAssetRepository(app).findAsset("c1")
        assertEquals("2", moved.siteId)
        assertEquals("s2a", moved.parentId)
    }

    @Test
    fun theAssetsTabGoesIntoAnAssetsSubAssetsOpensOneAndBackGoesUp() {
        val home = AssetScreens.assetsTab()

        tap(home.rows("Conveyor", "Packing line").getValue("Packing line").findViewById<View>(R.id.subAssetsButton)!!)
        tap(home.rows("Filler", "Pump").getValue("Pump"))

        val opened = shadowOf(home).nextStartedActivity
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", opened.action)
        assertEquals("c1", opened.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))

        // Back goes up to the top of the hierarchy.
        home.onBackPressed()
        home.rows("Conveyor", "Packing line")
        assertEquals(false, home.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun backFromTwoLevelsDownTheSubAssetsButtonsGoesUpALevelAtATimeThenLeavesTheHome() {
        val home = AssetScreens.assetsTab()
        fun back() { home.onBackPressedDispatcher.onBackPressed(); ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) }
        tap(home.rows("Conveyor", "Packing line").getValue("Packing line").findViewById<View>(R.id.subAssetsButton)!!)
        tap(home.rows("Filler", "Pump").getValue("Filler").findViewById<View>(R.id.subAssetsButton)!!)
        home.rows("Nozzle")
        assertEquals("Filler", home.supportActionBar?.title)

        back()
        home.rows("Filler", "Pump")
        assertEquals("Packing line", home.supportActionBar?.title)
        back()
        home.rows("Conveyor", "Packing line")
        assertEquals("Assets", home.supportActionBar?.title)
        SyncRig.picture(home.window.decorView, "assets-back-to-top")
        assertEquals(null, shadowOf(home).nextStartedActivity)
        back()
        assertEquals(true, home.isFinishing)
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun theParentRowIsABreadcrumbThatBackReturnsFrom() {
        val details = openPump()
        val summary = { details.supportFragmentManager.fragments.first { it is AssetDetailsFragment && it.view != null } }
        waitFor { details.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view != null } }

        val parentRow = summary().requireView().findViewById<TextView>(R.id.descriptionInput)!!
        waitFor { parentRow.isEnabled }
        assertEquals("PL-1", parentRow.text.toString())
        parentRow.requestRectangleOnScreen(Rect(0, 0, parentRow.width, parentRow.height), true)
        tap(parentRow)
        waitFor { details.supportActionBar?.title == "Packing line" }

        details.onBackPressed()
        waitFor { details.supportActionBar?.title == "Pump" }
        assertEquals(false, details.isFinishing)
    }

    @Test
    fun theAssetsTabsSearchFindsASubAsset() {
        val home = AssetScreens.assetsTab()
        home.rows("Conveyor", "Packing line")

        tap(home.menuItem(R.id.action_search))
        home.findViewById<Toolbar>(R.id.toolbar)!!.find(SearchView::class.java)!!.setQuery("pum", false)

        home.rows("Pump")
    }

    @Test
    fun anAssetHandedOverFromItsDetailsListsItsSubAssets() {
        val details = AssetScreens.openDetails("PL-1", "Packing line")
        waitFor { details.findViewById<View>(R.id.nameInput) != null }
        val subAssets = details.findViewById<View>(R.id.nameInput)!!
        subAssets.requestRectangleOnScreen(Rect(0, 0, subAssets.width, subAssets.height), true)
        tap(subAssets)

        val handedOver = shadowOf(details).nextStartedActivity
        val home = Robolectric.buildActivity(TechActivity::class.java, handedOver.setClass(app, TechActivity::class.java)).setup().get()
        val pump = home.rows("Filler", "Pump").getValue("Pump")
        assertEquals("Packing line", home.supportActionBar?.title)
        tap(pump)
        assertEquals("c1", shadowOf(home).nextStartedActivity.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))
    }

    /** The assets tab with [code] scanned from its toolbar. */
    private fun scan(code: String): TechActivity {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val home = AssetScreens.assetsTab()
        home.rows("Conveyor", "Packing line")
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, code, code))
        tap(home.menuItem(R.id.action_scan))
        return home
    }

    /** What the home screen opened, once it has opened something. */
    private fun TechActivity.opened(): Intent {
        var opened: Intent? = null
        waitFor { shadowOf(this).nextStartedActivity?.also { opened = it } != null }
        return opened!!
    }

    @Test
    fun aScannedCodeMatchingOneAssetOrOneWorkOrderOpensIt() {
        val asset = scan("CV-1").opened()
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", asset.action)
        assertEquals("c2", asset.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))

        val workOrder = scan("WO-201").opened()
        assertEquals("fiix.cmms.mobile.app.WORKORDER_DETAIL", workOrder.action)
        assertEquals("201", workOrder.getStringExtra("remote_id"))
    }

    @Test
    fun aScannedCodeMatchingAnAssetAndAWorkOrderShowsBothAndOpensThePickedAsset() {
        val home = scan("PU-1")
        waitFor { (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as? SearchSheet)?.view != null }
        openPump(home, (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as SearchSheet).requireDialog())
    }

    /** The device turned while the scan-result sheet shows: Android makes the sheet anew, which lists both still and opens the asset picked. */
    @Test
    fun theScanResultSheetTurnedWithTheDeviceStillOpensThePickedAsset() {
        val home = scan("PU-1")
        waitFor { (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as? SearchSheet)?.view != null }
        val shown = ShadowDialog.getLatestDialog()
        home.recreate()
        waitFor { ShadowDialog.getLatestDialog().let { it !== shown && it.isShowing } }
        openPump(home, ShadowDialog.getLatestDialog())
    }

    /** The scan-result [sheet] lists the work order and the asset; the asset's row, tapped, opens it. */
    private fun openPump(home: TechActivity, sheet: Dialog) {
        val list = sheet.findViewById<ListView>(ResIdsMain.searchList)!!
        val entries = (0 until list.adapter.count).mapNotNull { list.adapter.getItem(it) as? SearchEntity }
        assertEquals(listOf("WO-201", "Pump"), entries.map { it.title })
        var pump: View? = null
        waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            pump = (0 until list.childCount).map(list::getChildAt).firstOrNull { "Pump" in SyncRig.texts(it) }
            pump != null
        }
        SyncRig.picture(sheet.window!!.decorView, "asset-scan-sheet")
        tap(pump!!)
        // The list takes the tap once the row has shown itself pressed, on the clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val opened = home.opened()
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", opened.action)
        assertEquals("c1", opened.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))
    }
}
