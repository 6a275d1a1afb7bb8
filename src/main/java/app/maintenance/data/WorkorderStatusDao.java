/*
 * Declares workorder-status storage whose finders, observers, deletion and cursor queries are left
 * abstract, while saveSynced is built here from the abstract insertOrUpdateStatus and the
 * inherited insert. As it writes, saveSynced reports entry, update and insert counts to the shared
 * SyncResultHolder.updater.
 */
package app.maintenance.data;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import fiix.storage.SyncResultHolder;
import fiix.storage.lookup.FiixWorkorderStatus;

import app.workorder5.WorkorderStatus;

import java.util.List;

public abstract class WorkorderStatusDao extends BaseDao {
	public abstract List<FiixWorkorderStatus> findBySyncStates(final SyncState... states);

	public abstract LiveData<List<FiixWorkorderStatus>> observeBySyncStates(final SyncState... states);

	public abstract LiveData<FiixWorkorderStatus> observeByRemoteId(final String remoteId);

	public abstract List<String> findRemoteIdsBySyncStates(final SyncState[] states);

	public abstract FiixWorkorderStatus findByRemoteIdStatus(final String remoteId);

	public abstract int deleteByRemoteIds(final List<String> remoteIds);

	public abstract Long latestSyncUpdated(final SyncState... states);

	public abstract long insertOrReplace(final FiixWorkorderStatus status);

	public abstract Cursor queryCursor(final SupportSQLiteQuery query);

	// Marks each status as synced, updates and inserts it, and records the counts.
	public void saveSynced(final String eptSource, final List<FiixWorkorderStatus> controls) {
		// Counts every incoming status as an entry before any write, so an empty list adds zero
		// entries and does nothing else.
		SyncResultHolder.updater.addEntries(controls.size());
		for (final FiixWorkorderStatus ctrl : controls) {
			// Source and SYNCED state are set on the object first because the update below reads
			// them back through the getters.
			ctrl.setSyncRef(eptSource);
			ctrl.setSyncState(SyncState.SYNCED);
			// The update takes the current time as the modified value, and its returned row count
			// is recorded as updates.
			final int updateCount = insertOrUpdateStatus(
					 ctrl.getRemoteId()
					,System.currentTimeMillis()
					,ctrl.getSyncUpdated()
					,ctrl.getSyncRef()
					,ctrl.getSyncState()
					,ctrl.getViewOrdinal()
					,ctrl.getControl()
					,ctrl.getName()
			);
			// An insert id above zero counts as one insert and anything else as none, so an update
			// that changed one row and an insert that returned 5 add one update and one insert.
			final int insertCount = (int) (insert(ctrl) > 0 ? 1 : 0l);
			SyncResultHolder.updater.addUpdates(updateCount);
			SyncResultHolder.updater.addInserts(insertCount);
		}
	}

	protected abstract int insertOrUpdateStatus(final String remoteId, final long modified, final long syncUpdated, final String syncRef, final SyncState syncState, final long viewOrdinal, final WorkorderStatus ctrl, final String name);
}
