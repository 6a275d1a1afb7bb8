/*
 * Feeds lists of FiixMeterReading to MeterReadingViewHolder rows. New lists are diffed with
 * diffCallback, so only rows that changed are rebound.
 */
package app.assetdetail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding2.ItemMeterReadingBinding
import fiix.storage.reading.FiixMeterReading

internal class MeterReadingAdapter :
  ListAdapter<FiixMeterReading, MeterReadingViewHolder>(diffCallback) {

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): MeterReadingViewHolder {
    val binding = ItemMeterReadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return MeterReadingViewHolder(binding)
  }

  override fun onBindViewHolder(meterReadingViewHolder: MeterReadingViewHolder, i: Int) {
    // A null item returns early, leaving the recycled row showing whatever it held before.
    val meterReading = getItem(i) ?: return
    meterReadingViewHolder.bind(meterReading)
  }

  companion object {
    private val diffCallback =
      object : DiffUtil.ItemCallback<FiixMeterReading>() {
        // Two readings count as unchanged when modified matches, so edits that keep the same
        // modified value are not redrawn. Row identity is matched by remoteId.
        override fun areContentsTheSame(oldItem: FiixMeterReading, newItem: FiixMeterReading): Boolean {
          return oldItem.modified == newItem.modified
        }

        override fun areItemsTheSame(oldItem: FiixMeterReading, newItem: FiixMeterReading): Boolean {
          return oldItem.remoteId == newItem.remoteId
        }
      }
  }
}
