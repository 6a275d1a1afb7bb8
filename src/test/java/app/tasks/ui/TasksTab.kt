package app.tasks.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find as findView
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WODetailsRig
import android.os.SystemClock
import android.view.MotionEvent
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** A work order's screen opened as the program opens it, on its tasks tab, and the rows the tab shows. */
object TasksTab {

    /** SyncRig's finder, for the tasks tests that import it from here. */
    fun <T : View> View.find(type: Class<T>, match: (T) -> Boolean = { true }): T? = findView(type, match)

    /** The work order's screen opened from the home screen, with its tasks tab selected and showing. */
    fun open(workOrderId: String): Pair<WODetailsActivity, WorkOrderTasksFragment> {
        val screen = WODetailsRig.open(workOrderId).get()
        ShadowLooper.idleMainLooper()
        screen.window.decorView.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is WorkOrderTasksFragment && it.isResumed } }
        return screen to screen.supportFragmentManager.fragments.single { it is WorkOrderTasksFragment } as WorkOrderTasksFragment
    }

    /** The row of the task the tab lists with [description], once the list shows it on screen. */
    fun row(tab: WorkOrderTasksFragment, description: String): View {
        var row: View? = null
        SyncRig.waitFor {
            val list = tab.requireView().find(RecyclerView::class.java)!!
            row = list.find(TextView::class.java) { it.isShown && it.text.toString() == description }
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
     * The [row] swiped to [direction] (ItemTouchHelper.LEFT completes) as a finger swipes it: a
     * touch down near one edge of the row, moves across most of its width, and up, dispatched to
     * its window's decor view; then the row's swipe animation runs out.
     */
    fun swipe(row: View, direction: Int = ItemTouchHelper.LEFT) {
        val list = row.parent as RecyclerView
        SyncRig.waitFor { !list.hasPendingAdapterUpdates() && !list.isLayoutRequested && !list.isAnimating }
        assertTrue("$row is not shown", row.isShown)
        val window = row.rootView
        val at = IntArray(2).also { row.getLocationOnScreen(it) }
        val origin = IntArray(2).also { window.getLocationOnScreen(it) }
        val left = at[0] - origin[0].toFloat()
        val y = at[1] - origin[1] + row.height / 2f
        val (from, to) = if (direction == ItemTouchHelper.LEFT) 0.9f to 0.05f else 0.05f to 0.9f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, time: Long) {
            val event = MotionEvent.obtain(down, time, action, left + x * row.width, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, from, down)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, down + i * 16L)
        send(MotionEvent.ACTION_UP, to, down + 176)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The [list] pulled down as a finger pulls it: a touch down near its top, moves down half the window's height, and up. */
    fun pullDown(list: View) {
        val window = list.rootView
        val at = IntArray(2).also { list.getLocationOnScreen(it) }
        val origin = IntArray(2).also { window.getLocationOnScreen(it) }
        val x = at[0] - origin[0] + list.width / 2f
        val top = at[1] - origin[1] + 20f
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + i * 16L, action, x, top + window.height / 2f * minOf(i, 10) / 10, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Swipes the [row] to [direction] until [done]: a swipe that the list takes while it rebinds
     * its rows (the task list the database hands it a moment later) is swiped again, as a user
     * would.
     */
    fun swipeUntil(direction: Int = ItemTouchHelper.LEFT, row: () -> View, done: () -> Boolean) {
        repeat(3) {
            swipe(row(), direction)
            repeat(40) {
                ShadowLooper.idleMainLooper()
                if (done()) return
                Thread.sleep(50)
            }
        }
        assertTrue("the swipe was not taken", done())
    }

    /** Builds the activity that [from] started last, as Android would start it. */
    inline fun <reified A : Activity> follow(from: Activity): A =
        Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity!!).setup().get()
}
