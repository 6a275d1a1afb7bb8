package app.util

import androidx.recyclerview.widget.DiffUtil
import fiix.storage.BaseEntity

/**
 * [DiffUtil.ItemCallback] for [BaseEntity] items: items match by remote id, contents match by modified time.
 *
 * @param T The entity type.
 */
open class BaseEntityDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    /**
     * Both items are cast to BaseEntity, so using this with a T that is not a BaseEntity throws
     * ClassCastException on the first diff.
     */
    override fun areItemsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean {
        return (oldItem as BaseEntity).remoteId == (newItem as BaseEntity).remoteId
    }

    /**
     * Only the modified time is compared, so a change that leaves modified unchanged will not
     * rebind the row.
     */
    override fun areContentsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean {
        return (oldItem as BaseEntity).modified == (newItem as BaseEntity).modified
    }
}
