package fiix.tech.workorder.edit

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.recyclerview.widget.RecyclerView
import app.assets.search.AssetsFragment
import app.esignature.WorkOrderEditType
import app.resources2.ViewIds
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import app.storage.convert.SyncState
import app.storage.participant.ParticipantType
import app.serialization.saveTenant
import fiix.tech.network.FiixClient
import kotlinx.coroutines.runBlocking
import app.picker2.AssetPickerFragment
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.single.SingleSyncType
import app.workorder3.WorkOrderDetailOverviewFragment
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.leave
import fiix.tech.workorder.detail.WODetailsRig.refreshed
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** The one-field editors (priority, maintenance type and due date as the overview opens them, description), the overview's assignee picker, and the work order form its Asset row opens: what the technician enters is saved and goes to the server. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderFieldEditTest : ServerRig() {

    companion object {
        // The technician with a last site: the site the app selects at sign-in.
        @JvmStatic
        @BeforeClass
        fun atSite7() {
            stopServer()
            server = SyncRig.startServer(mapOf("lastSiteId" to "7"))
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The description's editor as the overview of the work order showing [description] opens it (no row of the overview does). */
    private fun openEditor(workOrderId: String, description: String, type: WorkOrderEditType) = openFromOverview(workOrderId, description) {
        it.supportFragmentManager.fragments.filterIsInstance<WorkOrderDetailOverviewFragment>().single().openEditor(type)
    }

    /** The editor the overview of the work order showing [description] opens from its row tagged [row]. */
    private fun openFromOverview(workOrderId: String, description: String, row: String) = openFromOverview(workOrderId, description) {
        compose.scrollTo(hasTestTag(row))
        compose.onNodeWithTag(row).performTouchInput { click() }
    }

    /** The work order opened from the home screen; the editor that [open] starts from its overview. */
    private fun openFromOverview(workOrderId: String, description: String, open: (WODetailsActivity) -> Unit): WOEditActivity {
        val screen = WODetailsRig.open(workOrderId)
        compose.waitForText(description)
        open(screen.get())
        val intent = shadowOf(SyncRig.app).nextStartedActivity
        // The screen goes, so that its reloads from the server do not outlast the test.
        screen.leave()
        return Robolectric.buildActivity(WOEditActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDescriptionTypedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders", """{"id":"611","code":"WO-611","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Check the chiller","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = openEditor("611", "Check the chiller", WorkOrderEditType.DESCRIPTION)
        SyncRig.waitFor { editor.window.decorView.find(EditText::class.java) { it.text.toString() == "Check the chiller" } != null }
        editor.window.decorView.find(EditText::class.java)!!.setText("Check the chiller and its pump")
        editor.onBackPressed()
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("611").description == "Check the chiller and its pump" }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("Check the chiller and its pump", server.get("workorders", "611")!!["description"])
    }

    @Test
    fun aDescriptionLeftAsItWasIsNotSaved() {
        server.putJson("workorders", """{"id":"614","code":"WO-614","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Sweep the yard","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = openEditor("614", "Sweep the yard", WorkOrderEditType.DESCRIPTION)
        SyncRig.waitFor { editor.window.decorView.find(EditText::class.java) { it.text.toString() == "Sweep the yard" } != null }
        editor.onBackPressed()

        assertTrue(editor.isFinishing)
        assertEquals(SyncState.SYNCED, DaoProviders.provideWorkOrderRepository(SyncRig.app).getSyncState("614"))
    }

    @Test
    fun aWorkRequestsFormLeftWithItsChangesDiscardedKeepsTheWorkRequest() {
        // Work order 7821 is a work request: it has the company's default work request status.
        server.setValueJson("settings", """{"updated":1,"defaultWorkRequestStatusId":"s-req"}""")
        putBoilerWorkOrder()
        server.putJson("workorders", """{"id":"7821","code":"WO-7821","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Bleed the boiler","statusControl":"ACTIVE","statusId":"s-req","assetIds":"xe1"}""")
        server.putJson("workorders/tasks", """{"id":"rt1","workOrderId":"7821","assetId":"xe1","description":"Open the bleed valve","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, form) = openAssetEditor()
        val editor = form.get()
        pickSteamValve(editor)

        // Back asks whether to discard the changes; its confirm leaves the form.
        editor.onBackPressed()
        SyncRig.tap((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        SyncRig.waitFor { editor.isFinishing }
        form.pause().stop().destroy()
        frames()

        // The work request is still on the device, with its own asset and its task.
        val stored = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByRemoteId("7821")
        assertEquals(listOf("Bleed the boiler", "s-req"), listOf(stored?.description, stored?.statusId))
        val task = DaoProviders.provideTaskRepository(SyncRig.app).findByRemoteId("rt1")
        assertEquals(listOf("Open the bleed valve", SyncState.SYNCED), listOf(task?.description, task?.syncState))
        screen.destroy()
    }

    @Test
    fun aMaintenanceTypePickedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders/maintenancetypes", """{"id":"mt-1","name":"Preventive"}""")
        server.putJson("workorders/maintenancetypes", """{"id":"mt-2","name":"Corrective"}""")
        server.putJson("workorders", """{"id":"612","code":"WO-612","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Grease the conveyor","typeId":"mt-1","typeLabel":"Preventive","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        // The overview's row of the maintenance type shows the work order's type, and opens its editor.
        val screen = WODetailsRig.open("612")
        val row = hasTestTag("Maintenance type")
        compose.scrollTo(row)
        compose.waitForText("Preventive")
        compose.onNode(row and hasText("Preventive")).performTouchInput { click() }
        val intent = shadowOf(SyncRig.app).nextStartedActivity
        screen.pause().stop()
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, intent).setup().get()
        SyncRig.waitFor { runCatching { compose.onAllNodesWithText("Corrective").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithText("Corrective")[0].performTouchInput { click() }
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("612").typeId == "mt-2" }
        // Back on the overview, its row shows the new type.
        screen.restart().resume()
        SyncRig.waitFor { compose.onAllNodes(row and hasText("Corrective")).fetchSemanticsNodes().isNotEmpty() }
        screen.leave()
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("mt-2", server.get("workorders", "612")!!["typeId"])
    }

    @Test
    fun aDueDatePickedInTheEditorIsSavedAndSentToTheServer() {
        val due = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2, 8, 0, 0); set(Calendar.MILLISECOND, 0) }
        server.putJson("workorders", """{"id":"613","code":"WO-613","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Service the boiler","dueDate":${due.timeInMillis},"statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        val editor = openFromOverview("613", "Service the boiler", "End date")
        SyncRig.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2026, Calendar.MARCH, 9)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        SyncRig.waitFor { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(14, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        SyncRig.waitFor { editor.isFinishing }

        val picked = (due.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 9); set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30) }.timeInMillis
        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("613").dueDate == picked }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals(picked, (server.get("workorders", "613")!!["dueDate"] as Number).toLong())
    }

    @Test
    fun aPriorityPickedInTheEditorIsSavedAndSentToTheServer() {
        server.putJson("workorders/priorities", """{"id":"p-low","name":"Low","ordinal":1}""")
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        server.putJson("workorders", """{"id":"601","code":"WO-601","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Check the chiller","priorityId":"p-low","priorityLabel":"Low","statusControl":"ACTIVE"}""")
        SyncRig.signIn()

        // The overview's row of the priority.
        val editor = openFromOverview("601", "Check the chiller", "Priority")
        // The picker lists the stored priorities once it has read them.
        SyncRig.waitFor { runCatching { compose.onAllNodesWithText("High").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithText("High")[0].performClick()
        SyncRig.waitFor { editor.isFinishing }

        val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
        SyncRig.waitFor { workOrders.findByRemoteId("601").priorityId == "p-high" }
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("p-high", server.get("workorders", "601")!!["priorityId"])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aSiteParticipantUnderAnIdOfItsOwnPickedOnTheOverviewIsAssigned() {
        // A V6 tenant's work orders, whose details and assignee the technician may change at site 7; the site's participant row has an id of its own, as a server gives it.
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        saveTenant(runBlocking { FiixClient(SyncRig.app).fetchTenant("acme") }.getOrThrow(), SyncRig.app)
        server.setValueJson("settings", """{"updated":1,"isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderEditDetails":true,"allowV6WorkOrderEditAssignedUser":true}}}""")
        server.putJson("sites/participants", """{"id":"sp-88","siteId":"7","participantId":"u-88","displayName":"Lee Park","type":"USER","active":true}""")
        server.putJson("workorders", """{"id":"615","code":"WO-615","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Oil the gate","statusControl":"ACTIVE"}""")
        try {
            SyncRig.signIn()
            val screen = WODetailsRig.open("615")
            compose.waitForText("Oil the gate")
            compose.scrollTo(hasTestTag("AssignToPicker"))
            compose.onNodeWithTag("AssignToPicker").performTouchInput { click() }
            frames()
            val row = { screen.get().supportFragmentManager.fragments.firstOrNull { it is AssetPickerFragment }?.let { (it as AssetPickerFragment).dialog?.window?.decorView }
                ?.find(TextView::class.java) { it.text.toString() == "Lee Park" }?.let { var v: View? = it; while (v != null && !v.hasOnClickListeners()) v = v.parent as? View; v } }
            SyncRig.waitFor { row() != null }
            SyncRig.tap(row()!!)

            // It is stored by its participant id, name and type, and the overview's assign row shows its name.
            val workOrders = DaoProviders.provideWorkOrderRepository(SyncRig.app)
            SyncRig.waitFor { workOrders.findByRemoteId("615")?.let { listOf(it.assignedId, it.assignedDisplayLabel, it.assigneeType) } == listOf("u-88", "Lee Park", ParticipantType.USER) }
            compose.waitForText("Lee Park")
            screen.leave()
        } finally {
            server.setValueJson("settings", """{"updated":1}""")
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.remove("sites/participants", "sp-88")
            server.remove("workorders", "615")
        }
    }

    /** Two seconds of frames (the compose clock's too), as a user's pause between steps. */
    private fun frames() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.mainClock.advanceTimeBy(100); Thread.sleep(50) }

    /** Work order 7821 ("WO-7821") at site 7, its asset the Boiler pump linked on the server; the Steam valve beside it. */
    private fun putBoilerWorkOrder() {
        // Its links that the class's earlier test left on the server (which serves the whole class) go.
        server.list("workorders/assets").filter { it["workOrderId"] == "7821" }.forEach { server.remove("workorders/assets", it["id"].toString()) }
        server.putJson("equipments", """{"id":"xe1","code":"BP-1","name":"Boiler pump","siteId":"7"}""")
        server.putJson("equipments", """{"id":"xe3","code":"SV-3","name":"Steam valve","siteId":"7"}""")
        server.putJson("workorders", """{"id":"7821","code":"WO-7821","assignedId":"${WODetailsRig.technician}","siteId":"7","description":"Bleed the boiler","statusControl":"ACTIVE","assetIds":"xe1"}""")
        server.putJson("workorders/assets", """{"id":"wa1","workOrderId":"7821","assetId":"xe1","code":"BP-1","assetLabel":"Boiler pump"}""")
    }

    /** The editor that the overview's Asset row of work order 7821 opens, its screen kept beneath it. */
    private fun openAssetEditor(): Pair<ActivityController<WODetailsActivity>, ActivityController<WOEditActivity>> {
        val screen = WODetailsRig.open("7821")
        compose.waitForText("Bleed the boiler")
        compose.scrollTo(hasTestTag("Asset"))
        compose.onNodeWithTag("Asset").performTouchInput { click() }
        val intent = shadowOf(SyncRig.app).nextStartedActivity
        screen.pause().stop()
        return screen to Robolectric.buildActivity(WOEditActivity::class.java, intent).setup()
    }

    /** The form's Asset field opens the asset search; the Steam valve's row picked ends it (one asset a work order). */
    private fun pickSteamValve(editor: WOEditActivity) {
        val field = hasTestTag("nullContainer") and (hasAnyDescendant(hasText("Asset")) or hasAnySibling(hasText("Asset")))
        SyncRig.waitFor { runCatching { compose.onAllNodes(field, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodes(field, useUnmergedTree = true)[0].performScrollTo().performTouchInput { click() }
        frames()
        val search = { editor.supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed } }
        val row = { search()?.view?.find(TextView::class.java) { it.text.toString() == "Steam valve" }?.let { var v: View? = it; while (v != null && !v.hasOnClickListeners()) v = v.parent as? View; v } }
        SyncRig.waitFor { row() != null }
        SyncRig.tap(row()!!)
        SyncRig.waitFor { search() == null }
        frames()
    }

    /**
     * The editor's Submit tapped and its update sent: the server's and the device's links of work
     * order 7821 hold [assets] (synced, under its id), and back on its screen, before and after the
     * home's scheduled sync, it is titled with its number and shows each asset once; after it, its
     * home row names them too.
     */
    private fun submitAndCheck(screen: ActivityController<WODetailsActivity>, form: ActivityController<WOEditActivity>, picture: String, vararg assets: String) {
        val editor = form.get()
        val submit = { editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.find(ActionMenuItemView::class.java) { it.itemData.itemId == ViewIds.MENU_SUBMIT } }
        SyncRig.waitFor { submit()?.isEnabled == true }
        SyncRig.picture(editor.window.decorView, "$picture-editor")
        SyncRig.tap(submit()!!)
        SyncRig.waitFor { editor.isFinishing }
        form.pause().stop().destroy()
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_REQUEST.name)
        assertEquals(assets.toSet(), server.list("workorders/assets").filter { it["workOrderId"] == "7821" }.map { it["assetId"] }.toSet())
        assertEquals("WO-7821", server.get("workorders", "7821")!!["code"])
        val names = mapOf("xe1" to "Boiler pump", "xe3" to "Steam valve")
        val shown = assets.map(names::getValue).sorted().joinToString(", ")
        repeat(2) { run ->
            val links = DaoProviders.provideWorkOrderAssetRepository(SyncRig.app).findByStates().filter { it.assetId in names.keys }
            assertEquals(assets.map { listOf("7821", it, SyncState.SYNCED) }, links.map { listOf(it.workorderId, it.assetId, it.syncState) }.sortedBy { it[1].toString() })
            screen.restart().resume()
            screen.get().refreshed()
            // Its Asset row names them, sorted; an asset not linked is named nowhere.
            compose.waitForText(shown)
            frames()
            SyncRig.picture(screen.get().window.decorView, "$picture-detail-$run")
            assertEquals("WO-7821", screen.get().findViewById<Toolbar>(ViewIds.TOOLBAR)!!.title.toString())
            assertEquals(1, compose.onAllNodesWithText(shown).fetchSemanticsNodes().size)
            for (name in names.values.filter { it !in shown }) assertEquals(0, compose.onAllNodesWithText(name, substring = true).fetchSemanticsNodes().size)
            screen.pause().stop()
            if (run == 0) SyncRig.runScheduled("SCHEDULE_INITIALIZER", "SCHEDULE_RUNNER", SyncFactory.Request.SCHEDULE.name)
        }
        screen.destroy()
        // The home's row of it names them as well (the server's summary, brought by the scheduled sync), the old asset not.
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        val row = { (0 until list.childCount).map { SyncRig.texts(list.getChildAt(it)) }.firstOrNull { "WO-7821" in it } }
        SyncRig.waitFor { row()?.contains(shown) == true }
        SyncRig.picture(home.window.decorView, "$picture-home")
        assertTrue(row()!!.none { text -> names.values.any { it !in shown && it in text } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun anAssetPickedInTheEditorReplacesTheWorkOrdersAssetOnTheServerAndTheDeviceAndLeavesItsNumberAndAssignsItToTheSignedInUser() {
        putBoilerWorkOrder()
        server.putJson("sites/participants", """{"id":"sp-1","siteId":"7","participantId":"${WODetailsRig.technician}","displayName":"Sam Tech","type":"USER","active":true}""")
        SyncRig.signIn()

        val (screen, form) = openAssetEditor()
        val editor = form.get()
        pickSteamValve(editor)

        submitAndCheck(screen, form, "replaced", "xe3")
        // The old link went by the app's request.
        assertTrue(server.requests.any { it.startsWith("POST /v3/workorders/assets/delete") })
        // The asset change assigned it to the signed-in user, by id and name.
        assertEquals(listOf(WODetailsRig.technician, "Sam Tech"), server.get("workorders", "7821")!!.let { listOf(it["assignedId"], it["assignedDisplayLabel"]) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theEditorTurnedWithTheDeviceStillHoldsTheWorkOrderAndItsPickedAssetReplacesTheWorkOrdersAsset() {
        putBoilerWorkOrder()
        SyncRig.signIn()

        val (screen, form) = openAssetEditor()
        frames()
        // The device turned: Android makes the editor anew, from its intent and its saved state.
        form.recreate()
        frames()
        pickSteamValve(form.get())

        submitAndCheck(screen, form, "turned", "xe3")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun anAssetScannedInTheEditorWithSeveralAllowedIsAddedBesideTheWorkOrdersAssetAndLeavesItsNumber() {
        server.setValueJson("settings", """{"updated":1,"allowMultiAssetWorkOrders":true}""")
        putBoilerWorkOrder()
        SyncRig.signIn()

        val (screen, form) = openAssetEditor()
        frames()
        // The Asset field's scan button (the form's only clickable image), the Steam valve's code scanned.
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "SV-3", "SV-3"))
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), useUnmergedTree = true).onFirst().performTouchInput { click() }
        frames()

        submitAndCheck(screen, form, "scanned", "xe1", "xe3")
    }
}
