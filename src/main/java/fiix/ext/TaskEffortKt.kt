/*
 * Gives the applied effort of a task, or its estimate when applied is null.
 */
package fiix.ext

import fiix.storage.task.FiixTask

val FiixTask.effortOrEstimate: Long?
    get() = if (effortApplied == null) effortEstimate else effortApplied
