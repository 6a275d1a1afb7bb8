package app.edittask

import android.app.Application
import android.content.Context
import app.storage.participant.ParticipantRepository
import app.task.dao.TaskRepository
import app.tasks.ui.SimpleTaskViewModelFactory
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor

// The logged work list's builders, by the argument names it gives them.

/** The tasks of the database ([taskDao]) or of the draft ([taskDaoSecondary]) of [activeUserId]. */
internal fun TaskInteractor(
    context: Context,
    taskDao: TaskRepository,
    taskDaoSecondary: TaskRepository,
    activeUserId: String?
) = TaskInteractor(context, dbTaskRepository = taskDao, inMemoryTaskRepository = taskDaoSecondary, userId = activeUserId)

internal fun SimpleTaskViewModelFactory(
    app: Application,
    taskInteractor: TaskInteractor,
    task: FiixTask,
    participantDao: ParticipantRepository
) = SimpleTaskViewModelFactory(app, fiixTask = task, taskInteractor = taskInteractor, participantRepository = participantDao)
