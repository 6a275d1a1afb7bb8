/*
 * One holder is created and rebound at different positions, the way recycling reuses views. This
 * checks that the checkbox shows each position's stored state, that binding never calls the
 * listener, and that a toggle is kept until updateItems replaces the selection.
 */
package priorityfilter

import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.storage.convert.SyncState
import fiix.storage.lookup.FiixPriority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The priority filter page: stored selections show checked, and a toggle reaches the listener and survives a rebind. */
@RunWith(RobolectricTestRunner::class)
class PriorityFilterAdapterTest {
    private val parent = FrameLayout(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
    )

    /**
     * Only the id and the name differ between the test priorities; the other arguments stay fixed.
     */
    private fun priority(id: String) = FiixPriority(id, "Priority $id", 0L, SyncState.SYNCED, null, 0)

    @Test
    fun togglingAPriorityIsReportedAndKeptAcrossRebinds() {
        val clicks = mutableListOf<Pair<String, Boolean>>()
        val adapter = PriorityFilterAdapter(object : PriorityClickListener {
            override fun onPriorityClicked(priority: FiixPriority, active: Boolean) {
                clicks += priority.remoteId to active
            }
        })
        // The second list holds the selected ids, so "2" starts checked and "1" does not.
        adapter.updateItems(listOf(priority("1"), priority("2")), listOf("2"))
        assertEquals(2, adapter.itemCount)

        // One holder, of view type 0, is reused for every bind below.
        val holder = adapter.onCreateViewHolder(parent, 0)
        val box = holder.itemView.findViewById<CheckBox>(fiix.tech.core.ResIdsMain.checkBox)!!
        adapter.onBindViewHolder(holder, 1)
        assertTrue(box.isChecked)
        adapter.onBindViewHolder(holder, 0)
        assertFalse(box.isChecked)
        // Binding a checked row reported nothing, so the bind sets the box without calling the
        // listener.
        assertTrue(clicks.isEmpty())

        // Setting isChecked in code fires the listener. The holder was last bound at position 0,
        // so the report is "1" true.
        box.isChecked = true
        assertEquals(listOf("1" to true), clicks)
        // Binding elsewhere and back to 0 shows the toggle was stored in the adapter and not only
        // in the view.
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 0)
        assertTrue(box.isChecked)

        // The new selection list drops the earlier toggle. The rebind unchecks the box without a
        // second report.
        adapter.updateItems(listOf(priority("1")), emptyList())
        adapter.onBindViewHolder(holder, 0)
        assertFalse(box.isChecked)
        assertEquals(1, clicks.size)
    }
}
