/*
 * Implements TelemetryListener with empty bodies, so every tracking, logging, timing, view event
 * and configuration call is accepted and dropped. The class holds no fields, so calls may come in
 * any order and reset has nothing to clear.
 */
package telemetry

import config.Configuration
import model.TimingEvent.TimingType
import monitor.EventType
import monitor.LogSource
import monitor.TelemetryCategory
import timing.Timing

/**
 * Usable wherever a TelemetryListener is required but nothing should be recorded; no argument is
 * read or checked.
 */
class NoOpTelemetryListener : TelemetryListener {
    override fun startTracking(key: Any, name: String, attributes: Map<String, String?>) {}

    override fun stopTracking(key: String) {}

    override fun reportDuration(value: Long, target: String) {}

    override fun addBreadcrumb(type: EventType, name: String, attributes: Map<String, String?>) {}

    override fun addEvent(type: EventType, name: String, attributes: Map<String, String?>) {}

    override fun addCustomEvent(type: EventType, name: String, attributes: Map<String, String?>) {}

    override fun updateAttributes(key: Any, attributes: Map<String, String?>) {}

    override fun logDebug(message: String) {}

    override fun reportTiming(key: String, timing: Timing) {}

    /**
     * Throwables passed here are neither logged nor rethrown, so errors reported through this
     * listener go nowhere.
     */
    override fun logError(message: String, source: LogSource, throwable: Throwable) {}

    override fun addTiming(key: Any, value: Long, type: TimingType) {}

    override fun recordOperation(key: String, value: Int?, duration: Long?, kind: TelemetryCategory, attributes: Map<String, String?>) {}

    override fun trackNetworkRequest(key: String, method: String, url: String, attributes: Map<String, String?>) {}

    override fun logMessage(
        message: String,
        source: LogSource,
        throwable: Throwable?,
        attributes: Map<String, Any>
    ) {
    }

    override fun reset() {}

    override fun logFailure(
        key: String,
        value: Int?,
        message: String,
        source: LogSource,
        throwable: Throwable,
        attributes: Map<String, Any?>
    ) {
    }
    override fun recordViewEvent(
        viewId: String,
        event: ViewEvent
    ) {
    }

    /**
     * The configuration is ignored, so applying it changes nothing about later calls.
     */
    override fun applyConfiguration(configuration: Configuration) {}

    override fun logException(message: String, throwable: Throwable?) {}


}
