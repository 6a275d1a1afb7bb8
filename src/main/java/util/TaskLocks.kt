package util

import app.task.ext.isLaborEditable
import app.task.ext.isLaborOnly
import fiix.storage.task.FiixTask

/**
 * Logged work that the server already holds: it is shown, not changed (only labor entries still
 * on this device can be).
 */
val FiixTask.isViewOnly: Boolean get() = isLaborOnly() && !isLaborEditable()

/** The time logged on this entry can no longer change: the server already holds it. */
val FiixTask.isTimeLocked: Boolean get() = isViewOnly
