/*
 * Builds the DELETE_ATTACHMENT sync job from two lists passed to getSingleActionWork in this
 * order: one AttachmentDeleteWorker request, then ToolsBulkWorker, FacilityBulkWorker and
 * EquipmentBulkWorker pull requests. The delete goes through RequestBuilder. The pulls are built
 * directly so they can carry a PULL-prefixed tag beside the job tag. All of them require a
 * connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.pull.EquipmentBulkWorker
import fiix.tech.network.sync2.workers.pull.FacilityBulkWorker
import fiix.tech.network.sync2.workers.pull.ToolsBulkWorker
import fiix.tech.network.sync2.workers.push.deletes.AttachmentDeleteWorker

class AttachmentDeletionSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("DELETE_ATTACHMENT")
        // Constraints.Builder().build() returns a non-null object, so the null checks in the pull
        // builders below always apply these constraints.
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val deleteAttachment: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                AttachmentDeleteWorker::class.java,
                workConstraints
        ))
        // Pull requests are tagged with the "PULL" prefix
        val pullToolsFacilitiesEquipments = listOf(
                OneTimeWorkRequest.Builder(ToolsBulkWorker::class.java)
                        .addTag("PULL" + ToolsBulkWorker::class.java.simpleName)
                        .addTag(mName.toString())
                        .apply { workConstraints?.let { setConstraints(it) } }
                        .build(),
                OneTimeWorkRequest.Builder(FacilityBulkWorker::class.java)
                        .addTag("PULL" + FacilityBulkWorker::class.java.simpleName)
                        .addTag(mName.toString())
                        .apply { workConstraints?.let { setConstraints(it) } }
                        .build(),
                OneTimeWorkRequest.Builder(EquipmentBulkWorker::class.java)
                        .addTag("PULL" + EquipmentBulkWorker::class.java.simpleName)
                        .addTag(mName.toString())
                        .apply { workConstraints?.let { setConstraints(it) } }
                        .build())

        // Each pull request carries two tags: DELETE_ATTACHMENT, and the class simple name after
        // PULL with no separator, for example PULLToolsBulkWorker.
        return getSingleActionWork(mName, deleteAttachment, pullToolsFacilitiesEquipments)
    }
}
