package app.misccost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType

/**
 * The misc cost form's pick of a cost type, shared by the form and the type picker of one
 * activity: the picker sets it, the form reads it.
 */
open class MiscCostFormInteractor : ViewModel() {

    /** One pick of a cost type (null: the pick cleared it). */
    class CostTypePick(private val type: FiixMiscCostType?) {
        fun peek(): FiixMiscCostType? = type
    }

    private val costType = MutableLiveData<CostTypePick>()
    val costTypeLive: LiveData<CostTypePick> = costType

    fun selectCostType(type: FiixMiscCostType?) {
        costType.value = CostTypePick(type)
    }
}
