package app.ui.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asset.dao.AssetFacade
import fiix.storage.asset.FiixAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads, off the main thread, the assets a sheet offers: those of the given remote ids that this
 * device holds, of one site when a site is given.
 */
class AssetBrowseInteractor(private val assetRepository: AssetFacade) : ViewModel() {

    private val items = MutableLiveData<List<FiixAsset>>()

    fun getItems(): LiveData<List<FiixAsset>> = items

    fun load(remoteIds: List<String>, siteId: String?) {
        viewModelScope.launch {
            items.value = withContext(Dispatchers.IO) {
                remoteIds.mapNotNull { assetRepository.findAsset(it) }
                    .filter { siteId == null || it.siteId == siteId }
            }
        }
    }
}
