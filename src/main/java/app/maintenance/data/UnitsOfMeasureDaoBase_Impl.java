/*
 * Implements the abstract units-of-measure DAO against the fiix_lookup_units_of_measure table,
 * binding entity fields to positional parameters and reading rows back column by column. The
 * constructor builds every insert, update and delete statement once. Each write method wraps its
 * own statement in a transaction, and saveSynced runs the base class's update-then-insert loop
 * inside one outer transaction, so those writes nest in it. Queries that filter by sync state
 * build their NOT IN list at run time, sized to the array passed in. They release the pooled query
 * and its cursor in finally. Units and sync state pass through the converter as text in both
 * directions.
 */
package app.maintenance.data;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.SyncResult;
import android.database.Cursor;

import fiix.storage.BaseEntity;
import fiix.storage.lookup.FiixUnitsOfMeasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnitsOfMeasureDaoBase_Impl extends UnitsOfMeasureDaoBase {

	/**
	 * The one database that every statement here is compiled against and every transaction is
	 * opened on.
	 */
	private final RoomDatabase __db;
	/**
	 * Backs insertUnit; a conflicting row is skipped rather than raising an error.
	 */
	private final EntityInsertionAdapter<FiixUnitsOfMeasure> __insertAdapterOfFiixUnitsOfMeasure;
	/**
	 * Despite its name, this field holds an insertion adapter whose statement is INSERT OR
	 * REPLACE.
	 */
	private final EntityInsertionAdapter<FiixUnitsOfMeasure> __updateAdapterOfFiixUnitsOfMeasure;
	private final EntityDeletionOrUpdateAdapter<FiixUnitsOfMeasure> __updateAdapterOfFiixUnitsOfMeasure_1;
	/**
	 * Backs updateUnit; it matches rows by _id.
	 */
	private final EntityDeletionOrUpdateAdapter<FiixUnitsOfMeasure> __updateAdapterOfFiixUnitsOfMeasure_2;
	private final EntityDeletionOrUpdateAdapter<FiixUnitsOfMeasure> __updateAdapterOfFiixUnitsOfMeasure_3;
	private final SharedSQLiteStatement __updateSyncStatement;
	/**
	 * Despite its name, this runs an UPDATE keyed on remote_id; bindAndInsert acquires it and
	 * releases it around each call.
	 */
	private final SharedSQLiteStatement __insertCtrlStatement;

	/**
	 * Statements are built once per DAO and shared by every call. Each one reuses a single
	 * compiled statement whenever that statement is free.
	 */
	public UnitsOfMeasureDaoBase_Impl(final RoomDatabase __db) {
		this.__db = __db;
		this.__insertAdapterOfFiixUnitsOfMeasure = new EntityInsertionAdapter<FiixUnitsOfMeasure>(__db) {
			@Override
			protected String createQuery() {
				// Fifteen columns and fifteen placeholders. _id is listed too, so a non-null id on
				// the entity is written as given rather than chosen by the database.
				return "INSERT OR IGNORE INTO `fiix_lookup_units_of_measure` (`fiix_unit_symbol`,`fiix_unit_label`,`real_units`,`unit_precision`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SupportSQLiteStatement statement,
			                    final FiixUnitsOfMeasure entity) {
				// The adapter calls bind for each entity; bind only delegates, so the binding
				// logic sits in one place per adapter.
				bindUnit(statement, entity);
			}
			protected void bindUnit(final SupportSQLiteStatement statement,
			                        final FiixUnitsOfMeasure entity) {
				// Parameter order must match the column list in createQuery exactly; indexes are
				// 1-based, and swapping two binds writes values into the wrong columns without any
				// error.
				if (entity.getUnitsSymbol() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getUnitsSymbol());
				}
				if (entity.getUnitsLabel() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getUnitsLabel());
				}
				// Units and sync state are stored as text through the converter; a null from the
				// converter is stored as SQL NULL.
				final String _tmp = SyncStateConverter.unitsToString(entity.getUnits());
				if (_tmp == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmp);
				}
				// Primitive columns are always bound, so zero is written rather than NULL when the
				// entity holds the default value.
				statement.bindLong(4, entity.getPrecision());
				if (entity.getId() == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, entity.getId());
				}
				final String _tmp_1 = SyncStateConverter.syncStateToString(entity.getSyncState());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				if (entity.getSyncRef() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getSyncRef());
				}
				statement.bindLong(8, entity.getSyncUpdated());
				if (entity.getRemoteId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getRemoteId());
				}
				statement.bindLong(10, entity.getCreated());
				statement.bindLong(11, entity.getModified());
				statement.bindLong(12, entity.getViewGrouping());
				statement.bindLong(13, entity.getViewOrdinal());
				statement.bindLong(14, entity.getViewWeight());
				statement.bindLong(15, entity.getViewPopularity());
			}
		};
		// This INSERT OR REPLACE adapter is used by insertUnitReplace.
		this.__updateAdapterOfFiixUnitsOfMeasure = new EntityInsertionAdapter<FiixUnitsOfMeasure>(__db) {
			@Override
			protected String createQuery() {
				// Same column list and order as the INSERT OR IGNORE adapter. A column added to
				// one statement must also be added to the other and to both bind methods.
				return "INSERT OR REPLACE INTO `fiix_lookup_units_of_measure` (`fiix_unit_symbol`,`fiix_unit_label`,`real_units`,`unit_precision`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SupportSQLiteStatement statement,
			                    final FiixUnitsOfMeasure entity) {
				bindUnit(statement, entity);
			}
			// Mirrors the other insert adapter's bindings one for one; the parameter indexes
			// follow the column list in this adapter's query.
			protected void bindUnit(final SupportSQLiteStatement statement,
			                        final FiixUnitsOfMeasure entity) {
				if (entity.getUnitsSymbol() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getUnitsSymbol());
				}
				if (entity.getUnitsLabel() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getUnitsLabel());
				}
				final String _tmp = SyncStateConverter.unitsToString(entity.getUnits());
				if (_tmp == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmp);
				}
				statement.bindLong(4, entity.getPrecision());
				if (entity.getId() == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, entity.getId());
				}
				final String _tmp_1 = SyncStateConverter.syncStateToString(entity.getSyncState());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				if (entity.getSyncRef() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getSyncRef());
				}
				statement.bindLong(8, entity.getSyncUpdated());
				if (entity.getRemoteId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getRemoteId());
				}
				statement.bindLong(10, entity.getCreated());
				statement.bindLong(11, entity.getModified());
				statement.bindLong(12, entity.getViewGrouping());
				statement.bindLong(13, entity.getViewOrdinal());
				statement.bindLong(14, entity.getViewWeight());
				statement.bindLong(15, entity.getViewPopularity());
			}
		};
		// Deletes by local _id; an entity with a null id binds NULL, and "_id = NULL" matches no
		// row, so nothing is deleted.
		this.__updateAdapterOfFiixUnitsOfMeasure_1 = new EntityDeletionOrUpdateAdapter<FiixUnitsOfMeasure>(__db) {
			@Override
			protected String createQuery() {
				return "DELETE FROM `fiix_lookup_units_of_measure` WHERE `_id` = ?";
			}

			@Override
			protected void bind(final SupportSQLiteStatement statement,
			                    final FiixUnitsOfMeasure entity) {
				bindId(statement, entity);
			}
			protected void bindId(final SupportSQLiteStatement statement,
			                      final FiixUnitsOfMeasure entity) {
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entity.getId());
				}
			}
		};
		// UPDATE OR ABORT keyed on _id: a constraint conflict aborts the statement and the
		// exception leaves the surrounding transaction unsuccessful.
		this.__updateAdapterOfFiixUnitsOfMeasure_2 = new EntityDeletionOrUpdateAdapter<FiixUnitsOfMeasure>(__db) {
			@Override
			protected String createQuery() {
				// Sixteen parameters: the fifteen SET values, then the WHERE id. Setting _id to
				// the same id it is matched on leaves the key unchanged.
				return "UPDATE OR ABORT `fiix_lookup_units_of_measure` SET `fiix_unit_symbol` = ?,`fiix_unit_label` = ?,`real_units` = ?,`unit_precision` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
			}

			@Override
			protected void bind(final SupportSQLiteStatement statement,
			                    final FiixUnitsOfMeasure entity) {
				bindUpdate(statement, entity);
			}
			// Binds the same fifteen values as the insert adapters, in the same order, then binds
			// the id again for the WHERE clause.
			protected void bindUpdate(final SupportSQLiteStatement statement,
			                          final FiixUnitsOfMeasure entity) {
				if (entity.getUnitsSymbol() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getUnitsSymbol());
				}
				if (entity.getUnitsLabel() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getUnitsLabel());
				}
				final String _tmp = SyncStateConverter.unitsToString(entity.getUnits());
				if (_tmp == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmp);
				}
				statement.bindLong(4, entity.getPrecision());
				if (entity.getId() == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, entity.getId());
				}
				final String _tmp_1 = SyncStateConverter.syncStateToString(entity.getSyncState());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				if (entity.getSyncRef() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getSyncRef());
				}
				statement.bindLong(8, entity.getSyncUpdated());
				if (entity.getRemoteId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getRemoteId());
				}
				statement.bindLong(10, entity.getCreated());
				statement.bindLong(11, entity.getModified());
				statement.bindLong(12, entity.getViewGrouping());
				statement.bindLong(13, entity.getViewOrdinal());
				statement.bindLong(14, entity.getViewWeight());
				statement.bindLong(15, entity.getViewPopularity());
				// The WHERE argument repeats the id bound at index 5, so a null id matches no row
				// and the update count is 0.
				if (entity.getId() == null) {
					statement.bindNull(16);
				} else {
					statement.bindLong(16, entity.getId());
				}
			}
		};
		// UPDATE OR REPLACE variant; it is not called by any
		// method of this class.
		this.__updateAdapterOfFiixUnitsOfMeasure_3 = new EntityDeletionOrUpdateAdapter<FiixUnitsOfMeasure>(__db) {
			@Override
			protected String createQuery() {
				return "UPDATE OR REPLACE `fiix_lookup_units_of_measure` SET `fiix_unit_symbol` = ?,`fiix_unit_label` = ?,`real_units` = ?,`unit_precision` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
			}

			@Override
			protected void bind(final SupportSQLiteStatement statement,
			                    final FiixUnitsOfMeasure entity) {
				bindUpdate(statement, entity);
			}
			protected void bindUpdate(final SupportSQLiteStatement statement,
			                          final FiixUnitsOfMeasure entity) {
				if (entity.getUnitsSymbol() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getUnitsSymbol());
				}
				if (entity.getUnitsLabel() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getUnitsLabel());
				}
				final String _tmp = SyncStateConverter.unitsToString(entity.getUnits());
				if (_tmp == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmp);
				}
				statement.bindLong(4, entity.getPrecision());
				if (entity.getId() == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, entity.getId());
				}
				final String _tmp_1 = SyncStateConverter.syncStateToString(entity.getSyncState());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				if (entity.getSyncRef() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, entity.getSyncRef());
				}
				statement.bindLong(8, entity.getSyncUpdated());
				if (entity.getRemoteId() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getRemoteId());
				}
				statement.bindLong(10, entity.getCreated());
				statement.bindLong(11, entity.getModified());
				statement.bindLong(12, entity.getViewGrouping());
				statement.bindLong(13, entity.getViewOrdinal());
				statement.bindLong(14, entity.getViewWeight());
				statement.bindLong(15, entity.getViewPopularity());
				if (entity.getId() == null) {
					statement.bindNull(16);
				} else {
					statement.bindLong(16, entity.getId());
				}
			}
		};
		this.__updateSyncStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// date('now') truncates to midnight UTC, so every row touched on the same UTC day
				// gets the same modified value in milliseconds, for example 1700006400 s becomes
				// 1700006400000.
				final String _query = "UPDATE fiix_lookup_units_of_measure SET  modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
				return _query;
			}
		};
		this.__insertCtrlStatement = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Argument order here is fixed: nine SET values first, then remote_id as argument
				// 10 in the WHERE clause; bindAndInsert binds in exactly this order.
				final String _query = "UPDATE fiix_lookup_units_of_measure SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, unit_precision = ?, fiix_unit_label = ?, fiix_unit_symbol = ?, real_units = ? WHERE remote_id = ?";
				return _query;
			}
		};
	}

	/**
	 * Returns the shared immutable empty list from Collections; adding to it throws
	 * UnsupportedOperationException.
	 */
	public static List emptyList() {
		return Collections.emptyList();
	}

	/**
	 * Inserts with INSERT OR IGNORE inside its own transaction, so a row whose key or unique
	 * column already exists is left unchanged and the call returns -1 rather than failing.
	 */
	public long insertUnit(final FiixUnitsOfMeasure ctrl) {
		// Room's guard against this blocking call being made from inside a suspending transaction;
		// it throws in that case.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			final long _result = __insertAdapterOfFiixUnitsOfMeasure.insertAndReturnId(ctrl);
			// Marking success before returning lets endTransaction in finally commit. If the
			// insert throws, the mark is skipped and endTransaction rolls the insert back.
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Returns the number of rows changed, 0 when no row has the entity's _id; a constraint
	 * conflict throws instead of returning.
	 */
	public int updateUnit(final FiixUnitsOfMeasure ctrl) {
		__db.assertNotSuspendingTransaction();
		int _total = 0;
		__db.beginTransaction();
		try {
			// handle returns the number of rows the UPDATE changed, so the total is 0 or the count
			// of rows that have that _id.
			_total += __updateAdapterOfFiixUnitsOfMeasure_2.handle(ctrl);
			__db.setTransactionSuccessful();
			return _total;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public long insertReplace(final BaseEntity ctrl) {
		// The cast throws ClassCastException for any other BaseEntity subtype before the database
		// is touched.
		return insertUnitReplace((FiixUnitsOfMeasure) ctrl);
	}

	@Override
	public long insert(final BaseEntity ctrl) {
		// The base saveSynced reaches this only when the remote-id update changed no row.
		return insertUnit((FiixUnitsOfMeasure) ctrl);
	}

	@Override
	public int update(final BaseEntity ctrl) {
		// Routes the generic update through the _id-keyed UPDATE OR ABORT.
		return updateUnit((FiixUnitsOfMeasure) ctrl);
	}

	@Override
	public Cursor queryCursor(final SupportSQLiteQuery query) {
		// Runs the caller's query directly, outside any transaction, and hands back the open
		// cursor; the caller owns that cursor and must close it.
		return __db.query(query);
	}

	@Override
	public int deleteByRemoteIds(final List<String> remoteIds) {
		__db.assertNotSuspendingTransaction();
		// The SQL text is built per call because the number of placeholders depends on the list
		// size.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("DELETE FROM fiix_lookup_units_of_measure WHERE remote_id IN(");
		// A null list still produces one placeholder bound to NULL, and "IN(NULL)" matches
		// nothing, so the delete count is 0.
		final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
		// Appends one comma-separated placeholder per id, so three ids give IN(?,?,?). An empty
		// list gives IN(), which SQLite treats as false for every row, so nothing is deleted. Each
		// id uses one bound parameter, so the list must stay within SQLite's limit on parameters
		// per statement.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// The statement is compiled before the transaction starts; only its execution is inside
		// the transaction.
		final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
		// Arguments are numbered from 1 in list order, matching the placeholders just appended.
		int _argIndex = 1;
		if (remoteIds == null) {
			_stmt.bindNull(_argIndex);
		} else {
			// Null entries bind NULL and can never match a row; duplicates are harmless and count
			// each row once.
			for (String _item : remoteIds) {
				if (_item == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, _item);
				}
				_argIndex++;
			}
		}
		__db.beginTransaction();
		try {
			// Returns the number of rows deleted, which exceeds the number of ids if several rows
			// share one remote id.
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public List<FiixUnitsOfMeasure> findNotSynced(final SyncState... states) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// Only rows whose sync_state is outside the given states are returned, most popular first.
		_stringBuilder.append("SELECT * FROM fiix_lookup_units_of_measure WHERE sync_state NOT IN(");
		final int _inputSize;
		if(states == null){
			_inputSize = 1;
		}else{
			_inputSize = states.length;
		}
		// Two states give NOT IN(?,?). A null array binds a single NULL, and NOT IN(NULL) is never
		// true, so nothing is returned. An empty array gives NOT IN(), which SQLite treats as
		// true, so the state filter passes every row.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		// Rows with a NULL sync_state are also excluded, since "NULL NOT IN(...)" is never true.
		_stringBuilder.append(") ORDER BY view_popularity DESC");
		final String _sql = _stringBuilder.toString();
		// Borrows a pooled query with room for _inputSize arguments. It goes back to the pool in
		// finally and must not be used after that.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
		int _argIndex = 1;
		if (states == null) {
			_statement.bindNull(_argIndex);
		} else {
			for (SyncState _item : states) {
				final String _tmp = SyncStateConverter.syncStateToString(_item);
				if (_tmp == null) {
					_statement.bindNull(_argIndex);
				} else {
					_statement.bindString(_argIndex, _tmp);
				}
				_argIndex++;
			}
		}
		__db.assertNotSuspendingTransaction();
		// The cursor is used as returned, without being copied, and no cancellation signal is
		// passed.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column positions are looked up by name once, before the loop. A renamed or missing
			// column throws here instead of reading the wrong field.
			final int _cursorIndexOfUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fiix_unit_symbol");
			final int _cursorIndexOfUnitsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fiix_unit_label");
			final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "real_units");
			final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_precision");
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
			final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
			final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
			final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
			final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
			final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
			final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
			final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
			final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
			final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
			final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
			// The list is presized from the cursor count; an empty result gives an empty list,
			// never null.
			final List<FiixUnitsOfMeasure> _result = new ArrayList<FiixUnitsOfMeasure>(_cursor.getCount());
			// Each row becomes a new entity filled field by field; nullable text and id columns
			// turn SQL NULL into Java null.
			while (_cursor.moveToNext()) {
				final FiixUnitsOfMeasure _item_1;
				_item_1 = new FiixUnitsOfMeasure();
				final String _tmpUnitsSymbol;
				if (_cursor.isNull(_cursorIndexOfUnitsSymbol)) {
					_tmpUnitsSymbol = null;
				} else {
					_tmpUnitsSymbol = _cursor.getString(_cursorIndexOfUnitsSymbol);
				}
				_item_1.setUnitsSymbol(_tmpUnitsSymbol);
				final String _tmpUnitsLabel;
				if (_cursor.isNull(_cursorIndexOfUnitsLabel)) {
					_tmpUnitsLabel = null;
				} else {
					_tmpUnitsLabel = _cursor.getString(_cursorIndexOfUnitsLabel);
				}
				_item_1.setUnitsLabel(_tmpUnitsLabel);
				final String _tmp_1;
				if (_cursor.isNull(_cursorIndexOfUnits)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfUnits);
				}
				// The stored text is turned back into a MeasureUnits value by the same converter
				// that wrote it.
				final MeasureUnits _tmpUnits = SyncStateConverter.stringToUnits(_tmp_1);
				_item_1.setUnits(_tmpUnits);
				final int _tmpPrecision;
				// A NULL precision or timestamp reads back as 0, because getInt and getLong on a
				// NULL column return 0.
				_tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
				_item_1.setPrecision(_tmpPrecision);
				final Long _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getLong(_cursorIndexOfId);
				}
				_item_1.setId(_tmpId);
				final String _tmp_2;
				if (_cursor.isNull(_cursorIndexOfSyncState)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getString(_cursorIndexOfSyncState);
				}
				// Sync state text is converted back the same way, so rows already stored read back
				// only while the converter keeps the same string form.
				final SyncState _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_2);
				_item_1.setSyncState(_tmpSyncState);
				final String _tmpSyncRef;
				if (_cursor.isNull(_cursorIndexOfSyncRef)) {
					_tmpSyncRef = null;
				} else {
					_tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
				}
				_item_1.setSyncRef(_tmpSyncRef);
				final long _tmpSyncUpdated;
				_tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
				_item_1.setSyncUpdated(_tmpSyncUpdated);
				final String _tmpRemoteId;
				if (_cursor.isNull(_cursorIndexOfRemoteId)) {
					_tmpRemoteId = null;
				} else {
					_tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
				}
				_item_1.setRemoteId(_tmpRemoteId);
				final long _tmpCreated;
				_tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
				_item_1.setCreated(_tmpCreated);
				final long _tmpModified;
				_tmpModified = _cursor.getLong(_cursorIndexOfModified);
				_item_1.setModified(_tmpModified);
				final long _tmpViewGrouping;
				_tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
				_item_1.setViewGrouping(_tmpViewGrouping);
				final long _tmpViewOrdinal;
				_tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
				_item_1.setViewOrdinal(_tmpViewOrdinal);
				final long _tmpViewWeight;
				_tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
				_item_1.setViewWeight(_tmpViewWeight);
				final long _tmpViewPopularity;
				_tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
				_item_1.setViewPopularity(_tmpViewPopularity);
				_result.add(_item_1);
			}
			return _result;
		} finally {
			// The cursor is closed and the query returned to the pool whether the loop finishes or
			// throws.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<String> findRemoteIdsNotSynced(final SyncState[] states) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// Follows the same NOT IN rules as findNotSynced for null and empty arrays. With no ORDER
		// BY, the ids come back in whatever order SQLite yields them.
		_stringBuilder.append("SELECT remote_id FROM fiix_lookup_units_of_measure WHERE sync_state NOT IN(");
		final int _inputSize;
		if(states == null){
			_inputSize = 1;
		}else{
			_inputSize = states.length;
		}
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
		int _argIndex = 1;
		if (states == null) {
			_statement.bindNull(_argIndex);
		} else {
			for (SyncState _item : states) {
				final String _tmp = SyncStateConverter.syncStateToString(_item);
				if (_tmp == null) {
					_statement.bindNull(_argIndex);
				} else {
					_statement.bindString(_argIndex, _tmp);
				}
				_argIndex++;
			}
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item_1;
				// Column 0 is remote_id, the only column selected; rows with a NULL remote_id add
				// null entries to the list.
				if (_cursor.isNull(0)) {
					_item_1 = null;
				} else {
					_item_1 = _cursor.getString(0);
				}
				_result.add(_item_1);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public FiixUnitsOfMeasure findByRemoteId(final String remoteId) {
		// LIMIT 1 with no ORDER BY: if several rows share the remote id, which of them comes back
		// is not fixed.
		final String _sql = "SELECT * FROM fiix_lookup_units_of_measure WHERE remote_id = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null remote id binds NULL, and remote_id = NULL is never true, so the method returns
		// null.
		if (remoteId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, remoteId);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Same by-name column lookup as findNotSynced; because the query uses SELECT *, any
			// extra table columns are simply not read.
			final int _cursorIndexOfUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fiix_unit_symbol");
			final int _cursorIndexOfUnitsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fiix_unit_label");
			final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "real_units");
			final int _cursorIndexOfPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_precision");
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
			final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
			final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
			final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
			final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
			final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
			final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
			final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
			final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
			final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
			final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
			final FiixUnitsOfMeasure _result;
			// The method returns null when no row matches, so callers must check for it.
			if (_cursor.moveToFirst()) {
				// Fields are copied exactly as in findNotSynced, so a change to the mapping there
				// must be repeated here.
				_result = new FiixUnitsOfMeasure();
				final String _tmpUnitsSymbol;
				if (_cursor.isNull(_cursorIndexOfUnitsSymbol)) {
					_tmpUnitsSymbol = null;
				} else {
					_tmpUnitsSymbol = _cursor.getString(_cursorIndexOfUnitsSymbol);
				}
				_result.setUnitsSymbol(_tmpUnitsSymbol);
				final String _tmpUnitsLabel;
				if (_cursor.isNull(_cursorIndexOfUnitsLabel)) {
					_tmpUnitsLabel = null;
				} else {
					_tmpUnitsLabel = _cursor.getString(_cursorIndexOfUnitsLabel);
				}
				_result.setUnitsLabel(_tmpUnitsLabel);
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfUnits)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfUnits);
				}
				final MeasureUnits _tmpUnits = SyncStateConverter.stringToUnits(_tmp);
				_result.setUnits(_tmpUnits);
				final int _tmpPrecision;
				_tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
				_result.setPrecision(_tmpPrecision);
				final Long _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getLong(_cursorIndexOfId);
				}
				_result.setId(_tmpId);
				final String _tmp_1;
				if (_cursor.isNull(_cursorIndexOfSyncState)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
				}
				final SyncState _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_1);
				_result.setSyncState(_tmpSyncState);
				final String _tmpSyncRef;
				if (_cursor.isNull(_cursorIndexOfSyncRef)) {
					_tmpSyncRef = null;
				} else {
					_tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
				}
				_result.setSyncRef(_tmpSyncRef);
				final long _tmpSyncUpdated;
				_tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
				_result.setSyncUpdated(_tmpSyncUpdated);
				final String _tmpRemoteId;
				if (_cursor.isNull(_cursorIndexOfRemoteId)) {
					_tmpRemoteId = null;
				} else {
					_tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
				}
				_result.setRemoteId(_tmpRemoteId);
				final long _tmpCreated;
				_tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
				_result.setCreated(_tmpCreated);
				final long _tmpModified;
				_tmpModified = _cursor.getLong(_cursorIndexOfModified);
				_result.setModified(_tmpModified);
				final long _tmpViewGrouping;
				_tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
				_result.setViewGrouping(_tmpViewGrouping);
				final long _tmpViewOrdinal;
				_tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
				_result.setViewOrdinal(_tmpViewOrdinal);
				final long _tmpViewWeight;
				_tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
				_result.setViewWeight(_tmpViewWeight);
				final long _tmpViewPopularity;
				_tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
				_result.setViewPopularity(_tmpViewPopularity);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public Long latestSyncUpdated(final SyncState... states) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// Returns the newest sync_updated among rows whose state is outside the given states; null
		// and empty arrays behave as in findNotSynced.
		_stringBuilder.append("SELECT sync_updated FROM fiix_lookup_units_of_measure WHERE sync_state NOT IN(");
		final int _inputSize;
		if(states == null){
			_inputSize = 1;
		}else{
			_inputSize = states.length;
		}
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		// Sorting descending and keeping one row gives the maximum: values 100, 250 and 180 return
		// 250. SQLite sorts NULL lowest, so NULL comes back only when every matching row holds
		// NULL.
		_stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
		final String _sql = _stringBuilder.toString();
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
		int _argIndex = 1;
		if (states == null) {
			_statement.bindNull(_argIndex);
		} else {
			for (SyncState _item : states) {
				final String _tmp = SyncStateConverter.syncStateToString(_item);
				if (_tmp == null) {
					_statement.bindNull(_argIndex);
				} else {
					_statement.bindString(_argIndex, _tmp);
				}
				_argIndex++;
			}
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final Long _result;
			if (_cursor.moveToFirst()) {
				final Long _tmp_1;
				// A row can exist with a NULL sync_updated, in which case null is also returned.
				if (_cursor.isNull(0)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(0);
				}
				_result = _tmp_1;
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void saveSynced(final SyncResult syncResult,
	                       final String syncRef,
	                       final List entities) {
		// The base class work runs inside one transaction, so a failure part-way rolls back every
		// row written for this batch.
		__db.beginTransaction();
		try {
			// bindAndInsert and insertUnit open their own transactions inside this one. On
			// Android, an inner transaction that ends without being marked successful makes this
			// outer one roll back too.
			super.saveSynced(syncResult, syncRef, entities);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	// Overwrites the sync and unit columns of the row with the given remote id.
	@Override
	protected int bindAndInsert(final String remoteId,
	                            final long modified,
	                            final long syncUpdated,
	                            final String syncRef,
	                            final SyncState syncState,
	                            final long viewOrdinal,
	                            final int unitPrecision,
	                            final String unitLabel,
	                            final String unitSymbol,
	                            final MeasureUnits units) {
		// Returns the number of rows updated; 0 when no row has this remote id, since this is an
		// UPDATE and never inserts.
		__db.assertNotSuspendingTransaction();
		// Takes the shared compiled UPDATE, or a fresh statement if another caller holds it; it
		// must be released after use.
		final SupportSQLiteStatement _stmt = __insertCtrlStatement.acquire();
		int _argIndex = 1;
		// Arguments follow the SET order of the query; modified is the current time supplied by
		// the base class.
		_stmt.bindLong(_argIndex, modified);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, syncUpdated);
		_argIndex = 3;
		final String _tmpSyncRef = syncRef;
		if (_tmpSyncRef == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmpSyncRef);
		}
		_argIndex = 4;
		// Sync state is bound through the converter, as in the adapters, so rows written here
		// compare equal to the strings the NOT IN queries bind.
		final String _tmpSyncState = SyncStateConverter.syncStateToString(syncState);
		if (_tmpSyncState == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmpSyncState);
		}
		_argIndex = 5;
		// view_ordinal and unit_precision are primitives and always bound, so a 0 on the entity
		// overwrites the stored value.
		_stmt.bindLong(_argIndex, viewOrdinal);
		_argIndex = 6;
		_stmt.bindLong(_argIndex, unitPrecision);
		_argIndex = 7;
		final String _tmpUnitLabel = unitLabel;
		if (_tmpUnitLabel == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmpUnitLabel);
		}
		_argIndex = 8;
		final String _tmpUnitSymbol = unitSymbol;
		if (_tmpUnitSymbol == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmpUnitSymbol);
		}
		_argIndex = 9;
		// A null from the unit converter clears real_units to NULL.
		final String _tmp = SyncStateConverter.unitsToString(units);
		if (_tmp == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmp);
		}
		// remote_id is the WHERE argument. Columns outside the SET list, such as _id, created,
		// view_grouping, view_weight and view_popularity, keep their stored values.
		_argIndex = 10;
		final String _tmpRemoteId = remoteId;
		if (_tmpRemoteId == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmpRemoteId);
		}
		// The outer finally returns the shared statement to its pool even when the transaction or
		// the update throws.
		try {
			__db.beginTransaction();
			try {
				// Every row with this remote id is updated, so the count is above 1 if several
				// rows share it; the base class adds the count to its update total as is.
				final int _result = _stmt.executeUpdateDelete();
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				__db.endTransaction();
			}
		} finally {
			__insertCtrlStatement.release(_stmt);
		}
	}

	/**
	 * Uses the INSERT OR REPLACE adapter, so an existing row with the same key or unique column
	 * is replaced by the new values.
	 */
	public long insertUnitReplace(final FiixUnitsOfMeasure unit) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Under REPLACE, SQLite deletes the conflicting row and inserts a new one, so the
			// returned id is that of the new row.
			final long _result = __updateAdapterOfFiixUnitsOfMeasure.insertAndReturnId(unit);
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}
}
