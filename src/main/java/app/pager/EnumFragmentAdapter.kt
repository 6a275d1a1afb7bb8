package app.pager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A pager whose pages are values of the enum [E], shown in declaration order. Pages can be shown,
 * hidden and refreshed one by one; a page's item id changes each time it is refreshed or the data
 * set changes, so the pager builds a new fragment for it.
 */
abstract class EnumFragmentAdapter<E : Enum<E>>(
    enumClass: Class<E>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val shownTabs = mutableListOf<E>()
    private val generations = IntArray(enumClass.enumConstants?.size ?: 0)

    /** The pages shown, in order. */
    val tabs: List<E> get() = shownTabs

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                for (i in generations.indices) generations[i]++
            }
        })
    }

    fun setTabs(list: List<E>) {
        shownTabs.clear()
        shownTabs.addAll(list.distinct().sortedBy { it.ordinal })
        notifyDataSetChanged()
    }

    fun showTab(tab: E) {
        if (tab !in shownTabs) {
            shownTabs.add(tab)
            shownTabs.sortBy { it.ordinal }
            notifyDataSetChanged()
        }
    }

    fun hideTab(tab: E) {
        if (shownTabs.remove(tab)) notifyDataSetChanged()
    }

    /** Rebuilds the page of [tab], if shown. */
    fun refreshTab(tab: E) {
        generations[tab.ordinal]++
        val position = shownTabs.indexOf(tab)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = shownTabs.size

    override fun getItemId(position: Int): Long = itemIdOf(shownTabs[position])

    override fun containsItem(itemId: Long): Boolean = shownTabs.any { itemIdOf(it) == itemId }

    private fun itemIdOf(tab: E): Long = (tab.ordinal.toLong() shl 32) or generations[tab.ordinal].toLong()
}
