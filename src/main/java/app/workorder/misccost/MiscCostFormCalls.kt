package app.workorder.misccost

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.misccost.MiscCostViewModel
import fiix.costing.CustomizedMiscCostData
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.tech.core.CustomModel

// What the misc cost form reads of its view model, under the names it reads them by.

/** Whether the work order's site has misc cost types to pick from (no answer yet counts as none). */
val MiscCostViewModel.hasCosts: LiveData<Boolean>
    get() = getHasCosts().map { it == true }

val MiscCostViewModel.costLive: LiveData<FiixMiscCost?>
    get() = getCostLive()

val MiscCostViewModel.costTypeLive: LiveData<FiixMiscCostType?>
    get() = getCostTypeLive()

val MiscCostViewModel.estimatedTotal: LiveData<String>
    get() = getEstimatedTotal()

val MiscCostViewModel.actualTotal: LiveData<String>
    get() = getActualTotal()

fun FiixMiscCostType.getName(): String? = name

/** The name of the cost's type. */
val FiixMiscCost.typeName: String?
    get() = costTypeName

/** The quantity actually used, as the form's quantity field shows it (the estimate has its own field). */
val FiixMiscCost.quantity: Double?
    get() = actualQuantity

/** The tenant's own labels of the misc cost form. */
fun CustomModel.miscCostLabels(): LiveData<CustomizedMiscCostData> = getStringsLiveData()

/** The customization view model, as the form asks the root component for it. */
@Suppress("UNCHECKED_CAST")
internal val app.di2.AppComponent.repositoryProvider: javax.inject.Provider<CustomModel>
    get() = repositoryProvider() as javax.inject.Provider<CustomModel>
