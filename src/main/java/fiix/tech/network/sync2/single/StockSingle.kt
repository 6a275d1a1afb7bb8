/*
 * Builds a stock-update action: one StockPatchWorker request that needs a connected network,
 * queued as a single group ahead of the sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.StockPatchWorker

class StockSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_STOCK")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // This request is tagged both 'PUSHStockPatchWorker' and 'UPDATE_STOCK'.
        val workRequest =
            OneTimeWorkRequest.Builder(StockPatchWorker::class.java)
                .addTag("PUSH" + StockPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // No post-update group is passed, so the queue holds two entries.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
