/*
 * Shows meters as rows built from DetailsRowsBinding, each a MeterViewHolder given the shared
 * MeterCallback and bound with its meter and the current selection flag. replaceItems stores the
 * list and mode, then submits a copy so DiffCallback decides which rows changed. A change of mode
 * alone rebinds every row.
 */
package app.meter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.meter.ui.MeterCallback
import app.meter.ui.MeterViewHolder
import app.ui.binding2.DetailsRowsBinding
import app.util.collections.replaceWith
import fiix.storage.asset.model.network.Meter

class MeterListAdapter(private val listener: MeterCallback) : ListAdapter<Meter, RecyclerView.ViewHolder>(DiffCallback) {

    companion object {
        /**
         * Default [DiffUtil.ItemCallback] for this adapter.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<Meter>() {
            override fun areItemsTheSame(oldItem: Meter, newItem: Meter): Boolean {
                // Rows match by remoteId, so a renamed meter moves or updates in place.
                return oldItem.remoteId == newItem.remoteId
            }

            // A null meterType or meterUnit on the old item counts as changed content, so such
            // rows are rebound on every submit.
            override fun areContentsTheSame(oldItem: Meter, newItem: Meter): Boolean {
                return oldItem.name == newItem.name &&
                        oldItem.delta == newItem.delta &&
                        oldItem.readingAboveDeltaAllowed == newItem.readingAboveDeltaAllowed &&
                        oldItem.rangeFrom == newItem.rangeFrom &&
                        oldItem.rangeTo == newItem.rangeTo &&
                        oldItem.initialMeterReading == newItem.initialMeterReading &&
                        oldItem.lastMeterReading == newItem.lastMeterReading &&
                        oldItem.lastMeterReadingAt == newItem.lastMeterReadingAt &&
                        oldItem.meterType?.equals(newItem.meterType) == true &&
                        oldItem.meterUnit?.equals(newItem.meterUnit) == true
            }
        }
    }

    private val items = mutableListOf<Meter>()
    private var selectionEnabled = false

    /** Keeps the meters and turns selection on or off. */
    fun replaceItems(allowed: Boolean) = replaceItems(selectionEnabled = allowed)

    /**
     * Defaults keep the current meters and mode, so replaceItems(list) keeps selection as it was.
     */
    fun replaceItems(newDataList: List<Meter> = items.toList(), selectionEnabled: Boolean = this.selectionEnabled) {
        items.replaceWith(newDataList)
        // Compared before the field is overwritten on the next line.
        val modeChanged = this.selectionEnabled != selectionEnabled
        this.selectionEnabled = selectionEnabled
        // ListAdapter ignores a list identical to the one it holds, and items is changed in place
        // later, so a fresh copy is submitted each time.
        submitList(items.toList())
        // The diff leaves unchanged meters as they are, so the rows shown are rebound for a new mode.
        if (modeChanged) notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = MeterViewHolder(
        DetailsRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MeterViewHolder)?.bind(getItem(position), selectionEnabled)
    }
}
