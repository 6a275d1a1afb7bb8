/*
 * Makes a text row into a clear-all button that reports its clicks, with the root view, to the
 * callback.
 */
package filterlist

import android.view.View
import app.databinding.TextLabelBinding

/**
 * List item that clears all applied filters and selections.
 */
class ClearAllViewHolder(
    private val binding: TextLabelBinding,
    listener: (View) -> Unit
) : FilterViewHolder(binding) {

    init {
        binding.root.setOnClickListener {
            listener(binding.root)
        }
    }

    /**
     * Disabling the root also stops the click listener set in init from firing.
     */
    fun setClearAllEnabled(enabled: Boolean) {
        binding.root.isEnabled = enabled
        binding.label.isEnabled = enabled
    }
}
