/*
 * Receives the SearchEntity a view reports as chosen; either argument may be null.
 */
package app.search

import android.view.View

interface SearchListener {
    fun onEntrySelected(view: View?, entity: SearchEntity?)
}
