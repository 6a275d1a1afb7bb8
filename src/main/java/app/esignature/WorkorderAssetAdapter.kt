/*
 * Binds work order assets into list rows that show a name, an asset code and a thumbnail, and
 * passes row clicks to the AssetSelectionListener. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK. onCreateViewHolder inflates the row, and onBindViewHolder hands off to bindAsset,
 * which fills or clears the holder. Thumbnail visibility is read from a remote config flag on
 * every bind.
 */
package app.esignature

import config.RemoteConfigs
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.util.StringUtils
import com.squareup.picasso.Picasso
import fiix.storage.workorder.FiixWorkorderAsset

class WorkorderAssetAdapter(
    private val context: Context,
    private val callback: AssetSelectionListener
) : ListAdapter<FiixWorkorderAsset?, ListItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        const val PREFETCH_COUNT = 8
        private val DIFF_CALLBACK: ItemCallback<FiixWorkorderAsset?> =
            object : ItemCallback<FiixWorkorderAsset?>() {
                override fun areItemsTheSame(
                    oldConcert: FiixWorkorderAsset, newConcert: FiixWorkorderAsset
                ): Boolean {
                    return oldConcert == newConcert
                }

                override fun areContentsTheSame(
                    oldConcert: FiixWorkorderAsset, newConcert: FiixWorkorderAsset
                ): Boolean {
                    // Two rows whose assets share an id count as unchanged, so they are not
                    // rebound.
                    return oldConcert.id == newConcert.id
                }
            }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        bindAsset(holder, position)
    }

    fun bindAsset(holder: ListItemViewHolder, position: Int) {
        val asset = getItem(position)
        // The element type is nullable, so a null item clears the holder instead of binding
        // fields.
        if (asset != null) {
            holder.titleView.text = asset.name
            holder.subtitleView.text = asset.assetCode
            if (StringUtils.isNotEmpty(asset.imageUrl)) {
                // Both branches use the same tag, so Picasso can pause, resume or cancel these
                // requests as a group.
                Picasso.get()
                    .load(asset.imageUrl)
                    .tag("picasso_request_creator_default_tag")
                    .placeholder(DrawableRes.placeholder)
                    .fit()
                    .into(holder.thumbnailView)
            } else {
                // Loading the placeholder through Picasso replaces any request still pending for
                // this recycled view.
                Picasso.get()
                    .load(DrawableRes.placeholder)
                    .tag("picasso_request_creator_default_tag")
                    .into(holder.thumbnailView)
            }
            holder.thumbnailView.visibility = if (RemoteConfigs.assetImages.isEnabled(context)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is reset on every bind so that it captures the asset now at this
            // position.
            holder.container.setOnClickListener { view: View? ->
                callback.onAssetClicked(
                    view,
                    asset
                )
            }
        } else {
            holder.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.assetItem, parent, false)
        return ListItemViewHolder(view)
    }
}
