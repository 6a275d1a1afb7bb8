/*
 * Shows one account or charge department row of a work order's cost tracking in an info card and
 * passes taps on it to the listener. bindItem stores the row in currentItem and fills the caption,
 * code and name. The click listener, set once in init, reads currentItem at tap time, so a tap
 * before the first bind does nothing. A tap goes through only when the row's own type is enabled.
 */
package app.ui.costtracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.InfoCardBinding
import app.resources2.StringIds
import app.ui.ViewUtils
import app.ui.costtracking.model.CostTrackingRows
import app.ui.costtracking.model.CostType
import fiix.costing.CustomizedMiscCostData

class CostTrackingItemViewHolder(
    private val binding: InfoCardBinding,
    listener: CostTrackingRows.ItemClickListener,
    private val accountEnabled: Boolean,
    private val chargeDepartmentEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bindItem runs; each later bind of a reused holder replaces it, so taps always act
     * on the row last shown.
     */
    private var currentItem: CostTrackingRows.Row.ItemRow? = null

    init {
        binding.root.setOnClickListener { view ->
            onItemClick(this, listener, view)
        }
    }

    private fun onItemClick(
        holder: CostTrackingItemViewHolder,
        listener: CostTrackingRows.ItemClickListener,
        view: View
    ) {
        val rowItem = holder.currentItem
        if (rowItem != null) {
            // A row of a disabled type is still drawn but ignores taps.
            if (rowItem.type === CostType.CHARGE_DEPARTMENT && holder.chargeDepartmentEnabled) {
                listener.onItemSelected(rowItem)
            } else if (rowItem.type === CostType.ACCOUNT && holder.accountEnabled) {
                listener.onItemSelected(rowItem)
            }
        }
    }

    fun bindItem(newCostTrackingItem: CostTrackingRows.Row.ItemRow, customData: CustomizedMiscCostData) {
        val context = binding.root.context
        // Values count only when both code and name are present; a row with a code but no name
        // shows as empty.
        val hasValues = newCostTrackingItem.code != null && newCostTrackingItem.name != null
        currentItem = newCostTrackingItem
        /* Account and charge department rows share this layout;
         * only the label and the enabled flag differ.
         * */
        if (newCostTrackingItem.type === CostType.ACCOUNT) {
            binding.captionText.text = customData.accountLabel
            ViewUtils.setVisible(binding.imageView, accountEnabled)
            // INVISIBLE keeps the subtitle's space, so a disabled row without values keeps the
            // card's height.
            binding.subtitleText.visibility = if (accountEnabled || hasValues)  View.VISIBLE else View.INVISIBLE
        } else {
            binding.captionText.text = customData.chargeDepartmentLabel
            ViewUtils.setVisible(binding.imageView, chargeDepartmentEnabled)
            binding.subtitleText.visibility =
                if (chargeDepartmentEnabled || hasValues) View.VISIBLE else View.INVISIBLE
        }
        if (hasValues) {
            ViewUtils.setVisible(binding.lansaTiaCodeValue, true)
            binding.lansaTiaCodeValue.text = newCostTrackingItem.code
            binding.subtitleText.text = newCostTrackingItem.name
        } else {
            // The placeholder is written even though the code view is hidden, so a reused holder
            // does not keep the previous row's texts.
            binding.lansaTiaCodeValue.text = context.getString(StringIds.emptyValue)
            binding.subtitleText.text = context.getString(StringIds.emptyValue)
            ViewUtils.setVisible(binding.lansaTiaCodeValue, false)
        }
    }
}
