package telemetry

/**
 * Kind of resource a timed operation stands for.
 */
enum class TelemetryCategory {
    OTHER
}
