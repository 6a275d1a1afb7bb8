package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers a view model or interactor runs its work on; tests pass their own.
 */
interface CoroutineDispatchers {
    val io: CoroutineDispatcher

    fun io(): CoroutineDispatcher = io

    fun dispatcher(): CoroutineDispatcher = io
}

/**
 * The dispatchers of a running session: background work goes to [Dispatchers.IO].
 */
class AuthSession : CoroutineDispatchers {
    override val io: CoroutineDispatcher get() = Dispatchers.IO
}
