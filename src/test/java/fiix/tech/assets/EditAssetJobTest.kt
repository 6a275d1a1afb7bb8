package fiix.tech.assets

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.asset.detail.AssetDetailsFragment
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * One field of an asset edited from its summary, where the site lets the technician edit
 * equipment: the new value reaches the stand-in with the asset's single sync.
 */
@RunWith(RobolectricTestRunner::class)
class EditAssetJobTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @Before
    fun start() = SyncRig.startWorkManager()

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
    }
}
