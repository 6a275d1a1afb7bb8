package app.picker2

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ColorRes
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.selection.SelectedIdsProvider
import app.selection.SelectionListener

/**
 * The site participant picker's rows, read from a cursor over fiix_site_participant: each row
 * shows the participant's display name, in the selected colour while it is among the provider's
 * selected ids, and reports its participant id when tapped.
 */
class CycleCountStockRow(
    private val context: Context?,
    private var cursor: Cursor?,
    private val single: Boolean,
    private val fragmentManager: FragmentManager,
    private val listener: SelectionListener?,
    private val selectedIdsProvider: SelectedIdsProvider?,
) : RecyclerView.Adapter<CycleCountStockRow.ParticipantViewHolder>() {

    class ParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View = itemView.findViewById(ViewIds.container)
        val label: TextView = itemView.findViewById(ViewIds.label)
        val icon: ImageView = itemView.findViewById(ViewIds.icon)
        val textColor: Int = label.currentTextColor
    }

    /** Shows [newCursor]'s rows; the cursor shown before is left to its loader to close. */
    fun swapCursor(newCursor: Cursor?) {
        if (newCursor === cursor) return
        cursor = newCursor
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cursor?.takeUnless { it.isClosed }?.count ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder =
        ParticipantViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.statusItem, parent, false))

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val rows = cursor ?: return
        if (!rows.moveToPosition(position)) return
        val participantId = rows.getString(rows.getColumnIndexOrThrow("sp_participant_id"))
        holder.label.text = rows.getString(rows.getColumnIndexOrThrow("sp_display_name"))
        val selected = selectedIdsProvider?.selectedIds?.contains(participantId) == true
        holder.label.setTextColor(
            if (selected) ContextCompat.getColor(holder.itemView.context, ColorRes.selected) else holder.textColor
        )
        holder.container.setOnClickListener { view -> listener?.onSelected(view, participantId) }
    }
}
