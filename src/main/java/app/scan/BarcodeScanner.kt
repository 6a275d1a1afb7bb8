/*
 * Launches a rear-camera barcode scanner and turns each detected Barcode into a ScanResult for a
 * listener. startScan and launchScanner open the scanner only when rear camera hardware is
 * present; otherwise they show a message dialog. Each detection goes through deliverResult to
 * parseBarcode, which sends QR codes to parseQrCode and every other format to parseNonQrBarcode.
 * QR codes holding URLs are read for an asset/part or work order code and a tenant taken from the
 * host. Other content becomes OTHER2D, and unreadable input becomes CORRUPT with an exception.
 */
package app.scan

import android.app.Activity
import android.net.Uri
import androidx.annotation.StringRes
import app.ui.util.DialogHelper
import app.util.StringUtils
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder
import com.google.android.gms.vision.barcode.Barcode
import fiix.tech.config.Checks
import fiix.tech.core.AppStrings
import logging.Logger

object BarcodeScanner {

    /**
     * Presence is checked on rawValue, but the returned code is displayValue. A null barcode or a
     * null rawValue yields CORRUPT.
     */
    private fun parseNonQrBarcode(rawCode: Barcode?): ScanResult {
        if (rawCode?.rawValue != null) {
            return ScanResult(ScanHint.OTHER2D, rawCode.displayValue, null)
        }
        return ScanResult(ScanHint.CORRUPT, null, exception = RuntimeException("Barcode did not have any value."))

    }

    private fun parseBarcode(barcode: Barcode): ScanResult {
        if (barcode.format == Barcode.QR_CODE) {
            return parseQrCode(barcode)
        }
        // Anything except QR Code format
        return parseNonQrBarcode(barcode)
    }

    private fun parseQrCode(barcode: Barcode): ScanResult {
        // Is QR Code format?
        if (barcode.format != Barcode.QR_CODE) {
            return ScanResult(ScanHint.CORRUPT, null, exception = RuntimeException("Barcode is not in the QR Code format: ${barcode.format}"))
        }
        val barcodeResult = when (barcode.valueFormat) {
            Barcode.URL -> {
                // Getting the type
                val scanType = barcode.valueFormat
                // Getting the values
                val url = barcode.rawValue
                Logger.debug("QR Code is a URL: type=$scanType, url=$url")

                if (StringUtils.isNotEmpty(url)) {
                    try {
                        val uri = Uri.parse(url)
                        // Tenant is the first dot-separated label of the host, e.g. host
                        // "acme.example.com" gives "acme". It is null when the URI has no host.
                        val tenant = uri.host?.split(".")?.first()
                        // The "a" parameter is checked before "wo", so a URL carrying both yields
                        // ASSET_PART. These returns leave parseQrCode directly rather than the
                        // when expression.
                        uri.getQueryParameter("a")?.let {
                            return ScanResult(ScanHint.ASSET_PART, it, tenant)
                        }
                        uri.getQueryParameter("wo")?.let {
                            return ScanResult(ScanHint.WORKORDER, it, tenant)
                        }
                    } catch (ex: Exception) {
                        Logger.error(ex, "Unable to parse scanned URI.")
                        return ScanResult(ScanHint.CORRUPT, url, exception = ex)
                    }
                }

                // Reached for an empty URL or one with neither parameter; the result is CORRUPT
                // and carries no exception.
                Logger.warn("Falling through, url value was: %s", url)
                ScanResult(ScanHint.CORRUPT, url)
            }
            Barcode.TEXT -> ScanResult(ScanHint.OTHER2D, barcode.displayValue, null)
            else -> ScanResult(ScanHint.OTHER2D, barcode.displayValue, null)
        }
        return barcodeResult
    }

    @JvmStatic
    fun startScan(activity: Activity?, listener: ScanResultListener?) {
        // A null activity makes this a no-op, and the listener is never called.
        activity?.let { launchScanner(it, AppStrings.scanPrompt, listener) }
    }

    /**
     * A null listener drops the parsed result.
     */
    private fun deliverResult(it: ScanResultListener?, barcode: Barcode) = it?.onResult(parseBarcode(barcode))

    fun launchScanner(activity: Activity, @StringRes titleResId: Int, listener: ScanResultListener?) {
        if (Checks.checkHasRearCameraHardware(activity)) {
            MaterialBarcodeScannerBuilder().run {
                withActivity(activity)
                withBackfacingCamera()
                withEnableAutoFocus(true)
                withBleepEnabled(true)
                withCenterTracker()
                withText(activity.resources.getString(titleResId))
                withResultListener { deliverResult(listener, it) }
                build().run { startScan() }
            }
        } else {
            DialogHelper.showMessageFromResourceId(activity, AppStrings.noRearCamera)
        }
    }
}
