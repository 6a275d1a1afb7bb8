/*
 * Shows one asset as a selectable card in the adapter's selection mode. Before bind, the adapter
 * sets selected from its list of selected ids. bind then shows the check mark and the root's
 * selected state from that flag. A tap on the card flips those views at once and reports the tap
 * through itemClick. A tap on the overlay passes the overlay view to itemClick.
 */
package app.assets.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DensityUtils
import app.ui.ViewUtils
import app.ui.binding2.CardItemBinding
import fiix.storage.asset.FiixAsset
import fiix.tech.assets.AssetStrings
import fiix.tech.core.CustomModel

/**
 * RecyclerView.ViewHolder implementations for the AssetListAdapter
 */
class SelectableAssetViewHolder(
    private val binding: CardItemBinding,
    private val itemClick: (View, Int) -> Unit,
    private val customModel: CustomModel
) : AssetViewHolder(binding) {

    /**
     * The adapter sets this before each bind, based on whether the asset's remote id is in its
     * selected id list.
     */
    private var selected = false

    init {
        binding.cardContainer.setOnClickListener {
            toggleSelection(bindingAdapterPosition)
        }
        binding.overlay.setOnClickListener {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION)
                return@setOnClickListener
            itemClick.invoke(it, bindingAdapterPosition)
        }
    }

    private fun toggleSelection(position: Int) {
        // The tap flips the root view's selected state, not this field, so the next bind resets
        // the view to whatever the adapter's list says. The views flip even at NO_POSITION; only
        // the callback is skipped.
        binding.root.isSelected = !binding.root.isSelected
        ViewUtils.setVisible(binding.assetSelect, binding.root.isSelected)
        if (position == RecyclerView.NO_POSITION) return
        itemClick.invoke(binding.root, position)
    }

    private fun bindText(asset: FiixAsset) {
        binding.nameText.text = asset.barcode
        binding.subtitleText.text = asset.name
    }

    /**
     * Abstract class bind method
     */
    override fun bind(asset: FiixAsset) {
        // configure selection state
        ViewUtils.setVisible(binding.assetSelect, selected)
        binding.root.isSelected = selected
        binding.detailText.text = customModel.resolve(AssetStrings.ASSET_LABEL, binding.root.context)
        // bind data
        bindText(asset)
    }

    /**
     * Abstract class setSubAssetsVisible method
     */
    override fun setSubAssetsVisible(visible: Boolean) {
        // sub asset visibility config
        ViewUtils.setVisible(binding.subAssetsGroup, visible)
        // adjust view padding
        val view = binding.root
        // Bottom padding is zero when sub-assets show, and 16 dp converted to pixels otherwise.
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

    fun setSelected(value: Boolean) {
        selected = value
    }
}
