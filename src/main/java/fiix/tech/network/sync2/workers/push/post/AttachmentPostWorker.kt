package fiix.tech.network.sync2.workers.push.post

import kotlinx.coroutines.sync.Mutex

/**
 * Shared lock so attachment posts do not run concurrently.
 */
val attachmentPostMutex = Mutex()
