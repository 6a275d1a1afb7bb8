/*
 * Fills one list row with the part title and the quantity. The chevron and click handling are
 * turned on only for lines whose site-stock flag is set.
 */
package asset.bom.view

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBomBinding
import fiix.storage.asset.bom.BOMWithPart
import fiix.tech.assets.AssetStrings
import java.text.DecimalFormat
import ui.ViewUtils

class BomViewHolder(
    private val binding: ItemBomBinding, private val clickListener: (BOMWithPart) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Up to three decimals with no trailing zeros: 3.0 shows as "3" and 1.23456 as "1.235".
     */
    private val decimalFormat = DecimalFormat("#.###")

    fun bind(bomWithPart: BOMWithPart) = itemView.run {
        binding.textTitle.text = context?.getString(
            AssetStrings.bomPartTitle, bomWithPart.part?.code, bomWithPart.part?.name
        )
        binding.textQuantity.text = context?.getString(
            AssetStrings.bomQuantity, bomWithPart.bom?.quantity?.let { decimalFormat.format(it) }.orEmpty()
        )
        bomWithPart.bom?.apply {
            if (isStockAvailableAtSite) {
                ViewUtils.setVisible(binding.imgChevron, true)
                binding.root.setOnClickListener { clickListener.invoke(bomWithPart) }
                // Leaves run so the reset below is skipped.
                return@run
            }
        }
        // Holders are recycled, so the chevron and listener left by an earlier bind must be
        // cleared here.
        ViewUtils.setVisible(binding.imgChevron, false)
        binding.root.setOnClickListener {}
    }
}
