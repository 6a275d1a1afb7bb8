/*
 * Backs the add/edit misc cost form. selectCost loads the edited cost and its type, selectCostType
 * replaces the type with the picker's pick, and calculateTotal fills the estimated or actual total
 * from the typed quantity and unit cost. saveCost then updates the loaded cost or builds a new one
 * and hands it to the interactor, which stores it and starts the matching single sync, so an edit
 * needs selectCost to have loaded the cost first.
 */
package app.misccost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.storage.convert.SyncState
import app.ui.formatNumber
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import java.util.UUID

class MiscCostViewModel(private val addEditCostInteractor: AddEditCostInteractor) :
    ViewModel() {
    enum class TotalType {
        ESTIMATED_TOTAL,
        ACTUAL_TOTAL
    }

    private val estimatedTotal = MutableLiveData<String>()

    private val actualTotal = MutableLiveData<String>()

    private val costIdTrigger = MutableLiveData<String?>()

    private val costLiveData = MediatorLiveData<FiixMiscCost?>()

    /**
     * True while any misc cost type is stored, so the form can open its type picker; null if the
     * interactor emits null.
     */
    private val hasCostsLiveData = MediatorLiveData<Boolean?>()

    /**
     * Fed with the loaded cost's type id; its source below looks the type up again, but a null id
     * leaves the current type untouched.
     */
    private val costTypeIdTrigger = MutableLiveData<String?>()

    private val costTypeLiveData = MediatorLiveData<FiixMiscCostType?>()

    init {
        hasCostsLiveData.addSource(addEditCostInteractor.observeCosts()) { costs ->
            hasCostsLiveData.value = costs?.isNotEmpty()
        }
        costLiveData.addSource(costIdTrigger) { costId ->
            val cost = addEditCostInteractor.findCost(costId!!)
            costLiveData.value = cost
            costTypeIdTrigger.value = cost?.costTypeId
            // This lookup uses the cost's type id and sets costTypeLiveData directly, so a cost
            // without a type clears any earlier type.
            costTypeLiveData.value = cost?.costTypeId?.let { addEditCostInteractor.findCostType(it) }
        }
        costTypeLiveData.addSource(costTypeIdTrigger) {
            if (it != null) {
                costTypeLiveData.value = addEditCostInteractor.findCostType(it)
            }
        }
    }

    /**
     * Leaves both totals untouched when either text is not a plain number; e.g. "3" and "2.5" give
     * 7.5, formatted with grouping, while "1,200" fails to parse.
     */
    fun calculateTotal(totalType: TotalType, quantity: String, unitCost: String) {
        val quantityDouble = quantity.toDoubleOrNull() ?: return
        val unitCostDouble = unitCost.toDoubleOrNull() ?: return
        val result = quantityDouble * unitCostDouble
        val resultString = result.formatNumber(useGrouping = true)
        when (totalType) {
            TotalType.ESTIMATED_TOTAL -> estimatedTotal.value = resultString
            TotalType.ACTUAL_TOTAL -> actualTotal.value = resultString
        }
    }

    fun getActualTotal(): LiveData<String> {
        return actualTotal
    }

    fun getEstimatedTotal(): LiveData<String> {
        return estimatedTotal
    }

    fun getHasCosts(): LiveData<Boolean?> {
        return hasCostsLiveData
    }

    fun getCostLive(): LiveData<FiixMiscCost?> {
        return costLiveData
    }

    fun getCostTypeLive(): LiveData<FiixMiscCostType?> {
        return costTypeLiveData
    }

    fun saveCost(
        workOrderId: String?, description: String?, quantity: Double?, unitCost: Double?,
        estimatedTotal: Double?, actualQuantity: Double?, actualUnitCost: Double?,
        actualTotal: Double?, type: FiixMiscCostType?, isEdit: Boolean
    ) {
        if (isEdit) {
            // Edits act on the cost that selectCost loaded; if none has loaded yet, nothing is
            // saved or synced.
            val editingCost = costLiveData.value
            if (editingCost != null) {
                // A cost still CREATED has not been sent yet, so it stays a create; any other
                // state is marked MODIFIED for the update sync.
                if (editingCost.syncState !== SyncState.CREATED) {
                    editingCost.syncState = SyncState.MODIFIED
                }
                editingCost.description = description
                editingCost.quantity = quantity
                editingCost.unitCost = unitCost
                editingCost.estimatedTotal = estimatedTotal
                editingCost.actualQuantity = actualQuantity
                editingCost.actualUnitCost = actualUnitCost
                editingCost.actualTotal = actualTotal
                editingCost.costTypeRemoteId = type?.remoteId
                editingCost.costTypeName = type?.name
                editingCost.modified = System.currentTimeMillis()
                addEditCostInteractor.updateCost(editingCost)
            }
        } else {
            val cost = FiixMiscCost()
            cost.syncState = (SyncState.CREATED)
            // New costs get a random UUID as remote id and start as CREATED, so an edit before
            // they are sent keeps them CREATED.
            cost.remoteId = UUID.randomUUID().toString()
            cost.workOrderId = workOrderId
            cost.description = description
            cost.quantity = quantity
            cost.unitCost = unitCost
            cost.estimatedTotal = estimatedTotal
            cost.actualQuantity = actualQuantity
            cost.actualUnitCost = actualUnitCost
            cost.actualTotal = actualTotal
            cost.costTypeRemoteId = type?.remoteId
            cost.costTypeName = type?.name
            addEditCostInteractor.addCost(cost)
        }
    }

    fun selectCost(id: String) {
        costIdTrigger.value = id
    }

    /**
     * Sets the type straight away; a later selectCost overwrites it with the stored cost's type.
     */
    fun selectCostType(type: FiixMiscCostType?) {
        costTypeLiveData.value = type
    }
}
