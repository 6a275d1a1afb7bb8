package fiix.tech.workorder.detail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tasks.ui.WorkOrderTasksFragment
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentListFragment
import app.workorder.business.WorkOrderBusinessFragment
import app.workorder.parts.WorkOrderPartsFragment
import app.workorder2.MessageListener
import app.workorder3.WorkOrderDetailOverviewFragment
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel
import costtracking.MiscCostFragment

/**
 * The tabs of a work order's detail screen. Details and tasks are always there; parts, misc costs,
 * businesses and files come and go with the work order and the user's rights, always in the
 * order of [WorkOrderTab].
 */
class WorkOrderTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val activity: FragmentActivity,
    private val remoteId: String,
    private val canAddFile: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    enum class WorkOrderTab(val title: Int) {
        DETAIL(R.string.wo_tab_details),
        TASKS(AppStrings.tasks),
        PART(AppStrings.parts),
        MISC_COST(AppStrings.miscCosts),
        BUSINESS(AppStrings.businesses),
        FILES(AppStrings.files),
    }

    private val tabs = mutableListOf<WorkOrderTab>()

    init {
        resetTabs()
    }

    /** Back to the tabs every work order has; the parts tab stays while it is shown. */
    fun resetTabs() {
        val keepParts = WorkOrderTab.PART in tabs
        tabs.clear()
        tabs += listOf(WorkOrderTab.DETAIL, WorkOrderTab.TASKS)
        if (keepParts) tabs += WorkOrderTab.PART
        notifyDataSetChanged()
    }

    /** Shows the tab in its place; a tab already shown stays as it is. */
    fun configureTab(tab: WorkOrderTab) {
        if (tab in tabs) return
        val index = tabs.indexOfFirst { it.ordinal > tab.ordinal }.let { if (it < 0) tabs.size else it }
        tabs.add(index, tab)
        notifyItemInserted(index)
    }

    fun removeTab(tab: WorkOrderTab) {
        val index = tabs.indexOf(tab)
        if (index < 0) return
        tabs.removeAt(index)
        notifyItemRemoved(index)
    }

    /** Titles the tab at [position] with the tenant's own name for it, and tags it with its [WorkOrderTab]. */
    fun setupWorkOrderTab(customModel: CustomModel, position: Int, context: Context, tab: TabLayout.Tab) {
        val workOrderTab = tabs[position]
        tab.tag = workOrderTab
        tab.text = customModel.getString(workOrderTab.title, context)
    }

    override fun getItemCount() = tabs.size

    // Ids follow the tab, not the position, so a tab added or removed before another one does not
    // hand that one's fragment to a different tab.
    override fun getItemId(position: Int) = tabs[position].ordinal.toLong()

    override fun containsItem(itemId: Long) = tabs.any { it.ordinal.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        // Two columns on tablets (smallest width 600dp and up), one on phones.
        val columns = if (activity.resources.configuration.smallestScreenWidthDp >= 600) 2 else 1
        return when (tabs[position]) {
            // The screen hears of the asset tapped on the overview.
            WorkOrderTab.DETAIL -> WorkOrderDetailOverviewFragment.newInstance(columns, remoteId).also { it.setListener(activity as MessageListener) }
            WorkOrderTab.TASKS -> WorkOrderTasksFragment()
            WorkOrderTab.PART -> WorkOrderPartsFragment.newInstance(columns)
            WorkOrderTab.MISC_COST -> MiscCostFragment.newInstance()
            WorkOrderTab.BUSINESS -> WorkOrderBusinessFragment.newInstance()
            WorkOrderTab.FILES -> AttachmentListFragment.newInstance(
                columns, ParentType.WORKORDER, OwnerType.WORK_ORDER, remoteId,
                deletable = canAddFile, canAddFile = canAddFile,
            )
        }
    }
}
