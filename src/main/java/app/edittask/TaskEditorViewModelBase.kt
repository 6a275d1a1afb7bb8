package app.edittask

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.dao.TaskType
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Base of the task editor's view models: the task being edited, its type as the form shows it,
 * and a scope for database work off the main thread that ends with the view model.
 */
abstract class TaskEditorViewModelBase(
    app: Application,
    task: FiixTask,
    taskInteractor: TaskInteractor
) : AndroidViewModel(app) {

    abstract var task: FiixTask

    /** The type the form shows for the task. */
    val taskTypeLive = MutableLiveData<TaskType>()

    private val ioScope by lazy { CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO) }

    /** A task has an asset when it names one. */
    open fun isAssetAttached(): Boolean = task.assetId != null

    /** Runs database work off the main thread; cancelled when the view model is cleared. */
    fun getBgScope(): CoroutineScope = ioScope
}
