package app.assetdetail

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.serialization.saveTenant
import com.google.android.material.tabs.TabLayout
import fiix.storage.FiixDatabase
import fiix.tech.R
import fiix.tech.assets.ResourceIds
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.tap
import app.asset.detail.AssetScreens
import app.asset.detail.AssetScreens.menuItem
import androidx.appcompat.view.menu.ActionMenuItemView
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.runBlocking
import meter.MeterRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The meter readings tab of a V6 equipment reached from the home screen: the equipment's meter from
 * the server stand-in, an empty reading refused, a reading typed for it and saved, on the stand-in and as the meter's last reading in the database
 * and on the meter list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MeterReadingJobTest : ServerRig() {

    @Test
    fun aReadingSavedForTheMeterReachesTheServer() {
        server.putJson("equipments", """{"id":"e1","name":"Compressor","code":"CO-1","barcode":"CO-1","siteId":"1","type":"EQUIPMENT",
            "meters":[{"id":"m1","name":"Run hours","lastMeterReading":10.0}]}""")
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        saveTenant(runBlocking { FiixClient(app).fetchTenant("acme") }.getOrThrow(), app)
        server.setValueJson("settings", """{"isV6EquipmentEnabled":true,"siteSettings":{"1":{"allowV6EquipmentMeterReadingAdd":true}}}""")
        signIn()
        val activity = AssetScreens.openDetails("CO-1", "Compressor")

        val tab = activity.findViewById<TabLayout>(R.id.details_tabs)!!.getTabAt(3)!!
        assertEquals("Meter readings", tab.text)
        tap(tab.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val meters = { activity.supportFragmentManager.fragments.firstOrNull { it is AssetDetailFragment && it.isResumed }?.view?.findViewById<RecyclerView>(ResourceIds.list) }
        waitFor { meters()?.getChildAt(0)?.findViewById<View>(ResourceIds.detailsTitle)?.visibility == View.VISIBLE }
        val row = meters()!!.getChildAt(0)
        assertEquals("Run hours", row.findViewById<TextView>(ResourceIds.detailsNote)!!.text.toString())
        // A meter without a unit shows its last reading alone.
        assertEquals("10", row.findViewById<TextView>(ResourceIds.detailsPrice)!!.text.toString())
        SyncRig.picture(activity.window.decorView, "asset-meters")
        tap(row.findViewById<View>(ResourceIds.detailsTitle)!!)

        var form: MeterDetailFragment? = null
        waitFor {
            form = activity.supportFragmentManager.fragments.filterIsInstance<MeterDetailFragment>().firstOrNull { it.isResumed }
            form?.view?.findViewById<TextView>(ResourceIds.labelSix)?.text?.toString() == "Run hours"
        }
        // An empty reading is refused: the form's save item is off, and tapping it saves nothing.
        val save = activity.menuItem(ResourceIds.saveAction) as ActionMenuItemView
        waitFor { !save.itemData.isEnabled }
        tap(save)
        assertTrue(form!!.isResumed)
        form!!.requireView().findViewById<TextView>(ResourceIds.input)!!.text = "12.5"
        waitFor { save.itemData.isEnabled }
        SyncRig.picture(activity.window.decorView, "asset-meter-reading")
        tap(save)

        val stored = MeterRepository(FiixDatabase.getDatabase(app).meterDao())
        waitFor { stored.findMeter("m1")?.lastMeterReading == 12.5 }
        val posted = server.list("equipments/readings").single()
        assertEquals("m1", posted["meterId"])
        assertEquals(12.5, posted["reading"])
        // Back on the list, the meter shows its new last reading.
        waitFor { meters()?.getChildAt(0)?.findViewById<TextView>(ResourceIds.detailsPrice)?.text?.startsWith("12.5") == true }
    }
}
