/*
 * Maps each task type to the string resource of its display name, which the formatter returns.
 */
package app.util3

import app.task.dao.TaskType
import fiix.tech.R

/** The name of each task type, as a string resource. */
object TaskTypeResources {

    /**
     * As an expression, this when must cover every TaskType, so a new type needs a mapping here.
     */
    @JvmStatic
    fun resId(type: TaskType): Int = when (type) {
        TaskType.GENERAL -> R.string.task_type_general
        TaskType.TEXT -> R.string.task_type_text
        TaskType.READING -> R.string.task_type_reading
        TaskType.INSPECTION -> R.string.task_type_inspection
        TaskType.LABOR -> R.string.task_type_labor
        TaskType.UNSUPPORTED -> R.string.task_type_unsupported
    }
}
