/*
 * Creates a TaskDetailViewModel for a ViewModelProvider from the application, task, task
 * interactor and the participant, asset and units-of-measure repositories given to the
 * constructor. Each create call builds a new instance around the same task. Any class that cannot
 * hold a TaskDetailViewModel throws IllegalArgumentException.
 */
package app.tasks.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.asset.dao.AssetFacade
import app.edittask.TaskDetailViewModel
import app.maintenance.data.UnitsOfMeasureDaoProxy
import app.storage.participant.ParticipantRepository
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor

class TaskViewModelFactory(
    private val app: Application,
    private val fiixTask: FiixTask,
    private val taskInteractor: TaskInteractor,
    private val participantRepository: ParticipantRepository,
    private val assetRepository: AssetFacade,
    private val unitsOfMeasureRepository: UnitsOfMeasureDaoProxy
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel::class returns a
        // TaskDetailViewModel.
        if (modelClass.isAssignableFrom(TaskDetailViewModel::class.java)) {
            return TaskDetailViewModel(
                app,
                fiixTask,
                taskInteractor,
                participantRepository,
                assetRepository,
                unitsOfMeasureRepository) as T
        } else {
            throw IllegalArgumentException("ViewModel class does not match ViewModel")
        }
    }
}
