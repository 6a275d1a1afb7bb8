/*
 * Binds one Meter into a details row and reports taps on the row's title to a MeterCallback. bind
 * stores the meter, so the click handler registered once in init forwards whichever meter was
 * bound last. Before any bind, a click does nothing. Missing values fall back to "-".
 */
package app.meter.ui

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.meter.ui.MeterCallback
import app.ui.ViewUtils.formatNumber
import app.ui.ViewUtils.formatRange
import app.ui.binding2.DetailsRowsBinding
import fiix.ext.orDefault
import fiix.storage.asset.model.network.Meter
import fiix.tech.assets.AssetStrings

class MeterViewHolder(private val binding: DetailsRowsBinding, private val listener: MeterCallback?) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.titleText.setOnClickListener { this.onItemClicked(it) }
    }

    companion object

    private var meter: Meter? = null

    private fun onItemClicked(view: View) {
        this.meter?.let {
            listener?.onMeterClicked(it)
        }
    }

    private fun formatDate(context: Context, epoch: Long?): String {
        // A null epoch and an epoch of 0 both show "-". Any other value is formatted as an
        // abbreviated date with the year and time.
        return when (epoch) {
            null -> null
            0L -> "-"
            else -> DateUtils.formatDateTime(
                context,
                epoch,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
            )
        } ?: "-"
    }

    /**
     * A missing reading shows "-"; a missing unit shows the number alone.
     */
    private fun formatMeterValue(value: Double?, unit: String?): String {
        return value?.let {
            val formatted = it.formatNumber()
            listOfNotNull(formatted, unit).joinToString(" ")
        } ?: "-"
    }

    fun bind(meter: Meter, isLast: Boolean) {
        // Kept for onItemClicked, so a recycled holder reports the meter from its latest bind.
        this.meter = meter
        binding.apply {
            noteText.text = meter.name
            remarksText.text = meter.meterUnit?.name.orDefault("-")
            unitText.text = meter.meterType?.description.orDefault("-")
            taxText.text = meter.rangeFrom.formatRange(root.context, meter.rangeTo, AssetStrings.RANGE_FORMAT, "-")
            statusText.text = meter.delta.formatNumber(orDefault = "-")
            priceText.text = formatMeterValue(meter.lastMeterReading, meter.meterUnit?.symbol)
            shippingText.text = formatDate(root.context, meter.lastMeterReadingAt)
            // Only the last row in the list shows the title view, which is also the click target.
            titleText.visibility = if (isLast) View.VISIBLE else View.GONE
        }
    }
}
