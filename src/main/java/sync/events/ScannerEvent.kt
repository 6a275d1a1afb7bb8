/*
 * Carries one scan result, which may be null, as an event.
 */
package sync.events

import app.scan.ScanResult

data class ScannerEvent(val result: ScanResult?)
