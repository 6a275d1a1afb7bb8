/*
 * Checks that EmptyRecyclerView switches visibility between itself and its empty view as the
 * adapter's item count goes from zero to two and back to zero. The adapter is minimal, and the
 * test sets its count directly before each change notification.
 */
package fiix.tech.ux

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyRecyclerViewTest {

    /**
     * Its item count is the mutable count field, so the test can change what the list holds
     * without real data. Each holder wraps a bare TextView and binds nothing.
     */
    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var count = 0
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun theEmptyViewShowsWhileTheAdapterHasNoItems() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val list = EmptyRecyclerView(context)
        val empty = TextView(context)
        val adapter = Adapter()
        list.adapter = adapter
        // The assertions right after show that the empty view takes effect as soon as it is set,
        // while the count is still 0 and no notification has been sent.
        list.setEmptyView(empty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)

        // The count is set before the notification, so the count the adapter reports already
        // matches the inserted range of 2 items.
        adapter.count = 2
        adapter.notifyItemRangeInserted(0, 2)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, list.visibility)

        // A full data-set change back to 0 items must bring the empty view back.
        adapter.count = 0
        adapter.notifyDataSetChanged()
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
