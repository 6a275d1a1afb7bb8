/*
 * Builds one CostTrackingAdapter with a cost tracking section of two rows and a misc costs section
 * holding one cost, then drives it without a RecyclerView. tapRow creates and binds a holder for a
 * position, as a list would, and clicks its view. The misc cost callback records each remote id it
 * receives. The tests can then count rows and see which taps open the cost form.
 */
package costadapter

import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fiix.storage.misccost.components.models.FiixMiscCost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sectionadapter.SectionedAdapter
import trackingtype.TrackingType

/** The misc costs tab's list: its sections and which rows open the cost form. */
@RunWith(RobolectricTestRunner::class)
class CostTrackingAdapterTest {

    /**
     * Row views are inflated into this parent, which carries a Material Components theme for the
     * views that inflation creates.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
    )
    /**
     * Remote ids passed to onMessage, in call order; staying empty means no tap opened a cost.
     */
    private val opened = mutableListOf<String>()
    private val adapter = CostTrackingAdapter(
        HashMap(),
        SectionedAdapter.Callbacks.DiffCallback(),
        object : CostTrackingAdapter.Callback {
            override fun onTrackingItemSelected(costTrackingItem: CostTrackingAdapter.Model.Item) {}
        },
        object : MiscCostCallback {
            override fun onMessage(mcRemoteId: String) {
                opened += mcRemoteId
            }
        },
        accountEnabled = true,
        chargeDepartmentEnabled = true,
    ).apply {
        // The header and footer titles are the same strings that setItems and update use to name
        // their sections.
        setHeader("Cost tracking")
        setFooter("Misc costs")
        setItems("Cost tracking", listOf(
            CostTrackingAdapter.Model.Item(id = "a1", description = "Maintenance", name = "4000", type = TrackingType.ACCOUNT),
            CostTrackingAdapter.Model.Item(type = TrackingType.CHARGE_DEPARTMENT),
        ))
        // update is called here without canEditItems, so the cost starts out not editable; the
        // second test relies on that.
        update("Misc costs", items = listOf(FiixMiscCost().apply { remoteId = "mc1"; description = "Gasket" }))
    }

    private fun tapRow(position: Int) {
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    @Test
    fun theSectionsHoldTheirHeadersAndRows() {
        // Cost tracking: its header, the account and the charge department; misc costs: its
        // header (with the total) and the cost.
        assertEquals(5, adapter.itemCount)
    }

    @Test
    fun aCostOpensOnlyWhileCostsMayBeEdited() {
        // Position 4 is the cost: 0 is the cost tracking header, 1 and 2 its two items, and 3 the
        // misc costs header.
        tapRow(4)
        assertEquals(emptyList<String>(), opened)

        // Passing only canEditItems changes the flag and keeps the cost, since the same position 4
        // is tapped again.
        adapter.update("Misc costs", canEditItems = true)
        tapRow(4)
        assertEquals(listOf("mc1"), opened)
    }
}
