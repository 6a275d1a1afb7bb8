/*
 * Converts the repository's sorted priorities into picker items for the fragment. init makes a
 * MediatorLiveData follow the repository's LiveData. On each emission it maps the entries to
 * PickerItem, writes them into one reused list and publishes that list as priorities.
 */
package prioritypicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.storage.convert.SyncState
import app.maintenance.data.PriorityFacade
import app.ui.copy
import fiix.storage.lookup.FiixPriority
import ui.picker.PickerItem

class PriorityPickerViewModel(repository: PriorityFacade) : ViewModel() {
    private var priorityItems: LiveData<MutableList<FiixPriority>> = MutableLiveData()

    private val _priorities = MediatorLiveData<MutableList<PickerItem>>()
    private val mutablePriority = ArrayList<PickerItem>()

    val priorities: LiveData<MutableList<PickerItem>> = _priorities

    init {
        priorityItems = repository.getAllSortedPriority(SyncState.DRAFT, SyncState.DELETED)
        _priorities.addSource(priorityItems) {
            // A null emission throws at it!!; a null name becomes an empty string.
            mutablePriority.copy(it!!.map { pickerItem ->
                PickerItem(
                    id = pickerItem.remoteId,
                    name = pickerItem.name.orEmpty(),
                    null
                )
            })

            // The same list instance is published each time, so observers get one object whose
            // contents change.
            _priorities.value = mutablePriority
        }
    }
}
