package app.assetdetail

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.serialization.saveTenant
import com.google.android.material.tabs.TabLayout
import fiix.storage.FiixDatabase
import fiix.tech.R
import fiix.tech.assets.ResourceIds
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.AppState
import fiix.tech.core.IntentLauncher
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import kotlinx.coroutines.runBlocking
import meter.MeterRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The meter readings tab of a V6 equipment: the equipment's meter from the server stand-in, a
 * reading typed for it and saved, on the stand-in and as the meter's last reading in the database
 * and on the meter list.
 */
@RunWith(RobolectricTestRunner::class)
class MeterReadingJobTest : ServerRig() {

    @Test
    fun aReadingSavedForTheMeterReachesTheServer() {
        server.putJson("equipments", """{"id":"e1","name":"Compressor","siteId":"1","type":"EQUIPMENT",
            "meters":[{"id":"m1","name":"Run hours","lastMeterReading":10.0}]}""")
        server.addTenant("acme", mapOf("name" to "Acme", "settings" to mapOf("isV6Tenant" to true)))
        saveTenant(runBlocking { FiixClient(app).fetchTenant("acme") }.getOrThrow(), app)
        server.setValueJson("settings", """{"isV6EquipmentEnabled":true,"siteSettings":{"1":{"allowV6EquipmentMeterReadingAdd":true}}}""")
        signIn()
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("e1")).setup().get()
        waitFor { activity.supportActionBar?.title == "Compressor" }

        val tab = activity.findViewById<TabLayout>(R.id.details_tabs)!!.getTabAt(3)!!
        assertEquals("Meter readings", tab.text)
        tab.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val meters = { activity.supportFragmentManager.fragments.firstOrNull { it is AssetDetailFragment && it.isResumed }?.view?.findViewById<RecyclerView>(ResourceIds.list) }
        waitFor { meters()?.adapter?.itemCount == 1 }
        waitFor { meters()?.getChildAt(0)?.findViewById<View>(ResourceIds.detailsTitle)?.visibility == View.VISIBLE }
        val row = meters()!!.getChildAt(0)
        assertEquals("Run hours", row.findViewById<TextView>(ResourceIds.detailsNote)!!.text.toString())
        row.findViewById<View>(ResourceIds.detailsTitle)!!.performClick()

        var form: MeterDetailFragment? = null
        waitFor {
            form = activity.supportFragmentManager.fragments.filterIsInstance<MeterDetailFragment>().firstOrNull { it.isResumed }
            form?.view?.findViewById<TextView>(ResourceIds.labelSix)?.text?.toString() == "Run hours"
        }
        // The form's save item is off until a reading is typed.
        val save = { activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ResourceIds.saveAction) }
        waitFor { save()?.isEnabled == false }
        form!!.requireView().findViewById<TextView>(ResourceIds.input)!!.text = "12.5"
        waitFor { save()?.isEnabled == true }
        shadowOf(activity).clickMenuItem(ResourceIds.saveAction)

        val stored = MeterRepository(FiixDatabase.getDatabase(app).meterDao())
        waitFor { stored.findMeter("m1")?.lastMeterReading == 12.5 }
        val posted = server.list("equipments/readings").single()
        assertEquals("m1", posted["meterId"])
        assertEquals(12.5, posted["reading"])
        // Back on the list, the meter shows its new last reading.
        waitFor { meters()?.getChildAt(0)?.findViewById<TextView>(ResourceIds.detailsPrice)?.text?.startsWith("12.5") == true }
    }
}
