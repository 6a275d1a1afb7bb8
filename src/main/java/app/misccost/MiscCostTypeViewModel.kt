/*
 * Backs the misc cost type picker. Each type list the interactor emits, already sorted by name,
 * passes through typesLiveData, becomes picker items kept in typeItemsList, and is shown through
 * filteredTypesView. filterTypes then narrows that kept list by the user's search words without
 * reading storage again.
 */
package app.misccost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.addItems
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.tech.core.BaseViewModel
import java.util.stream.Collectors
import ui.picker.PickerItem

class MiscCostTypeViewModel(
    private val miscCostTypeInteractor: MiscCostTypeInteractor
) : BaseViewModel() {
    private val typesLiveData = MediatorLiveData<List<FiixMiscCostType>>()
    private val searchTrigger = MutableLiveData<String?>()
    /**
     * The picker items of the latest type list; filterTypes searches these rather than the stored
     * types.
     */
    private val typeItemsList = ArrayList<PickerItem>()
    private val filteredLive = MediatorLiveData<List<PickerItem>?>()

    init {
        typesLiveData.addSource(miscCostTypeInteractor.observeTypes()) { types ->
            typesLiveData.value = types
        }
        filteredLive.addSource(typesLiveData) { types ->
            // Types without a name map to null entries
            typeItemsList.addItems(
                types.stream().map { type: FiixMiscCostType ->
                    type.name?.let { name ->
                        PickerItem(
                            id = type.remoteId,
                            label = name,
                            subLabel = null
                        )
                    }
                }.collect(Collectors.toList())
            )
            filteredLive.value = typeItemsList
        }
        typesLiveData.addSource(searchTrigger) { term ->
            val liveData = when {
                term!!.isEmpty() -> miscCostTypeInteractor.observeTypes()
                else -> miscCostTypeInteractor.searchTypes(term)
            }
            typesLiveData.addSource(liveData) { types ->
                typesLiveData.value = types
            }
        }
    }

    // region ViewState getters
    fun getTypesLive(): LiveData<List<FiixMiscCostType>> = typesLiveData

    val filteredTypesView: LiveData<List<PickerItem>?>
        get() = filteredLive
    // endregion
    fun filterTypes(searchTerm: String) {
        // Until the first types arrive there is nothing to search, so the call does nothing and
        // the shown list stays as it was.
        if (typeItemsList.isNotEmpty()) {
            val typesMap = typeItemsList.groupBy { it.id }
            // An item is kept only when each space-separated word of the term appears, ignoring
            // case, in its label, its sub-label or the list text of labels sharing its id; e.g.
            // "lab fee" keeps "Lab Fee" but drops "Lab Hours". An empty term splits into one empty
            // word, which every label holds, so all items pass. Matches are posted to
            // filteredLive.
            searchList(
                typeItemsList,
                { types ->
                    (typesMap[types.id]?.map { it.label } ?: emptyList()).toString().let { allNames ->
                        searchTerm.trim().split(" ")
                            .count { searchPart ->
                                (types.label.contains(searchPart, true) ||
                                    (types.subLabel?.contains(searchPart, true) == true) ||
                                    (allNames.isNotEmpty() && allNames.contains(searchPart, true)))
                            } == searchTerm.trim().split(" ").size
                    }
                },
                filteredLive
            )
        }
    }
}
