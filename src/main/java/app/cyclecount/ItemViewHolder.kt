package app.cyclecount

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextEditBinding
import app.cyclecount.dao.CycleCountDetails
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel

/**
 * A stock line of a cycle count: the part and its location, and the counted quantity the user
 * types. A quantity typed earlier for this position (quantityMap) wins over the stored count.
 */
class ItemViewHolder(
    private val binding: TextEditBinding,
    private val watcher: (position: Int, quantity: Double?) -> Unit,
    private val quantityMap: HashMap<Int, Double?>,
) : RecyclerView.ViewHolder(binding.root) {

    private var settingText = false

    init {
        binding.inputField.doAfterTextChanged { text ->
            // Text set while binding is not the user's input.
            val position = bindingAdapterPosition
            if (settingText || position == RecyclerView.NO_POSITION) return@doAfterTextChanged
            watcher(position, text?.toString()?.toDoubleOrNull())
        }
    }

    fun bind(item: CycleCountDetails, customModel: CustomModel) {
        val context = binding.root.context
        val stock = item.stocks.firstOrNull()
        binding.labelView.text = stock?.partLabel
        binding.helperView.text = context.getString(
            AppStrings.stock_location_format,
            customModel.resolveString(AppStrings.aisle_label, context), stock?.aisle ?: "-",
            customModel.resolveString(AppStrings.row_label, context), stock?.row ?: "-",
            customModel.resolveString(AppStrings.bin_label, context), stock?.bin ?: "-",
        )
        val position = bindingAdapterPosition
        val quantity = if (quantityMap.containsKey(position)) quantityMap[position] else item.entity?.quantityStockCount
        settingText = true
        binding.inputField.setText(quantity?.toString() ?: "")
        settingText = false
    }
}
