/*
 * Builds the ADD_METER_READING sync job, which is one MeterReadingPostWorker request that runs
 * only on a connected network.
 */
package fiix.tech.network.sync2.single

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import fiix.tech.network.sync2.RequestBuilder
import fiix.tech.network.sync2.workers.push.post.MeterReadingPostWorker

class AddMeterReadingSingle() : SingleSyncRequest() {
    override fun build(): SingleActionWork {
        val mName = UniqueWorkTag("ADD_METER_READING")
        // Network connectivity is the only condition set. No charging, battery or storage
        // requirement is added.
        val workConstraints: Constraints? = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        //WORK REQUESTS
        val meterReading: List<OneTimeWorkRequest> = listOf(RequestBuilder.buildWithoutBackoff(
                mName.toString(),
                MeterReadingPostWorker::class.java,
                workConstraints
        ))
        return getSingleActionWork(mName, meterReading)
    }
}
