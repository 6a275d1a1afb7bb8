/*
 * Shows one asset as a plain row in the adapter's default mode: barcode as title, name as
 * subtitle, a capped count, an image with a placeholder, and a status icon. The adapter calls bind
 * and then setSubAssetsVisible for each position. Taps on the row and on the sub-assets button
 * both go to the shared itemClick callback along with the tapped view. The adapter picks the
 * action from that view's id.
 */
package app.assets.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.asset.dao.AssetStatus
import app.ui.AssetStatusIcons
import app.ui.DensityUtils
import app.ui.ImageLoader
import app.ui.ViewUtils
import app.ui.binding2.ItemRowBinding
import com.squareup.picasso.Picasso
import fiix.storage.asset.FiixAsset
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.DrawableIds
import fiix.tech.core.CustomModel

/**
 * RecyclerView.ViewHolder implementations for the AssetListAdapter
 */
class DefaultAssetViewHolder(
    private val binding: ItemRowBinding,
    private val itemClick: (View, Int) -> Unit,
    private val customModel: CustomModel
) : AssetViewHolder(binding) {

    init {
        binding.container.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so the click
            // maps to the item that now sits in that slot.
            notifyItemClick(bindingAdapterPosition)
        }
        binding.subAssetsButton.setOnClickListener {
            // NO_POSITION means the holder is detached or its item is being removed, and indexing
            // the adapter's list with it would throw.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION)
                return@setOnClickListener
            itemClick.invoke(it, bindingAdapterPosition)
        }
    }

    private fun notifyItemClick(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // The row's root view is passed rather than the container, so the adapter sees the root's
        // id when it matches button ids.
        itemClick.invoke(binding.root, position)
    }

    private fun bindStatus(status: AssetStatus) {
        ViewUtils.setVisible(binding.state, true)
        binding.state.setImageResource(AssetStatusIcons.iconFor(status))
    }

    /**
     * A stateCode of 150 shows the MORE_THAN_99 string, while 99 shows "99". An empty image URL
     * becomes null before loading, so the placeholder is shown instead.
     */
    private fun bindAsset(asset: FiixAsset) {
        binding.titleView.text = asset.barcode
        binding.subtitleView.text = asset.name
        binding.dateView.text = customModel.resolve(AssetStrings.ASSET_LABEL, binding.root.context)
        // format value view, capped above 99.
        binding.valueView.text = if (asset.stateCode > 99) {
            binding.root.context.getString(AssetStrings.MORE_THAN_99)
        } else {
            asset.stateCode.toString()
        }
        // configure the icon view
        val request = Picasso.get()
            .load(asset.imageUrl?.takeIf { it.isNotEmpty() })
        val placeholderRequest = ImageLoader.configure(request)
            .placeholder(DrawableIds.ASSET_PLACEHOLDER)
        ImageLoader.loadInto(placeholderRequest, binding.iconView)
    }

    /**
     * Abstract class bind method
     */
    override fun bind(asset: FiixAsset) {
        bindAsset(asset)
        // onlineState is a private alias for the asset's state, defined at the end of this file.
        bindStatus(asset.onlineState)
    }

    /**
     * Abstract class setSubAssetsVisible method
     */
    override fun setSubAssetsVisible(visible: Boolean) {
        // sub asset visibility config
        ViewUtils.setVisible(binding.subAssetsGroup, visible)
        // adjust view padding
        val view = binding.root
        // When sub-assets are shown, the bottom padding drops to zero. Otherwise it is set to 16
        // dp, converted to pixels for the screen density.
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
}

/** Whether the asset is online, offline, on standby or retired. */
private val FiixAsset.onlineState: AssetStatus get() = state
