/*
 * Shows stock entries as clickable rows in a RecyclerView and reports the tapped row's partId to
 * the listener. updateList replaces the rows, and submitNotSyncedPartIds replaces the set of ids
 * that show a not-synced marker. Both redraw every row. Each row shows a location or facility
 * label, an optional description, a code and label summary, and an image that starts as the
 * placeholder.
 */
package fiix.tech.part

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import databinding.PartListItemBinding
import app.ui.CollectionHelpers
import app.ui.ImageLoader
import ui.ViewUtils
import com.squareup.picasso.Picasso
import fiix.storage.stock.FiixStock
import fiix.tech.core.AppStrings
import fiix.tech.core.Drawables

class PartsListAdapter(private val partClickListener: OnPartSelectedListener) :
    RecyclerView.Adapter<PartsListAdapter.PartViewHolder>() {
    /**
     * bindingAdapterPosition is -1 when the holder is no longer bound, and the range check also
     * covers a list that shrank after the tap, so such taps are ignored.
     */
    private val itemClick: (view: View, position: Int) -> Unit = { _, position ->
        if (position > -1 && position < itemsList.size) {
            val partId = itemsList[position].partId
            partClickListener.onPartSelected(partId)
        }
    }
    /**
     * Kept as a hash set so the check for each bound row is a constant-time lookup.
     */
    private var notSyncedPartIds: HashSet<String> = HashSet()
    private val itemsList: MutableList<FiixStock> = ArrayList()
    override fun onBindViewHolder(viewHolder: PartViewHolder, position: Int) {
        viewHolder.bind(itemsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder {
        val binding = PartListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PartViewHolder(binding, itemClick)
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    fun submitNotSyncedPartIds(ids: List<String>) {
        this.notSyncedPartIds = ids.toHashSet()
        notifyDataSetChanged()
    }

    /**
     * The backing list is copied into and never replaced, so the adapter keeps its own list
     * separate from the caller's.
     */
    fun updateList(newItemsList: MutableList<FiixStock>) {
        CollectionHelpers.replaceAll(itemsList, newItemsList)
        notifyDataSetChanged()
    }

    inner class PartViewHolder constructor(private val binding: PartListItemBinding,
                                           private val itemClick: (view: View, position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read at click time, not at bind time, so it stays correct after
            // items move.
            binding.root.setOnClickListener { v: View -> itemClick(v, bindingAdapterPosition) }
        }

        private fun setNotSyncedIndicatorVisibility(fiixStock: FiixStock) {
            ViewUtils.setVisible(binding.notSyncedIndicator.root,
                notSyncedPartIds.contains(fiixStock.partId))
        }

        

        /**
         * Returns Unit when an image load was started and null when there is no usable URL.
         */
        fun bind(partItem: FiixStock): Unit? {
            val itemView: View = itemView

            setNotSyncedIndicatorVisibility(partItem)

            // Use the generic name if the location name is not set.
            val locationName =
                if (partItem.locationName.isNullOrEmpty())
                    itemView.context.getString(AppStrings.unnamedPartLabel)
                else
                    partItem.locationName!!

            // The multiple-facilities label takes priority over any location name.
            binding.nameText.text =
                if (partItem.hasMultipleFacilities)
                    itemView.context.getString(AppStrings.multipleFacilitiesLabel)
                else
                    locationName

            // Both visibility and text are set in each branch, so a recycled row never shows the
            // previous item's description.
            if (partItem.description.isNullOrEmpty()) {
                ViewUtils.setVisible(binding.description, false)
                binding.description.text = ""
            } else {
                ViewUtils.setVisible(binding.description, true)
                binding.description.text = partItem.description
            }

            binding.stockSummary.text = itemView.context.getString(
                AppStrings.stockSummaryFormat, partItem.partCode, partItem.partLabel)
            val imageView: ImageView = binding.partImageView
            val placeholder = Drawables.placeholderImage

            // The placeholder is set first so a recycled row does not keep the previous item's
            // image while the new one loads or when this item has no image.
            imageView.setImageResource(placeholder)
            return partItem.imageUrl?.let {
                val url =
                    if (it.isBlank()) {
                        null
                    } else {
                        it
                    }
                if (url != null) {
                    ImageLoader.into(
                        ImageLoader.configure(Picasso.get().load(url)).placeholder(placeholder),
                        imageView)
                    Unit
                } else {
                    null
                }
            }
        }
    }
}
