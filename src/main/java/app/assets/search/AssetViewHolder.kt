package app.assets.search

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import fiix.storage.asset.FiixAsset

/**
 * RecyclerView.ViewHolder implementations for the AssetListAdapter
 */
sealed class AssetViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Abstract class bind method
     */
    abstract fun bind(asset: FiixAsset)

    /**
     * Abstract class setSubAssetsVisible method
     */
    abstract fun setSubAssetsVisible(visible: Boolean)

    /**
     * Empty companion object kept so extension functions can be declared on
     * AssetViewHolder.Companion.
     */
    companion object
}
