/*
 * Binds one accordion header row to its header. It shows the title, plus an icon and status label
 * that follow the header's open state. Clicking the button reports the title text currently shown.
 */
package app.ui.header

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IncludedRowBinding
import accordion.AccordionRecyclerViewAdapter
import app.ui.text.TextDrawables
import app.ui.text.TextStrings
import java.util.Locale

class HeaderViewHolder(
    private val binding: IncludedRowBinding,
    private val buttonClickListener: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  init {
    binding.button.setOnClickListener {
      // Reads the title at click time, so it follows the latest bind.
      buttonClickListener(binding.title.text.toString())
    }
  }

  fun bind(header: AccordionRecyclerViewAdapter.Companion.Header) {
    val context = binding.root.context
    binding.title.text = header.headerText
    if (header.isOpen) {
      // The group is expanded, show the corresponding icon accordingly
      binding.icon.setImageDrawable(context.getDrawable(TextDrawables.iconExpanded))
      // Lowercases the label, then title-cases its first character, so "EXPANDED" shows as
      // "Expanded".
      binding.status.text = context.getString(TextStrings.labelExpanded)
          .lowercase()
          .replaceFirstChar { s -> s.titlecase(Locale.getDefault()) }
    } else {
      // This group is collapsed, show the corresponding icon accordingly
      binding.icon.setImageDrawable(context.getDrawable(TextDrawables.iconCollapsed))
      binding.status.text = context.getString(TextStrings.labelCollapsed)
          .lowercase()
          .replaceFirstChar { s -> s.titlecase(Locale.getDefault()) }
    }
  }
}
