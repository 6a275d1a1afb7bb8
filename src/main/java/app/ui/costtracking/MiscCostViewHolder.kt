/*
 * Binds one misc cost of a work order into a row and reports taps on it by the cost's remote id.
 * bind must run before any tap counts: it stores the cost, the selectable flag and the custom
 * labels that onItemClick and bindHints read. Each figure shows as "label value", where the label
 * is the custom one or else a default string. bindHints sets "label 0" hints first, so a figure
 * whose value is null leaves its text null and the hint shows in its place.
 */
package app.ui.costtracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemRowBinding
import app.resources2.StringIds
import app.ui.FormatUtils
import app.ui.ViewUtils
import app.ui.WorkorderUtils
import app.ui.costtracking.model.MiscCostClickListener
import fiix.costing.CustomizedMiscCostData
import fiix.storage.misccost.components.models.FiixMiscCost

class MiscCostViewHolder(
    private val binding: ItemRowBinding,
    listener: MiscCostClickListener?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The last bound cost; null until the first bind.
     */
    private var miscCost: FiixMiscCost? = null
    private var isSelectable = false
    private var customData: CustomizedMiscCostData? = null

    companion object {}

    init {
        binding.root.setOnClickListener { onItemClick(this, listener, it) }
    }

    /**
     * The tap is dropped when the row is not selectable, the cost has no remote id, or there is no
     * listener.
     */
    private fun onItemClick(holder: MiscCostViewHolder, listener: MiscCostClickListener?, view: View) {
        if (isSelectable) {
            val remoteId = miscCost?.remoteId
            if (remoteId != null && listener != null) {
                listener.onMiscCostSelected(remoteId)
            }
        }
    }

    /**
     * A null or blank custom label falls back to the default; for example, a null label with the
     * default "Quantity" and the suffix "0" gives "Quantity 0".
     */
    private fun formatLabel(label: String?, defaultLabel: String, suffix: String): String {
        return if (label.isNullOrBlank()) "$defaultLabel $suffix" else "$label $suffix"
    }

    private fun bindHints() {
        val context = binding.root.context
        binding.sixthText.hint = formatLabel(
            customData?.estimatedQuantityLabel, context.getString(StringIds.estimatedQuantity),
            "0"
        )
        binding.eighthText.hint = formatLabel(
            customData?.estimatedUnitCostLabel, context.getString(StringIds.estimatedUnitCost),
            "0"
        )
        binding.seventhText.hint = formatLabel(
            customData?.estimatedTotalCostLabel, context.getString(StringIds.estimatedTotalCost),
            "0"
        )
        binding.primaryText.hint = formatLabel(
            customData?.quantityLabel,
            context.getString(StringIds.quantity), "0"
        )
        binding.tertiaryText.hint = formatLabel(
            customData?.actualUnitCostLabel,
            context.getString(StringIds.actualUnitCost), "0"
        )
    }

    /**
     * formatNumber rounds half up to two decimals and groups digits by locale; for example, 1234.5
     * gives "1,234.5" in an English locale, and 2.005 gives "2.01".
     */
    fun bind(newData: FiixMiscCost, selectable: Boolean, customData: CustomizedMiscCostData?) {
        miscCost = newData
        isSelectable = selectable
        // Must be set before bindHints, which reads the custom labels from this field.
        this.customData = customData
        bindHints()
        val estimatedQuantity: String?
        val estimatedUnitCost: String?
        val estimatedTotalCost: String?
        val context = binding.root.context
        // Disables the row's click handling as well as hiding the icon, so a row that is not
        // selectable does not react to taps.
        binding.root.isClickable = selectable
        binding.iconImage.visibility = if (selectable) View.VISIBLE else View.INVISIBLE
        // GONE when the row has no cost type name, so the title takes no space.
        binding.fourthText.visibility = if (newData.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.fourthText.text = newData.title
        binding.fifthText.text = newData.subtitle
        // With no estimate the text stays null and the hint "label 0" shows instead.
        estimatedQuantity = newData.estimatedQuantity?.let {
            formatLabel(
                customData?.estimatedQuantityLabel, context.getString(StringIds.estimatedQuantity),
                FormatUtils.formatNumber(it, useGrouping = true)
            )
        }
        binding.sixthText.text = estimatedQuantity
        estimatedUnitCost = newData.estimatedUnitCost?.let {
            formatLabel(
                customData?.estimatedUnitCostLabel, context.getString(StringIds.estimatedUnitCost),
                FormatUtils.formatNumber(it, useGrouping = true)
            )
        }
        binding.eighthText.text = estimatedUnitCost
        estimatedTotalCost = newData.estimatedTotalCost?.let {
            formatLabel(
                customData?.estimatedTotalCostLabel, context.getString(StringIds.estimatedTotalCost),
                FormatUtils.formatNumber(it, useGrouping = true)
            )
        }
        binding.seventhText.text = estimatedTotalCost
        binding.primaryText.text = newData.quantity?.let {
            formatLabel(
                customData?.quantityLabel, context.getString(StringIds.quantity),
                FormatUtils.formatNumber(it, useGrouping = true)
            )
        }
        binding.tertiaryText.text = newData.actualUnitCost?.let {
            formatLabel(
                customData?.actualUnitCostLabel, context.getString(StringIds.actualUnitCost),
                FormatUtils.formatNumber(it, useGrouping = true)
            )
        }
        // Unlike the other figures, this text is always set: a null actual total shows as "label
        // 0" through the fallback.
        binding.secondaryText.text = formatLabel(
            customData?.actualTotalCostLabel, context.getString(StringIds.actualTotalCost),
            FormatUtils.formatNumber(newData.actualTotalCost, useGrouping = true, fallback = "0")
        )
        // The estimate section is hidden only when all three estimates are null.
        ViewUtils.setVisible(binding.includedBinding.root, !WorkorderUtils.isHidden(newData))
    }
}
