package app.util3

import app.task.dao.TaskType

/** The task form's text for a task type: the string resource of its name. */
object TaskTypeFormatter {

    @JvmStatic
    fun format(type: TaskType): Int = TaskTypeResources.resId(type)
}
