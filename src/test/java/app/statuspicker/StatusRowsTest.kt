/*
 * Checks how StatusAdapter binds rows from a cursor with _id, remote_id and wost_name columns. The
 * adapter reads the selected ids from SelectedIdsProvider and reports taps through
 * SelectionListener. The test creates and binds one holder per row by hand instead of laying out a
 * RecyclerView.
 */
package app.statuspicker

import android.database.MatrixCursor
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.resources2.ColorRes
import app.selection.SelectedIdsProvider
import app.selection.SelectionListener
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The status picker's rows, read from the statuses table: name, selection colour, tap. */
@RunWith(RobolectricTestRunner::class)
class StatusRowsTest {

    @Test
    fun aRowShowsItsStatusMarksTheSelectedOneAndReportsItsIdWhenTapped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two rows: s-open named Open and s-done named Done; only s-done is selected.
        val rows = MatrixCursor(arrayOf("_id", "remote_id", "wost_name")).apply {
            addRow(arrayOf<Any>(1, "s-open", "Open"))
            addRow(arrayOf<Any>(2, "s-done", "Done"))
        }
        val picked = mutableListOf<String>()
        val adapter = StatusAdapter(
            activity, rows, activity.supportFragmentManager,
            SelectedIdsProvider { listOf("s-done") },
            SelectionListener { _, ids -> picked += ids }
        )
        val parent = FrameLayout(activity)
        // Each holder is created and bound to its position directly, so no list layout is needed.
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }

        assertEquals(2, adapter.itemCount)
        assertEquals("Open", holders[0].label.text.toString())
        // The selected status takes the selected colour and the other status does not.
        assertEquals(ContextCompat.getColor(activity, ColorRes.selected), holders[1].label.currentTextColor)
        assertNotEquals(ContextCompat.getColor(activity, ColorRes.selected), holders[0].label.currentTextColor)

        // Tapping Open reports its remote id, not its _id.
        holders[0].container.performClick()
        assertEquals(listOf("s-open"), picked)
    }
}
