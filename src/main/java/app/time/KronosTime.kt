/*
 * Pairs a POSIX millisecond timestamp with nullable milliseconds since the last NTP sync.
 */
package app.time

data class KronosTime(val posixTimeMs: Long, val timeSinceLastNtpSyncMs: Long?)
