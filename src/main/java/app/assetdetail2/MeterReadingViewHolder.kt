/*
 * Fills one meter reading row with the value formatted with its precision and unit, an optional
 * "taken on" date, and the reading's name.
 */
package app.assetdetail2

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemMeterReadingBinding
import fiix.storage.reading.FiixMeterReading
import fiix.tech.assets.AssetStrings
import format.DecimalFormatter

internal class MeterReadingViewHolder(private val binding: ItemMeterReadingBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(fiixMeterReading: FiixMeterReading) {
    val value = fiixMeterReading.value
    val precision = fiixMeterReading.precision
    val unitSymbol = fiixMeterReading.unitsSymbol
    // With no units symbol the value text is cleared rather than left unset, since a recycled
    // holder could still show another reading's value.
    binding.valueText.text =
      if (unitSymbol != null) DecimalFormatter.format(value, precision, unitSymbol) else null

    // A timestamp of 0 means no date. The date text is then GONE, so it takes no space. Otherwise
    // date, year and time are formatted abbreviated in the device locale and inserted into
    // reading_taken_on.
    if (fiixMeterReading.timestamp != 0L) {
      binding.dateText.text =
        binding.root.context.resources.getString(
          AssetStrings.reading_taken_on,
          DateUtils.formatDateTime(
            binding.root.context,
            fiixMeterReading.timestamp,
            DateUtils.FORMAT_SHOW_DATE or
              DateUtils.FORMAT_SHOW_YEAR or
              DateUtils.FORMAT_SHOW_TIME or
              DateUtils.FORMAT_ABBREV_ALL,
          ),
        )
      binding.dateText.visibility = View.VISIBLE
    } else {
      binding.dateText.visibility = View.GONE
    }

    binding.nameText.text = fiixMeterReading.name
  }
}
