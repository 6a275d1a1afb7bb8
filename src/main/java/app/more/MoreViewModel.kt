package app.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asset.dao.AssetFacade
import app.sync.storage.SiteRepository
import fiix.storage.site.FiixSite
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.picker.LinkItem
import ui.picker.SitePickerDataItem

/**
 * The sites the user can pick as the current one. The sites, and which of them hold assets, are
 * read once, off the main thread, on the first search.
 */
class MoreViewModel(
    private val siteRepository: SiteRepository,
    private val assetRepository: AssetFacade
) : ViewModel() {

    private val searchResults = MutableLiveData<List<LinkItem>>(emptyList())
    private var sites: List<FiixSite>? = null
    private var sitesLoad: Deferred<List<FiixSite>>? = null
    private var searchJob: Job? = null
    private var sitesWithAssets: Set<String> = emptySet()
    private var siteId = ""

    fun getSearchResultsLiveData(): LiveData<List<LinkItem>> = searchResults

    /**
     * Shows the sites whose name holds [query], whatever its case; an empty query shows them all.
     */
    fun filterItems(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val all = sites ?: (sitesLoad ?: viewModelScope.async(Dispatchers.IO) {
                siteRepository.getAllSites().also { loaded ->
                    sitesWithAssets = loaded.map { it.remoteId }
                        .filter { assetRepository.findMatching(it, null).isNotEmpty() }
                        .toSet()
                }
            }.also { sitesLoad = it }).await().also { sites = it }
            searchResults.value = all
                .filter { query.isEmpty() || it.name.orEmpty().contains(query, ignoreCase = true) }
                .map { SitePickerDataItem(it.remoteId, it.name.orEmpty(), null) }
        }
    }

    fun setSiteId(siteId: String) {
        this.siteId = siteId
    }

    /**
     * Whether the site holds assets on this device; false until the sites have been read.
     */
    fun isAssetLinked(siteId: String): Boolean = siteId in sitesWithAssets
}
