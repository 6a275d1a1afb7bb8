/*
 * Adds a collapsible toolbar SearchView to the form screen. Menu creation finds the search and
 * close items, configures the SearchView and routes its query callbacks to this fragment. It also
 * attaches a listener that shows the close item only while search is expanded. Selecting close
 * collapses the search, and other items fall through to FormFragment's save and home handling. The
 * query callbacks and reselect are hooks for subclasses.
 */
package fiix.navigation

import android.app.AlertDialog
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import logging.Logger
import app.ui.FragmentUtils
import app.ui.ViewUtils
import fiix.tech.core.R

abstract class SearchToolbarFragment : FormFragment(), BackPressListener, ReselectListener, SearchView.OnQueryTextListener {
    var searchIcon: MenuItem? = null
        protected set
    private var closeIcon: MenuItem? = null

    var searchView: SearchView? = null
        protected set

    /**
     * Does not call FormFragment's version, so saveItem is not looked up on this path and keeps
     * whatever a subclass assigns.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        searchIcon = menu.findItem(R.id.action_search)
        closeIcon = menu.findItem(R.id.action_close)
        configureToolbarSearch(searchIcon, closeIcon)
    }

    private fun configureToolbarSearch(searchIcon: MenuItem?, closeIcon: MenuItem? = null) {
        // Null when the item's action view is not a SearchView, and setupSearch then does nothing.
        searchView = searchIcon?.actionView as? SearchView
        setupSearch(searchView, closeIcon)
        searchIcon?.setOnActionExpandListener(SearchExpandListener(closeIcon = closeIcon))
    }

    /**
     * Returns true from both callbacks so the expand or collapse proceeds, and the close item's
     * visibility follows the search state.
     */
    class SearchExpandListener(private val closeIcon: MenuItem?) : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            closeIcon?.isVisible = false
            return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            closeIcon?.isVisible = true
            return true
        }
    }

    protected fun setupSearch(searchView: SearchView?, closeIcon: MenuItem? = null) {
        searchView?.apply search@{
            // Uses the Done key and no submit button, so results come from onQueryTextChange as
            // the user types.
            setSubmitButtonEnabled(false)
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
            queryHint = getString(R.string.searchHint)
            setOnQueryTextListener(this@SearchToolbarFragment)
            findViewById<ImageView>(R.id.search_close_btn)?.apply {
                // With a separate close menu item, the built-in clear button loses its image and
                // the menu item takes over closing. Without one, the button gets the handler
                // below.
                if (closeIcon != null) {
                    setImageDrawable(null)
                } else {
                    // Clears the query and hides the keyboard
                    setOnClickListener {
                        // Passes false for submit, so clearing does not trigger onQueryTextSubmit.
                        this@search.setQuery("", false)
                        this@search.clearFocus()
                        this@SearchToolbarFragment.context?.let { context ->
                            ViewUtils.hideKeyboard(context, this@search.windowToken)
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            // Menu items are not handled here while PartInfoFragment is the current fragment
            val currentFragment = FragmentUtils.getCurrentFragment(parentFragmentManager)
            // Matches a substring of toString(), which for a Fragment contains its class name.
            // Exceptions from the lookup are logged and handling continues below.
            if (currentFragment != null && currentFragment.toString().contains("PartInfoFragment")) {
                return false
            }
        } catch (e: Exception) {
            Logger.error("PartInfoFragment not associated EXCEPTION " + e)
        }
        return when (item.itemId) {
            R.id.action_search -> true
            R.id.action_close -> {
                // Collapsing fires SearchExpandListener's collapse callback, which hides the close
                // item again.
                searchIcon?.collapseActionView()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onFragmentReselected() {
    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves the submit to SearchView's default handling.
        return false
    }

    override fun onQueryTextChange(searchTerm: String?): Boolean {
        // Marks each change as handled; subclasses override it to filter by the term.
        return true
    }

    protected open fun setCustomStrings() {}

    /**
     * Both buttons dismiss the dialog before running their action.
     */
    open fun showDialog(
        title: String,
        message: String,
        positiveMessage: String,
        negativeMessage: String,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) = AlertDialog.Builder(context).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveMessage) { di, _ ->
            di.dismiss()
            positiveAction.invoke()
        }
        setNegativeButton(negativeMessage) { di, _ ->
            di.dismiss()
            negativeAction.invoke()
        }
    }.create().show()

    /**
     * Takes string resource ids, resolved with getString, and its single button only dismisses.
     */
    open fun showDialogWithoutAction(title: Int, message: Int, positiveMessage: Int) = AlertDialog.Builder(context).apply {
        setTitle(getString(title))
        setMessage(getString(message))
        setPositiveButton(getString(positiveMessage)) { di, _ ->
            di.dismiss()
        }
    }.create().show()
}
