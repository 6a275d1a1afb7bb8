package fiix.tech.workorder.edit

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.asset.detail.AssetScreens
import app.assets.search.AssetsFragment
import app.edittask.EditTaskFragment
import app.esignature.WorkOrderDetailViewModel
import app.storage.convert.SyncState
import app.storage.participant.ParticipantType
import app.picker2.AssetPickerFragment
import app.resources2.ViewIds
import app.statuspicker.StatusPickerFragment
import app.tasks.ui.TasksTab
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import fiix.tech.workorder.detail.WODetailsRig.refreshed
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderTabsAdapter
import app.workorder.parts.WorkOrderPartFragment
import app.serialization.saveTenant
import fiix.tech.network.FiixClient
import kotlinx.coroutines.runBlocking
import maintenancetype.MaintenanceTypePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/**
 * The new work order's form, as the list's add button opens it (WOEditActivity): its fields and
 * pickers set the new work order, Submit stores it and its single sync sends it; on its tasks page
 * the asset sheet picks the asset shown, and its add button (icon and word shown) opens the task form, which adds a task.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WorkOrderCreateTest : ServerRig() {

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

    private lateinit var editor: WOEditActivity
    private lateinit var model: WorkOrderDetailViewModel

    /** Signed in, the form the list's add button opens, once it holds its new work order. */
    private fun openForm() {
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        waitFor { model.getWorkOrderLive().value != null && editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } }
    }

    private fun form() = editor.supportFragmentManager.fragments.first { it is WorkOrderEditFragment } as WorkOrderEditFragment

    /** The new work order as stored. */
    private fun draft() = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByRemoteId(model.getWorkOrderLive().value!!.remoteId)

    /** Taps the form's field titled [title]: its picker opens from its container (a tap elsewhere only marks it focused). */
    private fun tapField(title: String) {
        val field = hasTestTag("nullContainer") and (hasAnyDescendant(hasText(title)) or hasAnySibling(hasText(title)))
        waitFor { runCatching { compose.onAllNodes(field, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodes(field, useUnmergedTree = true)[0].performScrollTo().performClick()
        // A field further down opens its picker 200 ms after the tap (the test clock moves only when told).
        compose.mainClock.advanceTimeBy(1000)
    }

    /** The clickable row of [root]'s tree that shows [text]. */
    private fun rowOf(root: View?, text: String): View? {
        var row: View? = root?.find(TextView::class.java) { it.text.toString() == text }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        return row
    }

    /** Taps the row showing [text] in the picker dialog [isPicker] finds. */
    private fun pick(text: String, isPicker: (Any) -> Boolean) {
        fun row() = editor.supportFragmentManager.fragments.firstOrNull(isPicker)
            ?.let { rowOf((it as androidx.fragment.app.DialogFragment).dialog?.window?.decorView, text) }
        waitFor { row() != null }
        SyncRig.tap(row()!!)
    }

    /** Two seconds of frames (the compose clock's too), as a user's pause between steps. */
    private fun frames() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.mainClock.advanceTimeBy(100); Thread.sleep(50) }

    /** The toolbar's item [id] as the screen shows it (its view in the toolbar). */
    private fun toolbarItem(id: Int): View? =
        editor.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.find(ActionMenuItemView::class.java) { it.itemData.itemId == id }

    @Test
    fun aWorkOrderFilledInOnTheFormFromTheListsAddButtonIsSubmittedStoredAndSent() {
        server.putJson("equipments", """{"id":"501","code":"PUMP-1","name":"Feed pump","siteId":"7"}""")
        server.putJson("sites/participants", """{"id":"u-77","siteId":"7","participantId":"u-77","displayName":"Dana Lee","type":"USER","active":true}""")
        // The site lets the technician see and create (V6) work orders; new ones start in the default status.
        server.setValueJson("settings", """{"updated":1,"defaultWorkRequestStatusId":"st-open","isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderCreation":true}}}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        SyncRig.tap(home.findViewById(R.id.addButton)!!)
        editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        waitFor { model.getWorkOrderLive().value != null && editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } }
        // The create form shows its Submit only, off while the form is empty.
        waitFor { toolbarItem(ViewIds.MENU_SUBMIT) != null }
        assertEquals(listOf("Submit"), SyncRig.texts(editor.findViewById(ViewIds.TOOLBAR)).filter { it == "Submit" || it.startsWith("Save") })
        assertFalse(toolbarItem(ViewIds.MENU_SUBMIT)!!.isEnabled)

        // The asset's code scanned, the assignee picked, the description typed, with pauses between.
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "PUMP-1", "PUMP-1"))
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), useUnmergedTree = true).onFirst().performClick()
        waitFor { draft()?.assetIds?.contains("501") == true }
        frames()
        compose.onAllNodes(hasTestTag("AssignToPickerContainer"), useUnmergedTree = true)[0].performScrollTo().performTouchInput { click() }
        compose.mainClock.advanceTimeBy(1000)
        pick("Dana Lee") { it is AssetPickerFragment }
        frames()
        // The assign row shows the picked participant by name.
        assertEquals(1, compose.onAllNodes(hasTestTag("AssignToPickerValue") and hasText("Dana Lee"), useUnmergedTree = true).fetchSemanticsNodes().size)
        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextInput("Replace the seal on the feed pump")
        frames()

        waitFor { toolbarItem(ViewIds.MENU_SUBMIT)?.isEnabled == true }
        SyncRig.picture(editor.window.decorView, "create-form")
        SyncRig.tap(toolbarItem(ViewIds.MENU_SUBMIT)!!)
        assertTrue(editor.isFinishing)

        val created = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByState(SyncState.CREATED)
        assertTrue(created.any { it.description == "Replace the seal on the feed pump" && it.assignedId == "u-77" })
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER.name)
        assertTrue(server.list("workorders").any { it["description"] == "Replace the seal on the feed pump" && it["assignedId"] == "u-77" })
    }

    /**
     * From [home]'s add button, by touch with frames between: the asset's [code] scanned, [assignee]
     * picked (none: no pick), the [description] typed, Submit; the form, finished, goes as Android
     * ends it, and ADD_WORK_ORDER sends the work order (unless not [send]: its sync waits, as without a network).
     */
    private fun createFromHome(home: TechActivity, code: String, description: String, assignee: String? = "Sam Tech", send: Boolean = true) {
        SyncRig.tap(home.findViewById(R.id.addButton)!!)
        val form = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup()
        editor = form.get()
        waitFor { editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } && toolbarItem(ViewIds.MENU_SUBMIT) != null }
        frames()
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, code, code))
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), useUnmergedTree = true).onFirst().performTouchInput { click() }
        frames()
        if (assignee != null) {
            compose.onAllNodes(hasTestTag("AssignToPickerContainer"), useUnmergedTree = true)[0].performScrollTo().performTouchInput { click() }
            compose.mainClock.advanceTimeBy(1000)
            pick(assignee) { it is AssetPickerFragment }
            frames()
        }
        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextInput(description)
        frames()
        waitFor { toolbarItem(ViewIds.MENU_SUBMIT)?.isEnabled == true }
        SyncRig.tap(toolbarItem(ViewIds.MENU_SUBMIT)!!)
        form.pause().stop().destroy()
        if (send) SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER.name)
        frames()
    }

    /** The Feed pump and the Roof fan on site 7, the user a participant there who may create work orders; the home after sign-in. */
    private fun homeWithPumpAndFan(): TechActivity {
        server.putJson("equipments", """{"id":"501","code":"PUMP-1","name":"Feed pump","siteId":"7"}""")
        server.putJson("equipments", """{"id":"531","code":"FAN-3","name":"Roof fan","siteId":"7"}""")
        val me = server.profile("tech@acme.com")!!["userId"]
        server.putJson("sites/participants", """{"id":"$me","siteId":"7","participantId":"$me","displayName":"Sam Tech","type":"USER","active":true}""")
        server.putJson("workorders/statuses", """{"id":"st-open","name":"Open","control":"ACTIVE"}""")
        server.setValueJson("settings", """{"updated":1,"defaultWorkOrderStatusId":"st-open","defaultWorkRequestStatusId":"st-req","isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderCreation":true}}}""")
        SyncRig.signIn()
        return Robolectric.buildActivity(TechActivity::class.java).setup().get().also {
            shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        }
    }

    @Test
    fun twoWorkOrdersCreatedOneAfterTheOtherAreEachKeptOnceUnderTheServersIdAndSentOnce() {
        val home = homeWithPumpAndFan()
        val made = mapOf("Replace the seal" to "PUMP-1", "Clean the fan blades" to "FAN-3")
        for ((description, code) in made) createFromHome(home, code, description)

        // Each work order once on the server (one POST each), and one row each on the device: under the server's id, synced, with its asset.
        val sent = server.list("workorders").filter { it["description"] in made.keys }.sortedBy { it["description"].toString() }
        assertEquals(made.keys.sorted(), sent.map { it["description"] })
        val rows = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByStates().filter { it.description in made.keys }.sortedBy { it.description }
        assertEquals(sent.map { listOf(it["id"], it["code"], SyncState.SYNCED) }, rows.map { listOf(it.remoteId, it.code, it.syncState) })
        // Each asset linked once on the server (its link sent once), and one link row each on the device under the server's ids, synced, kept so by the home's scheduled sync.
        val ids = rows.map { it.remoteId }
        val links = server.list("workorders/assets").filter { it["workOrderId"] in ids }.sortedBy { ids.indexOf(it["workOrderId"]) }
        assertEquals(listOf("531", "501"), links.map { it["assetId"] })
        val linkRows = { DaoProviders.provideWorkOrderAssetRepository(SyncRig.app).findByStates().filter { it.workorderId in ids }.sortedBy { ids.indexOf(it.workorderId) }.map { listOf(it.remoteId, it.workorderId, it.syncState) } }
        assertEquals(links.map { listOf(it["id"], it["workOrderId"], SyncState.SYNCED) }, linkRows())
        SyncRig.runScheduled("SCHEDULE_INITIALIZER", "SCHEDULE_RUNNER", SyncFactory.Request.SCHEDULE.name)
        assertEquals(links.map { listOf(it["id"], it["workOrderId"], SyncState.SYNCED) }, linkRows())
        // The home's list (my work orders) shows each once.
        waitFor { made.keys.all { d -> SyncRig.texts(home.window.decorView).count { it == d } == 1 } }
        // Each row names its asset (the server's summary of the work order's links, brought by the scheduled sync).
        val list = home.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        val rowTexts = { (0 until list.childCount).map { SyncRig.texts(list.getChildAt(it)) } }
        waitFor { rowTexts().any { "Replace the seal" in it && "Feed pump" in it } && rowTexts().any { "Clean the fan blades" in it && "Roof fan" in it } }
        SyncRig.picture(home.window.decorView, "home-two-created")
        // The first one's detail shows its asset once.
        val detail = WODetailsRig.open(ids[1]).get()
        compose.waitForText("Feed pump")
        SyncRig.picture(detail.window.decorView, "first-created-detail")
        assertEquals(0, compose.onAllNodesWithText("Feed pump,", substring = true).fetchSemanticsNodes().size)
        WODetailsRig.settle()
    }

    /** The user scans an asset's link with the camera while the form from the home's add button is open: the form takes it once and stays. */
    @Test
    fun anAssetLinkScannedWhileTheFormIsOpenIsTakenOnce() {
        val home = homeWithPumpAndFan()
        SyncRig.tap(home.findViewById(R.id.addButton)!!)
        editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        waitFor { editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment && it.isResumed } }

        assertEquals(1, SyncRig.scanAssetLink("501", form()))
        assertTrue(form().isResumed && !editor.isFinishing)
    }

    @Test
    fun aWorkOrderWhosePostTheServerFailsOnceIsSentAgainThoughTheOneAfterItWasSent() {
        val home = homeWithPumpAndFan()
        // Two work orders made while their sync waits, then sent in one run whose first post the server fails once.
        val made = listOf("Tighten the pump flange", "Oil the fan bearings")
        createFromHome(home, "PUMP-1", made[0], send = false)
        createFromHome(home, "FAN-3", made[1], send = false)
        server.unavailableOnce += "POST /v3/workorders"
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER.name)

        assertTrue(server.unavailableOnce.isEmpty())
        assertEquals(made.sorted(), server.list("workorders").map { it["description"] }.filter { it in made }.map { it.toString() }.sorted())
        val rows = DaoProviders.provideWorkOrderRepository(SyncRig.app).findByStates().filter { it.description in made }
        assertEquals(listOf(SyncState.SYNCED, SyncState.SYNCED), rows.map { it.syncState })
    }

    @Test
    fun aWorkOrderCreatedWithAnAssetAndNoAssigneePickedIsTheSignedInUsersOnTheServerAndInMyWorkOrders() {
        server.putJson("equipments", """{"id":"501","code":"PUMP-1","name":"Feed pump","siteId":"7"}""")
        val me = server.profile("tech@acme.com")!!["userId"]
        // The user's site participant, under an id of its own as a server gives it.
        server.putJson("sites/participants", """{"id":"sp-$me","siteId":"7","participantId":"$me","displayName":"Sam Tech","type":"USER","active":true}""")
        server.putJson("workorders/statuses", """{"id":"st-open","name":"Open","control":"ACTIVE"}""")
        server.setValueJson("settings", """{"updated":1,"defaultWorkOrderStatusId":"st-open","defaultWorkRequestStatusId":"st-req","isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderCreation":true}}}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        createFromHome(home, "PUMP-1", "Oil the feed pump", assignee = null)

        assertEquals(me, server.list("workorders").single { it["description"] == "Oil the feed pump" }["assignedId"])
        // In the home's list (my work orders), its row names Sam Tech (his initials).
        val row = { home.findViewById<RecyclerView>(R.id.mainRecyclerView)?.let { l -> (0 until l.childCount).map(l::getChildAt) }?.firstOrNull { "Oil the feed pump" in SyncRig.texts(it) } }
        waitFor { row() != null }
        SyncRig.picture(home.window.decorView, "home-created-unpicked")
        assertTrue(SyncRig.texts(row()).contains("ST"))
    }

    @Test
    fun aWorkOrderCreatedWithAnAssetIsSentWithItAndTakesAPartOnThatAsset() {
        server.putJson("equipments", """{"id":"501","code":"PUMP-1","name":"Feed pump","siteId":"7"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"7","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        val me = server.profile("tech@acme.com")!!["userId"]
        server.putJson("sites/participants", """{"id":"$me","siteId":"7","participantId":"$me","displayName":"Sam Tech","type":"USER","active":true}""")
        server.putJson("workorders/statuses", """{"id":"st-open","name":"Open","control":"ACTIVE"}""")
        server.setValueJson("settings", """{"updated":1,"defaultWorkOrderStatusId":"st-open","defaultWorkRequestStatusId":"st-req","isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderCreation":true,"allowWorkOrderPartView":true,"allowWorkOrderPartEdit":true,"allowWorkOrderPartAdd":true}}}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup()
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        createFromHome(home.get(), "PUMP-1", "Replace the pump belt")

        // The server holds the work order, numbered by the server, and its link to the asset.
        val sent = server.list("workorders").single { it["description"] == "Replace the pump belt" }
        val id = sent["id"].toString()
        assertEquals("WO-$id", sent["code"])
        assertTrue(server.list("workorders/assets").any { it["workOrderId"] == id && it["assetId"] == "501" })
        // Opened from the home, its screen shows the asset; its parts tab's add button adds a part, which reaches the server on it.
        waitFor { SyncRig.texts(home.get().window.decorView).contains("Replace the pump belt") }
        SyncRig.tap(home.get().window.decorView.find(TextView::class.java) { it.text.toString() == "Replace the pump belt" }!!)
        val opened = shadowOf(home.get()).nextStartedActivity
        home.pause()
        val detail = Robolectric.buildActivity(WODetailsActivity::class.java, opened).setup().get()
        home.stop()
        detail.refreshed()
        compose.waitForText("Feed pump")
        SyncRig.picture(detail.window.decorView, "created-detail")
        // Its detail is titled with the server's number.
        assertEquals("WO-$id", detail.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.title.toString())
        val tabs = detail.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == WorkOrderTabsAdapter.WorkOrderTab.PART } }
        SyncRig.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == WorkOrderTabsAdapter.WorkOrderTab.PART }.view)
        frames()
        waitFor { detail.findViewById<View>(R.id.fab)?.isShown == true }
        SyncRig.picture(detail.window.decorView, "created-parts-tab")
        SyncRig.tap(detail.findViewById(R.id.fab)!!)
        val picker = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        frames()
        compose.onAllNodesWithText("(DB-1) Drive belt").onFirst().performTouchInput { click() }
        waitFor { picker.supportFragmentManager.fragments.any { it is WorkOrderPartFragment && it.view != null } }
        frames()
        val used = picker.findViewById<EditText>(R.id.part_used_input)!!
        SyncRig.tap(used)
        SyncRig.type(used, "1")
        frames()
        SyncRig.tap(picker.findViewById(fiix.tech.core.R.id.action_save)!!)
        frames()
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER_PART.name)
        assertEquals(listOf("s1", "501"), server.list("workorders/parts").single { it["workOrderId"] == id }.let { listOf(it["stockId"], it["assetId"]) })
        WODetailsRig.settle()
    }

    @Test
    fun anAssetPickedInTheAssetSearchBecomesTheNewWorkOrdersAsset() {
        // One asset a work order (the tenant's default).
        server.setValueJson("settings", """{"updated":2}""")
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        openForm()

        tapField("Asset")
        val search = { editor.supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed } }
        waitFor { rowOf(search()?.view, "Drain pump") != null }
        rowOf(search()!!.view, "Drain pump")!!.performClick()

        // One asset picked ends the search, back on the form.
        waitFor { search() == null }
        waitFor { draft()?.assetIds?.contains("621") == true }
    }

    @Test
    fun aSubAssetReachedByItsRowsSubAssetsButtonInTheAssetSearchIsTheNewWorkOrdersAssetOnTheServer() {
        server.putJson("equipments", """{"id":"640","code":"BLR-1","name":"Boiler","siteId":"7"}""")
        server.putJson("equipments", """{"id":"641","code":"FV-1","name":"Feed valve","siteId":"7","parentId":"640"}""")
        server.setValueJson("settings", """{"updated":1,"isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderCreation":true}}}""")
        openForm()

        tapField("Asset")
        val search = { editor.supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed } }
        waitFor { rowOf(search()?.view, "Boiler") != null }
        frames()
        SyncRig.picture(editor.window.decorView, "asset-selection-list")
        SyncRig.tap(rowOf(search()!!.view, "Boiler")!!.findViewById(R.id.subAssetsButton)!!)
        waitFor { rowOf(search()?.view, "Feed valve") != null && rowOf(search()?.view, "Boiler") == null }
        // Back goes up a level.
        editor.onBackPressed()
        waitFor { rowOf(search()?.view, "Boiler") != null }
        frames()
        SyncRig.tap(rowOf(search()!!.view, "Boiler")!!.findViewById(R.id.subAssetsButton)!!)
        waitFor { rowOf(search()?.view, "Feed valve") != null }
        frames()
        SyncRig.tap(rowOf(search()!!.view, "Feed valve")!!)
        waitFor { search() == null }
        frames()
        compose.waitForText("Feed valve")
        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextInput("Reseal the feed valve")
        frames()
        waitFor { toolbarItem(ViewIds.MENU_SUBMIT)?.isEnabled == true }
        SyncRig.tap(toolbarItem(ViewIds.MENU_SUBMIT)!!)
        SyncRig.runWork(SingleSyncType.ADD_WORK_ORDER.name)

        val id = server.list("workorders").single { it["description"] == "Reseal the feed valve" }["id"]
        assertEquals(listOf("641"), server.list("workorders/assets").filter { it["workOrderId"] == id }.map { it["assetId"] })
    }

    @Test
    fun aLongNamedAssetsRowInTheAssetSearchShowsItsWholeNameLeftOfItsSubAssetsButton() {
        val long = "Condensate return pump assembly, north boiler house"
        server.putJson("equipments", """{"id":"650","code":"CRP-1","name":"$long","siteId":"7"}""")
        server.putJson("equipments", """{"id":"651","code":"CRV-1","name":"Check valve","siteId":"7","parentId":"650"}""")
        server.putJson("equipments", """{"id":"652","code":"BDV-1","name":"Blowdown valve","siteId":"7"}""")
        openForm()

        tapField("Asset")
        val search = { editor.supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed } }
        waitFor { rowOf(search()?.view, long) != null && rowOf(search()?.view, "Blowdown valve") != null }
        frames()
        SyncRig.picture(editor.window.decorView, "asset-selection-long-name")
        AssetScreens.assertTextsClearOfSubAssetsButton(rowOf(search()!!.view, long)!!)
        AssetScreens.assertTextsClearOfSubAssetsButton(rowOf(search()!!.view, "Blowdown valve")!!)
    }

    @Test
    fun theAssetWhoseCodeIsScannedIsTheNewWorkOrdersAsset() {
        server.putJson("equipments", """{"id":"531","code":"FAN-3","name":"Roof fan","siteId":"7"}""")
        openForm()

        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "FAN-3", "FAN-3"))
        // The asset row's scan button (the form's only clickable image: the other images are icons).
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), useUnmergedTree = true).onFirst().performClick()

        waitFor { draft()?.assetIds?.contains("531") == true }
    }

    @Test
    fun aStatusPickedInTheFormIsSetOnTheNewWorkOrder() {
        server.putJson("workorders/statuses", """{"id":"st-open","name":"Open","control":"ACTIVE"}""")
        server.putJson("workorders/statuses", """{"id":"st-wip","name":"In progress","control":"ACTIVE"}""")
        openForm()

        tapField("Status")
        pick("In progress") { it is StatusPickerFragment }

        waitFor { draft()?.statusId == "st-wip" }
    }

    @Test
    fun theStatusPickersSearchListsTheStatusesWhoseNameHoldsTheTextTyped() {
        server.putJson("workorders/statuses", """{"id":"st-open","name":"Open","control":"ACTIVE"}""")
        server.putJson("workorders/statuses", """{"id":"st-wip","name":"In progress","control":"ACTIVE"}""")
        openForm()

        tapField("Status")
        fun picker() = (editor.supportFragmentManager.fragments.firstOrNull { it is StatusPickerFragment } as? StatusPickerFragment)?.dialog?.window?.decorView
        waitFor { rowOf(picker(), "Open") != null }
        val toolbar = picker()!!.find(Toolbar::class.java)!!
        SyncRig.tap(toolbar.find(ActionMenuItemView::class.java) { it.isShown }!!)
        toolbar.find(SearchView::class.java)!!.setQuery("prog", false)

        waitFor { rowOf(picker(), "Open") == null && rowOf(picker(), "In progress") != null }
        pick("In progress") { it is StatusPickerFragment }
        waitFor { draft()?.statusId == "st-wip" }
    }

    @Test
    fun aPriorityPickedInTheFormIsSetOnTheNewWorkOrder() {
        server.putJson("workorders/priorities", """{"id":"p-high","name":"High","ordinal":2}""")
        openForm()

        // The new work order has no priority yet: the picker opens on none picked.
        tapField("Priority")
        waitFor { runCatching { compose.onAllNodesWithText("High").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        frames()
        compose.onAllNodesWithText("High")[0].performTouchInput { click() }

        waitFor { draft()?.priorityId == "p-high" }
    }

    @Test
    fun aMaintenanceTypePickedInTheFormIsSetOnTheNewWorkOrder() {
        server.putJson("workorders/maintenancetypes", """{"id":"mt-2","name":"Corrective"}""")
        openForm()

        tapField("Maintenance type")
        waitFor { editor.supportFragmentManager.fragments.any { it is MaintenanceTypePickerFragment && it.isResumed } }
        waitFor { runCatching { compose.onAllNodesWithText("Corrective").fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodesWithText("Corrective")[0].performClick()

        waitFor { draft()?.typeId == "mt-2" }
    }

    /** Picks [year]-03-09 14:30 in the date and time pickers the form's field [title] opens; its time to the minute. */
    private fun pickDateTime(title: String, year: Int): Long {
        tapField(title)
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(year, Calendar.MARCH, 9)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(14, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The seconds are those of the time the picker opened on.
        return Calendar.getInstance().apply { set(year, Calendar.MARCH, 9, 14, 30) }.timeInMillis / 60_000
    }

    @Test
    fun theSuggestedStartAndDueDatePickedInTheFormsDateAndTimePickersAreSetOnTheNewWorkOrder() {
        openForm()

        val start = pickDateTime("Suggested start date", 2026)
        waitFor { draft()?.suggestedStartDate?.div(60_000) == start }
        val due = pickDateTime("Suggested completion date", 2027)
        waitFor { draft()?.dueDate?.div(60_000) == due }
        // The start and the completion show in their fields.
        waitFor { runCatching { compose.onAllNodesWithText("2026", substring = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        waitFor { runCatching { compose.onAllNodesWithText("2027", substring = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
    }

    @Test
    fun aSiteParticipantPickedInTheFormIsAssigned() {
        server.putJson("sites/participants", """{"id":"u-77","siteId":"7","participantId":"u-77","displayName":"Dana Lee","type":"USER","active":true}""")
        openForm()

        waitFor { runCatching { compose.onAllNodes(hasTestTag("AssignToPickerContainer"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodes(hasTestTag("AssignToPickerContainer"), useUnmergedTree = true)[0].performScrollTo().performClick()
        compose.mainClock.advanceTimeBy(1000)
        pick("Dana Lee") { it is AssetPickerFragment }

        waitFor { draft()?.assignedId == "u-77" }
    }

    @Test
    fun aSiteParticipantUnderAnIdOfItsOwnPickedInTheFormIsAssigned() {
        // The site's participant row has an id of its own, not its participant id, as a server gives it.
        server.putJson("sites/participants", """{"id":"sp-88","siteId":"7","participantId":"u-88","displayName":"Lee Park","type":"USER","active":true}""")
        try {
            openForm()
            waitFor { runCatching { compose.onAllNodes(hasTestTag("AssignToPickerContainer"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
            compose.onAllNodes(hasTestTag("AssignToPickerContainer"), useUnmergedTree = true)[0].performScrollTo().performClick()
            compose.mainClock.advanceTimeBy(1000)
            pick("Lee Park") { it is AssetPickerFragment }

            // It is stored by its participant id, name and type, and the form's assign row shows its name.
            waitFor { draft()?.let { listOf(it.assignedId, it.assignedDisplayLabel, it.assigneeType) } == listOf("u-88", "Lee Park", ParticipantType.USER) }
            frames()
            assertEquals(1, compose.onAllNodes(hasTestTag("AssignToPickerValue") and hasText("Lee Park"), useUnmergedTree = true).fetchSemanticsNodes().size)
        } finally {
            server.remove("sites/participants", "sp-88")
        }
    }

    @Test
    fun anAssetPickedInTheTasksPagesAssetSheetIsTheOneThePageShows() {
        server.setValueJson("settings", """{"updated":1,"allowMultiAssetWorkOrders":true}""")
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        server.putJson("equipments", """{"id":"622","code":"PUMP-3","name":"Feed pump","siteId":"7"}""")
        openForm()
        // Both assets picked in the asset search.
        form().onSelectionsChanged(listOf("621", "622"))

        editor.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!.getTabAt(1)!!.select()
        waitFor { editor.supportFragmentManager.fragments.any { it is WOEditTasksFragment && it.isResumed } && model.getAssetLive().value != null }
        val page = editor.supportFragmentManager.fragments.single { it is WOEditTasksFragment }.requireView()
        val (other, otherName) = if (model.getAssetLive().value!!.assetId == "621") "622" to "Feed pump" else "621" to "Drain pump"
        // The page's asset header opens the sheet of the work order's assets.
        page.findViewById<View>(ViewIds.R2)!!.performClick()
        val sheet = { editor.supportFragmentManager.fragments.firstOrNull { it is WorkorderAssetSheet } }
        waitFor { rowOf(sheet()?.view, otherName) != null }
        rowOf(sheet()!!.view, otherName)!!.performClick()

        waitFor { model.getAssetLive().value?.assetId == other && page.findViewById<TextView>(ViewIds.Q2)!!.text.toString() == otherName }
    }

    @Test
    fun aTaskAddedFromTheTaskPagesAddTaskButtonIsStoredForTheWorkOrderAndListed() {
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        openForm()
        // The asset picked in the asset search.
        form().onSelectionsChanged(listOf("621"))

        SyncRig.tap(editor.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!.getTabAt(1)!!.view)
        waitFor { editor.supportFragmentManager.fragments.any { it is WOEditTasksFragment && it.isResumed } }
        val page = editor.supportFragmentManager.fragments.single { it is WOEditTasksFragment }.requireView()
        val add = page.findViewById<FloatingActionButton>(ViewIds.S0)!!
        waitFor { model.getAssetLive().value?.assetId == "621" && add.visibility == View.VISIBLE }
        frames()
        SyncRig.picture(editor.window.decorView, "create-tasks-tab")
        // The add button shows the add-task icon and its word, as the detail's add button does.
        assertTrue(add.drawable?.intrinsicWidth ?: 0 > 0)
        assertEquals("Add task", add.contentDescription)
        SyncRig.tap(add)

        val form = TasksTab.follow<WOEditActivity>(editor)
        waitFor { form.supportFragmentManager.fragments.any { it is EditTaskFragment && it.isResumed } }
        form.findViewById<EditText>(R.id.descriptionInput)!!.setText("Check the seal")
        val menu = form.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.menu
        waitFor { menu.findItem(ViewIds.action_save)?.let { it.isVisible && it.isEnabled } == true }
        assertTrue(menu.performIdentifierAction(ViewIds.action_save, 0))

        val tasks = DaoProviders.provideTaskRepository(SyncRig.app)
        val workOrderId = model.getWorkOrderIdLive().value!!
        waitFor { tasks.findByWorkOrderId(workOrderId).any { it.description == "Check the seal" } }
        val task = tasks.findByWorkOrderId(workOrderId).single { it.description == "Check the seal" }
        assertEquals("621", task.assetId)
        assertEquals(SyncState.CREATED, task.syncState)
        waitFor { page.find(TextView::class.java) { it.text.toString() == "Check the seal" } != null }
    }

    /** The tasks page's add button as the page shows it, once the page is open. */
    private fun tasksPageAddButton(): FloatingActionButton {
        SyncRig.tap(editor.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!.getTabAt(1)!!.view)
        waitFor { editor.supportFragmentManager.fragments.any { it is WOEditTasksFragment && it.isResumed } }
        frames()
        return editor.supportFragmentManager.fragments.single { it is WOEditTasksFragment }.requireView().findViewById(ViewIds.S0)!!
    }

    @Test
    fun theTaskPagesAddButtonIsHiddenWhileTheNewWorkOrderHasNoAsset() {
        openForm()

        // No asset picked: the page asks for one and offers no add button.
        val add = tasksPageAddButton()
        SyncRig.picture(editor.window.decorView, "create-tasks-no-asset")
        assertFalse(add.isShown)
    }

    @Test
    fun aUserWhoMayNotCreateTasksAtTheSiteGetsNoAddButtonOnTheTaskPage() {
        // A V6 tenant whose site lets the technician create work orders but not tasks.
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        saveTenant(runBlocking { FiixClient(SyncRig.app).fetchTenant("acme") }.getOrThrow(), SyncRig.app)
        server.setValueJson("settings", """{"updated":1,"isV6WorkOrdersEnabled":true,"siteSettings":{"7":{"allowV6WorkOrderView":true,"allowV6WorkOrderCreation":true}}}""")
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        try {
            openForm()
            form().onSelectionsChanged(listOf("621"))
            waitFor { model.getAssetLive().value?.assetId == "621" }

            val add = tasksPageAddButton()
            SyncRig.picture(editor.window.decorView, "create-tasks-no-task-permission")
            assertFalse(add.isShown)
        } finally {
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.setValueJson("settings", """{"updated":1}""")
        }
    }
}
