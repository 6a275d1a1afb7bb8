/*
 * Shows work orders as cards in a RecyclerView, diffing submitted lists by remote id and opening a
 * tapped card in the work-order edit screen. A set of ids held in the companion object drives both
 * the diff and the footer on each card, and that set is shared by every adapter instance.
 * updateSelectedIds replaces the set and rebinds all rows. Each bind fills text from the work
 * order, falls back to string resources for missing values, and loads the first URL parsed from
 * the title into the image.
 */
package fiix.tech.workrequests

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.databinding2.CardBinding
import fiix.storage.workorder.FiixWorkorder
import app.resources2.DrawableRes
import app.resources2.StringIds
import ui.configure
import app.ui.isSynced
import ui.setVisible
import app.ui.util.AttachmentUtils

class WorkOrderAdapter : ListAdapter<FiixWorkorder, WorkOrderAdapter.WorkOrderViewHolder>(DIFF_CALLBACK) {

    /**
     * Looks up each card view once, on creation, so binding a recycled holder only assigns values.
     */
    class WorkOrderViewHolder(binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
        val container: View = binding.item
        val requestor = binding.requestor
        val priority = binding.priority
        val label = binding.label
        val code = binding.code
        val assetSummary = binding.assetSummary
        val assetImage = binding.assetImage
        val footer: View = binding.includedStatusBinding.root
    }

    companion object {
        /**
         * updateSelectedIds replaces this set rather than changing it. Because it lives in the
         * companion object, a change made through one adapter is seen by all of them.
         */
        private var selectedIds: HashSet<String> = hashSetOf()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FiixWorkorder>() {
            // Rows are matched across lists by remoteId, so a work order whose other fields
            // changed keeps its row and is only rebound.
            override fun areItemsTheSame(oldEntity: FiixWorkorder, newEntity: FiixWorkorder) = oldEntity.remoteId == newEntity.remoteId

            // Items whose id is in the selected set are always treated as changed so they get rebound
            override fun areContentsTheSame(oldEntity: FiixWorkorder, newEntity: FiixWorkorder) =
                oldEntity.modified == newEntity.modified &&
                        newEntity.remoteId !in selectedIds
        }

        private fun openWorkOrder(workorder: FiixWorkorder, vh: WorkOrderViewHolder, v: View) {
            val intent = Intent("fiix.cmms.mobile.app.WORKORDER_EDIT")
            intent.putExtra("remote_id", workorder.remoteId)
            intent.putExtra("visible_files", true)

            // setPackage limits the implicit action to an activity in this app's own package.
            intent.setPackage(vh.itemView.context.packageName)
            vh.itemView.context.startActivity(intent)
        }
    }

    fun bindWorkOrder(vh: WorkOrderViewHolder, i: Int) {
        val workorder = getItem(i)

        // The footer shows when a work order is not synced or its id is in the set. For example, a
        // synced order whose id is in the set still shows it.
        vh.footer.setVisible(!workorder.isSynced || workorder.remoteId in selectedIds)

        vh.code.text = workorder.code

        vh.label.text = workorder.assigneeId.takeIf { !it.isNullOrEmpty() } ?: vh.itemView.context.getString(StringIds.NO_LABEL)

        vh.assetSummary.text = workorder.scanCode.takeIf { !it.isNullOrEmpty() } ?: vh.itemView.context.getString(StringIds.NO_ASSET_SUMMARY)

        vh.priority.text = workorder.priorityLabel

        AttachmentUtils.parseUrls(workorder.title).let { imageURLs ->
            val image = DrawableRes.PLACEHOLDER
            // The placeholder is set before any load, so a recycled card never keeps the previous
            // work order's image. Only the first parsed URL is loaded.
            vh.assetImage.setImageResource(image)
            if (imageURLs.isNotEmpty()) {
                Picasso.get()
                    .load(imageURLs[0])
                    .configure()
                    .placeholder(image)
                    .fit()
                    .into(vh.assetImage)
            }
        }

        // A request from the server names its requester (requestorName), one made here its submitter;
        // a request naming neither shows no requester line.
        val requester = workorder.submitterName ?: workorder.requestorName
        // With no requester the text is set to null, which clears whatever a recycled card showed.
        vh.requestor.text = requester?.let { vh.itemView.context.getString(StringIds.REQUESTED_BY, it) }

        vh.container.setOnClickListener { v -> openWorkOrder(workorder, vh, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkOrderViewHolder {
        val cardBinding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkOrderViewHolder(cardBinding)
    }

    override fun onBindViewHolder(holder: WorkOrderViewHolder, position: Int) = bindWorkOrder(holder, position)

    fun updateSelectedIds(ids: List<String>) {
        selectedIds = ids.toHashSet()
        // Every row is rebound because footer visibility depends on the set, not only on the list
        // contents.
        notifyDataSetChanged()
    }

}
