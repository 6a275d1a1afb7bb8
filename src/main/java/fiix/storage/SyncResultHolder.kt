package fiix.storage

import android.content.SyncResult

/**
 * Static helpers that add counts to the stats of a held SyncResult.
 */
abstract class SyncResultHolder {

    companion object {
        /**
         * Private, with no setter in this class, so it stays null unless assigned here.
         */
        private var syncResult: SyncResult? = null

        fun addEntries(count: Long) {
            // While syncResult is null the right side is null and the !! throws
            // NullPointerException.
            syncResult?.stats?.numEntries = syncResult?.stats?.numEntries?.plus(count)!!
        }

        fun addInserts(count: Long) {
            syncResult?.stats?.numInserts = syncResult?.stats?.numInserts?.plus(count)!!
        }

        fun addUpdates(count: Long) {
            syncResult?.stats?.numUpdates = syncResult?.stats?.numUpdates?.plus(count)!!
        }
    }
}
