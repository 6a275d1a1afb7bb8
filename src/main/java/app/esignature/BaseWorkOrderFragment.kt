/*
 * Base for work-order form fragments. It supplies the selected site's remote id and a
 * WorkOrderDetailViewModel scoped to the hosting activity, so fragments of one activity share a
 * single instance.
 */
package app.esignature

import androidx.lifecycle.ViewModelProvider
import app.tasks.ui.EditDetailViewModelFactory
import fiix.di.WorkOrderComponent
import fiix.navigation.FormFragment
import fiix.tech.core.AppState

abstract class BaseWorkOrderFragment : FormFragment() {
    companion object

    protected open val selectedSiteRemoteId: String
        get() = AppState.SiteSelection2.getSelectedSiteRemoteId(context)

    /**
     * Built on first read. requireActivity throws if the fragment is not attached at that moment.
     */
    protected val viewModel: WorkOrderDetailViewModel by lazy {
        requireActivity().let {
            ViewModelProvider(
                it, EditDetailViewModelFactory { (getComponentInjectable() as WorkOrderComponent).workOrderEditInteractorProvider.get() })
                .get(WorkOrderDetailViewModel::class.java)
        }
    }

}
