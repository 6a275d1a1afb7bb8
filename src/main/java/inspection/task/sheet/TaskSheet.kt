package inspection.task.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import app.tasks.ui.TaskCompletionViewModel
import fiix.storage.inspection.InspectOptionType
import fiix.storage.task.FiixTask

/**
 * The inspection sheet of [task]: its options, time spent and notes. [onSave] gets the time spent,
 * the notes and the option chosen.
 */
@Composable
fun TaskSheet(
    onSave: (String, String, InspectOptionType?) -> Unit,
    tasksViewModel: TaskCompletionViewModel,
    task: FiixTask,
) = InspectionTaskSheet(
    saveButtonClick = { timeSpent, notes, optionType ->
        onSave(timeSpent, notes, optionType?.let { InspectOptionType.valueOf(it) })
    },
    tasksViewModel = tasksViewModel,
    task = task,
)

/** The view model's inputs, read by the sheet as they change. */
@Composable
internal fun <T> LiveData<T>.collectAsState(initial: T): State<T> = observeAsState(initial)

@Composable
internal fun <T> LiveData<T>.collectAsState(): State<T?> = observeAsState()
