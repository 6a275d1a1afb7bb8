/*
 * Holds one RecyclerView row's content layout, subtitle text and assignee icon, each looked up by
 * id once when the holder is built so binding code can reuse them.
 */
package app.esignature

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import fiix.tech.widget.AssigneeIconView

class AssigneeViewHolder(
    private val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    val contentLayout: ConstraintLayout = rootView.findViewById(ViewIds.contentLayout)
    val subtitleView: TextView = rootView.findViewById(ViewIds.subtitleView)
    val assigneeIcon: AssigneeIconView = rootView.findViewById(ViewIds.assigneeIcon)

    /**
     * Empties only the subtitle; the icon and layout keep whatever the previous bind set.
     */
    fun clear() {
        subtitleView.text = null
    }
}
