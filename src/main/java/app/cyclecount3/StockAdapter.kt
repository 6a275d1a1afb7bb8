/*
 * Displays a list of stock rows in a RecyclerView and diffs list updates with
 * BaseEntityDiffCallback. Each row is inflated from ItemRowBinding and filled by its view holder:
 * the location name in the detail line, a formatted aisle/row/bin title built from labels resolved
 * through customModel, and a quantity subtitle. Tapping a row passes that stock's remoteId to
 * clickListener. Whether the chevron shows is fixed for the whole adapter by showChevron.
 */
package app.cyclecount3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRowBinding
import app.ui.setVisible
import app.util.BaseEntityDiffCallback
import fiix.storage.stock.FiixStock
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel

open class StockAdapter(
    val customModel: CustomModel,
    val showChevron: Boolean,
    val clickListener: (stockId: String) -> Unit,
) : ListAdapter<FiixStock, StockAdapter.StockViewHolder>(BaseEntityDiffCallback<FiixStock>()) {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StockViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        val stock = getItem(position) ?: return
        holder.bindStock(stock)
    }

    inner class StockViewHolder(private val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // This runs once per holder, since showChevron cannot change for the adapter and
            // bindStock never touches the chevron.
            setVisible(binding.stockChevron, showChevron)
        }

        /**
         * Missing parts of a location show a dash. For example, aisle null, row "3" and bin ""
         * appear as "-", "3" and "-".
         */
        private val String?.forStockView: String
            get() { return if(this.isNullOrEmpty()) "-" else this }

        fun bindStock(stock: FiixStock) {
            // A null or empty location name falls back to the no_location text.
            binding.detail.text = if (stock.locationName.isNullOrEmpty()) binding.root.context?.getString(AppStrings.no_location) else stock.locationName
            binding.title.text = binding.root.context.getString(
                AppStrings.stock_location_format,
                customModel.resolveString(AppStrings.aisle_label, binding.root.context),
                stock.aisle.forStockView,
                customModel.resolveString(AppStrings.row_label, binding.root.context),
                stock.row.forStockView,
                customModel.resolveString(AppStrings.bin_label, binding.root.context),
                stock.bin.forStockView
            )
            // Only quantities strictly above 999.0 show the over-limit text. 999.0 itself is still
            // formatted, while 999.5 is replaced.
            binding.subtitle.text = if(stock.quantityOnHand > 999.0) {
                binding.root.context?.getString(AppStrings.quantity_over_limit)
            } else {
                binding.root.context?.getString(AppStrings.quantity_format, stock.quantityOnHand)
            }

            // The listener is set again on every bind, so a recycled row reports the stock it
            // currently shows.
            binding.root.setOnClickListener {
                clickListener(stock.remoteId)
            }
        }
    }

    /**
     * Shows the stock rows of [list]; anything else in it is skipped.
     */
    @JvmName("submitStockList")
    fun submitList(list: List<Any>?) = submitList(list?.filterIsInstance<FiixStock>())
}
