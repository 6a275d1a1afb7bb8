/*
 * Receives each ScanResult; being a fun interface, a lambda can implement it.
 */
package app.scan

fun interface ScanResultListener {
    fun onResult(result: ScanResult)
}
