package fiix.tech.assets.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.asset.detail.AssetDetailsFragment
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.assets.EditAssetFragment
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An asset's details as the program opens them (IntentLauncher's asset detail intent), on an asset
 * that came from the server stand-in with the first sync; one field edited from its summary, where
 * the site lets the technician edit equipment, reaches the stand-in with the asset's single sync
 * and shows in the summary.
 */
@RunWith(RobolectricTestRunner::class)
class AssetDetailsActivityTest : ServerRig() {

    @Test
    fun theAssetFromTheServerIsShownInItsSummaryTab() {
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77"}""")
        signIn()

        // The intent the asset-state notification opens.
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()

        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && "SN-77" in texts(it.view) } }
        val summary = activity.supportFragmentManager.fragments.first { it is AssetDetailsFragment }
        assert("Air compressor" in texts(summary.view))
        assertEquals("Air compressor", activity.supportActionBar?.title)
        val tabs = activity.findViewById<TabLayout>(R.id.details_tabs)!!
        assertEquals(5, tabs.tabCount)
    }

    @Test
    fun anEditedSerialNumberGoesToTheServer() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentEdit":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77"}""")
        signIn()
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view != null } }
        val summary = activity.supportFragmentManager.fragments.first { it is AssetDetailsFragment }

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
}
