package fiix.tech.network.sync2.workers.push.post

import kotlinx.coroutines.sync.Mutex

/**
 * Shared lock so log-work posts do not run concurrently.
 */
val logWorkPostMutex = Mutex()
