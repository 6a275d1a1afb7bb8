/*
 * Builds the work chain for moving an asset to a different site. Four pull requests for tools,
 * facilities, equipment and work orders form the first group, a PostUpdateWorker request forms the
 * second, and getSingleActionWork appends a sync-log group last. Each pull request carries two
 * tags, its own 'PULL' name and the action tag, and all four share one Constraints object that
 * needs a connected network.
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
import fiix.tech.network.sync2.workers.pull.WorkOrderBulkWorker

class MoveAssetDifferentSiteSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        // toString() on this tag returns the name unchanged, so every pull request below is tagged
        // 'MOVE_ASSET_DIFFERENT_SITE'.
        val workTag = UniqueWorkTag("MOVE_ASSET_DIFFERENT_SITE")
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // The first tag here reads 'PULLToolsBulkWorker', and the other three pulls follow the
        // same 'PULL' plus simple-name pattern.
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

        val forthRequest =
            OneTimeWorkRequest.Builder(WorkOrderBulkWorker::class.java)
                .addTag("PULL" + WorkOrderBulkWorker::class.java.simpleName)
                .addTag(workTag.toString())
                .setConstraints(constraints)
                .build()

        // Each list becomes one queue entry, in argument order: the four pulls, then the
        // post-update request, then the sync log.
        return getSingleActionWork(
            workTag,
            listOf(firstWorkRequest, secondWorkRequest, thirdRequest, forthRequest),
            listOf(
                OneTimeWorkRequest.Builder(PostUpdateWorker::class.java).apply {
                    // The post-update request carries only its 'POST_SYNC' tag, not the action
                    // tag, and has no network constraint. It passes false under 'scheduled-key' as
                    // input data.
                    setInputData(
                        Data.Builder().putBoolean("scheduled-key", false).build()
                    )
                    addTag("POST_SYNC" + PostUpdateWorker::class.java.simpleName)
                }.build()
            )
        )
    }
}
