package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fiix.storage.asset.FiixAsset
import fiix.tech.data.interactor.AssetInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up, off the main thread, the asset that a deep link names; [asset] gets null when this
 * device does not hold it.
 */
class AssetViewModel(
    application: Application,
    private val assetInteractor: AssetInteractor
) : AndroidViewModel(application) {

    private val loadedAsset = MutableLiveData<FiixAsset?>()
    val asset: LiveData<FiixAsset?> = loadedAsset

    fun loadAsset(remoteId: String) {
        viewModelScope.launch {
            loadedAsset.value = withContext(Dispatchers.IO) { assetInteractor.getAssetByRemoteId(remoteId) }
        }
    }
}
