/*
 * Shows a full-screen dialog that lists site participants from a local table, filtered by search
 * text and by user or group tabs, and reports the chosen participant ids to a SelectionListener.
 * newInstance packs the site id, preselected ids, column count, mode and title into the arguments
 * Bundle, and onCreate reads them back. onCreateView builds the toolbar, search box, list and
 * tabs, and then onViewCreated attaches the adapter and starts loader 0. Search, tab and selection
 * changes each update shared state (queryArgs, typeFilter, selectedRemoteIds) and restart that
 * loader. onCreateLoader rebuilds the SQL from that state, and the resulting cursor goes to the
 * adapter. Confirming, or any row tap in single mode, hands over the selection and dismisses the
 * dialog.
 */
package app.picker2

import android.app.Dialog
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.SimpleSQLiteQuery
import app.resources2.ColorRes
import app.resources2.DimenRes
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.StringRes
import app.resources2.StyleRes
import app.resources2.ViewIds
import app.util.LogTag
import app.util.StringUtils
import app.util3.KeyboardUtils
import app.workorder4.SqlClauses
import com.google.android.material.tabs.TabLayout
import fiix.tech.ux.EmptyRecyclerView
import logging.Logger
import app.selection.SelectedIdsProvider
import app.selection.SelectionListener

/**
 * Full-screen dialog for picking site participants (users and groups).
 */
class AssetPickerFragment : DialogFragment(), SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Cursor>, SelectedIdsProvider {

    companion object {

        /**
         * Used as the fragment transaction tag in show, after passing through LogTag.truncate.
         */
        private val tag = LogTag.truncate("AssetPickerFragment")

        /**
         * The callback is set on the instance itself, while everything else travels in the
         * arguments Bundle that onCreate reads.
         */
        fun newInstance(selectedSiteId: String?,
                        callbackFunction: SelectionListener?,
                        columnCount: Int,
                        singleClickDismiss: Boolean,
                        resId: Int,
                        vararg selectedRemoteIds: String): AssetPickerFragment {
            val returnValue = AssetPickerFragment()
            returnValue.setCallback(callbackFunction)

            val arguments = Bundle()
            // Throws before anything is shown when the site id is null or empty, because every
            // query filters on site_id.
            if (!StringUtils.isNotEmpty(selectedSiteId)) {
                throw RuntimeException("The selectedSiteId is required to pick participants from.")
            }
            arguments.putString("site_id", selectedSiteId)
            // remote_id is always written, as an empty array when nothing is preselected.
            if (selectedRemoteIds.isNotEmpty()) {
                arguments.putStringArray("remote_id", selectedRemoteIds)
            } else {
                arguments.putStringArray("remote_id", arrayOf())
            }
            // Non-positive counts fall back to 1, so 0 or -3 both give a single-column list with
            // section headers.
            if (columnCount > 0) {
                arguments.putInt("columns", columnCount)
            } else {
                arguments.putInt("columns", 1)
            }
            arguments.putBoolean("single", singleClickDismiss)
            // Always false here, so loaders for fragments built by this factory always add the
            // sp_active condition.
            arguments.putBoolean("inactive", false)
            // A resId of 0 selects the default picker title.
            arguments.putInt("res_id", if (resId == 0) StringIds.pickerTitle else resId)

            returnValue.arguments = arguments
            return returnValue
        }

        fun show(manager: FragmentManager, selectedSiteId: String?, callbackFunction: SelectionListener?, singleClickDismiss: Boolean, resId: Int, vararg selectedRemoteIds: String): DialogFragment {
            // Always asks for one column, so dialogs opened this way use the list layout with
            // section headers.
            val returnValue = AssetPickerFragment.newInstance(selectedSiteId, callbackFunction, 1, singleClickDismiss, resId, *selectedRemoteIds)
            returnValue.show(manager, tag)
            return returnValue
        }
    }

    private var siteId: String? = null

    /**
     * Holds the current selection, seeded from the arguments and edited by toggleSelection. It
     * also drives the selected-first ordering in onCreateLoader and is what getSelectedIds
     * exposes.
     */
    private val selectedRemoteIds = mutableListOf<String>()

    /**
     * Records which participant types the tabs allow, and onCreateLoader reads it on every reload.
     */
    private val typeFilter = ParticipantTypeFilter()

    private var toolbar: Toolbar? = null

    private var searchView: SearchView? = null

    private var tabLayout: TabLayout? = null

    /**
     * When true, tapping a row confirms and dismisses at once, and the toolbar's confirm item is
     * hidden.
     */
    private var single = false

    /**
     * The resource id that provides the string title for this view.
     */
    private var titleRes: Int = 0

    /**
     * When false the query keeps only sp_active rows, and newInstance always stores false.
     */
    private var inactive = false

    /**
     * Any value above 1 turns the list into a grid without section headers.
     */
    private var columns = 1

    private var callback: SelectionListener? = null

    private var recyclerView: EmptyRecyclerView? = null

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: CycleCountStockRow? = null

    /**
     * Basic arguments for a cursor loader query.
     */
    private val queryArgs = Bundle()

    fun setCallback(callback: SelectionListener?) {
        this.callback = callback
    }

    /**
     * The navigation button dismisses without calling the callback, so toggles made in this
     * session are not delivered.
     */
    private fun onNavigationClick(view: View) {
        dismissPicker()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.actionConfirm -> {
                // The menu item's action view, which may be null, is what the callback receives as
                // its view.
                confirmSelection(item.actionView)
                true
            }
            else -> false
        }
    }

    private fun dismissPicker() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val returnValue = super.onCreateDialog(savedInstanceState)
        // Removes the default dialog title because the layout's toolbar shows the title.
        returnValue.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return returnValue
    }

    private fun confirmSelection(view: View?) {
        // With no callback the selection is dropped, but the dialog still closes.
        callback?.onSelected(view, *selectedRemoteIds.toTypedArray())
        dismissPicker()
    }

    /**
     * Single mode replaces the selection with this id and confirms at once. Multi mode flips
     * membership: with [a, b], tapping b gives [a] and tapping c gives [a, b, c].
     */
    private fun toggleSelection(view: View, remoteId: String) {
        if (single) {
            selectedRemoteIds.clear()
            selectedRemoteIds.add(remoteId)
            confirmSelection(view)
        } else {
            if (selectedRemoteIds.contains(remoteId)) {
                selectedRemoteIds.remove(remoteId)
            } else {
                selectedRemoteIds.add(remoteId)
            }
            // Reloads so that the selected-first ordering in onCreateLoader is rebuilt from the
            // changed list.
            LoaderManager.getInstance(this).restartLoader(0, queryArgs, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment created without newInstance has no arguments and fails here.
        val args = arguments ?: throw RuntimeException("Asset picker didn't have enough information to run.")
        // getInt returns 0 when the key is absent, but newInstance always stores at least 1.
        columns = args.getInt("columns")
        siteId = args.getString("site_id")
        selectedRemoteIds.addAll(args.getStringArray("remote_id") ?: arrayOf())
        single = args.getBoolean("single", false)
        inactive = args.getBoolean("inactive", false)
        titleRes = args.getInt("res_id", StringIds.pickerTitle)

        setStyle(STYLE_NORMAL, StyleRes.styleButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.assetPicker, container, false)
        // These setup calls assign recyclerView, searchView and tabLayout, which onViewCreated,
        // onResume and setupAdapter rely on afterwards.
        setupToolbar(view)
        setupSearchView(view)
        setupRecyclerView(view)
        setupTabs(view)
        return view
    }

    override fun onDestroyView() {
        //view will go away (null)... object still exists.. set all the objects you setup the reference to in onCreateView.
        //toolbar, tabLayout and the recyclerview's adapter...
        toolbar = null
        tabLayout = null
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Detaches the query listener while paused so text changes can't restart the loader;
        // onResume reattaches it.
        searchView?.setOnQueryTextListener(null)
        super.onPause()
    }

    /**
     * Empty text removes the query key, so onCreateLoader drops the name filter. Submit handles
     * text the same way.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (!TextUtils.isEmpty(newText)) {
            queryArgs.putString("query", newText)
        } else {
            queryArgs.remove("query")
        }
        LoaderManager.getInstance(this).restartLoader(0, queryArgs, this)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (!TextUtils.isEmpty(query)) {
            queryArgs.putString("query", query)
        } else {
            queryArgs.remove("query")
        }
        LoaderManager.getInstance(this).restartLoader(0, queryArgs, this)
        return true
    }

    override fun onResume() {
        super.onResume()
        searchView?.setOnQueryTextListener(this)
        // Clears the search box every time the dialog resumes.
        searchView?.setQuery(null, true)
        searchView?.clearFocus()

        KeyboardUtils.hideKeyboard(requireContext(), tabLayout)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Makes the dialog window fill the screen with a transparent background, so only
                // the inflated layout is visible.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()

        // initLoader reuses an existing loader 0 if there is one. Every later change calls
        // restartLoader with the same id and queryArgs.
        LoaderManager.getInstance(this).initLoader(0, queryArgs, this)
    }

    private fun restartLoader() {
        LoaderManager.getInstance(this).restartLoader(0, queryArgs, this)
    }

    private fun setupAdapter() {
        val context = this.context
        val fragmentManager = this.parentFragmentManager
        // The row listener takes the first id of each click and requires a non-null view. This
        // fragment is passed in as the SelectedIdsProvider.
        this.adapter = CycleCountStockRow(context, null, single, fragmentManager, SelectionListener { view, remoteIds ->
            toggleSelection(view!!, remoteIds[0])
        }, this)
        // recyclerView was set in onCreateView, which runs before onViewCreated calls this.
        recyclerView?.adapter = adapter
    }

    private fun setupTabs(root: View) {
        tabLayout = root.findViewById(ViewIds.tabs)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                Logger.debug("Tab Reselected: %s", tab.text)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 shows both types, tab 1 only users and tab 2 only groups. Any other
                // position keeps the previous filter but still reloads.
                when (tabLayout?.selectedTabPosition) {
                    0 -> {
                        typeFilter.usersVisible = true
                        typeFilter.groupsVisible = true
                    }
                    1 -> {
                        typeFilter.usersVisible = true
                        typeFilter.groupsVisible = false
                    }
                    2 -> {
                        typeFilter.usersVisible = false
                        typeFilter.groupsVisible = true
                    }
                }
                restartLoader()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Logger.debug("Tab Unselected: %s", tab.text)
            }
        })
    }

    private fun setupRecyclerView(root: View) {
        recyclerView = root.findViewById(ViewIds.recyclerView)
        recyclerView?.setEmptyView(root.findViewById(ViewIds.emptyView))
        recyclerView?.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        //if theres only one column, then show section headers.
        if (columns <= 1) {
            recyclerView?.layoutManager = LinearLayoutManager(context)
            this.recyclerView?.addItemDecoration(SectionHeaderDecoration(
                    requireContext(), ColorRes.sectionHeader, DimenRes.spacingLarge))
        } else {
            // The grid layout gets no section header decoration.
            recyclerView?.layoutManager = GridLayoutManager(context, columns)
        }
    }

    private fun setupSearchView(root: View) {
        searchView = root.findViewById(ViewIds.searchView)
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView?.setIconifiedByDefault(false)
    }

    private fun setupToolbar(root: View) {
        toolbar = root.findViewById<View>(ViewIds.toolbar) as Toolbar
        toolbar?.apply {
            setTitle(titleRes)
            inflateMenu(StringRes.titleText)
            setNavigationOnClickListener { v -> onNavigationClick(v) }
            setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        }

        // In 'single' interaction mode the confirm menu item is hidden
        if (single) {
            // In this mode confirmation happens on a row tap, through toggleSelection.
            toolbar?.menu?.findItem(ViewIds.actionConfirm)?.apply {
                setVisible(!single)
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val selectionArgs = ArrayList<String?>()

        // Clauses and selectionArgs are appended in step because SimpleSQLiteQuery binds arguments
        // by position. Here those values are the two sync_state values and the site id.
        var expression = SqlClauses.combine(
                SqlClauses.column("sync_state"),
                SqlClauses.column("sync_state"),
                SqlClauses.condition("site_id"))
        selectionArgs.add("DELETED")
        selectionArgs.add("DRAFT")
        selectionArgs.add(siteId)

        if (!inactive) {
            expression = SqlClauses.combine(expression, SqlClauses.condition("sp_active"))
            selectionArgs.add(SqlClauses.boolArg(true))
        }

        // Only non-empty search text adds the display-name LIKE filter on the lower-cased name.
        if (args != null && args.containsKey("query") && StringUtils.isNotEmpty(args.getString("query"))) {
            val likePattern = SqlClauses.likePattern(SqlClauses.lower("sp_display_name"))
            expression = SqlClauses.combine(expression, likePattern)
            selectionArgs.add(SqlClauses.likeArg(args.getString("query"), true, true))
        }

        // Each hidden type adds an sp_type clause with its own value. Tab 0 hides neither type, so
        // neither clause is added.
        if (!typeFilter.usersVisible) {
            expression = SqlClauses.combine(expression, SqlClauses.column("sp_type"))
            selectionArgs.add("USER")
        }

        if (!typeFilter.groupsVisible) {
            expression = SqlClauses.combine(expression, SqlClauses.column("sp_type"))
            selectionArgs.add("GROUP")
        }

        // The CASE yields 1 for rows whose sp_participant_id is in the selection and 0 otherwise,
        // and as the first term it outranks every later one. With no selection the term is empty,
        // so ordering starts at the display name.
        val ensureSelectedOnTop =
                if (selectedRemoteIds.size > 0) {
                    SqlClauses.orderExpr("(CASE WHEN ${SqlClauses.inList("sp_participant_id",
                            selectedRemoteIds.toTypedArray(), true)} THEN 1 ELSE 0 END)",
                            false)
                } else {
                    ""
                }

        val orderTerms =
                ensureSelectedOnTop +

                        // Then order by display name
                        SqlClauses.orderTerm("sp_display_name", false) +

                        // Then order by weight
                        SqlClauses.orderExpr("view_weight", false) +

                        // Then group by prior usage
                        SqlClauses.groupTerm("view_grouping", false) +

                        // Then order by view ordinal
                        SqlClauses.orderTerm("view_ordinal", false) +

                        // Then order by popularity
                        SqlClauses.orderExpr("view_popularity", true)

        // The table name and ORDER BY terms are spliced into the SQL text; only the WHERE values
        // are bound.
        val query = SimpleSQLiteQuery("SELECT * FROM fiix_site_participant WHERE $expression ORDER BY $orderTerms", selectionArgs.toTypedArray())
        return SiteParticipantLoader(query, requireContext())
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // Loads triggered by search, tab or toggle changes all arrive here with a fresh cursor.
        adapter?.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Takes the cursor away from the adapter when the loader resets its data.
        adapter?.swapCursor(null)
    }

    override fun getSelectedIds(): List<String> {
        // Returns the live list rather than a copy, so callers see later toggles.
        return selectedRemoteIds
    }
}
