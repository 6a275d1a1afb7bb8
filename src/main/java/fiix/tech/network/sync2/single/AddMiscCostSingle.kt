/*
 * Builds the ADD_MISC_COST sync job, which is one NorbeVelPostWorker request that waits for a
 * connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.post.NorbeVelPostWorker

class AddMiscCostSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_MISC_COST")
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val miscCost: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                NorbeVelPostWorker::class.java,
                workConstraints
        ))
        // The one-element list is the only stage handed to getSingleActionWork. It runs under the
        // same fixed tag that the request carries.
        return getSingleActionWork(mName, miscCost)
    }
}
