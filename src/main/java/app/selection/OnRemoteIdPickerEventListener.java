package app.selection;

import android.view.View;

/**
 * Hears the remote ids a picker dialog reports when an entry is tapped; the picker's empty
 * (unassigned) entry reports a null id.
 */
public interface OnRemoteIdPickerEventListener {
    void onRemoteIdPicked(View view, String... remoteIds);
}
