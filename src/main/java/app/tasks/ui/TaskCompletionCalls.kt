package app.tasks.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import app.binding3.BooleanSource
import app.task.dao.TaskStatus
import fiix.storage.task.FiixTask
import fiix.tech.data.interactor.TaskInteractor
import fiix.tech.data.interactor.WorkOrderAssetInteractor

/** An alert of the tasks tab: its title and its message. */
class TaskAlert(@StringRes val titleRes: Int?, @StringRes private val messageRes: Int) {
    fun getMessage(context: Context): String = context.getString(messageRes)
}

/** The task's server id. */
internal fun FiixTask.getRemoteId(): String = remoteId

/** The task's state, as the tasks tab names it. */
internal var FiixTask.status: TaskStatus
    get() = state
    set(value) {
        state = value
    }

/** The tasks of the work order (or of its selected asset) as the database gives them. */
internal fun TaskInteractor.getTaskUpdates(): LiveData<List<FiixTask>> = taskUpdates

/** Follows the tasks of [assetId], or all the work order's tasks when [forAll]. */
internal fun TaskInteractor.subscribeTaskUpdates(assetId: String?, forAll: Boolean) =
    subscribeTaskUpdates(assetId = assetId, isAllTask = forAll)

/** Changes with every write to the asset table. */
@Suppress("UNCHECKED_CAST")
internal val WorkOrderAssetInteractor.assetsDBObserverLiveData: LiveData<Any?>
    get() = getAssetsDBObserverLiveData() as LiveData<Any?>

/** The work order's assets as label and remote id. */
internal val WorkOrderAssetInteractor.assetOptions get() = getAssetOptions()

/** A save result handed out once: null after the first read. */
internal fun BooleanSource.getContentIfNotHandled(): Any? = getValue()
