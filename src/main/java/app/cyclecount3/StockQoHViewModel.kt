/*
 * Holds the editing state for one stock's aisle, row, bin and quantity on hand. selectStock feeds
 * an id into the mediator, which subscribes the interactor, and the interactor's entity updates
 * come back as the mediator's stock. saveStock works on bgScope. It builds a change set against
 * the loaded stock, updates aisle/row/bin, and then either patches the quantity over the network
 * or posts a result directly. A network patch reports into qohPatchTrigger, where syncObserver
 * refreshes the stored quantity before publishing saveResult. reset clears both results between
 * saves.
 */
package app.cyclecount3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.PropertySet
import app.data.DbError
import app.data.ItemSelection
import fiix.storage.stock.FiixStock
import fiix.tech.core.AppStrings
import fiix.tech.core.BaseViewModel
import fiix.tech.network.FiixClient
import fiix.tech.network.nonsync.PartNetworkModel
import fiix.tech.network.nonsync.StockQoHRequest
import fiix.tech.part.StockInteractor
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StockQoHViewModel(
    private val stockInteractor: StockInteractor,
    private val partNetworkModel: PartNetworkModel,
    private val fiixClient: FiixClient,
) : BaseViewModel() {

    private val stockMediator = MediatorLiveData<FiixStock>()
    private val stockIdSource = MutableLiveData<String>()
    private val updateResult = MutableLiveData<PropertySet?>()
    private val saveResult = MutableLiveData<ItemSelection?>()
    /**
     * partNetworkModel.patchStockQoH writes into this, and syncObserver observes it for the
     * lifetime of the view model.
     */
    private val qohPatchTrigger = MutableLiveData<ItemSelection>()

    // Refreshes the stored QoH after a successful patch and publishes the result
    private val syncObserver = Observer<ItemSelection> {
        // On success the stored quantity is refreshed first, so observers of saveResult see the
        // updated value. A failure is passed on unchanged.
        bgScope.launch {
            if (it is ItemSelection.Success) {
                stockInteractor.updateQoH()
            }
            saveResult.postValue(it)
        }
    }

    init {
        // Each new id subscribes the interactor again. The stock itself only arrives through the
        // singleEntityUpdates source below.
        stockMediator.addSource(stockIdSource) { id ->
            stockInteractor.subscribeSingleStockUpdates(id)
        }
        // Any entity that is not a FiixStock throws ClassCastException here.
        stockMediator.addSource(stockInteractor.singleEntityUpdates) { stock ->
            stockMediator.postValue(stock as FiixStock)
        }

        qohPatchTrigger.observeForever(syncObserver)
    }

    val stockMediatorLive: MediatorLiveData<FiixStock> = stockMediator
    val updateResultLive: LiveData<PropertySet?> = updateResult
    val saveResultLive: LiveData<ItemSelection?> = saveResult

    fun selectStock(stockId: String) {
        stockIdSource.value = stockId
    }

    fun reset() {
        saveResult.value = null
        updateResult.value = null
    }

    /**
     * Compares against the interactor's current item, not the mediator. Unparsable input counts as
     * 0.0, so "abc" against a stored 0.0 gives false. No current item also gives false.
     */
    fun isQoHChanged(quantityOnHand: String): Boolean {
        return stockInteractor.currentStockItem?.run {
            this.quantityOnHand != (quantityOnHand.toDoubleOrNull() ?: 0.0)
        } ?: false
    }

    fun saveStock(aisle: String, row: String, bin: String, quantityOnHand: String, shouldPatch: Boolean) {
        bgScope.launch {
            // The change set is built before the aisle/row/bin update, so the comparison uses the
            // mediator's stock from before the save.
            val changeSet = buildChanges(aisle, row, bin, quantityOnHand)
            val arbUpdateDeferred = async { updateArb(aisle, row, bin) }
            val arbResult = arbUpdateDeferred.await()
            // If aisle/row/bin succeed and shouldPatch is set, saveResult arrives later through
            // qohPatchTrigger. If they succeed without patching but the quantity changed, the
            // result is CONNECTION_REQUIRED. Otherwise the aisle/row/bin success is posted.
            // updateResult is posted only on success, and result types other than Success or
            // Failure post nothing.
            if(arbResult is ItemSelection.Success) {
                if(shouldPatch) patchQoH(quantityOnHand)
                else if(isQoHChanged(quantityOnHand)) {
                    // A QoH change without patching needs a connection
                    saveResult.postValue(ItemSelection.Failure(DbError.CONNECTION_REQUIRED))
                } else {
                    saveResult.postValue(arbResult)
                }
                updateResult.postValue(changeSet)
            } else if(arbResult is ItemSelection.Failure) {
                saveResult.postValue(arbResult)
            }
        }
    }

    private fun buildChanges(aisle: String, row: String, bin: String, quantityOnHand: String?): PropertySet {
        val changeList = mutableListOf<PropertySet.Properties>()
        val stock = stockMediator.value
        changeList.addChange(aisle, stock?.aisle, AppStrings.aisle)
        changeList.addChange(row, stock?.row, AppStrings.row)
        changeList.addChange(bin, stock?.bin, AppStrings.bin)
        quantityOnHand?.let {
            // Infinity and NaN skip BigDecimal, which cannot hold them. For example, "1e10"
            // becomes 1.0E10 and then "10000000000", which matches a stored 1.0E10, so no change
            // is recorded.
            val changeVal = (it.toDoubleOrNull() ?: 0.0).let { num -> if (num.isFinite()) BigDecimal(num.toString()).toPlainString() else num.toString() }
            val savedVal = stock?.quantityOnHand?.let { num -> BigDecimal(num.toString()).toPlainString() }
            changeList.addChange(changeVal, savedVal, AppStrings.quantity_on_hand)
        }
        return PropertySet().apply {
            rank = AppStrings.stock_updated
            properties = changeList
        }
    }

    private fun MutableList<PropertySet.Properties>.addChange(changeVal: String, savedVal: String?, key: Int) {
        // Only differing values are recorded. With no stock loaded, the saved value is null, so
        // every field counts as changed.
        if(changeVal != savedVal) {
            add(PropertySet.Properties(key, changeVal))
        }
    }
    private fun patchQoH(qohString: String) {
        // With no current item, this throws IllegalStateException inside the coroutine. The
        // current item is changed in place before the request is built from it.
        val stockItem = checkNotNull(stockInteractor.currentStockItem).apply {
            quantityOnHand = qohString.toDoubleOrNull() ?: 0.0
        }
        stockInteractor.setTransientQoH(stockItem.quantityOnHand)
        val model = StockQoHRequest(stockItem, fiixClient)
        partNetworkModel.patchStockQoH(model, qohPatchTrigger)
    }

    private fun updateArb(aisle: String, row: String, bin: String): ItemSelection {
        // updateStockARB takes no arguments, so it relies on the values set on this line just
        // before it.
        stockInteractor.setARBValues(aisle, row, bin)
        return stockInteractor.updateStockARB()
    }
}
