/*
 * Builds one unit of sync work that pushes a work request's local changes: a work order patch, a
 * work order asset post, then asset and task deletes. Each of the four one-time requests is built
 * the same way, with one shared tag and a connected-network constraint, and build() passes them to
 * getSingleActionWork in that list order.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.deletes.TaskDeleteWorker
import fiix.tech.network.sync2.workers.push.deletes.WOAssetDeleteWorker
import fiix.tech.network.sync2.workers.push.patch.WorkOrderPatchWorker
import fiix.tech.network.sync2.workers.push.post.WorkOrderAssetPostWorker

class UpdateWorkRequestSingle : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        // One tag instance is reused, so all four requests carry the same tag string and
        // WorkManager can look them up or cancel them together.
        val tag = UniqueWorkTag("UPDATE_WORK_REQUEST")
        // WorkManager holds each request until a network connection is present, and this one
        // Constraints object serves all four.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Patch worker request
        val patchWorkerRequest = RequestBuilder.buildOneTimeDelayWorkerRequest<WorkOrderPatchWorker>(
            workTag = tag.toString(),
            constraints = constraints
        )

        // Post worker request
        val postWorkerRequest = RequestBuilder.buildOneTimeDelayWorkerRequest<WorkOrderAssetPostWorker>(
            workTag = tag.toString(),
            constraints = constraints
        )

        // Asset delete worker request
        val assetDeleteWorkerRequest = RequestBuilder.buildOneTimeDelayWorkerRequest<WOAssetDeleteWorker>(
            workTag = tag.toString(),
            constraints = constraints
        )

        // Task delete worker request
        val taskDeleteWorkerRequest = RequestBuilder.buildOneTimeDelayWorkerRequest<TaskDeleteWorker>(
            workTag = tag.toString(),
            constraints = constraints
        )

        return getSingleActionWork(
            tag,
            listOf(
                patchWorkerRequest,
                postWorkerRequest,
                assetDeleteWorkerRequest,
                taskDeleteWorkerRequest
            )
        )
    }
}
