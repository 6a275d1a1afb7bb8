package app.scan

/**
 * What a scanned code points at, as read by BarcodeScanner.
 */
enum class ScanHint {
    ASSET_PART,
    WORKORDER,
    OTHER2D,
    CORRUPT,
}
