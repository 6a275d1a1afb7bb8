package sectionadapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** A list whose rows stand under section headers; its rows are headers and items of any type. */
object SectionedAdapter {

    object Callbacks {

        /**
         * Compares the rows of a sectioned list: by default two rows are the same row, with the
         * same contents, when they are equal (a header is its text). Lists of entities override
         * both for their own rows.
         */
        open class DiffCallback : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
