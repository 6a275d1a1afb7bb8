/*
 * Builds and deletes work-order part records, reading stock and part data from repositories that
 * switchDataSource swaps together between database and in-memory versions.
 * createWorkOrderPartFromStock looks up the stock, its linked part and any existing work-order
 * part for the same work order, asset and stock. It returns the existing record or a new unsaved
 * one filled from them. The class is open and holds its three current repositories as shared
 * mutable state.
 */
package fiix.tech.data.interactor

import androidx.lifecycle.LiveData
import app.storage.convert.SyncState
import app.part.dao.PartRepository
import app.stock.dao.StockRepository
import app.workorder5.WorkOrderPartService
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.data.helper.DataSourceProvider
import fiix.tech.data.helper.DataSourceType
import java.util.UUID
import logging.Logger

open class WOPartInteractor(
    private val dbStockRepository: StockRepository,
    private val memoryStockRepository: StockRepository,
    private val dbPartRepository: PartRepository,
    private val memoryPartRepository: PartRepository,
    private val dbWorkOrderPartRepository: WorkOrderPartService,
    private val memoryWorkOrderPartRepository: WorkOrderPartService
) : DataSourceProvider() {

    /**
     * All three start on the database repositories and change only through switchDataSource.
     */
    private var woRepository = dbWorkOrderPartRepository
    private var partRepository = dbPartRepository
    private var stockRepository = dbStockRepository

    fun getWorkOrderPartsByWorkOrderId(workOrderId: String?): LiveData<List<FiixWorkorderPart>> {
        return woRepository.liveWorkorderParts(workOrderId)
    }

    fun createWorkOrderPartFromStock(assetId: String?, workOrderId: String?, remoteStockId: String?): FiixWorkorderPart {
        val stock = stockRepository.getStock(remoteStockId)
        val linkedPart = partRepository.getPart(stock.partId)
        // An existing record for the same work order, asset and stock id wins, so repeated calls
        // for one stock return that record rather than creating a second one.
        val woParts = woRepository.getPartByKeys(workOrderId, assetId, stock.remoteId)
        // The new part is returned without being saved; it is marked CREATED with a random UUID as
        // its remote id, so callers can store it as a local addition.
        return woParts ?: FiixWorkorderPart().apply {
            syncState = SyncState.CREATED
            remoteId = UUID.randomUUID().toString()
            this.assetId = assetId
            this.workorderId = workOrderId
            this.stockId = stock.remoteId
            this.partId = stock.partId
            aisle = stock.aisle
            row = stock.row
            bin = stock.bin
            location = stock.locationLabel
            stockQuantity = stock.quantityOnHand

            // Name, barcode, code and image come from the linked part when one is found; otherwise
            // only name and code are taken from the stock's labels, and barcode and image stay
            // unset.
            linkedPart?.let {
                name = it.name
                barcode = it.barcode
                code = it.code
                imageUrl = it.imageUrl
            } ?: run {
                name = stock.partLabel
                code = stock.partCode
            }

            // Quantities start at zero, so a fresh part records no consumption until it is edited.
            consumedQuantity = 0.0
            deltaQuantity = 0.0
            plannedQuantity = 0.0
        }
    }

    fun deletePartsByRemoteId(partRemoteId: List<String>) {
        val i = partRepository.deleteByRemoteIds(partRemoteId)
        Logger.i("Deleted part REMOTE id = $i parts")
    }

    fun deletePartForWorkOrder(remoteId: String) {
        val i = partRepository.deletePartsForWorkOrder(remoteId)
        Logger.i("Deleted WO id = $i parts")
    }

    /**
     * Each repository maps the same way: IN_MEMORY goes to the memory one, while DATABASE and the
     * unsupported API_DATABASE go to the database one. Because each repository warns separately,
     * API_DATABASE logs three warnings.
     */
    override fun switchDataSource(dataSourceType: DataSourceType) {
        woRepository = when (dataSourceType) {
            DataSourceType.IN_MEMORY -> memoryWorkOrderPartRepository
            DataSourceType.DATABASE -> dbWorkOrderPartRepository
            DataSourceType.API_DATABASE -> {
                Logger.w("Unsupported data source type: $dataSourceType. Setting to database.")
                dbWorkOrderPartRepository
            }
        }

        partRepository = when (dataSourceType) {
            DataSourceType.IN_MEMORY -> memoryPartRepository
            DataSourceType.DATABASE -> dbPartRepository
            DataSourceType.API_DATABASE -> {
                Logger.w("Unsupported data source type: $dataSourceType. Setting to database.")
                dbPartRepository
            }
        }

        stockRepository = when (dataSourceType) {
            DataSourceType.IN_MEMORY -> memoryStockRepository
            DataSourceType.DATABASE -> dbStockRepository
            DataSourceType.API_DATABASE -> {
                Logger.w("Unsupported data source type: $dataSourceType. Setting to database.")
                dbStockRepository
            }
        }
    }
}
