package app.edittask

import android.app.Application
import app.storage.participant.ParticipantRepository
import app.tasks.ui.SimpleTaskViewModelFactory
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor

// The logged work list's builders, by the argument names it gives them.

internal fun SimpleTaskViewModelFactory(
    app: Application,
    taskInteractor: TaskInteractor,
    task: FiixTask,
    participantDao: ParticipantRepository
) = SimpleTaskViewModelFactory(app, fiixTask = task, taskInteractor = taskInteractor, participantRepository = participantDao)
