/*
 * Loads the bill-of-materials lines of one asset, attaches each line's part and a flag for whether
 * the chosen site has stock of that part, and publishes a search-filtered copy. Setting the asset
 * id starts a background load into bomsSource. Any new loaded list or search term then recomputes
 * filteredBoms from the latest loaded list. The site id is only read during a load, so it has to
 * be set before the asset id for the stock flag to use it.
 */
package asset.bom.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bom.dao.AssetBOMRepository
import dispatch.AuthSession
import dispatch.CoroutineDispatchers
import fiix.storage.asset.bom.BOMWithPart
import fiix.tech.core.BaseViewModel
import kotlinx.coroutines.launch
import app.stock.dao.StockRepository
import app.part.dao.PartRepository
import fiix.storage.asset.bom.FiixAssetBOM

class AssetBomViewModel(
    private val assetBOMRepository: AssetBOMRepository,
    private val stockRepository: StockRepository,
    private val partRepository: PartRepository? = null,
    dispatchers: CoroutineDispatchers = AuthSession()
) : BaseViewModel(dispatchers) {

    /**
     * Loaded lines with parts and stock flags; only the asset-id source writes it.
     */
    private val bomsSource = MediatorLiveData<List<BOMWithPart>>()
    /**
     * The list the screen sees, recomputed from bomsSource and the search term.
     */
    private val filteredBoms = MediatorLiveData<List<BOMWithPart>>()
    private val assetIdInput = MutableLiveData<String>()
    private val searchTermInput = MutableLiveData<String>()
    /**
     * Not a mediator source: changing it alone triggers no reload, and its value is read when an
     * asset load runs.
     */
    private val siteIdInput = MutableLiveData<String>()

    init {
        // The mediator observes its sources only while it is active, and filteredBoms is what
        // observes it, so loads start once getFilteredBoms has an observer.
        bomsSource.addSource(assetIdInput) { assetId ->
            viewModelScope.launch(dispatchers.io()) {
                val list = withParts(assetBOMRepository.getBOMsByAssetId(assetId))
                list.forEach { boMWithPart ->
                    boMWithPart.bom?.apply {
                        // True when the stock query for the current site id and this part id
                        // returns at least one row; a null site id is passed on unchanged.
                        setStockAvailableAtSite(
                            stockRepository.getStockAtSite(siteIdInput.value, partId).isNotEmpty()
                        )
                    }
                }
                // postValue, since this runs on the IO dispatcher and not the main thread.
                bomsSource.postValue(list)
            }
        }

        // A new loaded list or a new term both lead to a refilter.
        filteredBoms.addSource(bomsSource) { loadFilteredBoms() }
        filteredBoms.addSource(searchTermInput) { loadFilteredBoms() }
    }

    fun getFilteredBoms(): LiveData<List<BOMWithPart>> = filteredBoms

    fun setAssetId(assetId: String) {
        assetIdInput.value = assetId
    }

    fun setSearchTerm(searchTerm: String) {
        searchTermInput.value = searchTerm
    }

    fun setSiteId(siteId: String) {
        siteIdInput.value = siteId
    }

    private fun loadFilteredBoms() {
        viewModelScope.launch(dispatchers.io()) {
            // The term is read when the coroutine runs, not when the change fired.
            filteredBoms.postValue(matchBoms(searchTermInput.value))
        }
    }

    // Keeps the BOMs whose part inventory code, code or name contains the search term, ignoring case.
    private fun matchBoms(sequence: CharSequence?): List<BOMWithPart> {
        val source = bomsSource.value
        // A null or empty term returns the whole list unfiltered.
        if (sequence.isNullOrEmpty()) return source ?: emptyList()
        else {
            if (source == null) return emptyList()
            return ArrayList<BOMWithPart>().apply {
                source.forEach { bOMWithPart ->
                    if (listOf(
                            bOMWithPart.part?.inventoryCode,
                            bOMWithPart.part?.code,
                            bOMWithPart.part?.name
                        ).any { (it ?: "").contains(sequence, ignoreCase = true) }
                    ) {
                        add(bOMWithPart)
                    }
                }
            }
        }
    }

    /** Each BOM line with its part, looked up by the line's part id. */
    private fun withParts(boms: List<FiixAssetBOM>): List<BOMWithPart> = boms.map { line ->
        BOMWithPart().apply {
            bom = line
            // When partRepository is null or the lookup finds nothing, partList is empty.
            partList = listOfNotNull(partRepository?.findByRemoteId(line.partId))
        }
    }
}

private fun FiixAssetBOM.setStockAvailableAtSite(available: Boolean) {
    isStockAvailableAtSite = available
}

/**
 * The stock of the part at the site: the rows of that site and part id (getStocksBySiteAndPart
 * looks a part up by its codes).
 */
private fun StockRepository.getStockAtSite(siteId: String?, partId: String?) = getStocksByRefAndSite(siteId, partId)
