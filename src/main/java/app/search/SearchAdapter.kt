/*
 * Adapts a mixed list of search entries and headings for a ListView, giving each kind its own
 * layout and view type so a recycled row is only reused for the same kind. Entries are clickable
 * rows with a title, an optional subtitle and an optional remote icon. Headings are disabled rows
 * whose text and icon come from a SearchHeader. getView inflates only when no recycled view is
 * offered, then rebinds every field and hides views whose data is empty, so stale content from a
 * recycled row does not show.
 */
package app.search

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.util.StringUtils
import com.squareup.picasso.Picasso
import fiix.tech.core.Drawables
import fiix.tech.core.LayoutIds
import fiix.tech.core.ResIdsMain

class SearchAdapter(private val data: List<SearchData>) : BaseAdapter() {

    companion object {}

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Any item that is not a SearchEntity gets type 1 and is bound as a SearchHeader, so data may
     * hold only those two kinds.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SearchEntity -> 0
            else -> 1
        }

    /**
     * Headings are disabled, so the list treats them as separators that cannot be clicked.
     */
    override fun isEnabled(position: Int): Boolean = (getItemViewType(position) == 0)

    /**
     * Must match the two values returned by getItemViewType, since the list keeps a separate
     * recycle pool for each type.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val itemViewType: Int = getItemViewType(position)

        val inflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val item: Any = getItem(position)

        var result: View?
        result = convertView
        if (result == null) {
            when (itemViewType) {
                0 -> result = inflater.inflate(LayoutIds.layoutEntry, parent, false)
                1 -> result = inflater.inflate(LayoutIds.layoutHeader, parent, false)
            }
        }

        when (itemViewType) {
            0 -> {
                val entity: SearchEntity = item as SearchEntity

                // SearchEntity result view
                val entryIcon: ImageView? = result?.findViewById(ResIdsMain.searchEntryIcon)
                val entryTitle: TextView? = result?.findViewById(ResIdsMain.searchEntryTitle)
                val entrySubtitle: TextView? = result?.findViewById(ResIdsMain.searchEntrySubtitle)

                entryTitle?.text = entity.title

                if (StringUtils.isNotEmpty(entity.subtitle)) {
                    entrySubtitle?.text = entity.subtitle
                    entrySubtitle?.visibility = View.VISIBLE
                } else {
                    entrySubtitle?.visibility = View.GONE
                }

                if (StringUtils.isNotEmpty(entity.imageUrl)) {
                    // Loads the URL into the icon and shows the placeholder meanwhile; fit scales
                    // the image to the ImageView's bounds, and the tag lets callers pause or
                    // cancel these requests as a group.
                    Picasso.get()
                        .load(entity.imageUrl)
                        .tag("picasso_request_creator_default_tag")
                        .placeholder(Drawables.placeholder)
                        .fit()
                        .into(entryIcon)
                    entryIcon?.visibility = View.VISIBLE
                } else {
                    entryIcon?.visibility = View.GONE
                }
            }

            1 -> {
                val header: SearchHeader = item as SearchHeader

                // Populate heading
                val headingView: TextView? = result?.findViewById(ResIdsMain.searchHeaderText)

                // A non-null text wins; otherwise textRes is shown, so when text is null textRes
                // must name a real string.
                if (header.text != null) {
                    headingView?.text = header.text
                } else {
                    headingView?.setText(header.textRes)
                }

                // Drawables are cleared when iconRes is not positive, so a recycled header drops any
                // icon it had before. Gravity values other than the four sides show no icon.
                if (header.iconRes > 0) {
                    // The relative order is start, top, end, bottom, so gravity END with iconRes R
                    // passes (0, 0, R, 0).
                    headingView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (header.gravity == Gravity.START) header.iconRes else 0,
                        if (header.gravity == Gravity.TOP) header.iconRes else 0,
                        if (header.gravity == Gravity.END) header.iconRes else 0,
                        if (header.gravity == Gravity.BOTTOM) header.iconRes else 0,
                    )
                } else {
                    headingView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        return result
    }
}
