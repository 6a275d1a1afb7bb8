/*
 * Builds WorkManager one-time requests for sync workers. The reified helpers tag each request with
 * an operation prefix joined to the worker's simple class name, which gives each worker type and
 * operation its own tag. They can also add a caller's tag, constraints or input data. The prefixes
 * match the names in Operation. The non-reified builder takes the worker class as a parameter, for
 * callers that hold only a Class.
 */
package fiix.tech.network.sync2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

object RequestBuilder {
    const val ACTION_SYNC = "action-sync"
    const val WORK_ORDER_SYNC = "work-order-sync"
    const val FIRST_SYNC = "first-sync"
    const val FULL_SYNC = "full-sync"
    const val SCHEDULE_RUNNER = "schedule-runner"
    const val SCHEDULE_WORK_ORDER_RUNNER = "schedule-work-order-runner"
    const val SCHEDULER_ONE_TIME = "init-scheduled-sync"
    const val SCHEDULER_WORK_ORDER_ONE_TIME = "init-scheduled-work-order-sync"
    /**
     * postRequest always sets this input key, and its value is false unless isScheduled is passed.
     */
    const val SCHEDULED_KEY = "scheduled-key"

    inline fun <reified T : ListenableWorker> pullRequest(
            operationTag: String? = null,
            constraints: Constraints? = null
    ) = OneTimeWorkRequest.Builder(T::class.java).run {
        // For a worker class SyncWorker this tag is PULLSyncWorker; the optional operationTag is
        // added alongside it, not in its place.
        addTag("PULL${T::class.java.simpleName}")
        operationTag?.let { addTag(it) }
        constraints?.let { setConstraints(it) }

        build()
    }

    inline fun <reified T : ListenableWorker> postRequest(
            isScheduled: Boolean = false
    ) = OneTimeWorkRequest.Builder(T::class.java).run {
        // The flag is written even when false, so the request's input always carries the key.
        setInputData(Data.Builder().putBoolean(SCHEDULED_KEY, isScheduled).build())

        addTag("POST_SYNC${T::class.java.simpleName}")
        build()
    }

    inline fun <reified T : ListenableWorker> pushRequest(
            operationTag: String? = null,
            constraints: Constraints? = null,
            inputData: Data? = null
    ) = OneTimeWorkRequest.Builder(T::class.java).run {
        addTag("PUSH${T::class.java.simpleName}")
        operationTag?.let { addTag(it) }
        constraints?.let { setConstraints(it) }
        // Replaces the builder's input as a whole; when null, the request keeps the default empty
        // input.
        inputData?.let { setInputData(it) }
        build()
    }

    inline fun <reified T : ListenableWorker> removeRequest() = OneTimeWorkRequest.Builder(T::class.java).run {
        addTag("REMOVE${T::class.java.simpleName}")
        build()

    }

    /**
     * A bare builder for [T]; callers add their own tags, input and constraints.
     */
    inline fun <reified T : ListenableWorker> with() = OneTimeWorkRequest.Builder(T::class.java)

    /**
     * A request tagged with [workTag] under [constraints], left on WorkManager's default backoff.
     */
    fun buildWithoutBackoff(
            workTag: String,
            workerClass: Class<out ListenableWorker>,
            constraints: Constraints?
    ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(workerClass).run {
        addTag(workTag)
        constraints?.let { setConstraints(it) }
        build()
    }

    /**
     * A request tagged with [workTag] under [constraints] whose retries wait the shortest linear
     * delay WorkManager allows.
     */
    inline fun <reified T : ListenableWorker> buildOneTimeDelayWorkerRequest(
            workTag: String,
            constraints: Constraints? = null
    ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(T::class.java).run {
        addTag(workTag)
        constraints?.let { setConstraints(it) }
        // Linear backoff adds the base delay on each attempt. With MIN_BACKOFF_MILLIS at ten
        // seconds, the first retry waits 10 s, the second 20 s and the third 30 s.
        setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
        build()
    }

    /**
     * The enum names equal the tag prefixes used above, POST_SYNC included.
     */
    enum class Operation {
        PUSH, PULL, REMOVE, POST_SYNC
    }
}
