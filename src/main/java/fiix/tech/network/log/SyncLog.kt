package fiix.tech.network.log

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsTracker
import logging.Logger

/**
 * SyncLog will be used when there is additional information to be sent along with the aggregated sync information.
 * At the time of sending an event, additional information will be added to the bundle and then the event will be sent.
 */
class SyncLog(
    tenant: String? = null,
    var analytics: AnalyticsTracker? = null
): BaseSyncLog() {
    companion object {
        const val TAG_SYNC1 = "Sync 1"
        const val TAG_SYNC2 = "Sync 2"
    }
    private val additionalInfo = Bundle()
    // Operation logs collected during a sync.
    var operationLogMap = HashMap<String, OperationLog>()

    /**
     * A null tenant is recorded as INVALID_TENANT rather than left empty.
     */
    override var tenant = tenant ?: INVALID_TENANT

    /**
     * Synchronized for writers and the merge in sendSyncCompletedEvent; the reads are not
     * under this lock.
     */
    @Synchronized
    fun addAdditionalSyncData(pair: Pair<String, Bundle>) {
        additionalInfo.putBundle(pair.first, pair.second)
    }

    fun getAdditionalSyncData(key: String): Bundle? {
        return additionalInfo.getBundle(key)
    }

    /**
     * Adds the additional data to the bundle and sends it.
     */
    fun sendSyncCompletedEvent(context: Context, syncRequestType: String) {
        val bundle = toBundle(syncRequestType)
        // Additional data is merged over the base fields, so a key shared with toBundle replaces
        // the base value; it is then cleared so the next event starts empty.
        synchronized(this) {
            bundle.putAll(additionalInfo)
            additionalInfo.clear()
        }

        // Builds a readable key/value listing of the bundle for the log.
        val output = StringBuilder()
        bundle.keySet()?.forEach { key ->
            output.append("$key: ${bundle[key]} \n")
        }
        Logger.logger.debug("Sync Log: $output")

        // Nothing is sent when no analytics tracker is set; the bundle is still logged.
        analytics?.logSyncLog(context, bundle)
    }

    override fun start(requestTimeInMillis: Long): String {
        // Resets the operation log whenever a call to start happens.
        operationLogMap.clear()
        return super.start(requestTimeInMillis)
    }
}
