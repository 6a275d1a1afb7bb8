/*
 * Deletes locally stored failure codes and failure code rules whose ids come back from a server id
 * check. doWork runs two concurrent branches, one for codes and one for rules. Each branch reads
 * the local ids, sends them to its own path and passes the returned ids to removeIds, which picks
 * the delete call from the reified type. A branch with no local ids, or with a successful check,
 * yields a non-Result value. A failed check yields retry or failure, depending on
 * isRunAttemptExceedLimit. The nested Factory builds the DAO from two of the database's DAOs.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.failurecodes.AssetDao
import fiix.storage.FiixDatabase
import fiix.storage.failurecodes.FailureCodeRules
import fiix.storage.failurecodes.FailureCodes
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger

class FailureCodesRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    val failureCodesRepo: AssetDao,
    val client: FiixClient,
    runAttemptCount : Int = 2
) : BaseWorker(context, workerParams,runAttemptCount) {

    /**
     * Returns early on null or empty ids, so no delete call is made. Any type other than the two
     * handled here is ignored.
     */
    private inline fun <reified T> removeIds(
        ids: List<String>?
    ) {
        if ( ids.isNullOrEmpty() ) {
            return
        }
        when (T::class) {

            FailureCodes::class -> {
                failureCodesRepo.deleteCodes(ids)
            }

            FailureCodeRules::class -> {
                failureCodesRepo.deleteRules(ids)
            }

            else -> {}
        }
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            val codesOperation = async {
                val idsForCheck = failureCodesRepo.getCodeIds()
                if ( idsForCheck.isEmpty() ) {
                    return@async null
                }
                val checkResult = client.idCheck(path = "/failurecodes", ids = idsForCheck)
                // The exception is checked before getOrThrow below, so getOrThrow only runs on a
                // successful result and cannot throw.
                if ( checkResult.exceptionOrNull() != null ) {
                    Logger.d("doWork: FAILURE CODE worker idCheck failed")
                    return@async if ( !isRunAttemptExceedLimit() ) Result.retry()
                    else Result.failure()
                }
                val ids = checkResult.getOrThrow()
                // removeIds returns Unit, so a successful branch yields Unit, which the final cast
                // treats the same as null.
                removeIds<FailureCodes>(ids)
            }
            val rulesOperation = async {
                val idsForCheck = failureCodesRepo.getRuleIds()
                if ( idsForCheck.isEmpty() ) {
                    return@async null
                }
                val checkResult = client.idCheck(path = "/failurecodes/rules", ids = idsForCheck)
                if ( checkResult.exceptionOrNull() != null ) {
                    Logger.d("doWork: FAILURE CODE RULES worker idCheck failed")
                    return@async if ( !isRunAttemptExceedLimit() ) Result.retry()
                    else Result.failure()
                }
                val ids = checkResult.getOrThrow()
                removeIds<FailureCodeRules>(ids)
            }
            // Both branches are awaited before choosing. If both fail, the codes branch's Result
            // is reported and the rules branch's is dropped.
            val codesResult = codesOperation.await()
            val rulesResult = rulesOperation.await()
            // A failed id check reports its retry or failure instead of success
            (codesResult as? Result) ?: (rulesResult as? Result) ?: Result.success()
        }
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context, workerParams: WorkerParameters
        ): ListenableWorker {
            return FailureCodesRemoveWorker(
                context = context,
                workerParams = workerParams,
                failureCodesRepo = AssetDao(db.failureCodeDao(), db.failureCodeLinkDao()),
                client = client,
                runAttemptCount = 2
            )
        }
    }
}
