package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers a screen's view model runs its blocking work (network, database) on; tests give their own. */
open class DispatchersWrapper : CoroutineDispatchers {
    override val io: CoroutineDispatcher get() = Dispatchers.IO
}
