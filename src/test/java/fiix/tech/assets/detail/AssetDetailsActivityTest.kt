package fiix.tech.assets.detail

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.asset.dao.AssetStatus
import app.asset.detail.AssetDetailsFragment
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.assets.EditAssetFragment
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.ui.assetstate.AssetStateUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An asset's details as the program opens them (IntentLauncher's asset detail intent), on an asset
 * that came from the server stand-in with the first sync, at a site that lets the technician edit
 * equipment: its summary in the first of its tabs; one field edited from the summary, and the asset
 * taken offline with a reason from the stand-in, reach the stand-in with their single syncs and
 * show in the database and the summary.
 */
@RunWith(RobolectricTestRunner::class)
class AssetDetailsActivityTest : ServerRig() {

    @Before
    fun start() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentEdit":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77","state":"ONLINE"}""")
        server.putJson("assets/statuschangereasons", """{"id":"r1","coreId":"core-r1","name":"Broken belt","statusChangeType":"OFFLINE"}""")
        signIn()
    }

    /** The details opened by the intent the asset-state notification opens, once the summary shows the asset. */
    private fun openSummary(): Pair<AssetDetailsActivity, Fragment> {
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        waitFor { activity.supportActionBar?.title == "Air compressor" && activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && "SN-77" in texts(it.view) } }
        return activity to activity.supportFragmentManager.fragments.first { it is AssetDetailsFragment }
    }

    /** The lists of the popup windows shown, such as a popup menu's items. */
    private fun popupLists(): List<ListView> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.mapNotNull { it.find(ListView::class.java) }
    }

    @Test
    fun theAssetFromTheServerIsShownInItsSummaryTab() {
        val (activity, summary) = openSummary()
        assert("Air compressor" in texts(summary.view))
        assertEquals(5, activity.findViewById<TabLayout>(R.id.details_tabs)!!.tabCount)
    }

    @Test
    fun anEditedSerialNumberGoesToTheServer() {
        val (activity, summary) = openSummary()
        waitFor { summary.requireView().findViewById<View>(R.id.serialChevron)?.visibility == View.VISIBLE }
        summary.requireView().findViewById<View>(R.id.serialContainer)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is EditAssetFragment && it.view != null } }
        val field = activity.findViewById<EditText>(R.id.assetField)!!
        assertEquals("SN-77", field.text.toString())
        field.setText("SN-78")
        shadowOf(activity as AppCompatActivity).clickMenuItem(R.id.save)
        runWork("UPDATE_ASSET")

        waitFor { server.list("equipments").single()["serialNumber"] == "SN-78" }
        assertEquals("SN-78", DaoProviders.provideAssetRepository(app).findAsset("a1").serialNumber)
        waitFor { "SN-78" in texts(summary.view) }
    }

    @Test
    fun anAssetTakenOfflineWithAReasonIsOfflineOnTheServerAndInTheDatabase() {
        val (activity, summary) = openSummary()
        val now = SystemClock.uptimeMillis()
        summary.requireView().findViewById<View>(R.id.offlineSwitch)!!
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetStateUpdateDialog } }
        val dialog = (activity.supportFragmentManager.fragments.first { it is AssetStateUpdateDialog } as AssetStateUpdateDialog).requireDialog()
        dialog.findViewById<View>(R.id.reasonField)!!.performClick()
        var reasons: ListView? = null
        waitFor {
            reasons = popupLists().firstOrNull { list -> (0 until list.adapter.count).any { list.adapter.getItem(it).toString() == "Broken belt" } }
            reasons != null
        }
        reasons!!.performItemClick(null, 0, 0)
        waitFor { dialog.findViewById<TextView>(R.id.reasonField)!!.text.toString() == "Broken belt" }
        dialog.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menuSave, 0)
        runWork("UPDATE_ASSET")

        val posted = server.list("assets/statuschange").single()
        assertEquals("a1", posted["assetId"])
        assertEquals("core-r1", posted["changeReasonId"])
        assertEquals(AssetStatus.OFFLINE, DaoProviders.provideAssetRepository(app).findAsset("a1").state)
        waitFor { !summary.requireView().findViewById<SwitchCompat>(R.id.offlineSwitch)!!.isChecked }
    }
}
