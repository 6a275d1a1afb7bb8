package fiix.tech.assets.detail

import android.app.NotificationChannel
import android.app.NotificationManager
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.asset.dao.AssetStatus
import app.asset.detail.AssetDetailsFragment
import app.asset.detail.AssetScreens
import app.asset.detail.AssetScreens.menuItem
import app.asset.detail.AssetScreens.screen
import com.google.android.material.tabs.TabLayout
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.tech.R
import fiix.tech.assets.EditAssetFragment
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.findList
import asset.bom.view.AssetBomFragment
import fiix.tech.part.PartInfoFragment
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.tap
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.ui.assetstate.AssetStateUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * An asset's details as the technician reaches them from the home screen (its code scanned on the
 * assets tab), on an asset that came from the server stand-in with the first sync, at a site that
 * lets the technician edit equipment: its summary, every field on screen with its own value, in the
 * first of its tabs; a part of its bill of materials opened in the part's info; its name edited from the summary (a blank name refused), the asset taken
 * offline with a reason from the stand-in, an offline asset brought online with its downtime, and a second change in the same visit (the sheet opened again, empty), reach the stand-in with their single syncs and show in
 * the database and the summary.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AssetDetailsActivityTest : ServerRig() {

    @Before
    fun start() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentEdit":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","code":"AC-1","barcode":"AC-1","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77","state":"ONLINE",
            "make":"Grundfos","model":"CR-5","location":"Boiler room","categoryLabel":"Pumps","description":"Main air supply"}""")
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("assets/parts", """{"id":"b1","assetId":"a1","partId":"p1","quantity":2}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("assets/statuschangereasons", """{"id":"r1","coreId":"core-r1","name":"Broken belt","statusChangeType":"OFFLINE"}""")
        server.putJson("equipments", """{"id":"a2","name":"Spare compressor","code":"AC-2","barcode":"AC-2","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-78","state":"OFFLINE"}""")
        server.putJson("equipments", """{"id":"a3","name":"Standby compressor","code":"AC-3","barcode":"AC-3","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-79","state":"ONLINE"}""")
        server.putJson("assets/statuschangereasons", """{"id":"r2","coreId":"core-r2","name":"Belt replaced","statusChangeType":"ONLINE"}""")
        // A line of the bill of materials that the server gives without a quantity.
        server.putJson("assets/parts", """{"id":"b2","assetId":"a3","partId":"p1"}""")
        signIn()
    }

    /** The details opened from the home screen, once the summary shows the asset. */
    private fun openSummary(code: String = "AC-1", name: String = "Air compressor", serial: String = "SN-77"): Pair<AssetDetailsActivity, Fragment> {
        val activity = AssetScreens.openDetails(code, name)
        val summary = activity.screen(AssetDetailsFragment::class.java)
        waitFor { serial in texts(summary.view) }
        return activity to summary
    }

    /** The view [id] of [summary], scrolled onto the screen. */
    private fun row(summary: Fragment, id: Int): View {
        val view = summary.requireView().findViewById<View>(id)!!
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        return view
    }

    @Test
    fun theAssetFromTheServerIsShownInItsSummaryTab() {
        val (activity, summary) = openSummary()
        SyncRig.picture(activity.window.decorView, "asset-summary")
        assertEquals(5, activity.findViewById<TabLayout>(R.id.details_tabs)!!.tabCount)
        val shown = texts(summary.view)
        for (value in listOf("Air compressor", "Main air supply", "Boiler room", "Pumps", "Grundfos", "CR-5", "SN-77")) {
            assertTrue("$value not in $shown", value in shown)
        }
        // Each field has its own place on the screen, one under the other.
        val tops = listOf(R.id.ownerText, R.id.description, R.id.location, R.id.category, R.id.make, R.id.model, R.id.serial, R.id.offlineSwitch).map { id ->
            val view = row(summary, id)
            assertTrue("${view.resources.getResourceEntryName(id)} is not shown", view.isShown && view.height > 0)
            IntArray(2).also(view::getLocationOnScreen)[1]
        }
        assertEquals(tops.sorted(), tops)
        assertEquals(tops.size, tops.toSet().size)
    }

    @Test
    fun anEditedNameGoesToTheServerAndABlankNameIsRefused() {
        val (activity, summary) = openSummary()
        waitFor { summary.requireView().findViewById<View>(R.id.nameChevron)?.visibility == View.VISIBLE }
        tap(row(summary, R.id.nameContainer))
        activity.screen(EditAssetFragment::class.java)
        val field = activity.findViewById<EditText>(R.id.assetField)!!
        assertEquals("Air compressor", field.text.toString())

        field.setText("  ")
        val save = activity.menuItem(R.id.action_save) as ActionMenuItemView
        assertFalse(save.itemData.isEnabled)
        tap(save)
        assertTrue(activity.supportFragmentManager.fragments.any { it is EditAssetFragment && it.isResumed })

        field.setText("Air compressor 2")
        SyncRig.picture(activity.window.decorView, "asset-edit-name")
        assertTrue(save.itemData.isEnabled)
        tap(save)
        runWork("UPDATE_ASSET")

        waitFor { server.list("equipments").single { it["id"] == "a1" }["name"] == "Air compressor 2" }
        assertEquals("Air compressor 2", DaoProviders.provideAssetRepository(app).findAsset("a1").name)
        waitFor { "Air compressor 2" in texts(summary.view) }
    }

    @Test
    fun aPartOfTheBillOfMaterialsOpensItsPartInfo() {
        val (activity, _) = openSummary()
        val line = bomLine(activity)
        SyncRig.picture(activity.window.decorView, "asset-bom")
        tap(line)

        val part = activity.screen(PartInfoFragment::class.java)
        waitFor { "Drive belt" in texts(part.view) }
    }

    @Test
    fun aBillOfMaterialsLineWithoutAQuantityIsListedWithItsPart() {
        val (activity, _) = openSummary("AC-3", "Standby compressor", "SN-79")
        val line = bomLine(activity)
        assertTrue(texts(line).toString(), "Quantity" in texts(line).map { it.trim() })
    }

    /** The bill of materials tab's one line, once it reads the Drive belt. */
    private fun bomLine(activity: AssetDetailsActivity): View {
        tap(activity.findViewById<TabLayout>(R.id.details_tabs)!!.getTabAt(1)!!.view)
        val bom = activity.screen(AssetBomFragment::class.java)
        var line: View? = null
        waitFor {
            // The pager and the list move and lay out on the frames of the clock.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            line = findList(bom.requireView())?.takeIf { it.childCount == 1 }?.getChildAt(0)
            line != null && "DB-1 Drive belt" in texts(line)
        }
        return line!!
    }

    /** The lists of the popup windows shown, such as a popup menu's items. */
    private fun popupLists(): List<ListView> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.mapNotNull { it.find(ListView::class.java) }
    }

    /** The state sheet opened by the summary's online switch, with the reason [name] picked from its menu. */
    private fun stateSheet(activity: AssetDetailsActivity, summary: Fragment, name: String): android.app.Dialog {
        tap(row(summary, R.id.offlineSwitch))
        val dialog = activity.screen(AssetStateUpdateDialog::class.java).requireDialog()
        // Each opening starts empty, whatever an earlier one in the same visit held.
        assertEquals("", dialog.findViewById<TextView>(R.id.reasonField)!!.text.toString())
        tap(dialog.findViewById<View>(R.id.reasonField)!!)
        var reason: View? = null
        waitFor {
            reason = popupLists().firstNotNullOfOrNull { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { name in texts(it) } }
            reason != null
        }
        tap(reason!!)
        // The list takes the tap once the row has shown itself pressed, on the clock.
        waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            dialog.findViewById<TextView>(R.id.reasonField)!!.text.toString() == name
        }
        return dialog
    }

    private fun save(dialog: android.app.Dialog) {
        tap(dialog.findViewById<Toolbar>(R.id.toolbar)!!.find(ActionMenuItemView::class.java) { it.itemData.itemId == R.id.menuSave }!!)
        runWork("UPDATE_ASSET")
    }

    @Test
    fun anAssetTakenOfflineWithAReasonIsOfflineOnTheServerAndInTheDatabase() {
        val (activity, summary) = openSummary()
        val dialog = stateSheet(activity, summary, "Broken belt")
        SyncRig.picture(dialog.window!!.decorView, "asset-state-dialog")
        save(dialog)

        // The stand-in serves the whole class: each test's change is told by its asset.
        val posted = server.list("assets/statuschange").single { it["assetId"] == "a1" }
        assertEquals("core-r1", posted["changeReasonId"])
        assertEquals(AssetStatus.OFFLINE, DaoProviders.provideAssetRepository(app).findAsset("a1").state)
        waitFor { !summary.requireView().findViewById<SwitchCompat>(R.id.offlineSwitch)!!.isChecked }
    }

    @Test
    fun aStateChangeTheServerRefusesIsToldOnAChannelTheAppMade() {
        val (activity, summary) = openSummary()
        val dialog = stateSheet(activity, summary, "Broken belt")
        server.unavailableOnce += "POST /v2/assets/statuschange"
        save(dialog)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = notifications.getNotification("AssetStateChange", 0)!!
        assertTrue(notifications.notificationChannels.any { (it as NotificationChannel).id == posted.channelId })
    }

    @Test
    fun aSecondStateChangeInOneVisitPostsTheStateAndNotesChosenThen() {
        val (activity, summary) = openSummary("AC-3", "Standby compressor", "SN-79")
        val offline = stateSheet(activity, summary, "Broken belt")
        SyncRig.type(offline.findViewById<EditText>(R.id.workorderCodeField)!!, "Belt snapped")
        save(offline)
        assertEquals("Belt snapped", server.list("assets/statuschange").last()["changeNotes"])
        waitFor { !summary.requireView().findViewById<SwitchCompat>(R.id.offlineSwitch)!!.isChecked }
        val online = stateSheet(activity, summary, "Belt replaced")
        SyncRig.picture(online.window!!.decorView, "asset-state-second")
        save(online)

        val posted = server.list("assets/statuschange").last()
        assertEquals(listOf("a3", "core-r2", "ONLINE", null), listOf(posted["assetId"], posted["changeReasonId"], posted["changedState"], posted["changeNotes"]))
    }

    @Test
    fun anAssetBroughtOnlineWithItsDowntimeIsOnlineOnTheServerWithTheDowntime() {
        val (activity, summary) = openSummary("AC-2", "Spare compressor", "SN-78")
        val dialog = stateSheet(activity, summary, "Belt replaced")
        // The downtime takes digits only: a period is refused, and "115" reads 01:15.
        val downtime = dialog.findViewById<EditText>(R.id.remoteField)!!
        SyncRig.type(downtime, "1.5")
        assertEquals("00:15", downtime.text.toString())
        downtime.text!!.clear()
        SyncRig.type(downtime, "115")
        assertEquals("01:15", downtime.text.toString())
        SyncRig.picture(dialog.window!!.decorView, "asset-state-online")
        save(dialog)

        val posted = server.list("assets/statuschange").single { it["assetId"] == "a2" }
        assertEquals("core-r2", posted["changeReasonId"])
        assertEquals(75 * 60_000.0, (posted["productionTimeAffected"] as Number).toDouble(), 0.0)
        assertEquals(AssetStatus.ONLINE, DaoProviders.provideAssetRepository(app).findAsset("a2").state)
    }

    @Test
    fun aNameSavedWhileAnotherWriteHoldsTheDatabaseGoesToTheServerOnceStored() {
        val (activity, summary) = openSummary("AC-2", "Spare compressor", "SN-78")
        waitFor { summary.requireView().findViewById<View>(R.id.nameChevron)?.visibility == View.VISIBLE }
        tap(row(summary, R.id.nameContainer))
        activity.screen(EditAssetFragment::class.java)
        activity.findViewById<EditText>(R.id.assetField)!!.setText("Spare compressor 2")
        // Another write (a sync's) holds the database as save is tapped, and the network is up:
        // the asset patch that the tap queued runs while the save still waits.
        val storage = FiixDatabase.getDatabase(app)
        storage.beginTransaction()
        tap(activity.menuItem(R.id.action_save))
        fun patches() = WorkManager.getInstance(app).getWorkInfosByTag("PUSHAssetPatchWorker").get()
        patches().forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        waitFor { patches().all { it.state.isFinished } }
        storage.endTransaction()
        runWork("UPDATE_ASSET")

        waitFor { server.list("equipments").single { it["id"] == "a2" }["name"] == "Spare compressor 2" }
    }
}
