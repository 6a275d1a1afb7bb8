/*
 * Records the timing and outcome of one sync run and flattens them into an Android Bundle for
 * subclasses to send. start stamps the request time, generates a fresh random syncRef and records
 * the start time. end then sets the result, the tag and the end time. toBundle reads all of these
 * fields, and any time not yet recorded stays at -1. The sync ID joins the tenant and syncRef with
 * a hyphen.
 */
package fiix.tech.network.log

import formatting.TimeFormatter
import android.os.Bundle
import java.util.UUID

/**
 * Captures the aggregated information of a sync cycle (sync1 or sync2), such as sync request time,
 * sync starting time, end time and result.
 */
abstract class BaseSyncLog {
    enum class Result {
        PASS, FAIL
    }
    companion object {
        const val TAG_SYNC1 = "Sync 1"
        const val TAG_SYNC2 = "Sync 2"
        const val TAG = "SyncLog"

        /**
         * A -1 sentinel means the time has not been recorded, and calculateSyncDuration treats any
         * negative time as unset.
         */
        const val SYNC_INVALID_TIME = -1L
        const val INVALID_TENANT = "Invalid tenant"

        private const val SYNC_ID = "sync_id"
        private const val TENANT = "tenant"
        private const val SYNC_REQUEST_TIME = "sync_request_time"
        private const val SYNC_START_TIME = "sync_start_time"
        private const val SYNC_END_TIME = "sync_end_time"
        private const val SYNC_DURATION = "sync_duration"
        private const val SYNC_RESULT = "sync_result"
        private const val SYNC_TAG = "sync_tag"
        private const val SYNC_TYPE = "sync_type"
        const val SYNC_FILE_INFO = "file_info"
        const val SYNC_FILE_UPLOAD_REQUEST_TIME = "request_time"
        const val REF_NOT_SET = "Sync ref not set"
        const val SYNC_REQUEST_TYPE = "request_type"
        const val SYNC_FILE_COUNT = "file_count"
        const val SYNC_FILE_UPLOAD_CONNECTION_TYPE = "file_connection_type"
        const val SYNC_FILE_DETAILS = "file_details"
    }

    /**
     * This is open so that subclasses can supply their own default. SyncLog uses INVALID_TENANT
     * when it is given null.
     */
    open var tenant = ""
    /**
     * This stays REF_NOT_SET until start assigns a UUID, so getSyncID called before start returns
     * "<tenant>-Sync ref not set".
     */
    var syncRef = REF_NOT_SET
        private set

    /**
     * Defaults to FAIL, so a run that never reaches end is reported as failed.
     */
    var syncResult = Result.FAIL
        set(value) {
            field = value
        }

    var requestTimeInMillis = SYNC_INVALID_TIME
        private set

    var startTimeInMillis = SYNC_INVALID_TIME
        private set

    var endTimeInMillis = SYNC_INVALID_TIME
        private set

    /**
     * Optional field. Used to give additional information for the event.
     */
    var syncTag: String? = null

    fun getSyncID(): String {
        return "$tenant-$syncRef"
    }

    /**
     * Returns the duration of the sync event in millisecond. Returns -1 if start or end time is not set (set to
     * default values)
     */
    fun getSyncDuration(): Long {
        return calculateSyncDuration()
    }

    /**
     * With start 1000 and end 1500 the duration is 500. With end 900, or with either time still
     * -1, it is -1.
     */
    fun calculateSyncDuration(): Long {
        // Start and end time should be set.
        if (endTimeInMillis < 0 || startTimeInMillis < 0) {
            return -1
        }
        val result = endTimeInMillis - startTimeInMillis
        if (result < 0) {
            return -1
        }
        return result
    }

    /**
     * Each call overwrites the previous run's ref and times but leaves endTimeInMillis alone.
     * Until end is called, the old end usually precedes the new start, and the duration reads -1.
     */
    open fun start(requestTimeInMillis: Long): String {
        this.requestTimeInMillis = requestTimeInMillis
        syncRef = UUID.randomUUID().toString()
        startTimeInMillis = System.currentTimeMillis()
        return syncRef
    }

    /**
     * Nothing checks that start ran first. Without it, the start time stays -1 and the duration
     * stays -1.
     */
    fun end(syncResult: Result, syncTag: String?) {
        this.syncResult = syncResult
        this.syncTag = syncTag
        endTimeInMillis = System.currentTimeMillis()
    }

    /**
     * The caller's syncRequestType goes under sync_type. Unset times still pass through
     * TimeFormatter.format, and the duration appears as, for example, "500 millis" or "-1 millis".
     */
    protected fun toBundle(syncRequestType: String): Bundle {
        return Bundle().apply {
            putString(SYNC_ID, getSyncID())
            putString(TENANT, tenant)
            putString(SYNC_REQUEST_TIME, TimeFormatter.format(requestTimeInMillis))
            putString(SYNC_START_TIME, TimeFormatter.format(startTimeInMillis))
            putString(SYNC_END_TIME, TimeFormatter.format(endTimeInMillis))
            putString(SYNC_DURATION, "${getSyncDuration()} millis")
            putString(SYNC_RESULT, syncResult.toString())
            putString(SYNC_TAG, syncTag)

            putString(SYNC_TYPE, syncRequestType)
        }
    }
}
