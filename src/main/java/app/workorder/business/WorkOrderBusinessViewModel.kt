package app.workorder.business

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.storage.convert.SyncState
import app.workorder5.WorkOrderBusinessRepository
import app.workorder5.WorkOrderAssetRepository
import fiix.storage.common.DropDownOption
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.storage.workorder.WorkOrderBusinessDetails

/**
 * The businesses of one work order: the list the user filters by asset and by the search text, and
 * the business picked for its details screen (the same instance serves both screens of the
 * activity, see [BusinessViewModel]).
 */
class WorkOrderBusinessViewModel(
    businessRepository: WorkOrderBusinessRepository,
    assetRepository: WorkOrderAssetRepository,
    workOrderId: String,
) : ViewModel() {

    val businesses: LiveData<List<WorkOrderBusinessDetails>> =
        businessRepository.observeByWorkOrderId(workOrderId)

    val assets: LiveData<List<FiixWorkorderAsset>> =
        assetRepository.findByTextAndStatesList(workOrderId, SyncState.SYNCED, SyncState.CREATED, SyncState.MODIFIED)

    /** Hidden without assets, fixed with one, a choice with more. */
    val assetVisibility: LiveData<AssetVisibility?> = assets.map {
        when (it.size) {
            0 -> AssetVisibility.NO_ASSET
            1 -> AssetVisibility.SINGLE
            else -> AssetVisibility.MULTIPLE
        }
    }

    private val searchText = MutableLiveData("")
    private val selectedAssetId = MutableLiveData<String?>(null)

    val businessItems: LiveData<List<WorkOrderBusinessDetails>> = MediatorLiveData<List<WorkOrderBusinessDetails>>().apply {
        val update = { _: Any? -> value = filter(businesses.value.orEmpty()) }
        addSource(businesses, update)
        addSource(searchText, update)
        addSource(selectedAssetId, update)
    }

    private val selectedBusiness = MutableLiveData<WorkOrderBusinessDetails>()
    val businessDetails: LiveData<WorkOrderBusinessDetails> = selectedBusiness

    private fun filter(items: List<WorkOrderBusinessDetails>): List<WorkOrderBusinessDetails> {
        val text = searchText.value.orEmpty().trim()
        val assetId = selectedAssetId.value
        return items.filter { item ->
            (assetId == null || item.woBusiness?.assetId.orEmpty() == assetId) &&
                (text.isEmpty() || item.business?.name?.contains(text, ignoreCase = true) == true)
        }
    }

    fun updateSearch(text: String?) {
        searchText.value = text.orEmpty()
    }

    fun selectBusiness(details: WorkOrderBusinessDetails) {
        selectedBusiness.value = details
    }

    /** The asset picked in the drop-down: null for all, "" for the businesses tied to no asset. */
    fun onDropDownSelected(assetId: String?) {
        selectedAssetId.value = assetId
    }

    /**
     * The drop-down's choices: every asset (by name) with a business on the work order, led by
     * "all" when there is more than one choice, and "no asset" when some business has none.
     * Empty until businesses and assets are both known.
     */
    fun buildDropDownOptions(noAssetLabel: String, allLabel: String): List<DropDownOption> {
        val items = businesses.value ?: return emptyList()
        val workOrderAssets = assets.value ?: return emptyList()
        val options = workOrderAssets
            .filter { asset -> items.any { it.woBusiness?.assetId == asset.assetId } }
            .map { DropDownOption(it.name ?: it.assetCode ?: noAssetLabel, it.assetId) }
            .toMutableList()
        if (items.any { it.woBusiness?.assetId.isNullOrEmpty() }) options += DropDownOption(noAssetLabel, "")
        if (options.size > 1) options.add(0, DropDownOption(allLabel, null))
        return options
    }
}
