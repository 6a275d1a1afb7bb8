/*
 * Sealed base for the list's holders, each built on a view binding's root view.
 */
package workorder.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

public sealed class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
