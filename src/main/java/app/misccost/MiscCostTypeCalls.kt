package app.misccost

import androidx.lifecycle.MediatorLiveData
import fiix.tech.core.BaseViewModel
import ui.picker.LinkItem

/** A cost type's picker entry shows its name ... */
val LinkItem.label: String
    get() = code

/** ... over its description. */
val LinkItem.subLabel: String?
    get() = description

/** Posts the entries of [entityList] that pass [filter] to [liveData]. */
fun <T : Any> BaseViewModel.searchList(entityList: List<T>, filter: (T) -> Boolean, liveData: MediatorLiveData<List<T>?>) {
    liveData.postValue(searchList(entityList, filter))
}
