/*
 * Builds the ADD_WORK_ORDER_PART sync job, which is one WorkOrderPartPostWorker request that needs
 * a connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.post.WorkOrderPartPostWorker

class AddWorkOrderPartSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        // The name is fixed, so every build of this job shares the ADD_WORK_ORDER_PART tag.
        val mName = UniqueWorkTag("ADD_WORK_ORDER_PART")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val workOrderPart: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                WorkOrderPartPostWorker::class.java,
                workConstraints
        ))
        // The tag is passed both as the group name and, through toString, as a tag on the request
        // itself.
        return getSingleActionWork(mName, workOrderPart)
    }
}
