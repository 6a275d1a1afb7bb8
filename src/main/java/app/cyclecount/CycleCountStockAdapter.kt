/*
 * Shows cycle count details in a RecyclerView, with each row built from a text-edit binding and
 * bound to its item and the shared custom model. Every holder gets the same quantity callback and
 * quantity map that the owner passed in. DiffUtil treats two rows as the same item when their
 * entities share a remote id, and as unchanged when their modified values are equal.
 */
package app.cyclecount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.TextEditBinding
import app.cyclecount.dao.CycleCountDetails
import fiix.tech.core.CustomModel

class CycleCountStockAdapter (
   private val watcher: (position: Int, quantity: Double?) -> Unit,
   private val quantityMap: HashMap<Int, Double?>,
   private val customModel: CustomModel
) : ListAdapter<CycleCountDetails, ItemViewHolder>(DIFF_CALLBACK) {
   override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
      // If getItem yields null, the holder is left as it was instead of being bound.
      val item: CycleCountDetails = getItem(position) ?: return
      viewHolder.bind(item, customModel)
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = TextEditBinding.inflate(inflater, parent, false)

      // All holders share one callback and one map instance, so any holder writes into the owner's
      // data rather than into a copy.
      return ItemViewHolder(binding, watcher, quantityMap)
   }
   
   companion object Factory {
      private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CycleCountDetails>() {
         override fun areItemsTheSame(oldItem: CycleCountDetails, newItem: CycleCountDetails): Boolean {
            return when {
               // When either entity is null the items never match, even against themselves, so
               // DiffUtil treats such a row as removed and inserted again on every submitted list.
               oldItem.entity != null && newItem.entity != null -> {
                  oldItem.entity?.remoteId == newItem.entity?.remoteId
               }
               else -> false
            }
         }
         override fun areContentsTheSame(oldItem: CycleCountDetails, newItem: CycleCountDetails): Boolean {
            // Equal modified values, including two nulls, count as unchanged, so an edit that
            // leaves modified the same does not rebind the row.
            return oldItem.entity?.modified == newItem.entity?.modified
         }
      }
   }
}
