package app.selection;

import android.view.View;

/**
 * Hears the one remote id a picker dialog reports when an entry is tapped; the id is null for the
 * picker's empty (unassigned) entry.
 */
public interface OnRemoteIdPickerEventListener {
    void onRemoteIdPicked(View view, String remoteId);
}
