package fiix.tech.network.sync2

import androidx.work.c_2
import androidx.work.e_2
import androidx.work.p_2
import androidx.work.s_2

object RequestBuilder {
    const val ACTION_SYNC = "action-sync"
    const val WORK_ORDER_SYNC = "work-order-sync"
    const val FIRST_SYNC = "first-sync"
    const val FULL_SYNC = "full-sync"
    const val SCHEDULE_RUNNER = "schedule-runner"
    const val SCHEDULE_WORK_ORDER_RUNNER = "schedule-work-order-runner"
    const val SCHEDULER_ONE_TIME = "init-scheduled-sync"
    const val SCHEDULER_WORK_ORDER_ONE_TIME = "init-scheduled-work-order-sync"
    const val SCHEDULED_KEY = "scheduled-key"

    /**
     * Each request is tagged with the operation prefix plus the worker's simple class name, e.g.
     * "PULLFooWorker", so work can be found or cancelled by tag.
     */
    inline fun <reified T : p_2> pullRequest(
            operationTag: String? = null,
            constraints: c_2? = null
    ) = s_2.a_2(T::class.java).run {
        a("PULL${T::class.java.simpleName}")
        operationTag?.let { a(it) }
        constraints?.let { i(it) }

        b()
    }

    inline fun <reified T : p_2> postRequest(
            isScheduled: Boolean = false
    ) = s_2.a_2(T::class.java).run {
        // The scheduled flag travels as input data under SCHEDULED_KEY, defaulting to false.
        l(e_2.a_2().d(SCHEDULED_KEY, isScheduled).a())

        a("POST_SYNC${T::class.java.simpleName}")
        b()
    }

    inline fun <reified T : p_2> pushRequest(
            operationTag: String? = null,
            constraints: c_2? = null,
            inputData: e_2? = null
    ) = s_2.a_2(T::class.java).run {
        a("PUSH${T::class.java.simpleName}")
        operationTag?.let { a(it) }
        constraints?.let { i(it) }
        // Input data is set only when given; a null leaves the builder's default input untouched.
        inputData?.let { l(it) }
        b()
    }

    inline fun <reified T : p_2> removeRequest() = s_2.a_2(T::class.java).run {
        a("REMOVE${T::class.java.simpleName}")
        b()

    }

    enum class Operation {
        PUSH, PULL, REMOVE, POST_SYNC
    }
}
