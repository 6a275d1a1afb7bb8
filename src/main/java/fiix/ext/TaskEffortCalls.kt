package fiix.ext

import fiix.storage.task.FiixTask

/** The effort a completed task counts: what was applied, or else the estimate. */
fun FiixTask.effortOrEstimate(): Long? = effortOrEstimate
