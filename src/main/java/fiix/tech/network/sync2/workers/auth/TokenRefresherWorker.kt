/*
 * Keeps the stored auth token fresh as a background worker. Tenants with SSO or the V6 flag are
 * skipped. A missing or blank token posts an AuthExpiredEvent and fails the work. A token whose
 * expiry falls inside the renewal window is replaced through the client. The account session
 * manager supplies the current token and receives the refreshed one as a bearer credential. A
 * refresh failure is only logged, so the old token stays stored and the work still succeeds.
 */
package fiix.tech.network.sync2.workers.auth

import sync.events.AuthExpiredEvent
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.serialization.getCurrentTenant
import com.auth0.android.jwt.JWT
import fiix.storage.model.FiixTenant
import fiix.tech.auth.AccountSessionManager
import fiix.tech.network.FiixBasic
import fiix.tech.network.FiixClient
import fiix.tech.network.model.ResultOf
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Date

class TokenRefresherWorker (context: Context, workerParams: WorkerParameters,private val client: FiixClient): BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        // Both checks read the current tenant; a null tenant or null settings count as false, so
        // the token path runs.
        if (isSSOEnabled() || isV6Tenant()) {
            return Result.success()
        }
        val fiixAccountManager = AccountSessionManager(context)
        val authenticationToken = getAuthenticationToken(fiixAccountManager)
        // A token that is absent cannot be refreshed, so listeners are told the session expired
        // and the work fails instead of being retried.
        if (authenticationToken == null || authenticationToken.isBlank()) {
            Timber.e("The Auth token must not be null or empty")
            EventBus.getDefault().post(AuthExpiredEvent())
            return Result.failure()
        }
        val parsedToken = JWT(authenticationToken)
        // Example: with the 7-day window, a token expiring in 3 days counts as expiring and is
        // refreshed; one expiring in 10 days returns success untouched.
        val isValid = !isExpiringBefore(parsedToken, TOKEN_RENEWAL_PERIOD)
        if (isValid) {
            return Result.success()
        }
        Timber.d("refresh the current auth token")
        val resultOfResponse = refreshAuthToken()
        when(resultOfResponse){
            is ResultOf.Success -> {
                // A success carrying null data leaves the stored token unchanged.
                resultOfResponse.data?.let { fiixAccountManager.setAuthToken(FiixBasic.fromBearer(it)) }
            }
            is ResultOf.Failure -> {
                // The error is logged only; the success returned below means WorkManager does not
                // retry this run.
                Timber.e("Token Refresh Worker : Error Code ${resultOfResponse.errorCode} Error Message ${resultOfResponse.message} ")
            }
        }
        return Result.success()
    }

    /**
     * Reads the token for the account the session manager returns; doWork handles the nullable
     * result.
     */
    fun getAuthenticationToken(fiixAccountManager: AccountSessionManager): String? {
        Timber.d("fetching the current auth token")
        val account = fiixAccountManager.getAccount()
        return fiixAccountManager.getAuthToken(account)
    }

    /**
     * True when the token's expiry date is before now plus the period; a period of 0 checks plain
     * expiry.
     */
    fun isExpiringBefore(payload: JWT, periodInMillis: Long): Boolean {
        // A negative period is rejected with IllegalArgumentException.
        require(periodInMillis >= 0) { "The period must be a positive value." }
        val now = Date().time
        // An expiry exactly equal to now plus the period is not "after", so such a token counts as
        // still valid.
        return Date(now + periodInMillis).after(payload.expiresAt)
    }

    fun isSSOEnabled(): Boolean {
        val tenant: FiixTenant? = getCurrentTenant(context)
        return tenant?.settings?.isSSOEnabled ?: false
    }

    fun isV6Tenant(): Boolean {
        val tenant: FiixTenant? = getCurrentTenant(context)
        return tenant?.settings?.isV6Tenant ?: false
    }

    /**
     * Network step used by doWork when the token is inside the renewal window.
     */
    suspend fun refreshAuthToken(): ResultOf<String> {
        return client.refreshToken()
    }

    /**
     * Creates the worker with the shared client when CustomWorkerFactory delegates to it.
     */
    class Factory(
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return TokenRefresherWorker(context, workerParams,client)
        }
    }

    companion object {
        /**
         * 7 × 86,400,000 = 604,800,000 ms, the window before expiry in which doWork refreshes.
         */
        private const val TOKEN_RENEWAL_PERIOD = 7 * (24 * 60 * 60 * 1000L) // 7 days in milliseconds
        private const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000L // 1 day in milliseconds
    }
}
