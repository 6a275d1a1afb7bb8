/*
 * Maps pager positions to TabType values and builds the fragment and tab title for each position.
 * The base adapter holds the items list; init fills it with CREATE and then EDIT_TASKS, and that
 * order, not the enum order, sets the tab positions. readOnly is used only when the attachment
 * list for FILE is built.
 */
package fiix.tech.workorder.edit

import app.pager.EnumFragmentAdapter
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentListFragment
import app.resources2.StringIds
import com.google.android.material.tabs.TabLayout
import fiix.tech.core.CustomModel

class WorkOrderTabAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val readOnly: Boolean
) : EnumFragmentAdapter<WorkOrderTabAdapter.TabType>(
    TabType::class.java,
    fragmentManager, lifecycle
) {

    init {
        // With this list, position 0 is CREATE and position 1 is EDIT_TASKS.
        this.setItems(listOf(TabType.CREATE, TabType.EDIT_TASKS))
    }

    override fun createFragment(position: Int): Fragment {
        return when (items[position]) {
            TabType.CREATE -> WorkOrderEditFragment.newInstance()
            TabType.EDIT_TASKS -> WorkOrderTasksFragment.newInstance()
            // FILE opens a work order attachment list with section indexing, read-only when the
            // adapter's flag is set.
            TabType.FILE -> AttachmentListFragment.newInstance(
                1,
                ParentType.WORKORDER, OwnerType.WORK_ORDER,
                null, false,
                readOnly = readOnly,
                enableSectionIndex = true
            )
        }
    }

    /**
     * Sets the title for a tab.
     */
    fun setTabTitle(
        customModel: CustomModel,
        position: Int,
        context: Context,
        tab: TabLayout.Tab
    ) {
        // Uses the same position-to-item lookup as createFragment, so each title matches the
        // fragment on that tab.
        val tabType = items[position]

        val title: String =
            when (tabType) {
                // CREATE reads its string resource directly, while the other tabs get their text
                // from customModel.getLabel with their StringIds key.
                TabType.CREATE -> context.getString(StringIds.TAB_CREATE)

                TabType.EDIT_TASKS -> {
                    customModel.getLabel(StringIds.TAB_EDIT_TASKS, context)
                }

                TabType.FILE -> {
                    customModel.getLabel(
                        StringIds.TAB_FILES,
                        context
                    )
                }
            }

        tab.text = title
    }


    /**
     * The tab order comes from the items list, not from the order of these entries.
     */
    enum class TabType {
        CREATE,
        EDIT_TASKS,
        FILE
    }
}
