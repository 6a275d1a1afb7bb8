/*
 * Contract each per-worker factory implements so CustomWorkerFactory can build that worker with
 * its dependencies.
 */
package fiix.tech.network.sync2.workers.factories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildCustomWorkerFactory {

    fun create(context: Context, workerParams: WorkerParameters): ListenableWorker
}
