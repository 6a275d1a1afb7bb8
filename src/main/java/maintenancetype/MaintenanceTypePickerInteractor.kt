package maintenancetype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import fiix.storage.lookup.FiixMaintenanceType
import ui.picker.LinkItem

/**
 * The maintenance type picker's list: every stored type as a link item (its name as the code),
 * narrowed to the names that contain the search text, whatever their case.
 */
class MaintenanceTypePickerInteractor(listProvider: MaintenanceTypeListProvider) : ViewModel() {

    private val allTypes: LiveData<List<LinkItem>> = listProvider.getMaintenanceTypes().asLiveData().let { source ->
        MediatorLiveData<List<LinkItem>>().apply {
            addSource(source) { types ->
                value = (types as? List<*>).orEmpty().filterIsInstance<FiixMaintenanceType>()
                    .map { LinkItem(it.remoteId, it.name.orEmpty(), null) }
            }
        }
    }

    private val _searchText = MutableLiveData<String?>()
    private val _types = MediatorLiveData<List<LinkItem>>()
    private val _selectedId = MediatorLiveData<String?>()

    /** The types that match the search text. */
    val types: LiveData<List<LinkItem>> get() = _types

    val searchText: LiveData<String?> get() = _searchText

    /** The id of the type that is chosen now. */
    val selectedId: LiveData<String?> get() = _selectedId

    init {
        _types.addSource(allTypes) { _types.value = filter(it, _searchText.value) }
        _types.addSource(_searchText) { _types.value = filter(allTypes.value.orEmpty(), it) }
    }

    private fun filter(items: List<LinkItem>, text: String?): List<LinkItem> =
        if (text.isNullOrBlank()) items else items.filter { it.code.contains(text.trim(), ignoreCase = true) }

    /** Opens the list with [selected] (the id chosen so far) as the chosen type. */
    fun load(selected: LiveData<String?>) {
        _selectedId.addSource(selected) { _selectedId.value = it }
    }

    fun setSearchText(text: String?) {
        if (_searchText.value != text) _searchText.value = text
    }

    fun selectType(id: String?) {
        _selectedId.value = id
    }
}
