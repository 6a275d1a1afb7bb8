package app.cyclecount3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cyclecount.dao.CycleCountDetails
import app.databinding.ItemDetailBinding
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel

/**
 * Adapter class to display cycle count details.
 * [clickListener] takes a function that receives the clicked item
 */
class CycleCountAdapter(
    val customModel: CustomModel,
    val clickListener: (cycleCountDetails: CycleCountDetails) -> Unit
) : ListAdapter<CycleCountDetails, CycleCountAdapter.CycleCountViewHolder>(diffCallback) {

    /**
     * Creates new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CycleCountViewHolder {
        // create a new view
        val inflater = LayoutInflater.from(parent.context);
        val binding = ItemDetailBinding.inflate(inflater, parent, false)
        return CycleCountViewHolder(binding)
    }

    /**
     * Inner class to hold a reference to each item of RecyclerView
     */
    inner class CycleCountViewHolder(private val binding: ItemDetailBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Method to bind the contents of a single item
         */
        fun bind(cycleCountDetails: CycleCountDetails) {
            binding.run {
                // A null or empty stocks list falls back to the placeholders.
                val stock = cycleCountDetails.stocks?.firstOrNull()
                // let runs on a null name too, so a missing or empty location shows the
                // no-location string instead of a blank line.
                subtitleText.text = stock?.locationName.let { locationName ->
                    if(locationName.isNullOrEmpty()) root.context?.getString(AppStrings.no_location) else stock?.locationName
                }
                // Missing aisle, row or bin render as "-", so the format always receives six
                // arguments.
                titleText.text = binding.root.context?.getString(
                    AppStrings.stock_location_format,
                    customModel.getString(AppStrings.aisle_label,binding.root.context),
                    stock?.aisle?:"-",
                    customModel.getString(AppStrings.row_label,binding.root.context),
                    stock?.row?:"-",
                    customModel.getString(AppStrings.bin_label,binding.root.context),
                    stock?.bin?:"-"
                )
                // Listener is reset on every bind so a recycled row reports its current item, not
                // the one it showed before.
                root.setOnClickListener {
                    clickListener(cycleCountDetails)
                }
            }
        }
    }

    /**
     * Replaces the contents of a ViewHolder with data from the item
     */
    override fun onBindViewHolder(viewHolder: CycleCountViewHolder, position: Int) {
        // Returning early leaves a recycled holder showing its previous item's text and click
        // target.
        val item = getItem(position) ?: return

        // Bind the item to the view holder
        viewHolder.bind(item)
    }

    /**
     * [DiffUtil] Class that implements methods to calculate the difference between two list items
     */
    private class DiffCallback : DiffUtil.ItemCallback<CycleCountDetails>() {

        /**
         * Check the unique identification of the two items
         */
        override
        /**
         * Identity is the entity's remoteId, so an edited entity is updated in place rather than
         * removed and re-added.
         */
        fun areItemsTheSame(oldItem: CycleCountDetails, newItem: CycleCountDetails): Boolean {
            return hasSameRemoteId(oldItem, newItem)
        }

        /**
         * Check to see if the two items contain the same data
         */
        override fun areContentsTheSame(oldItem: CycleCountDetails, newItem: CycleCountDetails): Boolean {
            // Contents compare the modified value, so an edit that updates it is redrawn.
            return hasSameModified(oldItem, newItem)
        }

        /**
         * Check by the [modified] property if both item are the same
         */
        private fun hasSameModified(oldItem: CycleCountDetails, newItem: CycleCountDetails) =
            oldItem.entity?.modified == newItem.entity?.modified

        /**
         * Check by the [remoteId] property if both item are the same
         */
        private fun hasSameRemoteId(oldItem: CycleCountDetails, newItem: CycleCountDetails) =
           oldItem.entity?.remoteId == newItem.entity?.remoteId
    }

    /**
     * A single stateless callback instance is shared by every adapter.
     */
    private companion object {
        val diffCallback = DiffCallback()
    }
}
