/*
 * Fills a RecyclerView with the given sites, one single-line activated row each. The caller hands
 * in the whole list and the current site through setItems. Each bind marks the row of the current
 * site and wires the tap back to the caller.
 */
package sitelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fiix.storage.site.FiixSite

/**
 * The sites to choose from, one row each, with the current site marked; a tap on a row hands its
 * site to [onSiteClicked].
 */
class SitePickerAdapter(private val onSiteClicked: (FiixSite) -> Unit) :
    RecyclerView.Adapter<SitePickerAdapter.SiteViewHolder>() {

    private val sites = mutableListOf<FiixSite>()
    private var currentSiteId: String? = null

    /**
     * Replaces the whole list and redraws every row, since there is no diff. The items are copied
     * into the adapter's own list.
     */
    fun setItems(items: List<FiixSite>, currentSiteId: String?) {
        sites.clear()
        sites.addAll(items)
        this.currentSiteId = currentSiteId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_activated_1, parent, false) as TextView
        return SiteViewHolder(view)
    }

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        val site = sites[position]
        holder.nameView.text = site.name
        // The activated state marks the row. A null currentSiteId marks only sites whose remoteId
        // is also null.
        holder.nameView.isActivated = site.remoteId == currentSiteId
        // Holders are reused, so the listener is set again on each bind to capture this row's
        // site.
        holder.nameView.setOnClickListener { onSiteClicked(site) }
    }

    override fun getItemCount(): Int = sites.size

    class SiteViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)
}
