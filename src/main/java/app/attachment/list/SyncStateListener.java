/*
 * Callback that gets a toggled row's remote id, its new selected flag and its sync state.
 */
package app.attachment.list;

import app.storage.convert.SyncState;

public interface SyncStateListener
{
    void updateSyncState(String remoteId, boolean isSelected, SyncState syncState);
}
