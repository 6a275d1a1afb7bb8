package app.tasks.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find as findView
import fiix.tech.workorder.detail.WODetailsActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** A work order's screen opened as the program opens it, on its tasks tab, and the rows the tab shows. */
object TasksTab {

    /** SyncRig's finder, for the tasks tests that import it from here. */
    fun <T : View> View.find(type: Class<T>, match: (T) -> Boolean = { true }): T? = findView(type, match)

    /** The work order's screen, with its tasks tab selected and showing. */
    fun open(workOrderId: String): Pair<WODetailsActivity, WorkOrderTasksFragment> {
        val screen = Robolectric.buildActivity(WODetailsActivity::class.java, IntentLauncher.buildWorkOrderDetailIntent(workOrderId)).setup().get()
        ShadowLooper.idleMainLooper()
        screen.window.decorView.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is WorkOrderTasksFragment && it.isResumed } }
        return screen to screen.supportFragmentManager.fragments.single { it is WorkOrderTasksFragment } as WorkOrderTasksFragment
    }

    /** The row of the task the tab lists with [description], once the list shows it. */
    fun row(tab: WorkOrderTasksFragment, description: String): View {
        var row: View? = null
        SyncRig.waitFor {
            val list = tab.requireView().find(RecyclerView::class.java)!!
            row = list.find(TextView::class.java) { it.text.toString() == description }
                ?.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.parent === list } }
            row != null
        }
        return row!!
    }

    /** Picks the entry with [title] in the tab's asset filter. */
    fun filterBy(tab: WorkOrderTasksFragment, title: String) {
        val picker = tab.requireView().findViewById<View>(R.id.selectedAssetName)!!
        val earlier = ShadowPopupMenu.getLatestPopupMenu()
        SyncRig.waitFor { SyncRig.tap(picker); ShadowPopupMenu.getLatestPopupMenu() !== earlier }
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(
            (0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title.toString().contains(title) }
        )
    }

    /**
     * The [row] swiped to [direction] (ItemTouchHelper.LEFT completes): the list's ItemTouchHelper
     * asks its callback for the row's swipe directions and hands a swipe past its threshold to the
     * callback's onSwiped.
     */
    fun swipe(row: View, direction: Int = ItemTouchHelper.LEFT) {
        val list = row.parent as RecyclerView
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val holder = list.getChildViewHolder(row)
        val flag = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, direction)
        assertEquals(flag, callback.getMovementFlags(list, holder) and flag)
        callback.onSwiped(holder, direction)
    }

    /** Builds the activity that [from] started last, as Android would start it. */
    inline fun <reified A : Activity> follow(from: Activity): A =
        Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity!!).setup().get()
}
