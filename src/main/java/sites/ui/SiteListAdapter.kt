package sites.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.HeaderRowBinding
import app.util.BaseEntityDiffCallback
import fiix.storage.site.FiixSite
import wa.SitePickerViewHolder

/**
 * Rows are diffed with BaseEntityDiffCallback; a click hands the listener the site at the clicked
 * position.
 */
class SiteListAdapter(
    private val itemClickListener: (FiixSite) -> Unit
) : ListAdapter<FiixSite, SitePickerViewHolder>(BaseEntityDiffCallback()) {

    /**
     * Null means no filter term; it is passed as is to every bound row.
     */
    private var filterText: String? = null

    /**
     * Binds the [FiixSite] at the given position to the holder, together with
     * the current filter term, if any.
     */
    override fun onBindViewHolder(holder: SitePickerViewHolder, position: Int) {
        // Rows whose item is null are left unbound.
        getSiteAt(position)?.let { site ->
            holder.bind(site, filterText)
        }
    }

    private fun getSiteAt(position: Int): FiixSite? {
        return getItem(
            position
        )
    }

    /**
     * Creates an instance of the [SitePickerViewHolder] with a reference to the itemClickListener
     * passed at this class' instantiation.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SitePickerViewHolder {
        return SitePickerViewHolder(
            HeaderRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) { position ->
            if (position != RecyclerView.NO_POSITION) {
                // The site is looked up when the click happens, so the listener gets whatever item
                // the current list holds at that position.
                getSiteAt(position)?.let {
                    itemClickListener(it)
                }
            }
        }
    }

    /**
     * The filter term is stored before the list is submitted, so rows bound from this list get the
     * new term.
     */
    fun submitSites(newDataList: List<FiixSite>, filterText: String?) {
        this.filterText = filterText
        submitList(newDataList)
    }

}
