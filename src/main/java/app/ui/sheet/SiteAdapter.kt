/*
 * Lists assets as one-line text rows and reports taps upward. setItems replaces the whole list.
 * onBindViewHolder shows the asset's name, checks the shared selection provider for its remote id,
 * and sets a click listener carrying that id.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectedIdsProvider
import fiix.storage.asset.FiixAsset

/**
 * One row a choice: its name, in bold when [selection] already holds it. A tap hands the row's
 * remote id to [onSelected].
 */
class SiteAdapter(
    private val context: Context,
    private val multiSelect: Boolean,
    private val selection: SelectedIdsProvider?,
    private val onSelected: (View, String) -> Unit
) : RecyclerView.Adapter<SiteAdapter.Row>() {

    private var items: List<FiixAsset> = emptyList()

    class Row(val label: TextView) : RecyclerView.ViewHolder(label)

    fun setItems(items: List<FiixAsset>) {
        this.items = items
        // Every row is redrawn, since no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * simple_list_item_1's root is a TextView, which the cast and Row rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.label.text = item.name
        // A null provider or null id set makes the chain null, and only true counts as selected.
        val selected = selection?.selectedIds?.contains(item.remoteId) == true
        holder.label.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        // The listener is set on every bind so a recycled row reports the asset now at its
        // position.
        holder.label.setOnClickListener { onSelected(it, item.remoteId) }
    }
}
