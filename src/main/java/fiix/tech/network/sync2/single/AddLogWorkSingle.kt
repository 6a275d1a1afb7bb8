/*
 * Builds the ADD_LOG_WORK sync job, which is a single LogWorkPostWorker request that waits for a
 * connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.post.LogWorkPostWorker

class AddLogWorkSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_LOG_WORK")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val postWorkOrder: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                LogWorkPostWorker::class.java,
                workConstraints
        ))
        // The tag object names the group, and its string form tags the request. The name is fixed,
        // so every build uses ADD_LOG_WORK.
        return getSingleActionWork(mName, postWorkOrder)
    }
}
