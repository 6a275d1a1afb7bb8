/*
 * Binds one work-order business row: the name goes in the primary text and a relationship label in
 * the secondary text, and a click reports the row's adapter position to the owner's callback.
 */
package app.workorder.business

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextPairBinding
import fiix.storage.workorder.WorkOrderBusinessDetails
import app.workorder5.PartnerType
import resources.R

internal class BusinessViewHolder(
    private val binding: TextPairBinding,
    clickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is NO_POSITION when the item was removed or not yet laid out, and
            // passing it on would index the list with -1.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener.invoke(bindingAdapterPosition)
        }
    }

    fun bind(woBusinessDetails: WorkOrderBusinessDetails) {
        val relationshipType = woBusinessDetails.woBusiness?.relationshipType
        with(binding.secondaryText) {
            val context = binding.root.context

            // A null woBusiness or any type other than VENDOR or CUSTOMER falls to w2, the same
            // string used for a missing name.
            text = when (relationshipType) {
                PartnerType.VENDOR -> context?.getString(R.string.e2)
                PartnerType.CUSTOMER -> context?.getString(R.string.W0)
                else -> context?.getString(R.string.w2)
            }
        }
        with(binding.primaryText) {
            val context = binding.root.context
            text = woBusinessDetails.business?.name ?: context?.getString(R.string.w2)
        }
    }
}
