/*
 * Builds an asset status-change action: one AssetStateChangeWorker request that needs a connected
 * network, queued ahead of the sync-log group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.postsync.AssetStateChangeWorker

class UpdateAssetStatusChangeSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        // This is the same name UpdateAssetSingle uses, so requests from both actions carry the
        // tag 'UPDATE_ASSET'.
        val workTag = UniqueWorkTag("UPDATE_ASSET")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // The request's own tag is 'PUSHAssetStateChangeWorker', which tells it apart from the
        // asset-update request that shares the action tag.
        val workRequest =
            OneTimeWorkRequest.Builder(AssetStateChangeWorker::class.java)
                .addTag("PUSH" + AssetStateChangeWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
