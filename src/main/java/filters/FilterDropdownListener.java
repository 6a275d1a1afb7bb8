package filters;

import android.widget.AdapterView;

/**
 * A list screen under a filter dropdown: it hears the dropdown's choice, a change of the selected
 * site and a refresh of the statuses. A screen that has nothing to redo leaves them as they are.
 */
public interface FilterDropdownListener extends AdapterView.OnItemSelectedListener {

    /** The selected site changed: the list reloads for it. */
    default void onSiteSelected() {
    }

    /** The work order statuses or their default changed. */
    default void onStatusRefresh() {
    }
}
