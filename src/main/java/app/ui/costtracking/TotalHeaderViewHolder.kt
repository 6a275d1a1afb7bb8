/*
 * Binds a grouped cost header row in a RecyclerView. It sets the title and the total text, and
 * picks an icon and a label by whether the header has a total. Tapping the action view sends the
 * title currently shown back to the click listener, so bindHeader must run first for the tap to
 * carry a real title.
 */
package app.ui.costtracking

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.GroupedHeaderBinding
import app.ui.ViewUtils
import app.ui.costtracking.model.CostTrackingRows
import app.ui.text.EmptyStateIcons
import app.ui.text.EmptyStateStrings
import java.util.Locale

class TotalHeaderViewHolder(
    private val binding: GroupedHeaderBinding,
    private val buttonClickListener: (String?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is set once per holder, not on each bind, so it reads the title when the
        // tap happens rather than keeping a particular row.
        binding.includedBinding.actionView.setOnClickListener { view -> onButtonClick(this, view) }
    }

    private fun onButtonClick(holder: TotalHeaderViewHolder, view: View) {
        val filter = holder.binding.includedBinding.titleText.text
        holder.buttonClickListener.invoke(filter.toString())
    }

    fun bindHeader(header: CostTrackingRows.Row.HeaderRow, totalValue: String, showEmptyState: Boolean) {
        val context = binding.root.context
        binding.includedBinding.titleText.text = header.title
        binding.subtitleText.text = totalValue
        val group: Group = binding.totalCostsGroup
        ViewUtils.setVisible(group, header.hasTotal)
        if (header.hasTotal) {
            binding.includedBinding.iconView.setImageDrawable(AppCompatResources.getDrawable(context, EmptyStateIcons.withTotalIcon))
            // Lower-case the label, then capitalise its first letter
            binding.includedBinding.messageText.text = context.getString(EmptyStateStrings.withTotalLabel)
                .lowercase()
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            ViewUtils.setVisible(binding.emptyStateMessage, showEmptyState)
        } else {
            binding.includedBinding.iconView.setImageDrawable(AppCompatResources.getDrawable(context, EmptyStateIcons.withoutTotalIcon))
            // This uses the same lower-then-capitalise step as the total label, so "NO TOTAL"
            // would become "No total".
            binding.includedBinding.messageText.text = context.getString(EmptyStateStrings.withoutTotalLabel)
                .lowercase()
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            // The message is hidden explicitly because a recycled holder may still show it from an
            // earlier bind with a total.
            ViewUtils.setVisible(binding.emptyStateMessage, false)
        }
    }
}
