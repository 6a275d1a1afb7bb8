/*
 * Checks the WorkRequests that RequestBuilder makes. A post request carries the scheduled flag in
 * its input data and a tag joining "POST_SYNC" with the worker's class name. A one-time delayed
 * request carries the given tag, the given network constraint and a linear backoff.
 */
package fiix.tech.network.sync2

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until the manifest's Application is in the build
class RequestBuilderTest {
    /**
     * A worker that succeeds at once; only its class matters, as the type argument the builders
     * take.
     */
    class NoopWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun postSyncRequestsCarryTheScheduledFlagAndSingleSyncRequestsTheirTag() {
        val post = RequestBuilder.postRequest<NoopWorker>(isScheduled = true)
        assertTrue(post.workSpec.input.getBoolean(RequestBuilder.SCHEDULED_KEY, false))
        // The expected tag is "POST_SYNC" followed by "NoopWorker", the nested class's simple
        // name.
        assertTrue("POST_SYNCNoopWorker" in post.tags)

        val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val patch = RequestBuilder.buildOneTimeDelayWorkerRequest<NoopWorker>("UPDATE_WORK_ORDER", online)
        assertTrue("UPDATE_WORK_ORDER" in patch.tags)
        assertEquals(NetworkType.CONNECTED, patch.workSpec.constraints.requiredNetworkType)
        assertEquals(BackoffPolicy.LINEAR, patch.workSpec.backoffPolicy)
    }
}
