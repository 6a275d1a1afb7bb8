/*
 * Shows one asset as a card in the adapter's move mode. Its look and its clicks depend on two
 * flags that the adapter sets before bind: selected, from the asset's validity, and enabled, from
 * its sub-asset validity. A tap on the card reaches itemClick only when selected is true, and a
 * tap on the divider only when enabled is true. Both taps are also dropped at NO_POSITION. bind
 * redraws the text and colours from the flags, so the flags must be set before bind to affect that
 * item.
 */
package app.assets.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DensityUtils
import app.ui.ViewUtils
import app.ui.binding2.ItemCardBinding
import fiix.storage.asset.FiixAsset
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import fiix.tech.core.CustomModel

/**
 * RecyclerView.ViewHolder implementations for the AssetListAdapter
 */
class MoveAssetViewHolder(
    private val binding: ItemCardBinding,
    private val itemClick: (View, Int) -> Unit,
    private val customModel: CustomModel
) : AssetViewHolder(binding) {

    /**
     * The adapter sets this from isAssetValid, and it is false when no state matches the asset's
     * id. It gates card clicks and picks the title text and colours.
     */
    private var selected = false

    /**
     * Set from the sub asset validity; controls value/icon colour and whether the sub-assets button
     * click dispatches.
     */
    private var enabled = false

    init {
        binding.container.setOnClickListener {
            dispatchItemClick(bindingAdapterPosition)
        }
        // The divider tap passes the divider view itself, so the adapter chooses the action from
        // that view's id.
        binding.dividerView.setOnClickListener {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (!enabled) return@setOnClickListener
            itemClick.invoke(it, bindingAdapterPosition)
        }
    }

    private fun dispatchItemClick(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        if (!selected) return
        itemClick.invoke(binding.root, position)
    }

    /**
     * enabled alone sets the value text and icon tint, and selected alone sets the title and
     * subtitle colours, so the four colour combinations are independent.
     */
    private fun updateColors() {
        if (enabled) {
            binding.valueView.setTextColor(binding.root.context.getColor(AssetConstants.COLOR_ENABLED))
            binding.iconView.setColorFilter(binding.root.context.getColor(AssetConstants.COLOR_ENABLED))
        } else {
            binding.valueView.setTextColor(binding.root.context.getColor(AssetConstants.COLOR_DISABLED))
            binding.iconView.setColorFilter(binding.root.context.getColor(AssetConstants.COLOR_DISABLED))
        }
        if (selected) {
            binding.titleView.setTextColor(binding.root.context.getColor(AssetConstants.COLOR_SELECTED))
            binding.subtitleView.setTextColor(binding.root.context.getColor(AssetConstants.COLOR_SELECTED))
        } else {
            binding.titleView.setTextColor(binding.root.context.getColor(AssetConstants.COLOR_UNSELECTED))
            binding.subtitleView.setTextColor(binding.root.context.getColor(AssetConstants.COLOR_UNSELECTED))
        }
    }

    private fun bindText(asset: FiixAsset) {
        binding.subtitleView.text = asset.name
        // An unselected asset gets the INACTIVE string appended after a space. A null barcode
        // becomes an empty string first, which leaves a leading space before that string.
        binding.titleView.text = if (selected) {
            asset.barcode
        } else (asset.barcode ?: "") + " " + binding.root.context.getString(AssetStrings.INACTIVE)
        binding.valueView.text = customModel.resolve(AssetStrings.ASSET_LABEL, binding.root.context)
    }

    /**
     * Abstract class bind method
     */
    override fun bind(asset: FiixAsset) {
        bindText(asset)
        updateColors()
    }

    /**
     * Abstract class setSubAssetsVisible method
     */
    override fun setSubAssetsVisible(visible: Boolean) {
        // sub asset visibility config
        ViewUtils.setVisible(binding.subAssetsGroup, visible)
        // adjust view padding
        val view = binding.root
        // The padding rule matches the other holders: zero bottom padding when sub-assets show, 16
        // dp otherwise.
        if (visible) {
            view.setPadding(view.paddingStart, view.paddingTop, view.paddingEnd, 0)
        } else {
            view.setPadding(
                view.paddingStart,
                view.paddingTop,
                view.paddingEnd,
                DensityUtils.dpToPx(8 * 2, view.context)
            )
        }
    }

    /**
     * This only stores the flag. The views change on the next bind, which the adapter calls right
     * after.
     */
    fun setSelected(value: Boolean) {
        selected = value
    }

    /**
     * Like setSelected, this takes effect only when bind runs next.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
