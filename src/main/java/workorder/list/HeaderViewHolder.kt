/*
 * Work order row holder that also shows a section header above the row, exposing its text view for
 * the adapter to fill.
 */
package workorder.list

import android.view.View
import android.widget.TextView
import app.databinding2.AssigneeItemBinding

public class HeaderViewHolder(binding: AssigneeItemBinding, itemClickListener: WorkorderViewHolder.OnItemClickListener) :
  WorkorderViewHolder(binding, itemClickListener) {
  val header: TextView = binding.footerBinding.header

  init {
    // Plain WorkorderViewHolder rows never run this, so only header rows force the header area
    // visible.
    binding.footerBinding.root.visibility = View.VISIBLE
  }
}
