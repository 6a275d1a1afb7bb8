/*
 * Exposes a unit-of-measure DAO through the shared sync repository, passing most calls straight to
 * the wrapped DAO and routing bulk deletion by remote id through the base class's batching helper.
 * The same DAO instance is handed to the superclass and kept in a field, so both act on one store.
 */
package app.maintenance.data;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import fiix.storage.lookup.FiixUnitsOfMeasure;

import java.util.List;

public class UnitsOfMeasureDaoProxy extends BaseSyncRepository<FiixUnitsOfMeasure> {

	private UnitsOfMeasureDaoBase unitsOfMeasureDao;

	public UnitsOfMeasureDaoProxy(UnitsOfMeasureDaoBase unitsOfMeasureDao) {
		super(unitsOfMeasureDao);
		this.unitsOfMeasureDao = unitsOfMeasureDao;
	}

	@Override
	public void deleteByRemoteIds(String syncRef, List entities) {
		// This overload forwards to saveSynced with a null first argument, the given syncRef and
		// the entities.
		unitsOfMeasureDao.saveSynced(null, syncRef, entities);
	}

	public Cursor queryCursor(final SupportSQLiteQuery query) {
		return unitsOfMeasureDao.queryCursor(query);
	}

	public int deleteByRemoteIds(final List<String> remoteIds) {
		// Splits remoteIds through the inherited deleteInBatches, which calls the DAO's delete for
		// each batch, and returns its result.
		return deleteInBatches(remoteIds, unitsOfMeasureDao::deleteByRemoteIds);
	}

	public FiixUnitsOfMeasure findByRemoteId(final String remoteId) {
		return unitsOfMeasureDao.findByRemoteId(remoteId);
	}

	public Long latestSyncUpdated() {
		return unitsOfMeasureDao.latestSyncUpdated();
	}

	public List findNotSynced(final SyncState... states) {
		return unitsOfMeasureDao.findNotSynced(states);
	}

	public List<String> findRemoteIdsNotSynced(final SyncState... states) {
		return unitsOfMeasureDao.findRemoteIdsNotSynced(states);
	}

}
