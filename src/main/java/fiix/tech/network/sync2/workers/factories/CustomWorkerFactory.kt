/*
 * Turns a worker class name into a worker by finding that class's provider in the map and
 * delegating to the ChildCustomWorkerFactory it yields. Names that do not load as a class, or
 * classes that are not BaseWorker subclasses, return null so WorkManager can use its default
 * construction. A BaseWorker subclass with no map entry throws instead.
 */
package fiix.tech.network.sync2.workers.factories

import javax.inject.Provider
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import fiix.tech.network.sync2.workers.BaseWorker

class CustomWorkerFactory(
    private val childWorkerFactoriesMap: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<*>>
) : WorkerFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun createWorker(appContext: Context, workerClassName: String, workerParams: WorkerParameters): ListenableWorker? {
        val workerClass =
            try {
                Class.forName(workerClassName) as Class<out ListenableWorker>
            } catch (e: ClassNotFoundException) {
                return null
            }

        try {
            // Only the exception matters here; the cast result is discarded.
            workerClass.asSubclass(BaseWorker::class.java)
        } catch (e: ClassCastException) {
            return null
        }
        val childFactoryProvider =
            childWorkerFactoriesMap[workerClass]
                ?: throw IllegalArgumentException("Unknown worker class name: $workerClassName")
        // Providers are untyped, so a provided value that is not a ChildCustomWorkerFactory fails
        // here with ClassCastException.
        val childFactoryProvided = childFactoryProvider.get() as ChildCustomWorkerFactory
        return childFactoryProvided.create(appContext, workerParams)
    }
}
