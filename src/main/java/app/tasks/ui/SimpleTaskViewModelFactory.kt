/*
 * Creates a TaskEditViewModel for a ViewModelProvider from the application, task, task interactor
 * and participant repository given to the constructor. Each create call builds a new instance. Any
 * class that cannot hold a TaskEditViewModel throws IllegalArgumentException.
 */
package app.tasks.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.storage.participant.ParticipantRepository
import app.edittask.TaskEditViewModel
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor

class SimpleTaskViewModelFactory(
        private val app: Application,
        private val fiixTask: FiixTask,
        private val taskInteractor: TaskInteractor,
        private val participantRepository: ParticipantRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so requesting ViewModel::class yields a
        // TaskEditViewModel.
        if (modelClass.isAssignableFrom(TaskEditViewModel::class.java)) {
            return TaskEditViewModel(
                    app,
                    fiixTask,
                    taskInteractor,
                    participantRepository
            ) as T
        } else {
            throw IllegalArgumentException("ViewModel class does not match ViewModel")
        }
    }
}
