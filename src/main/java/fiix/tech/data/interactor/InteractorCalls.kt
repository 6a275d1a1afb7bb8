package fiix.tech.data.interactor

import android.content.Context
import app.task.dao.TaskRepository

/**
 * A task interactor on the stored tasks and the in-memory ones, for the user who logs the work,
 * in the parameter names the log-work screen gives. (The context is typed loosely so that calls
 * by position keep to the constructor.)
 */
fun TaskInteractor(
    context: Context?,
    taskDao: TaskRepository,
    taskDaoSecondary: TaskRepository,
    activeUserId: String?
): TaskInteractor = TaskInteractor(
    context = requireNotNull(context),
    dbTaskRepository = taskDao,
    inMemoryTaskRepository = taskDaoSecondary,
    userId = activeUserId
)
