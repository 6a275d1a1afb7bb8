/*
 * Resolves a ScanResult into matching work orders, assets and stock parts, and reports the outcome
 * through LiveData. onScanResult picks a handler by hint. Each handler launches on the io
 * dispatcher in viewModelScope, queries the repositories through the find helpers and posts
 * exactly one outcome: a single kind of match, a combined list built by buildItems, or an entity
 * count when nothing matched at the selected site. Unsupported hints set an error instead. Every
 * outcome except searchResults is wrapped in BooleanSource, and each private MutableLiveData is
 * exposed only through its read-only LiveData twin.
 */
package app.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.asset.dao.AssetFacade
import app.binding3.BooleanSource
import app.search.SearchData
import app.search.SearchEntity
import app.search.SearchHeader
import app.stock.dao.StockRepository
import app.workorder5.WorkOrderRepository
import dispatch.AuthSession
import dispatch.CoroutineDispatchers
import fiix.storage.asset.FiixAsset
import fiix.storage.stock.FiixStock
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.AppStrings
import fiix.tech.core.BaseViewModel
import kotlinx.coroutines.launch
import logging.Logger

class ScanViewModel(private val stockRepository: StockRepository, private val assetRepository: AssetFacade, private val workOrderRepository: WorkOrderRepository, dispatchers: CoroutineDispatchers = AuthSession()) :
        BaseViewModel(dispatchers) {

    /**
     * Writes from io coroutines use postValue, which hands the value to the main thread, so
     * observers see it after the call returns.
     */
    private val _searchResults = MutableLiveData<List<FiixStock>>()
    private val _errors = MutableLiveData<BooleanSource>()
    private val _entityCount = MutableLiveData<BooleanSource>()
    private val _assetResults = MutableLiveData<BooleanSource>()
    private val _stockResults = MutableLiveData<BooleanSource>()
    private val _partResults = MutableLiveData<BooleanSource>()
    private val _workOrderResults = MutableLiveData<BooleanSource>()
    private val _combinedResults = MutableLiveData<BooleanSource>()
    val assetResults: LiveData<BooleanSource> = _assetResults
    val stockResults: LiveData<BooleanSource> = _stockResults
    val entityCount: LiveData<BooleanSource> = _entityCount
    val partResults: LiveData<BooleanSource> = _partResults
    val combinedResults: LiveData<BooleanSource> = _combinedResults
    val errors: LiveData<BooleanSource> = _errors
    val workOrderResults: LiveData<BooleanSource> = _workOrderResults
    val searchResults: LiveData<List<FiixStock>> = _searchResults

    /**
     * Build up the list of combined work orders and assets and parts.
     */
    private fun buildItems(workOrders: List<FiixWorkorder>, assets: List<FiixAsset>, stocks: List<FiixStock>): List<SearchData> {
        // Sections appear in the order work orders, assets, parts, and a header is added only for
        // a non-empty list. For example, one work order and two parts give header, work order,
        // header, part, part. Part entries omit the image argument.
        val items = mutableListOf<SearchData>()

        if (workOrders.isNotEmpty()) {
            items.add(SearchHeader(textRes = AppStrings.workOrders))
            workOrders.map { wo ->
                items.add(SearchEntity("vnd.android.cursor.item/vnd.fiix.workorder", wo.remoteId, wo.code, wo.description, null))
            }
        }
        if (assets.isNotEmpty()) {
            items.add(SearchHeader(textRes = AppStrings.assets))
            assets.map { asset ->
                items.add(SearchEntity("vnd.android.cursor.item/vnd.fiix.asset", asset.remoteId, asset.name, asset.barcode, asset.imageUrl))
            }
        }
        if (stocks.isNotEmpty()) {
            items.add(SearchHeader(textRes = AppStrings.parts))
            stocks.map { stock ->
                items.add(SearchEntity("vnd.android.cursor.item/vnd.fiix.part", stock.remoteId, stock.partLabel, stock.partCode))
            }
        }
        return items
    }

    /**
     * Handles asset part scan category.
     */
    private fun handleAssetPart(result: ScanResult, siteId: String) {
        // Assets are searched without a site but stocks at siteId, and asset matches win over part
        // matches. A null code is searched as an empty string.
        viewModelScope.launch(dispatchers.io) {
            val assets = findAssetsByCode(result.code ?: "")
            val stocks = findStocksByCode(result.code ?: "", siteId)
            val stockIds = stocks.map { it.remoteId }

            if (assets.isNotEmpty()) {
                _assetResults.postValue(BooleanSource(assets))
            } else if (stockIds.isNotEmpty()) {
                _partResults.postValue(BooleanSource(stockIds))
            } else {
                // Only reached with no assets, so the posted count equals the number of stocks
                // found at any site.
                val stocksUnscoped = findStocksByCode(result.code ?: "")
                // Return the combined number of items regardless of category.
                _entityCount.postValue(BooleanSource(assets.size + stocksUnscoped.size))
            }
        }
    }

    /**
     * Handles catch all case.
     */
    private fun handleOther2D(result: ScanResult, siteId: String) {
        viewModelScope.launch(dispatchers.io) {
            // Work orders and parts are scoped to siteId while assets are not, as in
            // handleAssetPart.
            val otherWorkOrders = findWorkOrdersByCode(result.code ?: "", siteId)
            val otherAssets = findAssetsByCode(result.code ?: "")
            val otherParts = findStocksByCode(result.code ?: "", siteId)
            val totalCount = otherWorkOrders.size + otherAssets.size + otherParts.size
            Logger.debug("Found $totalCount entities: wo: ${otherWorkOrders.size}, a: ${otherAssets.size}, p: ${otherParts.size}")
            // With nothing found, work orders and stocks are searched again without a site.
            // otherAssets is empty here, so its size adds zero to the count.
            if (totalCount == 0) {
                val woUnscoped = findWorkOrdersByCode(result.code ?: "")
                val stocks = findStocksByCode(result.code ?: "")
                _entityCount.postValue(BooleanSource(otherAssets.size + woUnscoped.size + stocks.size))
            } else if (totalCount == 1) {
                if (otherWorkOrders.size == 1) {
                    _workOrderResults.postValue(BooleanSource(otherWorkOrders.map { it.remoteId }))
                } else if (otherAssets.size == 1) {
                    _assetResults.postValue(BooleanSource(otherAssets))
                } else if (otherParts.size == 1) {
                    _partResults.postValue(BooleanSource(otherParts.map { it.remoteId }))
                }
            } else if (totalCount > 1) {
                // Return the work order and/or asset combined list results.
                _combinedResults.postValue(BooleanSource(buildItems(otherWorkOrders, otherAssets, otherParts)))
            }
        }
    }

    /**
     * Handles case for work order category.
     */
    private fun handleWorkOrder(result: ScanResult, siteId: String) {
        viewModelScope.launch(dispatchers.io) {
            val workOrders = findWorkOrdersByCode(result.code ?: "", siteId)
            val workOrderIds = workOrders.map { it.remoteId }
            // An empty result posts a count of zero. Otherwise all matching ids are posted, even
            // when more than one work order matches.
            if (workOrderIds.isEmpty()) {
                _entityCount.postValue(BooleanSource(workOrderIds.size))
            } else {
                _workOrderResults.postValue(BooleanSource(workOrderIds))
            }
        }
    }

    /**
     * Defaults siteId to null, which the handlers use for their unscoped lookups. Results from
     * findMatching that are not FiixAsset are dropped.
     */
    private fun findAssetsByCode(code: String, siteId: String? = null): List<FiixAsset> {
        return assetRepository.findMatching(code, siteId).filterIsInstance<FiixAsset>()
    }

    private fun findStocksByCode(code: String, siteId: String? = null): List<FiixStock> {
        return stockRepository.getStocksByPartOrSite(code, siteId)
    }

    private fun findWorkOrdersByCode(code: String, siteId: String? = null): List<FiixWorkorder> {
        return workOrderRepository.findByTextStates(code, siteId)
    }

    fun onScanResult(result: ScanResult, selectedSiteId: String) {
        // Unlike the handlers, the error branch uses setValue, so this must be called on the main
        // thread. CORRUPT and any other hint land there.
        when (result.hint) {
            ScanHint.ASSET_PART -> handleAssetPart(result, selectedSiteId)
            ScanHint.WORKORDER -> handleWorkOrder(result, selectedSiteId)
            ScanHint.OTHER2D -> handleOther2D(result, selectedSiteId)
            else -> {
                Logger.debug("Not an asset/workorder/raw barcode: ${result.code}")
                _errors.setValue(BooleanSource(AppStrings.unsupportedBarcode))
            }
        }
    }

    fun loadAssetByRemoteId(assetRemoteId: String) {
        viewModelScope.launch(dispatchers.io) {
            // The found asset is posted to stockResults, not assetResults.
            val asset = assetRepository.findAsset(assetRemoteId)
            _stockResults.postValue(BooleanSource(asset))
        }
    }

    fun loadPartForScan(result: ScanResult, siteId: String?) {
        // Hints other than ASSET_PART and OTHER2D get an empty list at once instead of a query.
        // The code and siteId are passed on even when null.
        if (!(result.hint == ScanHint.ASSET_PART || result.hint == ScanHint.OTHER2D)) {
            _searchResults.postValue(listOf())
        } else {
            viewModelScope.launch(dispatchers.io) {
                _searchResults.postValue(stockRepository.getStocksBySiteAndPart(result.code, siteId))
            }
        }
    }
}
