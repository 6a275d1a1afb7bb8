package costtracking

import androidx.lifecycle.LiveData
import app.databinding2.ListFabBinding
import costs.CostTrackingViewModel
import costviewmodel.MiscCostViewModel
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.tech.core.CustomModel
import misccost.MiscCostDetailViewModel

// What the misc costs tab asks of its view models and views, under the names it asks by.

/** The section titles, the cost tracking one first and the misc costs one last. */
fun MiscCostViewModel.setHeaders(titles: List<String>) {
    headers = titles
}

fun MiscCostViewModel.setSelectedWorkOrderId(workOrderId: String) = setWorkOrderId(workOrderId)

/** Whether the user may add misc costs to the work order: the tab's add button shows then. */
val MiscCostViewModel.hasCosts: LiveData<Boolean>
    get() = observeCanAddMiscCost()

val MiscCostViewModel.canAddMiscCost: LiveData<Boolean>
    get() = observeCanAddMiscCost()

val MiscCostViewModel.canEditMiscCost: LiveData<Boolean>
    get() = observeCanEditMiscCost()

val MiscCostViewModel.costs: LiveData<List<FiixMiscCost>>
    get() = observeCosts()

val MiscCostViewModel.totalAmount: LiveData<Double?>
    get() = observeTotalAmount()

/** Whether the user may pick the work order's account on [siteId]. */
fun CostTrackingViewModel.getAccountOptions(siteId: String?): Boolean = canAddCosts(siteId.orEmpty())

/** Whether the user may pick the work order's charge department on [siteId]. */
fun CostTrackingViewModel.getDepartmentOptions(siteId: String?): Boolean = canEditCosts(siteId.orEmpty())

/** Selects the cost [remoteId] for the form; no id (or an empty one) selects no cost, for a new one. */
fun MiscCostDetailViewModel.setSelectedItem(remoteId: String?) = selectCost(remoteId.orEmpty())

/** Loads the tenant's labels of the misc cost screens. */
fun CustomModel.setup(context: android.content.Context) = loadCustomStrings(context)

/** The spinner shown while the work order loads. */
val ListFabBinding.progressBarContainer: androidx.compose.ui.platform.ComposeView
    get() = composeHost

/** The button that adds a misc cost. */
val ListFabBinding.fab: com.google.android.material.floatingactionbutton.FloatingActionButton
    get() = addButton

/** The remote id of the site the user works in now. */
internal fun androidx.fragment.app.Fragment.getSelectedSiteId(): String =
    fiix.tech.core.AppState.SiteSelection2.getSelectedSiteRemoteId(requireContext()).orEmpty()
