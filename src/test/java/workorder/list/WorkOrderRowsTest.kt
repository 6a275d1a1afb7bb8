package workorder.list

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.lanralio.convert.SyncState
import app.resources2.StringIds
import app.workorder5.WorkorderStatus
import fiix.storage.workorder.FiixWorkorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The work order list's rows: sections by start date with closed ones last, each row's texts, the pending mark. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderRowsTest {

    private fun workOrder(id: String, description: String, status: WorkorderStatus, start: Long?, state: SyncState) =
        FiixWorkorder().apply {
            remoteId = id
            this.description = description
            code = "WO-$id"
            assetSummary = "Pump $id"
            priorityLabel = "High"
            statusControl = status
            suggestedStartDate = start
            syncState = state
            if (status == WorkorderStatus.CLOSED) dateCompleted = 1_700_000_000_000L
        }

    @Test
    fun rowsAreSectionedByStartDateAndShowTheirWorkOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val start = 1_700_000_000_000L
        val adapter = WorkorderAdapter(activity)
        adapter.submitList(
            listOf(
                workOrder("1", "Fix pump", WorkorderStatus.ACTIVE, start, SyncState.SYNCED),
                workOrder("2", "Oil belt", WorkorderStatus.ACTIVE, start, SyncState.MODIFIED),
                workOrder("3", "Old job", WorkorderStatus.CLOSED, start, SyncState.SYNCED),
            )
        )
        val parent = FrameLayout(activity)
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }

        // A header opens the first row and the closed one; the second open row shares the first's date.
        assertEquals(listOf(true, false, true), holders.map { it is HeaderViewHolder })
        val first = holders[0] as HeaderViewHolder
        assertEquals("Fix pump", first.label.text.toString())
        assertEquals("WO-1", first.code.text.toString())
        assertEquals("Pump 1", first.assetSummary.text.toString())
        assertEquals(activity.getString(StringIds.closedHeader), (holders[2] as HeaderViewHolder).header.text.toString())
        // Only the row with changes not yet on the server shows the pending mark.
        assertEquals(View.VISIBLE, (holders[1] as WorkorderViewHolder).root2.visibility)
        assertTrue((holders[0] as WorkorderViewHolder).root2.visibility != View.VISIBLE)
    }
}
