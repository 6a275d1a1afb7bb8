/*
 * Supplies a ViewPager2 with three pages, part details, a parts list and the selected part's
 * attachments, and creates each page's fragment only when the pager asks for that position.
 */
package fiix.tech.part

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentListFragment
import app.cyclecount3.PartsListFragment

class PartsPagerAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    private var selectedPartId: String?,
    private var isAddingFileAllowed: Boolean
) : FragmentStateAdapter(fragmentManager, lifeCycle) {


    /**
     * Must match the positions handled in createFragment; the pager never asks for a position at
     * or beyond this count.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..2 falls back to the details page instead of failing.
        return when (position) {
            0 -> PartDetailsFragment.newInstance()
            1 -> PartsListFragment.newInstance()
            // The attachment page is scoped to the selected part through ownerId; the last
            // argument passes isAddingFileAllowed by position.
            2 -> AttachmentListFragment.newInstance(
                appMode = 1,
                parentType = ParentType.PART,
                ownerType = OwnerType.PART,
                ownerId = selectedPartId,
                isCheckboxAllowed = true,
                isAddingFileAllowed
            )
            else -> PartDetailsFragment.newInstance()
        }
    }
}
