package fiix.storage

import android.content.SyncResult

abstract class SyncResultHolder {

    /**
     * Adds the counts of a sync pass to the stats of the sync result being filled.
     */
    class SyncStatsUpdater {
        fun addEntries(count: Int) = SyncResultHolder.addEntries(count.toLong())

        fun addInserts(count: Int) = SyncResultHolder.addInserts(count.toLong())

        fun addUpdates(count: Int) = SyncResultHolder.addUpdates(count.toLong())
    }

    companion object {
        private var syncResult: SyncResult? = null

        @JvmField
        val updater = SyncStatsUpdater()

        /**
         * Counts go nowhere while no sync result is being filled.
         */
        fun addEntries(count: Long) {
            syncResult?.stats?.let { it.numEntries += count }
        }

        fun addInserts(count: Long) {
            syncResult?.stats?.let { it.numInserts += count }
        }

        fun addUpdates(count: Long) {
            syncResult?.stats?.let { it.numUpdates += count }
        }

        fun addEntries(count: Int) = addEntries(count.toLong())

        fun addInserts(count: Int) = addInserts(count.toLong())

        fun addUpdates(count: Int) = addUpdates(count.toLong())

        fun add(count: Int) = addEntries(count.toLong())
    }
}
