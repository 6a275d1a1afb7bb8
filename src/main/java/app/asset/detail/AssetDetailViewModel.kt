/*
 * Drives an asset detail screen from a site id and an asset id supplied by the caller. A change to
 * either id turns loading on and fires a trigger that reloads the asset by the current asset id.
 * Each loaded asset feeds four outputs: a background count of its hierarchy entries, an image url
 * pair from the asset or its first attachment, a mapped asset kind, and a metadata flow that
 * decides sameSiteFlow. The permission checks, move and image update read currentAsset.value when
 * called, so they see no asset until one has loaded and been observed.
 */
package app.asset.detail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.asset.dao.AccessDecision
import app.asset.dao.AssetType
import asset.move.MoveAssetUseCase
import dispatch.CoroutineDispatchers
import dispatch.AuthSession as DefaultCoroutineDispatchers
import fiix.storage.asset.FiixAsset
import fiix.storage.asset.moveasset.network.MoveAsset
import fiix.tech.assets.AssetType as AssetKind
import fiix.tech.core.LoadingErrorViewModel
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import logging.Logger
import network.asset.MoveAssetModel
import fiix.tech.network.util.NetworkError

class AssetDetailViewModel(
    application: Application,
    private val assetInteractor: AssetInteractor,
    private val moveAssetInteractor: MoveAssetUseCase,
    private val dispatchers: CoroutineDispatchers = DefaultCoroutineDispatchers(),
) : LoadingErrorViewModel(application) {

    private val siteIdInput = MutableLiveData<String>()
    private val assetIdInput = MutableLiveData<String>()

    /**
     * Only a trigger: both id inputs set it to true, and the switchMap below ignores its value.
     */
    private val siteIdMediator = MediatorLiveData<Boolean>()

    // value is whether the asset state may be changed for the loaded asset
    private val editTriggerMutable = MutableLiveData<AccessDecision>()
    val editTrigger: LiveData<AccessDecision>
        get() = editTriggerMutable

    private val assetTypeMediator = MediatorLiveData<AssetKind>()
    val assetTypeLive: LiveData<AssetKind>
        get() = assetTypeMediator

    private val imageUrlStateMediator = MediatorLiveData<Pair<String, Boolean>>()
    /**
     * The attachment LiveData attached to imageUrlStateMediator, kept so the next asset emission
     * can detach it.
     */
    private var firstAttachmentSource: LiveData<*>? = null
    val imageUrlState: LiveData<Pair<String, Boolean>>
        get() = imageUrlStateMediator

    private val attachmentCountMediator = MediatorLiveData<FiixAsset?>()
    val attachmentCountLive: LiveData<FiixAsset?>
        get() = attachmentCountMediator

    /**
     * Reads assetIdInput.value rather than the emitted flag, so a site id change alone reloads the
     * same asset id; a blank id gives a LiveData that never emits.
     */
    private val currentAsset: LiveData<FiixAsset?> = siteIdMediator.switchMap {
        if (assetIdInput.value.isNullOrBlank()) {
            MutableLiveData<FiixAsset?>()
        } else loadSelectedAsset()
    }

    /**
     * transformLatest cancels collection of the previous asset's metadata as soon as a new asset
     * is emitted.
     */
    private val metadataFlow = currentAsset.asFlow().transformLatest { loadedAsset ->
        emitAll(assetInteractor.getMetadataFlow(loadedAsset))
    }

    /**
     * True only when metadata exists, move tracking is on, move control is off, moving is allowed
     * for the site (an empty id is passed when siteId is null), and siteId differs from remoteId;
     * distinctUntilChanged drops repeated results.
     */
    val sameSiteFlow = metadataFlow.mapLatest { metaOpt ->
        metaOpt != null &&
            metaOpt.moveTracking &&
            !metaOpt.moveControl &&
            moveAssetInteractor.isMoveAllowed(currentAsset.value?.siteId ?: "") &&
            currentAsset.value?.siteId != currentAsset.value?.remoteId
    }.distinctUntilChanged()

    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    private val errorMutable = MutableLiveData<NetworkError?>(null)
    val networkError: LiveData<NetworkError?> = errorMutable

    private val canSaveMutable = MutableLiveData(false)
    val canSave: LiveData<Boolean> = canSaveMutable

    init {
        // isLoading is turned off later by the hierarchy count coroutine, which runs only for a
        // non-null asset.
        siteIdMediator.addSource(siteIdInput) {
            isLoading.value = true
            siteIdMediator.value = true
        }
        siteIdMediator.addSource(assetIdInput) {
            isLoading.value = true
            siteIdMediator.value = true
        }
        attachmentCountMediator.addSource(currentAsset) { crtAsset ->
            crtAsset?.let { asset ->
                viewModelScope.launch(dispatchers.io()) {
                    // Suspends until the io dispatcher returns the size of the hierarchy details
                    // list.
                    val assetHierarchySize = loadHierarchySize(
                        asset.siteId,
                        asset.remoteId
                    )
                    // The hierarchy entry count is stored as the sub-asset count, so
                    // attachmentCountLive carries the count inside the asset object.
                    asset.subAssetCount = assetHierarchySize
                    // postValue is needed here because this code runs on the io dispatcher, not
                    // the main thread.
                    attachmentCountMediator.postValue(asset)
                    isLoading.postValue(false)
                }
            }
        }
        imageUrlStateMediator.addSource(currentAsset) {
            // A new attachment source is added on every asset emission and the earlier one is
            // removed, so only the current asset can set the image state.
            firstAttachmentSource?.let { old -> imageUrlStateMediator.removeSource(old) }
            firstAttachmentSource = null
            it?.let { asset ->
                val source = assetInteractor.loadFirstAttachment(asset.remoteId)
                firstAttachmentSource = source
                imageUrlStateMediator.addSource(source) { att ->
                    val imagePath: String = att?.retrievalUri ?: ""
                    // The asset's own url wins with flag false; otherwise a non-empty attachment
                    // uri is saved to the asset, synced and returned with flag true; with neither,
                    // the result is an empty url with flag true.
                    val imageUrlState = when {
                        asset.imageUrl.orEmpty().isNotEmpty() -> Pair(
                            asset.imageUrl.orEmpty(),
                            false
                        )
                        imagePath.isNotEmpty() -> {
                            Logger.log("Updating image url with first attachment image url: $imagePath")
                            assetInteractor.updateImageUrl(asset.remoteId, imagePath)
                            Sync2.singleSync(getApplication(), SingleSyncType.UPDATE_ASSET)
                            Pair(imagePath, true)
                        }
                        else -> Pair("", true)
                    }
                    imageUrlStateMediator.value = imageUrlState
                }
            }
        }

        assetTypeMediator.addSource(currentAsset) { crtAsset ->
            assetTypeMediator.value = when (crtAsset?.assetType) {
                AssetType.FACILITY -> AssetKind.FACILITY
                AssetType.EQUIPMENT -> AssetKind.EQUIPMENT
                AssetType.TOOL -> AssetKind.TOOL
                else -> AssetKind.NONE
            }
        }
    }

    private fun loadSelectedAsset(): LiveData<FiixAsset?> =
        assetInteractor.loadByRemoteId(assetIdInput.value)

    /**
     * Runs the lookup in a nested async on the io dispatcher and returns only the entry count.
     */
    private suspend fun loadHierarchySize(
        siteId: String?,
        assetRemoteId: String,
    ): Int = viewModelScope.async(dispatchers.io()) {
        assetInteractor.loadAssetHierarchyDetails(siteId, assetRemoteId).size
    }.await()

    /**
     * Checks the barcode, not a description field; it returns true when no asset is loaded.
     */
    fun isDescriptionEmpty(): Boolean =
        currentAsset.value?.barcode.isNullOrEmpty()

    /**
     * The use case is given the canSave, loading and error holders directly, together with a new
     * MoveAssetModel for each call.
     */
    fun moveAsset(moveAsset: MoveAsset) {
        viewModelScope.launch {
            moveAssetInteractor.moveAsset(
                moveAsset, canSaveMutable, loadingMutable, errorMutable, MoveAssetModel(), getApplication()
            )
        }
    }

    fun setAssetId(assetId: String) {
        assetIdInput.value = assetId
    }

    /**
     * The write happens only when an asset id is set and the url differs from the stored one, with
     * null treated as empty; the log and sync happen on every call.
     */
    fun updateImageUrl(url: String?) {
        assetIdInput.value?.let {
            if (currentAsset.value?.imageUrl.orEmpty() != url.orEmpty()) assetInteractor.updateImageUrl(it, url.orEmpty())
        }
        Logger.log("Updating image url with: ${url}")
        Sync2.singleSync(getApplication(), SingleSyncType.UPDATE_ASSET)
    }

    /**
     * Without a loaded asset, a null type and an empty site id are passed to the check.
     */
    fun isEditAllowed(): Boolean =
        assetInteractor.isEditAllowed(currentAsset.value?.assetType, currentAsset.value?.siteId.orEmpty())

    fun setSiteId(siteId: String) {
        siteIdInput.setValue(siteId)
    }

    fun isOpenCustomFieldAllowed(): Boolean =
        assetInteractor.isOpenCustomFieldAllowed(currentAsset.value?.siteId.orEmpty())

    /**
     * The asset type and site id are read inside the io coroutine, and the decision is posted to
     * editTrigger.
     */
    fun updateAssetStateAllowed(isAssetStateRetrofitFFOn: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            editTriggerMutable.postValue(
                assetInteractor.isAllowAssetStateChange(isAssetStateRetrofitFFOn, currentAsset.value?.assetType, currentAsset.value?.siteId)
            )
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun refreshCanSave() {
        canSaveMutable.value = true
    }
}
