/*
 * Exposes sites filtered by a text query: the site stream from SiteListFlow is combined with the
 * latest query, so a change to either emits a new result list, which is collected eagerly from an
 * empty start.
 */
package moveasset.sitepicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fiix.storage.site.FiixSite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import site.SiteListFlow

class SitePickerViewModel(moveAssetSitePickerInteractor: SiteListFlow) : ViewModel() {

    private val query = MutableStateFlow("")

    val results: StateFlow<List<FiixSite>> = moveAssetSitePickerInteractor.getSites()
        .combine(query) { sites, query ->
            val filtered = if (query.isNotEmpty()) {
                // A site matches when its name contains every space-separated token, ignoring case
                val tokens = query.trim().split(" ")
                // A null name never matches; a blank query such as "  " trims to one empty token,
                // which every named site contains, and a double space likewise adds an empty
                // token.
                sites.filter { site -> tokens.all { token -> site.name?.contains(token, true) == true } }
            } else {
                sites
            }
            filtered
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun setQuery(query: String?) {
        // Null clears the filter exactly as an empty string does.
        this.query.value = query ?: ""
    }
}
