package dispatch

/** The dispatchers a screen's view model runs its blocking work (network, database) on; tests give their own. */
typealias DispatchersWrapper = CoroutineDispatchers
