/*
 * Configures the SearchView found in a menu item: the submit button is hidden, the IME action is
 * Done, the input type and hint are set, and the view is wired to the activity's searchable info
 * and, when a fragment is given, to its query listener. It returns null, changing nothing, when
 * the item is missing or its action view is not a SearchView.
 */
package app.ui.util

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.view.Menu
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import fiix.tech.core.AppStrings
import fiix.tech.core.BaseSearchFragment

object SearchViewConfigurator {
    @JvmStatic
    fun setupSearchView(
        activity: Activity, fragment: BaseSearchFragment?,
        menu: Menu, menuId: Int
    ): SearchView? {
        val searchItem = menu.findItem(menuId)
        val action = searchItem?.actionView
        // A safe cast, so a different action view type yields null instead of an exception.
        val searchView = action as? SearchView
        if (searchView != null) {
            searchView.setSubmitButtonEnabled(false)
            configureSearchImeOptions(searchView)
            searchView.setInputType(64)
            searchView.setQueryHint(activity.getString(AppStrings.searchHint))

            // Plug the SearchView into the SearchManager
            val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val info = searchManager.getSearchableInfo(activity.componentName)
            searchView.setSearchableInfo(info)
            if (fragment != null) {
                // Without a fragment, no query listener is attached.
                searchView.setOnQueryTextListener(fragment.createQueryListener(searchView))
            }
        }
        return searchView
    }

    @JvmStatic
    fun configureSearchImeOptions(searchView: SearchView?) {
        // A null view is ignored.
        searchView?.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }
}
