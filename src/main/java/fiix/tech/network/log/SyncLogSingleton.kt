package fiix.tech.network.log

import app.analytics.AnalyticsTracker

/**
 * A helper class to aid with accessing the SyncLog class from different components.
 */
object SyncLogSingleton {
    /**
     * One shared SyncLog for the process, with no tenant set, so its tenant starts as
     * INVALID_TENANT until assigned.
     */
    val instance = SyncLog(analytics = AnalyticsTracker.instance)
}
