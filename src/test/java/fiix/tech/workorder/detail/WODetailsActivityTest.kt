/*
 * Each test signs in and opens one seeded work order's detail screen through WODetailsRig.open,
 * which taps its row on the home list. It then drives the screen's Compose and view widgets and
 * checks the result on screen, in a repository from DaoProviders, or on the server after running
 * the named sync work. The seed data is written once for the whole class, so every test shares it,
 * and tests that remove data must put it back. WODetailsRig.settle runs after each test so the
 * screen's refresh ends before the next test starts.
 */
package fiix.tech.workorder.detail

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithTag
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppState
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.attachment.list.AttachmentListFragment
import app.customfield.ui.CustomFieldsFragment
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig.leave
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import android.app.Dialog
import fiix.tech.auth.AuthenticatorActivity
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.appcompat.widget.Toolbar
import app.esignature.WorkOrderEditType
import fiix.tech.workorder.edit.WOEditActivity
import fiix.tech.network.sync2.SyncRig

/**
 * A work order's detail screen as the user opens it: signed in, the first sync brings the work
 * order (assigned to the technician) from the server stand-in, and its row on the home screen opens the screen on it:
 * its tabs, the overview (its requester, assignees and assets, the status dropdown, the custom
 * fields, the completion notes and description typed on it) and the files tab.
 * (The stand-in's "title" is not a field of the app's work order: the overview shows its description.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WODetailsActivityTest : ServerRig() {

    /**
     * Runs once before any test of the class, so every test's sign-in sync brings the same four
     * work orders assigned to WODetailsRig.technician, together with the statuses their status ids
     * refer to.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            // The logout test later replaces this value with one that has updated 2 and keeps
            // customFieldsEnabled true, so tests that run after it still see custom fields on.
            server.setValueJson("settings", """{"customFieldsEnabled":true}""")
            // Three statuses, one for each control (PENDING, ACTIVE, CLOSED), fill the status menu
            // with the names that the status and close tests pick: s2 and s3.
            server.putJson("workorders/statuses", """{"id":"s1","name":"Open","control":"PENDING","siteId":"1"}""")
            server.putJson("workorders/statuses", """{"id":"s2","name":"In progress","control":"ACTIVE","siteId":"1"}""")
            server.putJson("workorders/statuses", """{"id":"s3","name":"Closed","control":"CLOSED","siteId":"1"}""")
            // 101 is the richest record: the requester, the assignee label, the link wa101, the
            // custom field value and the file all point at it, which is why most tests open it.
            server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"PENDING","siteId":"1","statusId":"s1","statusLabel":"Open","title":"Pump seal","description":"Replace the pump seal",
                "requestorName":"Sam Poe","requestorEmail":"sam@acme.com","assignedDisplayLabel":"Dana Lee"}""")
            // 102 has no completion notes, so the test that types notes on it starts from an empty
            // field.
            server.putJson("workorders", """{"id":"102","code":"WO-102","assignedId":"${WODetailsRig.technician}","statusControl":"PENDING","siteId":"1","statusId":"s1","statusLabel":"Open","description":"Check the belt"}""")
            // 103 starts with completion notes, so the close test has something to clear before
            // confirming.
            server.putJson("workorders", """{"id":"103","code":"WO-103","assignedId":"${WODetailsRig.technician}","statusControl":"PENDING","siteId":"1","statusId":"s1","statusLabel":"Open","description":"Check the valve","completionNotes":"Valve checked"}""")
            // 104 carries its asset inline rather than through workorders/assets, and
            // theAssetsThatComeWithTheWorkOrderFromTheServerAreStored checks that it is stored
            // from here.
            server.putJson("workorders", """{"id":"104","code":"WO-104","assignedId":"${WODetailsRig.technician}","statusControl":"PENDING","siteId":"1","statusId":"s1","statusLabel":"Open","description":"Grease the gearbox",
                "assets":[{"id":"a4","code":"GEAR-4","name":"Gearbox","siteId":"1","type":"EQUIPMENT"}]}""")
            // a1 is stored as equipment, and the link row below joins it to 101 by workOrderId and
            // assetId, with the code and label the overview shows.
            server.putJson("equipments", """{"id":"a1","code":"PUMP-1","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
            server.putJson("workorders/assets", """{"id":"wa101","workOrderId":"101","assetId":"a1","code":"PUMP-1","assetLabel":"Feed pump"}""")
            // The metadata defines the field id seal. The value row below refers back to it by
            // that id, and its own id joins the entity type and the work order id.
            server.putJson("customfields/metadata", """{"id":"m1","entityType":"WORKORDER","metadata":[{"id":"seal","label":"Seal size","type":"STRING"}]}""")
            server.putJson("customfields/values", """{"id":"WORKORDER:101","entityId":"101","entityType":"WORKORDER","data":[{"id":"seal","value":"42 mm"}]}""")
            // retrievalUri uses the running server's url, so the file's content is served by the
            // same server.
            server.putJson("files", """{"id":"f1","name":"seal-drawing.pdf","contentType":"application/pdf","type":"DOCUMENT","parentType":"WORK_ORDER",
                "parentId":"101","holderType":"WORKORDER","size":2048,"timestamp":1700000000000,"retrievalUri":"${server.url}/files/f1/content"}""")
        }
    }

    /**
     * An empty rule launches no activity: Robolectric builds the screens, and the rule only finds
     * and drives their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        // Signing in before each test starts it with a sync of the seeded data.
        signIn()
    }

    @After
    fun settle() = WODetailsRig.settle()

    @Test
    fun theOverviewsPriorityMaintenanceTypeAndAssetRowsOpenTheirEditors() {
        // open returns the controller, and get() gives the activity that findViewById and shadowOf
        // need.
        val screen = WODetailsRig.open("102").get()
        compose.waitForText("Check the belt")
        compose.waitForText("Open")
        SyncRig.picture(screen.window.decorView, "overview")
        // The toolbar is titled with the work order's code, not its description.
        assertEquals("WO-102", screen.findViewById<Toolbar>(ViewIds.TOOLBAR)!!.title.toString())

        // Each row opens the editor it is titled as: the assets' is the work order's form.
        for ((row, type) in listOf("Priority" to WorkOrderEditType.PRIORITY, "Maintenance type" to WorkOrderEditType.MAINTENANCE_TYPE,
                "Asset" to WorkOrderEditType.DRAFT)) {
            // The scroll comes first because the lazy list composes only the rows it shows;
            // without it, onNodeWithTag finds no node for rows lower down.
            compose.scrollTo(hasTestTag(row))
            compose.onNodeWithTag(row).performClick()
            // nextStartedActivity takes the latest intent the screen started, so each pass of the
            // loop reads the one its own click started.
            val editor = shadowOf(screen).nextStartedActivity
            assertEquals(WOEditActivity::class.java.name, editor.component!!.className)
            // The edit type travels as a serializable extra under wo_edit_type and is compared
            // with the expected enum value.
            assertEquals(type, editor.getSerializableExtra("wo_edit_type"))
        }
    }

    @Test
    fun theDetailScreenShowsTheWorkOrderFromTheServerInItsTabs() {
        val activity = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        val tabs = activity.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        // The tabs arrive after the screen opens, so their count is waited for rather than read at
        // once.
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Details", "Tasks", "Files"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The overview: who requested it (in its card, opened), who it is assigned to, its asset,
        // which opens the tasks tab.
        compose.onNodeWithTag("Accordion clickable").performClick()
        compose.waitForText("Sam Poe")
        compose.scrollTo(hasText("Dana Lee"))
        compose.scrollTo(hasText("PUMP-1"))
        compose.waitForText("Feed pump")
        compose.onNodeWithText("PUMP-1").performClick()
        // Clicking the asset code moves the pager to index 1, which is Tasks in the Details,
        // Tasks, Files order asserted above.
        waitFor { activity.findViewById<ViewPager2>(ViewIds.WO_PAGER)!!.currentItem == 1 }
    }

    @Test
    fun aStatusPickedOnTheOverviewIsStoredAndReachesTheServerOnItsSync() {
        // Kept as the controller because leave() works on it.
        val screen = WODetailsRig.open("101")
        compose.waitForText("Replace the pump seal")
        compose.onNodeWithTag("Work Order Status Menu").performClick()
        compose.onNodeWithText("In progress").performClick()

        // The picked status is stored locally first; nothing reaches the server until the sync run
        // below.
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.statusId == "s2" }
        // Leaving ends the screen and its refresh before the sync, so a read of the server's copy
        // cannot write over the stored status.
        screen.leave()
        // runWork runs the queued work named after UPDATE_WORK_ORDER, after which the server's
        // record holds s2.
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("s2", server.get("workorders", "101")!!["statusId"])
    }

    @Test
    fun aCloseConfirmedAfterTheOptionalCompletionNotesWereClearedIsStored() {
        // Site 1 is selected so that the site setting below, whose key ends in 1, applies to 103,
        // whose siteId is 1.
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
        val screen = WODetailsRig.open("103")
        // State based access, closing allowed on the site, completion notes not required (the
        // state control rules as the sync stores them).
        TenantSettingsStore(app).putBooleanSetting("isStateBasedAccessEnabledFiix", true)
        TenantSettingsStore(app).putBooleanSetting("siteRulesAllowClosingWorkOrders1", true)
        compose.waitForText("Check the valve")
        compose.onNodeWithTag("Work Order Status Menu").performClick()
        compose.onNodeWithText("Closed").performClick()
        // Fetching nodes returns an empty list instead of failing while the confirmation is not
        // shown yet, so it can be polled.
        waitFor { compose.onAllNodesWithTag("Work Order Close Confirm").fetchSemanticsNodes().isNotEmpty() }
        SyncRig.picture(screen.get().window.decorView, "close-confirmation")
        // The user clears the notes before confirming: they are optional, so confirming stays allowed.
        compose.scrollTo(hasTestTag("Completion details"))
        compose.onNodeWithTag("Completion details").performTextClearance()
        compose.scrollTo(hasTestTag("Work Order Close Confirm"))
        // assertIsEnabled fails the test if clearing the optional notes had turned confirming off.
        compose.onNodeWithTag("Work Order Close Confirm").assertIsEnabled().performClick()

        // s3 is the CLOSED status. Only the local store is checked here; no sync is run.
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("103")?.statusId == "s3" }
    }

    @Test
    fun completionNotesAndDescriptionTypedOnTheOverviewAreStoredAndReachTheServerOnItsSync() {
        val screen = WODetailsRig.open("101")
        compose.waitForText("Replace the pump seal")
        // Each field is saved when the user is done with it (the keyboard's done).
        compose.scrollTo(hasTestTag("Edit description"))
        // Replacement swaps the whole description for the new text rather than adding to it.
        compose.onNodeWithTag("Edit description").performTextReplacement("Replace the pump seal and gasket")
        compose.onNodeWithTag("Edit description").performImeAction()
        compose.scrollTo(hasTestTag("Completion details"))
        compose.onNodeWithTag("Completion details").performTextInput("Seal replaced, no leaks")
        // Waits until the typed notes show, so the IME action acts on the updated field.
        compose.waitForText("Seal replaced, no leaks")
        compose.onNodeWithTag("Completion details").performImeAction()

        // Both edits are checked in one condition, so the wait does not end after only the first
        // save.
        waitFor {
            DaoProviders.provideWorkOrderRepository(app).findByRemoteId("101")?.let {
                it.completionNotes == "Seal replaced, no leaks" && it.description == "Replace the pump seal and gasket"
            } == true
        }
        screen.leave()
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        val stored = server.get("workorders", "101")!!
        // A single UPDATE_WORK_ORDER run carries both edits to the server's record.
        assertEquals(listOf("Seal replaced, no leaks", "Replace the pump seal and gasket"), listOf(stored["completionNotes"], stored["description"]))
    }

    @Test
    fun completionNotesTypedWithoutDoneOutliveTheScreensReloadAndAreStoredWhenTheScreenIsLeft() {
        val screen = WODetailsRig.open("102")
        compose.waitForText("Check the belt")
        compose.scrollTo(hasTestTag("Edit description"))
        compose.onNodeWithTag("Edit description").performTextReplacement("Check the belt tension")
        compose.onNodeWithTag("Edit description").performImeAction()
        compose.scrollTo(hasTestTag("Completion details"))
        // No IME action follows, so the notes are left unsaved in the field through the reload
        // below.
        compose.onNodeWithTag("Completion details").performTextInput("Belt tensioned")
        // The sync the description's save asked for stores the work order: the screen reads it again.
        val model = ViewModelProvider(screen.get())[WODetailsViewModel::class.java]
        // shown keeps the object the screen currently exposes; the reload is detected by identity
        // (!==), not by equal content.
        val shown = model.workOrder.value
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        // The frames keep running 16 ms at a time while the stored work order is read again.
        WODetailsRig.waitForFrames { model.workOrder.value !== shown }

        screen.leave()
        // The notes reach the database only when the screen is left, as its tabs hand their
        // changes on.
        waitFor { DaoProviders.provideWorkOrderRepository(app).findByRemoteId("102")?.completionNotes == "Belt tensioned" }
        // A second run of the same sync sends the notes that were saved only on leaving.
        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        assertEquals("Belt tensioned", server.get("workorders", "102")!!["completionNotes"])
    }

    @Test
    fun aSyncThatCallsForLogoutAsksOnceAndLeavesNoAlertOnceConfirmed() {
        val screen = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        // The company's settings change so that the app must log out (CheckLogoutWorker).
        server.setValueJson("settings", """{"updated":2,"customFieldsEnabled":true,"inspectionTaskNAOptionEnabled":true}""")
        Sync2.syncNow(app, SyncFactory.Request.MANUAL)
        // syncNow queues a MANUAL sync, and runWork runs the work named after that request.
        runWork(SyncFactory.Request.MANUAL.name)

        var dialog: Dialog? = null
        // dialog is reassigned on each poll, so the one clicked below is the latest that was
        // showing.
        waitFor { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        // button1 is the dialog's positive button, which confirms the logout.
        dialog!!.findViewById<android.widget.Button>(android.R.id.button1).performClick()
        // Confirming starts AuthenticatorActivity from the detail screen.
        waitFor { shadowOf(screen).nextStartedActivity?.component?.className == AuthenticatorActivity::class.java.name }
        // No dialog may still be showing afterwards; a second alert for the same logout would fail
        // here.
        assertEquals(listOf<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
    }

    @Test
    fun theOverviewOpensTheWorkOrdersCustomFieldsWithTheirValues() {
        val screen = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        compose.scrollTo(hasTestTag("Work Order Custom Fields"))
        compose.onNodeWithTag("Work Order Custom Fields").performClick()

        waitFor {
            // The custom fields screen counts only when exactly one such fragment is resumed.
            val fields = screen.supportFragmentManager.fragments.singleOrNull { it is CustomFieldsFragment && it.isResumed }
            // texts collects the strings shown under the fragment's view, and both the field's
            // label and its stored value must be among them.
            fields?.view?.let { texts(it).containsAll(listOf("Seal size", "42 mm")) } == true
        }
    }

    @Test
    fun theFilesTabListsTheWorkOrdersFiles() {
        val screen = WODetailsRig.open("101").get()
        val tabs = screen.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        // The Files tab is found by its text rather than by index, and waited for because the tabs
        // arrive after the screen opens.
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Files" } }
        // The tab's own view is tapped, as a user would tap it.
        SyncRig.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Files" }.view)

        waitFor {
            // The file list counts only when exactly one AttachmentListFragment is resumed and its
            // views show the file's name.
            val files = screen.supportFragmentManager.fragments.singleOrNull { it is AttachmentListFragment && it.isResumed }
            files?.view?.let { "seal-drawing.pdf" in texts(it) } == true
        }
    }

    @Test
    fun theAssetsThatComeWithTheWorkOrderFromTheServerAreStored() {
        WODetailsRig.open("104")
        compose.waitForText("Grease the gearbox")
        // a4 exists only inline on 104, so finding it stored shows that the work order's embedded
        // assets are saved when it is read.
        waitFor { DaoProviders.provideAssetRepository(app).findAsset("a4")?.name == "Gearbox" }
    }

    @Test
    fun aWorkOrderRemovedOnTheServerWhileItsScreenIsOpenLeavesNoAssetLinksStored() {
        WODetailsRig.open("101")
        compose.waitForText("Replace the pump seal")
        val links = DaoProviders.provideWorkOrderAssetRepository(app)
        // Waits until the asset links stored for 101 exist, so their removal later is an actual
        // change.
        waitFor { links.findByTextAndStatesOrdered("101").isNotEmpty() }
        // The work order check of a sync removes the work order (its asset link stays on the
        // server): the open screen finds it gone and removes what was stored with it.
        val removed = server.remove("workorders", "101")!!
        try {
            // This sync's work order check finds 101 missing on the server.
            Sync2.syncNow(app, SyncFactory.Request.SCHEDULE_WORK_ORDER)
            runWork(SyncFactory.Request.SCHEDULE_WORK_ORDER.name)
            // The open screen reacts by showing a dialog; frames are moved on until it does.
            WODetailsRig.waitForFrames { ShadowDialog.getLatestDialog()?.isShowing == true }
            // After the screen finds the work order gone, the links stored for 101 must be removed
            // too.
            waitFor { links.findByTextAndStatesOrdered("101").isEmpty() }
        } finally {
            // Restores 101 even if a wait above failed, since the seed data is shared by every
            // test in the class.
            server.put("workorders", removed)
        }
    }
}
