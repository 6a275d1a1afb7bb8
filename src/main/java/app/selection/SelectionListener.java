package app.selection;

import android.view.View;

/**
 * Hears which rows, by remote id, the user picked in a list.
 */
public interface SelectionListener {
    void onSelected(View view, String... remoteIds);
}
