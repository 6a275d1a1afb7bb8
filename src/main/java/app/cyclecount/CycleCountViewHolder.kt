/*
 * Renders one cycle count into a three-text row, with the classes label as the title, the stock
 * count as the subtitle and the creation date as the detail, and reports taps by adapter position.
 */
package app.cyclecount

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding
import app.cyclecount2.formatClassesLabel
import fiix.storage.cyclecount.CycleCount
import resources.R

class CycleCountViewHolder(private val binding: ThreeTextBinding, private val cycleCountClick: (View, Int) -> Unit) :
  RecyclerView.ViewHolder(binding.root) {

  init {
    binding.root.setOnClickListener { onItemClick(it) }
  }

  private fun onItemClick(view: View) {
    // Taps that come while the holder has no adapter position, such as during removal, are
    // ignored.
    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
    cycleCountClick(view, bindingAdapterPosition)
  }

  fun bind(cycleCountItem: CycleCount) {
    val binder = binding
    val context = binder.root.context

    binder.detailView.text =
      binder.root.context.getString(
        R.string.cycle_count_created_date, DateUtils.formatDateTime(
          context,
          cycleCountItem.dateCreated?.toLong() ?: 0L,
          DateUtils.FORMAT_SHOW_YEAR
        )
      )
    val itemsCount = cycleCountItem.stock?.size ?: 0
    // More than 999 entries, for example 1200, shows the max_count_label string, and a null stock
    // list counts as 0.
    val qtyCounted =
      if (itemsCount > 999) binder.root.context.getString(R.string.max_count_label)
      else itemsCount.toString()
    binder.subtitleView.text = qtyCounted
    binder.titleView.text = cycleCountItem.formatClassesLabel(binder.root.context)
  }
}
