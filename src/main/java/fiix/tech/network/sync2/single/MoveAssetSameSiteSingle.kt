/*
 * Builds the work chain for moving an asset within its site. Tools, facility and equipment pull
 * requests form the first queue group, a PostUpdateWorker request forms the second, and
 * getSingleActionWork adds the sync-log group last. It matches the different-site chain except
 * that it has no work-order pull.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.workers.postsync.PostUpdateWorker
import fiix.tech.network.sync2.workers.pull.EquipmentBulkWorker
import fiix.tech.network.sync2.workers.pull.FacilityBulkWorker
import fiix.tech.network.sync2.workers.pull.ToolsBulkWorker

class MoveAssetSameSiteSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        // Every pull request below is tagged with this name, 'MOVE_ASSET_SAME_SITE', through
        // toString().
        val workTag = UniqueWorkTag("MOVE_ASSET_SAME_SITE")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // All three pulls share one Constraints instance that needs a connected network, so
        // WorkManager holds them while the device is offline.
        val firstWorkRequest =
            OneTimeWorkRequest.Builder(ToolsBulkWorker::class.java)
                .addTag("PULL" + ToolsBulkWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        val secondWorkRequest =
            OneTimeWorkRequest.Builder(FacilityBulkWorker::class.java)
                .addTag("PULL" + FacilityBulkWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        val thirdRequest =
            OneTimeWorkRequest.Builder(EquipmentBulkWorker::class.java)
                .addTag("PULL" + EquipmentBulkWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // The three pulls form one group, and the post-update request forms the next. That request
        // has 'scheduled-key' set to false and no action tag.
        return getSingleActionWork(
            workTag,
            listOf(firstWorkRequest, secondWorkRequest, thirdRequest),
            listOf(
                OneTimeWorkRequest.Builder(PostUpdateWorker::class.java).apply {
                    setInputData(
                        Data.Builder().putBoolean("scheduled-key", false).build()
                    )
                    addTag("POST_SYNC" + PostUpdateWorker::class.java.simpleName)
                }.build()
            )
        )
    }
}
