/*
 * Fetches the settings of the tenant whose id SessionKeeper holds, and on success saves them with
 * saveTenant and returns success. On a failed fetch it logs the tenant and user ids to
 * Crashlytics, posts a sticky TokenExpiredEvent and fails the work.
 */
package fiix.tech.network.sync2.workers.presync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sync.events.TokenExpiredEvent
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import app.serialization.saveTenant
import session.SessionKeeper

class TenantWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val client: FiixClient,
) : BaseWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val sessionKeeper = SessionKeeper(context)
        // A missing tenant id is sent as an empty string instead of skipping the request.
        val result = client.fetchTenant(sessionKeeper.tenantId.orEmpty())

        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first.
            saveTenant(result.getOrThrow(), context)
            return Result.success()
        } else {
            FirebaseCrashlytics.getInstance().log("Failed to get tenant settings for ${sessionKeeper.tenantId} on user ${sessionKeeper.userId}")
            // postSticky keeps the event on the bus, so subscribers that register later still
            // receive it.
            EventDispatcher.getDefault().postSticky(TokenExpiredEvent())
            return Result.failure()
        }
    }

    class Factory(
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return TenantWorker(context, workerParams, client)
        }
    }
}
