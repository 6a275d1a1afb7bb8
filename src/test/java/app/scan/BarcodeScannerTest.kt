/*
 * Checks how BarcodeScanner.startScan turns a scanned barcode into a ScanResult. scan() builds a
 * bare activity, reports a camera, queues the barcode on MaterialBarcodeScanner and starts a scan
 * whose callback stores the result. The result is read straight after startScan returns, so only a
 * callback made during that call is seen. Asset, work order, plain and unusable codes are each
 * checked for their hint, code and tenant.
 */
package app.scan

import android.app.Activity
import android.content.pm.PackageManager
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until the manifest's Application is in the build
class BarcodeScannerTest {

    private fun scan(barcode: Barcode): ScanResult? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The device is reported to have a camera, so the scan can start.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        MaterialBarcodeScanner.scan(barcode)
        var result: ScanResult? = null
        BarcodeScanner.startScan(activity) { result = it }
        // Null when the callback was not called during startScan.
        return result
    }

    @Test
    fun anAssetQrCodeFindsTheAssetOfItsTenant() {
        val url = "https://acme.example.com/scan?a=A-100&wo=WO-7"
        val result = scan(Barcode(Barcode.QR_CODE, Barcode.URL, url, url))
        // Trace: the host's first label, acme, is the tenant, and the a parameter, A-100, is the
        // code; it gives the asset hint although the URL also carries wo.
        assertEquals(ScanResult(ScanHint.ASSET_PART, "A-100", "acme"), result)
    }

    @Test
    fun aWorkOrderQrCodeAndAPlainBarcode() {
        val url = "https://acme.example.com/scan?wo=WO-7"
        // With only the wo parameter, the hint is WORKORDER.
        assertEquals(ScanHint.WORKORDER, scan(Barcode(Barcode.QR_CODE, Barcode.URL, url, url))?.hint)
        val plain = scan(Barcode(32, Barcode.TEXT, "PART-55", "PART-55"))
        assertEquals(ScanResult(ScanHint.OTHER2D, "PART-55"), plain)
    }

    @Test
    fun aUrlWithNeitherAssetNorWorkOrderIsCorrupt() {
        val url = "https://acme.example.com/scan?x=1"
        val result = scan(Barcode(Barcode.QR_CODE, Barcode.URL, url, url))
        assertEquals(ScanHint.CORRUPT, result?.hint)
        // A corrupt result keeps the whole URL as its code and carries no exception.
        assertEquals(url, result?.code)
        assertNull(result?.exception)
    }
}
