package fiix.ui.assetstate

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.asset.dao.AssetStatus
import app.asset.detail.AssetDetailsFragment
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An asset taken offline from its summary with a reason from the server stand-in: the change is
 * posted with its single sync and the asset is offline in the database and on its summary.
 */
@RunWith(RobolectricTestRunner::class)
class AssetStateJobTest : ServerRig() {

    /** The lists of the popup windows shown, such as a popup menu's items. */
    private fun popupLists(): List<ListView> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.mapNotNull { it.find(ListView::class.java) }
    }

    @Test
    fun anAssetTakenOfflineWithAReasonIsOfflineOnTheServerAndInTheDatabase() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentEdit":true}}}""")
        server.putJson("equipments", """{"id":"e1","name":"Conveyor","siteId":"1","type":"EQUIPMENT","state":"ONLINE"}""")
        server.putJson("assets/statuschangereasons", """{"id":"r1","coreId":"core-r1","name":"Broken belt","statusChangeType":"OFFLINE"}""")
        signIn()
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("e1")).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view?.findViewById<View>(R.id.offlineSwitch) != null } }
        val summary = activity.supportFragmentManager.fragments.first { it is AssetDetailsFragment }
        waitFor { activity.supportActionBar?.title == "Conveyor" }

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
        assertEquals("e1", posted["assetId"])
        assertEquals("core-r1", posted["changeReasonId"])
        assertEquals(AssetStatus.OFFLINE, DaoProviders.provideAssetRepository(app).findAsset("e1").state)
        waitFor { !summary.requireView().findViewById<SwitchCompat>(R.id.offlineSwitch)!!.isChecked }
    }
}
