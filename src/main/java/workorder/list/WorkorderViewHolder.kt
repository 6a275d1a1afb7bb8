/*
 * Holds the views of one work order row for the adapter to fill. It reports taps on the row's
 * footer layout through OnItemClickListener, together with the holder's current adapter position.
 */
package workorder.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding2.AssigneeItemBinding
import fiix.tech.widget.AssigneeIconView

public open class WorkorderViewHolder(
  binding: AssigneeItemBinding,
  private val itemClickListener: OnItemClickListener
) : BaseViewHolder(binding) {
  val statusColour: LinearLayout = binding.statusColour
  val assetImage: ImageView = binding.assetImage
  val assigneeIcon: AssigneeIconView = binding.assigneeImage
  val label: TextView = binding.label
  val assetSummary: TextView = binding.assetSummary
  val code: TextView = binding.code
  val priority: TextView = binding.priority
  val statusHeader: View = binding.includedStatusBinding.root

  init {
    // bindingAdapterPosition is read at tap time rather than at creation, since recycled holders
    // move between positions; it can be NO_POSITION.
    binding.footerLayout.setOnClickListener { itemClickListener.onItemClicked(this.bindingAdapterPosition) }
  }

  public interface OnItemClickListener {
    public fun onItemClicked(index: Int)
  }
}
