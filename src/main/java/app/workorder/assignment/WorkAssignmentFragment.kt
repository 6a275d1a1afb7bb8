/*
 * Builds a radio group in code with two choices: "my work orders" and a wider scope that the view
 * model resolves for the selected site. The site and the tab from the arguments go into the view
 * model before any read, so the wider choice and the checked button follow that site's settings.
 * Each pick is written back through the view model.
 */
package app.workorder.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources2.WorkItemKind
import app.workorder5.WorkOrderScope
import app.workorders.filter.WorkOrderFilterViewModel
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.AppState
import fiix.tech.core.AppStrings
import viewmodels.ViewModelFactory

/**
 * The filter sheet's work-assignment page: whose work orders the list shows. Team and all-active
 * are one choice; the view model settles which of the two the site allows.
 */
class WorkAssignmentFragment : Fragment() {

    companion object {
        /**
         * The tab travels as a serializable argument under work_tab_key, which onCreateView reads
         * back.
         */
        fun newInstance(workOrderTab: WorkItemKind): WorkAssignmentFragment {
            return WorkAssignmentFragment().apply {
                arguments = Bundle().apply { putSerializable("work_tab_key", workOrderTab) }
            }
        }
    }

    /**
     * Lazy, so requireContext runs only after the fragment is attached.
     */
    private val scopeViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            WorkOrderFilterViewModel(TenantSettingsStore(requireContext()))
        })[WorkOrderFilterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val siteId = AppState.SiteSelection2.getSelectedSiteId(requireContext())
        // This must run before the resolveFilterType calls below, which also use this site.
        scopeViewModel.setSiteId(siteId)
        (arguments?.getSerializable("work_tab_key") as? WorkItemKind)?.let { scopeViewModel.selectTab(it) }
        // Asking for the team scope returns whichever wide scope the site allows, and the label
        // follows that result.
        val wide = scopeViewModel.resolveFilterType(WorkOrderScope.MY_TEAM_WORK_ORDERS, siteId)
        val choices = listOf(
            WorkOrderScope.MY_WORK_ORDERS to AppStrings.myWorkOrders,
            wide!! to if (wide == WorkOrderScope.ALL_ACTIVE_WORK_ORDERS) AppStrings.allWorkOrders else AppStrings.myTeamWorkOrders,
        )
        val current = scopeViewModel.resolveFilterType(scopeViewModel.readFilterType(), siteId)
        return RadioGroup(requireContext()).apply {
            choices.forEachIndexed { index, (scope, label) ->
                addView(RadioButton(context).apply {
                    // Ids start at 1, so checkedId - 1 indexes choices in the listener below.
                    id = index + 1
                    text = getString(label)
                    isChecked = scope == current
                })
            }
            // Each pick is saved at once; the list reloads from the changed setting.
            setOnCheckedChangeListener { _, checkedId -> scopeViewModel.setFilterType(choices[checkedId - 1].first) }
        }
    }
}
