package app.maintenance.data;

import app.lanralio.convert.BaseSyncRepository;
import app.lanralio.convert.SyncState;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import fiix.storage.lookup.FiixUnitsOfMeasure;

import java.util.List;

public class UnitsOfMeasureDaoProxy extends BaseSyncRepository<FiixUnitsOfMeasure> {

	private UnitsOfMeasureDaoBase dao2;

	public UnitsOfMeasureDaoProxy(UnitsOfMeasureDaoBase dao2) {
		super(dao2);
		this.dao2 = dao2;
	}

	@Override
	public void deleteByRemoteIds(String syncRef, List entities) {
		// No SyncResult is available here, so null is passed to the DAO's saveSynced.
		dao2.saveSynced(null, syncRef, entities);
	}

	public Cursor queryCursor(final SupportSQLiteQuery query) {
		return dao2.queryCursor(query);
	}

	public int deleteByRemoteIds(final List<String> remoteIds) {
		// Deletion goes through deleteInBatches, so each DAO call gets a part of the list rather
		// than the whole list at once.
		return deleteInBatches(remoteIds, dao2::deleteByRemoteIds);
	}

	public FiixUnitsOfMeasure findByRemoteId(final String remoteId) {
		return dao2.findByRemoteId(remoteId);
	}

	/**
	 * Called with no states, so the NOT IN list is empty.
	 */
	public Long latestSyncUpdated() {
		return dao2.latestSyncUpdated();
	}

	public List findNotSynced(final SyncState... states) {
		return dao2.findNotSynced(states);
	}

	public List<String> findRemoteIdsNotSynced(final SyncState... states) {
		return dao2.findRemoteIdsNotSynced(states);
	}

}
