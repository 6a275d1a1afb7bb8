/*
 * Shows cycle counts in a RecyclerView, diffing submitted lists with the shared entity callback,
 * and turns a row tap into that item's remoteId for the selection listener.
 */
package app.cyclecount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ThreeTextBinding
import app.util.BaseEntityDiffCallback
import fiix.storage.cyclecount.CycleCount

class CycleCountAdapter(
  private val listener: CycleCountSelectedListener
) : ListAdapter<CycleCount, CycleCountViewHolder>(BaseEntityDiffCallback()) {

  /**
   * One handler is shared by every row and looks the item up by position at click time, so it
   * follows list changes.
   */
  private val clickHandler: (View, Int) -> Unit = { _, position ->
    listener.onCycleCountSelected(getItem(position).remoteId)
  }

  override fun onBindViewHolder(holder: CycleCountViewHolder, position: Int) {
    bindItem(holder, position)
  }

  fun bindItem(viewHolder: CycleCountViewHolder, i: Int) {
    val countItem = getItem(i) ?: return
    viewHolder.bind(countItem)
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): CycleCountViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return CycleCountViewHolder(
      ThreeTextBinding.inflate(layoutInflater, parent, false),
      clickHandler
    )
  }
}
