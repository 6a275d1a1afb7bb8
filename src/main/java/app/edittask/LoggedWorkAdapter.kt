/*
 * Shows paged FiixTask entries as rows of logged work, each row with the completer's name, that
 * name's initials and the formatted effort. A click goes from the holder, which reports its
 * current adapter position, to the adapter, which looks up the item and hands it to the listener
 * given at construction. DiffUtil treats entries with the same remoteId as one row and rebinds it
 * only when effortApplied or completionUserId changes.
 */
package app.edittask

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImageRowBinding
import app.resources2.StringIds
import app.util.DurationFormat
import fiix.ext.initials
import fiix.storage.task.FiixTask

class LoggedWorkAdapter(
    private val itemClickListener: (FiixTask) -> Unit
) : PagingDataAdapter<FiixTask, LoggedWorkAdapter.LoggedWorkViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoggedWorkViewHolder {
        val binding = ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The position is NO_POSITION while the holder is detached or its place is being
        // recomputed, and getItem returns null for a paging placeholder; in either case no
        // listener call is made.
        return LoggedWorkViewHolder(binding) { position ->
            if (position != RecyclerView.NO_POSITION) getItem(position)?.let(itemClickListener)
        }
    }

    override fun onBindViewHolder(holder: LoggedWorkViewHolder, position: Int) {
        // A null item is a placeholder, so the holder keeps whatever it last showed.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    class LoggedWorkViewHolder(
        private val binding: ImageRowBinding,
        clickListener: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the click happens, not when the holder is created, so a
            // recycled or moved row reports where it sits now.
            binding.root.setOnClickListener { clickListener(bindingAdapterPosition) }
        }

        private fun setLoadingState(isLoading: Boolean) {
            if (isLoading) {
                binding.subtitleView.visibility = View.VISIBLE
                binding.badgeView.visibility = View.GONE
            } else {
                binding.subtitleView.visibility = View.GONE
                binding.badgeView.visibility = View.VISIBLE
            }
        }

        fun bind(task: FiixTask) {
            binding.detailView.text = task.completedByName
            // Every bind passes true, so the initials subtitle is visible and the badge is gone.
            setLoadingState(true)
            // orEmpty turns a missing name into an empty string before initials is applied.
            binding.subtitleView.text = task.completedByName.orEmpty().initials()
            binding.titleView.text = itemView.context.getString(
                StringIds.loggedTimeFormat,
                DurationFormat.formatTime(task.effortApplied),
            )

        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FiixTask>() {
            override fun areItemsTheSame(oldItem: FiixTask, newItem: FiixTask): Boolean {
                return oldItem.remoteId == newItem.remoteId
            }

            // completedByName is not compared; a change in completionUserId is what marks the row
            // as changed.
            override fun areContentsTheSame(oldItem: FiixTask, newItem: FiixTask): Boolean {
                return oldItem.effortApplied == newItem.effortApplied &&
                        oldItem.completionUserId == newItem.completionUserId
            }
        }
    }
}
