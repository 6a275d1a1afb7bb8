/*
 * Shows one site as a picker row and reports taps by adapter position; bind bolds the row whose
 * remote id matches the selected id and resets the styling otherwise.
 */
package wa

import app.ui.setVisible
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fiix.storage.site.FiixSite
import fiix.tech.assets.AssetConstants
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding2.HeaderRowBinding

class SitePickerViewHolder(private val binding: HeaderRowBinding, clickListener: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when tapped mid-removal,
                // and is passed on unchanged.
                clickListener(bindingAdapterPosition)
        }
    }

    fun bind(site: FiixSite, selectedSiteId: String?) {
        binding.titleView.text = site.name ?: ""
        if (site.remoteId == selectedSiteId) {
            binding.iconView.setVisible(true)
            binding.titleView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            binding.root.background = AppCompatResources.getDrawable(binding.root.context, AssetConstants.selectedBackground)
        } else {
            // Undoes each selected-branch style because recycled holders keep the previous row's
            // look; INVISIBLE keeps the icon's space.
            binding.iconView.visibility = View.INVISIBLE
            binding.titleView.typeface = Typeface.SANS_SERIF
            binding.root.background = AppCompatResources.getDrawable(binding.root.context, android.R.color.white)
        }
    }
}
