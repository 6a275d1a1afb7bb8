package fiix.tech.workorder.edit

import android.content.pm.PackageManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.esignature.WorkOrderDetailViewModel
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.tech.TechActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The create form's scan button: the asset whose code is scanned becomes the new work order's asset. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderScanAssetTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun atSite7() {
            stopServer()
            server = SyncRig.startServer(mapOf("lastSiteId" to "7"))
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theAssetWhoseCodeIsScannedIsTheNewWorkOrdersAsset() {
        server.putJson("equipments", """{"id":"531","code":"FAN-3","name":"Roof fan","siteId":"7"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null }

        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "FAN-3", "FAN-3"))
        // The asset row's scan button (the form's only clickable image: the other images are icons).
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), useUnmergedTree = true).onFirst().performClick()

        SyncRig.waitFor { model.getWorkOrderLive().value?.code?.contains("531") == true }
    }
}
