/*
 * Shows a bottom sheet that lists search entries and headings, and reports the entry the user
 * taps. show builds the sheet with the site id in its arguments, attaches a listener, stores the
 * items in a field and in the arguments, then displays it. onCreate restores the items and falls
 * back to the host activity as listener. onViewCreated binds the items through SearchAdapter, and
 * a tap on an entry goes to onEntrySelected.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.FragmentManager
import app.util.LogTag
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fiix.tech.core.LayoutIds
import fiix.tech.core.ResIdsMain
import logging.Logger

class SearchSheet : BottomSheetDialogFragment(), SearchListener {

    companion object {
        val TAG: String = LogTag.tagFor(SearchSheet::class.java)

        /**
         * Public argument key, so other code can read the site id back from the arguments.
         */
        const val SITE = "site_id"
        private const val ITEMS = "items"

        fun newInstance(siteId: String?): SearchSheet {
            val sheet: SearchSheet = SearchSheet()
            val args: Bundle = Bundle()
            args.putString(SITE, siteId)

            sheet.arguments = args
            return sheet
        }

        /**
         * The items are kept in the arguments too, and the listener is the host again, so a sheet
         * the system recreates lists them and forwards the selection.
         */
        fun show(
            fragmentManager: FragmentManager,
            siteId: String?,
            data: List<SearchData>,
            listener: SearchListener?,
        ): SearchSheet {
            val sheet: SearchSheet = newInstance(siteId)

            sheet.setListener(listener)
            sheet.setItems(data)
            sheet.show(fragmentManager, TAG)
            return sheet
        }
    }

    private var listView: ListView? = null
    /**
     * Stays empty, which gives an empty list, when neither setItems nor saved arguments supply
     * items.
     */
    private var items: List<SearchData> = ArrayList()

    private var adapter: SearchAdapter? = null
    private var listener: SearchListener? = null

    private val argumentsCopy = Bundle()

    fun setListener(listener: SearchListener?) {
        this.listener = listener
    }

    fun setItems(items: List<SearchData>) {
        this.items = items
        // Copied into an ArrayList because the bundle needs a Serializable value, so each item
        // must be serializable too; skipped when arguments were never set.
        arguments?.putSerializable(ITEMS, ArrayList(items))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(ITEMS) as? List<SearchData>)?.let { items = it }
        if (listener == null) listener = activity as? SearchListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        argumentsCopy.putAll(arguments)

        val view: View = inflater.inflate(LayoutIds.layoutSheet, container, false)

        // The layout must contain searchList as a ListView, or this cast throws.
        listView = view.findViewById<View>(ResIdsMain.searchList) as ListView

        return view
    }

    override fun onViewCreated(mainView: View, savedInstanceState: Bundle?) {
        // The adapter keeps this list, so items passed to setItems after this point are not shown.
        adapter = SearchAdapter(items)

        listView?.setAdapter(adapter)
        listView?.setOnItemClickListener { parent, view, i, l ->
            val position: Int = i
            val o = parent.getItemAtPosition(position) as SearchData

            Logger.log("Selected item: position=$i, o=${o.javaClass.name}")

            // Headings are already disabled by the adapter, and this check also keeps any row that
            // is not an entry from being forwarded.
            if (o is SearchEntity) {
                onEntrySelected(view, o)
            }
        }
    }

    /**
     * Forwards the selection, then the sheet is dismissed even when no listener is set.
     */
    override fun onEntrySelected(view: View?, entity: SearchEntity?) {
        listener?.onEntrySelected(view, entity)
        dismiss()
    }
}
