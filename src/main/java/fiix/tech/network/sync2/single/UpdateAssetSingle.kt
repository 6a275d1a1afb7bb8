/*
 * Builds an asset-update action: a single AssetPatchWorker request, tagged 'PUSHAssetPatchWorker'
 * and 'UPDATE_ASSET' and held until a network is connected, followed in the queue by the sync-log
 * group.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.push.patch.AssetPatchWorker

class UpdateAssetSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val workTag = UniqueWorkTag("UPDATE_ASSET")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest =
            OneTimeWorkRequest.Builder(AssetPatchWorker::class.java)
                .addTag("PUSH" + AssetPatchWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // The queue ends up with two entries: this request's group, then the sync log.
        return getSingleActionWork(
            workTag,
            listOf(workRequest)
        )
    }
}
