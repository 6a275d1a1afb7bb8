/*
 * Drives custom field screens built from views and from Compose. Rows are read from the
 * CustomFieldsFragment's RecyclerView, and Compose nodes are reached through an empty compose rule
 * that finds whatever Compose content the opened activities show. openFields seeds the settings,
 * an asset in category c7, the category's field metadata and the asset's current values. It then
 * opens the fields from the details summary and returns once the Serial row holds its value. Edits
 * reach the server when the test runs the UPDATE_CUSTOM_FIELD sync, after waiting for the
 * repository to report the modified fields. What the server then holds is compared as id and value
 * pairs.
 */
package app.customfield.ui

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.asset.detail.AssetDetailsFragment
import fiix.storage.DaoProviders
import fiix.filter.FilterFragment
import fiix.tech.R
import fiix.tech.assets.AssetConstants
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.tap
import app.asset.detail.AssetScreens
import app.asset.detail.AssetScreens.menuItem
import android.graphics.Rect
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The custom fields screen as the program opens it. An asset's fields, from its summary ("more
 * details", the asset reached from the home screen), on an asset whose category has fields in the server stand-in: a short text edited in
 * its row and a link field set with the option picker, its options filtered by the search;
 * submitted, they reach the stand-in with their single sync, as a work order's field edited from
 * its overview does. The filter screen, opened from the fields' menu, narrows them to the type
 * picked, and the menu's search to the fields it names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CustomFieldsJobTest : ServerRig() {

    /**
     * An empty compose rule starts no activity of its own, so the tests open the screens
     * themselves and the rule finds their content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns null while the screen or its list is not there yet, so callers can poll it with
     * waitFor rather than fail.
     */
    private fun FragmentActivity.fieldRow(label: String): View? {
        // The list lays out and animates its rows on the frames of the clock.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val screen = supportFragmentManager.fragments.filterIsInstance<CustomFieldsFragment>().singleOrNull()?.view ?: return null
        val list = screen.findViewById<RecyclerView>(R.id.progressRecyclerView) ?: return null
        // Rows the list is still animating out hold no position.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION && label in texts(it) }
    }

    /**
     * Reads the row's inline input; `!!` fails for a row that has none.
     */
    private fun View.value() = findViewById<EditText>(R.id.cfInlineInput)!!.text.toString()

    /** The asset's fields, opened from its summary, once they show. */
    private fun openFields(): FragmentActivity {
        // Custom fields are switched on, and site 1, the asset's siteId, allows editing assets.
        server.setValueJson("settings", """{"customFieldsEnabled":true,"siteSettings":{"1":{"allowApiAssetEdit":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","code":"AC-1","barcode":"AC-1","siteId":"1","type":"EQUIPMENT","categoryId":"c7"}""")
        // The metadata belongs to category c7, the categoryId of the asset above, and defines a
        // STRING field and a LINK field with three options.
        server.putJson("customfields/metadata", """{"id":"m1","entityId":"c7","entityType":"ASSET_CATEGORY","metadata":[
            {"id":"serial","label":"Serial","type":"STRING"},
            {"id":"vendor","label":"Vendor","type":"LINK","options":[{"id":"o1","value":"Acme"},{"id":"o2","value":"Apex"},{"id":"o3","value":"Bolt"}]}]}""")
        // The values' id joins entity type and id, the key the edit test later reads with
        // server.get; vendor holds option id o1, not its name.
        server.putJson("customfields/values", """{"id":"ASSET:a1","entityId":"a1","entityType":"ASSET","data":[{"id":"serial","value":"A-1"},{"id":"vendor","value":"o1"}]}""")
        signIn()
        val activity = AssetScreens.openDetails("AC-1", "Air compressor")
        // Waits for the summary's "more details" link to become visible before touching it.
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view?.findViewById<View>(R.id.moreDetailsTextView)?.visibility == View.VISIBLE } }

        val moreDetails = activity.findViewById<View>(R.id.moreDetailsTextView)!!
        // The true flag scrolls the link into view at once, without animation, so the tap lands on
        // it.
        moreDetails.requestRectangleOnScreen(Rect(0, 0, moreDetails.width, moreDetails.height), true)
        tap(moreDetails)
        // Tests start from loaded values, since the Serial row must already show the server's
        // value.
        waitFor { activity.fieldRow("Serial")?.value() == "A-1" }
        return activity
    }

    @Test
    fun anAssetsFieldsAreEditedInTheirRowAndWithTheOptionPickerAndSynced() {
        val activity = openFields()
        // Typing into the inline input stores the edit; the submit button sends it later.
        activity.fieldRow("Serial")!!.findViewById<EditText>(R.id.cfInlineInput)!!.setText("A-2")
        // The link field shows its option's name, not the option's id.
        assertEquals(listOf("Vendor", "Acme"), texts(activity.fieldRow("Vendor")))
        SyncRig.picture(activity.window.decorView, "custom-fields")
        // The row opens the option picker: a finger on its label reaches it.
        tap(activity.fieldRow("Vendor")!!.findViewById<View>(R.id.inputHelper)!!)
        waitFor { activity.supportFragmentManager.fragments.any { it is CFLinkFragment && it.isResumed } }

        // The query "ap" matches o2's value but not o1's, so o1's row leaving the picker shows the
        // filter has applied before o2 is picked.
        compose.onNodeWithTag("Picker search").performTextInput("ap")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Acme").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Apex").performClick()
        // The picker shows the choice for a moment, then closes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Waits for the picker to be gone and the Vendor row to show the new choice before
        // submitting.
        waitFor { activity.supportFragmentManager.fragments.none { it is CFLinkFragment } && "Apex" in texts(activity.fieldRow("Vendor")) }
        tap(activity.supportFragmentManager.fragments.filterIsInstance<CustomFieldsFragment>().single().requireView()
            .findViewById<View>(R.id.progressButton)!!)

        // Exactly two modified fields, serial and vendor, means both edits are stored before the
        // sync runs.
        waitFor { DaoProviders.provideCustomFieldsRepo(app).getModifiedFields().size == 2 }
        runWork(SingleSyncType.UPDATE_CUSTOM_FIELD.name)
        val sent = server.get("customfields/values", "ASSET:a1")!!["data"] as List<*>
        // The link field is sent as the option's id, o2, not as the name shown in its row.
        assertEquals(listOf("serial" to "A-2", "vendor" to "o2"), sent.map { it as Map<*, *>; it["id"] to it["value"] })
    }

    @Test
    fun aWorkOrdersFieldEditedInItsRowReachesTheServer() {
        server.setValueJson("settings", """{"customFieldsEnabled":true}""")
        server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
        // This metadata names only the WORKORDER entity type and no entityId.
        server.putJson("customfields/metadata", """{"id":"m2","entityType":"WORKORDER","metadata":[{"id":"seal","label":"Seal size","type":"STRING"}]}""")
        server.putJson("customfields/values", """{"id":"WORKORDER:101","entityId":"101","entityType":"WORKORDER","data":[{"id":"seal","value":"42 mm"}]}""")
        signIn()
        // get returns the activity that the rig's controller opened.
        val screen = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        // Scrolls the Compose content until the node tagged for the work order's custom fields is
        // on screen, so the click reaches it.
        compose.scrollTo(hasTestTag("Work Order Custom Fields"))
        compose.onNodeWithTag("Work Order Custom Fields").performClick()
        waitFor { screen.fieldRow("Seal size")?.value() == "42 mm" }

        screen.fieldRow("Seal size")!!.findViewById<EditText>(R.id.cfInlineInput)!!.setText("45 mm")
        tap(screen.supportFragmentManager.fragments.filterIsInstance<CustomFieldsFragment>().single().requireView()
            .findViewById<View>(R.id.progressButton)!!)
        // One edited field is enough here, so any modified field is the signal to run the sync.
        waitFor { DaoProviders.provideCustomFieldsRepo(app).getModifiedFields().isNotEmpty() }
        runWork(SingleSyncType.UPDATE_CUSTOM_FIELD.name)
        val sent = server.get("customfields/values", "WORKORDER:101")!!["data"] as List<*>
        assertEquals(listOf("seal" to "45 mm"), sent.map { it as Map<*, *>; it["id"] to it["value"] })
    }

    @Test
    fun theFilterMenuShowsOnlyTheFieldsOfTheTypePicked() {
        val activity = openFields()
        tap(activity.menuItem(AssetConstants.FILTER))
        waitFor { activity.supportFragmentManager.fragments.any { it is FilterFragment && it.isResumed } }
        val filter = activity.supportFragmentManager.fragments.first { it is FilterFragment }.requireView()
        val options = filter.findViewById<RecyclerView>(R.id.recyclerView)!!
        ShadowLooper.idleMainLooper()
        // Picks the filter option labelled "Drop down"; the wait below expects it to keep the LINK
        // field Vendor and drop the STRING field Serial.
        tap((0 until options.childCount).map(options::getChildAt).first { "Drop down" in texts(it) })
        tap(filter.findViewById<View>(R.id.submitButton)!!)

        // Both conditions are needed, because fieldRow also returns null while the list is still
        // loading.
        waitFor { activity.fieldRow("Vendor") != null && activity.fieldRow("Serial") == null }
    }

    @Test
    fun theSearchMenuShowsOnlyTheFieldsNamedByTheSearch() {
        val activity = openFields()
        tap(activity.menuItem(AssetConstants.SEARCH))
        // The SearchView lives inside the toolbar once the search item is tapped, and must be
        // showing before a query is typed.
        val search = activity.findViewById<Toolbar>(R.id.toolbar)!!.find(SearchView::class.java)!!
        assertTrue(search.isShown)
        // The query is set without submitting it, so the list narrows as the text changes; "vend"
        // matches only Vendor's label.
        search.setQuery("vend", false)

        waitFor { activity.fieldRow("Vendor") != null && activity.fieldRow("Serial") == null }
    }
}
