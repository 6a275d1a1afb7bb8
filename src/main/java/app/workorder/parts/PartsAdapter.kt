/*
 * Binds work-order parts into action cards in a RecyclerView. The ListAdapter keeps the shown list
 * and diffs each submission with BaseEntityDiffCallback. onBindViewHolder passes the part at a
 * position to the holder's bind, which fills the texts and picks the read-only or edit layout from
 * the adapter's editable flag. In edit mode, taps on the row and on the use button go to the
 * PartActionListener with the part's remoteId.
 */
package app.workorder.parts

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActionCardBinding
import fiix.ext.orDefault
import app.resources2.StringIds
import app.ui.ViewUtils
import app.workorder.parts.PartUsage as WorkorderUtils
import app.ui.util.NumberFormatter
import app.util.BaseEntityDiffCallback
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.core.CustomModel

class PartsAdapter(
    val listener: PartActionListener,
    val customModel: CustomModel,
) : ListAdapter<FiixWorkorderPart, PartsAdapter.PartViewHolder>(BaseEntityDiffCallback()) {

    companion object

    interface PartActionListener {
        fun onPartClick(itemView: View, remoteId: String)
        fun onUsePartClick(itemView: View, remoteId: String)
    }

    private val items: ArrayList<FiixWorkorderPart> = ArrayList()

    /**
     * Read only inside bind, so setEditable restyles just the rows bound after the call; rows
     * already on screen keep their mode until they are rebound.
     */
    private var editable: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder {
        return PartViewHolder(ActionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun submitParts(newDataList: List<FiixWorkorderPart>) {
        // toList passes a new list instance, so a list the caller has changed in place and
        // resubmits is still diffed rather than skipped as identical.
        submitList(newDataList.toList())
    }

    fun setEditable(isEditable: Boolean) {
        editable = isEditable
    }

    inner class PartViewHolder(private val binding: ActionCardBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun onRowClicked(woPart: FiixWorkorderPart, view: View) {
            listener.onPartClick(view, woPart.remoteId)
        }

        private fun onUseClicked(woPart: FiixWorkorderPart, view: View) {
            listener.onUsePartClick(view, woPart.remoteId)
        }

        /**
         * Both branches below set the same views, because a recycled holder last bound in one mode
         * may be rebound in the other.
         */
        fun bind(part: FiixWorkorderPart) {

            // The bold span covers only what the builder holds when setSpan runs, which is the
            // part code. The name is appended afterwards with a leading space, so code P-100 and
            // name Filter give "P-100 Filter" with only "P-100" bold.
            binding.detailText.text = SpannableStringBuilder().apply {
                part.partCode?.also { append(it) }
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                part.name?.also { append(" $it") }
            }

            binding.subtitleText.text = NumberFormatter.formatAmountSum(
                binding.root.context,
                part.plannedQuantity,
                part.consumedQuantity,
                part.deltaQuantity,
            )

            binding.usePartButton.text = customModel.getString(StringIds.usePart, binding.root.context)
            // Three label/value pairs for aisle, row and bin. The labels come from the custom
            // model, and each value goes through orDefault with "-" as the fallback.
            binding.titleText.text = binding.root.context.getString(
                StringIds.locationFormat,
                customModel.getString(StringIds.aisle, binding.root.context),
                orDefault(part.aisle, "-"),
                customModel.getString(StringIds.row, binding.root.context),
                orDefault(part.row, "-"),
                customModel.getString(StringIds.bin, binding.root.context),
                orDefault(part.bin, "-"),
            )

            if (!editable) {
                ViewUtils.setVisible(binding.usePartButton, false)
                binding.usePartButton.isClickable = false
                binding.root.isClickable = false
                ViewUtils.setVisible(binding.chevron, false)
                ViewUtils.setVisible(binding.divider, false)
            } else {
                // In edit mode, the row click listener goes on the root; the use
                // button reports the part's remoteId.
                ViewUtils.setVisible(binding.usePartButton, true)
                ViewUtils.setVisible(binding.chevron, true)
                ViewUtils.setVisible(binding.divider, true)
                // setOnClickListener also makes the view clickable again, which undoes isClickable
                // = false left by an earlier read-only bind of this holder.
                binding.root.setOnClickListener { onRowClicked(part, it) }
                binding.usePartButton.setOnClickListener { onUseClicked(part, it) }
            }

            // Applies in both modes: the progress row is hidden once PartUsage reports the part as
            // completed, and shown otherwise.
            ViewUtils.setVisible(binding.progressRow.root, !WorkorderUtils.isCompleted(part))

        }

    }
}
