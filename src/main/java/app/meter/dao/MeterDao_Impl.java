/*
 * Stores, reads and watches meter records in the SQLite `Meter` table through Room's helper
 * classes, using one shared RoomDatabase for every statement and transaction. Writes of whole
 * meters go through entity adapters that bind a meter's 26 fields by position, and targeted writes
 * use SQL built or compiled per call and bound by hand. Reads map cursor rows back into FiixMeter
 * objects, either tolerantly through readMeter for caller-supplied queries or strictly inline
 * where the SQL is a fixed `SELECT *`. Each write runs its statement between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure rolls back instead of leaving a
 * partial change. The observed query re-runs whenever Room reports a change to the `Meter` table.
 */
package app.meter.dao;


import androidx.sqlite.db.SupportSQLiteQuery;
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

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.FiixMeter;

/**
 * DAO for the `Meter` table. Every column list below must stay in the same order as the numbered
 * parameters in the matching bind method, because values are matched by position, not by name.
 */
public final class MeterDao_Impl extends MeterDao {
    /**
     * The single database handle behind every query, compiled statement and transaction in this
     * class. The adapters and shared statements are built against the same handle in the
     * constructor.
     */
    private final RoomDatabase database6;

    /**
     * Reusable insert-or-ignore statement for whole meters. insertMeter and insertEntities both
     * write through it, so they share one conflict rule.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Reusable insert-or-replace statement. Its binding mirrors insertAdapter's column for column,
     * so a column change has to be made in both.
     */
    private final EntityInsertionAdapter insertOrReplaceAdapter;

    /**
     * Reusable update statement that rewrites every column of the row whose `_id` matches the
     * entity's id. updateEntities uses it.
     */
    private final EntityDeletionOrUpdateAdapter updateOrIgnoreAdapter;

    /**
     * Shared DELETE keyed on assetRemoteId, acquired and released by deleteByName around each
     * execution.
     */
    private final SharedSQLiteStatement deleteByAssetStatement;

    /**
     * Shared UPDATE of the two last-reading columns keyed on remote_id, acquired and released by
     * updateSyncState.
     */
    private final SharedSQLiteStatement updateLastReadingStatement;

    /**
     * Returns the JDK's shared immutable empty list, so any caller that tries to add to it gets
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Builds every adapter and shared statement against the given database. No SQL is compiled
     * here: Room builds each statement from its createQuery text when the statement is first
     * acquired.
     */
    public MeterDao_Impl(RoomDatabase __db) {
        super(__db);
        this.database6 = __db;
        // Anonymous adapter whose statement and binding together define how one meter becomes one
        // inserted row.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The column order here fixes the parameter numbers in bind(): name is 1, and so
                // on through view_popularity at 26. With OR IGNORE, SQLite skips a row that breaks
                // a uniqueness or NOT NULL constraint instead of failing the statement.
                return "INSERT OR IGNORE INTO `Meter` (`name`,`delta`,`readingAboveDeltaAllowed`,`rangeFrom`,`rangeTo`,`initialMeterReading`,`lastMeterReading`,`lastMeterReadingAt`,`meterTypeCode`,`meterTypeDescription`,`meterUnitId`,`meterUnitName`,`meterUnitSymbol`,`meterUnitPrecision`,`assetRemoteId`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Writes one meter into parameters 1 to 26 in the column order of e(). Each nullable
            // getter is checked first, so a null field takes the other branch and is never
            // unboxed.
            protected void bind(SupportSQLiteStatement stmt, FiixMeter value) {
                // Parameter 1 is `name`. Each column in turn gets either SQL NULL or a typed
                // value, so the parameter count always reaches 26 whatever the meter holds.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                // The null check comes before the call because bindDouble takes a primitive
                // double. Passing a null Double straight through would throw NullPointerException
                // on unboxing.
                if (value.getDelta() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getDelta());
                }
                // The Boolean is stored as 1 for true and 0 for false. A null Boolean stays null
                // rather than becoming 0, so "unknown" and "false" remain different in the table.
                final Integer tmp = value.getReadingAboveDeltaAllowed() == null ? null : (value.getReadingAboveDeltaAllowed() ? 1 : 0);
                // Example: a meter allowing readings above delta binds 1 here, one that forbids
                // them binds 0, and one with no setting binds NULL.
                if (tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, tmp);
                }
                if (value.getRangeFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getRangeFrom());
                }
                if (value.getRangeTo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getRangeTo());
                }
                if (value.getInitialMeterReading() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getInitialMeterReading());
                }
                if (value.getLastMeterReading() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLastMeterReading());
                }
                // The reading time is a boxed Long and goes in as a 64-bit integer. Only a null
                // time is stored as SQL NULL.
                if (value.getLastMeterReadingAt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getLastMeterReadingAt());
                }
                if (value.getMeterTypeCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMeterTypeCode());
                }
                if (value.getMeterTypeDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMeterTypeDescription());
                }
                if (value.getMeterUnitId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMeterUnitId());
                }
                if (value.getMeterUnitName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMeterUnitName());
                }
                if (value.getMeterUnitSymbol() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMeterUnitSymbol());
                }
                // Precision is stored as a floating value in parameter 14, the same column type
                // used by the other Double fields.
                if (value.getMeterUnitPrecision() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getMeterUnitPrecision());
                }
                if (value.getAssetRemoteId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAssetRemoteId());
                }
                // Parameter 16 is `_id`. A meter without an id binds NULL, and the row's key then
                // depends on the table definition.
                if (value.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getId());
                }
                // The sync state is stored as the string SyncStateConverter produces. A null
                // result from the converter takes the null branch instead of the string branch.
                final String tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, tmp_1);
                }
                // Parameter 18 is `sync_ref`, stored as text or NULL like the other string fields.
                if (value.getSyncRef() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSyncRef());
                }
                // sync_updated, created, modified and the four view_* columns are bound without a
                // null check, so their getters must return a value for every meter.
                stmt.bindLong(19, value.getSyncUpdated());
                // `remote_id` falls between the unchecked `sync_updated` and `created` values, so
                // these parameter numbers do not run in a simple nullable-then-required order.
                if (value.getRemoteId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getRemoteId());
                }
                stmt.bindLong(21, value.getCreated());
                stmt.bindLong(22, value.getModified());
                stmt.bindLong(23, value.getViewGrouping());
                stmt.bindLong(24, value.getViewOrdinal());
                stmt.bindLong(25, value.getViewWeight());
                stmt.bindLong(26, value.getViewPopularity());
            }

            // Room calls this untyped overload. It forwards to the typed bind above so the whole
            // binding lives in one place.
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Casts without a type check: anything other than a FiixMeter passed in here throws
                // ClassCastException.
                bind(statement, ((FiixMeter) entity));
            }
        };
        // Second insert adapter. It differs from insertAdapter only in the conflict clause of its
        // SQL text.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // Same column order and parameter numbers as the insert-or-ignore statement. With
                // OR REPLACE, SQLite deletes any row that conflicts on a unique column and then
                // inserts this one.
                return "INSERT OR REPLACE INTO `Meter` (`name`,`delta`,`readingAboveDeltaAllowed`,`rangeFrom`,`rangeTo`,`initialMeterReading`,`lastMeterReading`,`lastMeterReadingAt`,`meterTypeCode`,`meterTypeDescription`,`meterUnitId`,`meterUnitName`,`meterUnitSymbol`,`meterUnitPrecision`,`assetRemoteId`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Identical to the insert-or-ignore binding. The two must be changed together, or one
            // statement will write values into the wrong columns.
            protected void bind(SupportSQLiteStatement stmt, FiixMeter value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getDelta() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getDelta());
                }
                // Same Boolean-to-integer mapping as the other adapter, so true, false and null
                // are stored identically whichever insert writes the row.
                final Integer tmp = value.getReadingAboveDeltaAllowed() == null ? null : (value.getReadingAboveDeltaAllowed() ? 1 : 0);
                if (tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, tmp);
                }
                if (value.getRangeFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getRangeFrom());
                }
                if (value.getRangeTo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getRangeTo());
                }
                if (value.getInitialMeterReading() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getInitialMeterReading());
                }
                if (value.getLastMeterReading() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLastMeterReading());
                }
                if (value.getLastMeterReadingAt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getLastMeterReadingAt());
                }
                if (value.getMeterTypeCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMeterTypeCode());
                }
                if (value.getMeterTypeDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMeterTypeDescription());
                }
                if (value.getMeterUnitId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMeterUnitId());
                }
                if (value.getMeterUnitName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMeterUnitName());
                }
                if (value.getMeterUnitSymbol() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMeterUnitSymbol());
                }
                if (value.getMeterUnitPrecision() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getMeterUnitPrecision());
                }
                if (value.getAssetRemoteId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAssetRemoteId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getId());
                }
                // The converter runs once per bind. Its string form is what the query methods
                // later compare against in sync_state filters.
                final String tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, tmp_1);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSyncRef());
                }
                // Required long values go in with no null check, the same as in the
                // insert-or-ignore binding, in parameters 19 and 21 to 26.
                stmt.bindLong(19, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getRemoteId());
                }
                stmt.bindLong(21, value.getCreated());
                stmt.bindLong(22, value.getModified());
                stmt.bindLong(23, value.getViewGrouping());
                stmt.bindLong(24, value.getViewOrdinal());
                stmt.bindLong(25, value.getViewWeight());
                stmt.bindLong(26, value.getViewPopularity());
            }

            // Untyped entry point Room calls for each entity. It delegates to the typed bind with
            // a cast.
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, ((FiixMeter) entity));
            }
        };
        // Update adapter. Room's handleMultiple binds and executes it once per entity and adds up
        // the rows each execution changed.
        this.updateOrIgnoreAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Parameters 1 to 26 follow the SET list, and parameter 27 is the `_id` in the
                // WHERE clause. OR IGNORE makes SQLite leave a row unchanged if the update would
                // break a constraint.
                return "UPDATE OR IGNORE `Meter` SET `name` = ?,`delta` = ?,`readingAboveDeltaAllowed` = ?,`rangeFrom` = ?,`rangeTo` = ?,`initialMeterReading` = ?,`lastMeterReading` = ?,`lastMeterReadingAt` = ?,`meterTypeCode` = ?,`meterTypeDescription` = ?,`meterUnitId` = ?,`meterUnitName` = ?,`meterUnitSymbol` = ?,`meterUnitPrecision` = ?,`assetRemoteId` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            // Binds the same 26 values as the insert statements, then binds the id again as
            // parameter 27 to pick the row to update.
            protected void bind(SupportSQLiteStatement stmt, FiixMeter value) {
                // Parameters 1 to 26 repeat the insert binding exactly, so a new column must be
                // added to the SET list and to this sequence at matching positions.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getDelta() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getDelta());
                }
                final Integer tmp = value.getReadingAboveDeltaAllowed() == null ? null : (value.getReadingAboveDeltaAllowed() ? 1 : 0);
                if (tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, tmp);
                }
                if (value.getRangeFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getRangeFrom());
                }
                if (value.getRangeTo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getRangeTo());
                }
                if (value.getInitialMeterReading() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getInitialMeterReading());
                }
                if (value.getLastMeterReading() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLastMeterReading());
                }
                if (value.getLastMeterReadingAt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getLastMeterReadingAt());
                }
                if (value.getMeterTypeCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMeterTypeCode());
                }
                if (value.getMeterTypeDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMeterTypeDescription());
                }
                if (value.getMeterUnitId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMeterUnitId());
                }
                if (value.getMeterUnitName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMeterUnitName());
                }
                if (value.getMeterUnitSymbol() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMeterUnitSymbol());
                }
                if (value.getMeterUnitPrecision() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getMeterUnitPrecision());
                }
                if (value.getAssetRemoteId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAssetRemoteId());
                }
                // The id is bound twice. Parameter 16 rewrites `_id` with the same value used to
                // find the row, so for a meter with id 7 both parameter 16 and parameter 27 are 7
                // and the key never moves.
                if (value.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getId());
                }
                final String tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, tmp_1);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSyncRef());
                }
                stmt.bindLong(19, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getRemoteId());
                }
                stmt.bindLong(21, value.getCreated());
                stmt.bindLong(22, value.getModified());
                stmt.bindLong(23, value.getViewGrouping());
                stmt.bindLong(24, value.getViewOrdinal());
                stmt.bindLong(25, value.getViewWeight());
                stmt.bindLong(26, value.getViewPopularity());
                // A meter whose id is null matches no row, because `_id = NULL` is never true in
                // SQL. Such an entity is not updated.
                if (value.getId() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.getId());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, ((FiixMeter) entity));
            }
        };
        // Shared delete statement. Room hands out its single compiled instance through acquire
        // while it is not in use.
        this.deleteByAssetStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by the owning asset's remote id, not by the meter's own remote_id. The
                // single placeholder takes exactly one value.
                final String _query = "DELETE FROM Meter WHERE assetRemoteId IN (?)";
                // `IN (?)` with one placeholder behaves like an equality test on a single asset
                // id.
                return _query;
            }
        };
        // Shared update statement for recording a meter's latest reading.
        this.updateLastReadingStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the reading, 2 is its time, and 3 is the meter's remote_id. Only
                // these two columns change, and sync_state and modified stay as they were.
                final String _query = "UPDATE Meter SET lastMeterReading = ?, lastMeterReadingAt = ? WHERE remote_id = ? ";
                // The trailing space in the SQL text has no effect on the statement.
                return _query;
            }
        };
    }

    // Columns missing from the result set (index -1) are left unset.
    private FiixMeter readMeter(final Cursor cursor) {
        // Column positions are looked up by name once per row. This lets the same mapper serve
        // queries that return only some of the columns.
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        // Each lookup returns -1 when the query's result has no column of that name, which the
        // guards below test.
        final int _cursorIndexOfDelta = CursorUtil.getColumnIndex(cursor, "delta");
        final int _cursorIndexOfReadingAboveDeltaAllowed = CursorUtil.getColumnIndex(cursor, "readingAboveDeltaAllowed");
        final int _cursorIndexOfRangeFrom = CursorUtil.getColumnIndex(cursor, "rangeFrom");
        final int _cursorIndexOfRangeTo = CursorUtil.getColumnIndex(cursor, "rangeTo");
        final int _cursorIndexOfInitialMeterReading = CursorUtil.getColumnIndex(cursor, "initialMeterReading");
        final int _cursorIndexOfLastMeterReading = CursorUtil.getColumnIndex(cursor, "lastMeterReading");
        final int _cursorIndexOfLastMeterReadingAt = CursorUtil.getColumnIndex(cursor, "lastMeterReadingAt");
        final int _cursorIndexOfMeterTypeCode = CursorUtil.getColumnIndex(cursor, "meterTypeCode");
        final int _cursorIndexOfMeterTypeDescription = CursorUtil.getColumnIndex(cursor, "meterTypeDescription");
        final int _cursorIndexOfMeterUnitId = CursorUtil.getColumnIndex(cursor, "meterUnitId");
        final int _cursorIndexOfMeterUnitName = CursorUtil.getColumnIndex(cursor, "meterUnitName");
        final int _cursorIndexOfMeterUnitSymbol = CursorUtil.getColumnIndex(cursor, "meterUnitSymbol");
        final int _cursorIndexOfMeterUnitPrecision = CursorUtil.getColumnIndex(cursor, "meterUnitPrecision");
        final int _cursorIndexOfAssetRemoteId = CursorUtil.getColumnIndex(cursor, "assetRemoteId");
        // `_id` is matched by its exact column name, so a caller query that aliases it under
        // another name leaves the id unset.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(cursor, "sync_state");
        final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndex(cursor, "sync_ref");
        final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndex(cursor, "sync_updated");
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndex(cursor, "remote_id");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(cursor, "created");
        final int _cursorIndexOfModified = CursorUtil.getColumnIndex(cursor, "modified");
        final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndex(cursor, "view_grouping");
        final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndex(cursor, "view_ordinal");
        final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndex(cursor, "view_weight");
        final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndex(cursor, "view_popularity");
        // Fields whose column is absent keep the defaults set by the FiixMeter constructor.
        final FiixMeter _entity = new FiixMeter();
        // Example: for `SELECT name, remote_id FROM Meter` only the name and remote_id indexes are
        // non-negative, so only setName and setRemoteId run and every other guard is skipped.
        if (_cursorIndexOfName != -1) {
            _entity.setName(cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfDelta != -1) {
            // A NULL column becomes a null Double, and any other value is boxed. This keeps "no
            // value" apart from 0.0.
            _entity.setDelta(cursor.isNull(_cursorIndexOfDelta) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfDelta)));
        }
        if (_cursorIndexOfReadingAboveDeltaAllowed != -1) {
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfReadingAboveDeltaAllowed)) {
                _tmp = null;
            } else {
                // The flag is read as an int first so that a NULL stays null and is not turned
                // into false.
                _tmp = cursor.getInt(_cursorIndexOfReadingAboveDeltaAllowed);
            }
            // Any nonzero stored value reads back as true, not only 1.
            _entity.setReadingAboveDeltaAllowed(_tmp == null ? null : Boolean.valueOf(_tmp != 0));
        }
        if (_cursorIndexOfRangeFrom != -1) {
            _entity.setRangeFrom(cursor.isNull(_cursorIndexOfRangeFrom) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfRangeFrom)));
        }
        if (_cursorIndexOfRangeTo != -1) {
            _entity.setRangeTo(cursor.isNull(_cursorIndexOfRangeTo) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfRangeTo)));
        }
        if (_cursorIndexOfInitialMeterReading != -1) {
            _entity.setInitialMeterReading(cursor.isNull(_cursorIndexOfInitialMeterReading) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfInitialMeterReading)));
        }
        if (_cursorIndexOfLastMeterReading != -1) {
            _entity.setLastMeterReading(cursor.isNull(_cursorIndexOfLastMeterReading) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfLastMeterReading)));
        }
        if (_cursorIndexOfLastMeterReadingAt != -1) {
            _entity.setLastMeterReadingAt(cursor.isNull(_cursorIndexOfLastMeterReadingAt) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfLastMeterReadingAt)));
        }
        if (_cursorIndexOfMeterTypeCode != -1) {
            _entity.setMeterTypeCode(cursor.isNull(_cursorIndexOfMeterTypeCode) ? null : cursor.getString(_cursorIndexOfMeterTypeCode));
        }
        if (_cursorIndexOfMeterTypeDescription != -1) {
            _entity.setMeterTypeDescription(cursor.isNull(_cursorIndexOfMeterTypeDescription) ? null : cursor.getString(_cursorIndexOfMeterTypeDescription));
        }
        if (_cursorIndexOfMeterUnitId != -1) {
            _entity.setMeterUnitId(cursor.isNull(_cursorIndexOfMeterUnitId) ? null : cursor.getString(_cursorIndexOfMeterUnitId));
        }
        if (_cursorIndexOfMeterUnitName != -1) {
            _entity.setMeterUnitName(cursor.isNull(_cursorIndexOfMeterUnitName) ? null : cursor.getString(_cursorIndexOfMeterUnitName));
        }
        if (_cursorIndexOfMeterUnitSymbol != -1) {
            _entity.setMeterUnitSymbol(cursor.isNull(_cursorIndexOfMeterUnitSymbol) ? null : cursor.getString(_cursorIndexOfMeterUnitSymbol));
        }
        if (_cursorIndexOfMeterUnitPrecision != -1) {
            _entity.setMeterUnitPrecision(cursor.isNull(_cursorIndexOfMeterUnitPrecision) ? null : Double.valueOf(cursor.getDouble(_cursorIndexOfMeterUnitPrecision)));
        }
        if (_cursorIndexOfAssetRemoteId != -1) {
            _entity.setAssetRemoteId(cursor.isNull(_cursorIndexOfAssetRemoteId) ? null : cursor.getString(_cursorIndexOfAssetRemoteId));
        }
        if (_cursorIndexOfId != -1) {
            // A NULL `_id` gives a null id. Otherwise the value is boxed from getLong.
            _entity.setId(cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfId)));
        }
        if (_cursorIndexOfSyncState != -1) {
            // The converter receives null for a NULL column, so how a null state is mapped is up
            // to SyncStateConverter.
            _entity.setSyncState(SyncStateConverter.toSyncState(cursor.isNull(_cursorIndexOfSyncState) ? null : cursor.getString(_cursorIndexOfSyncState)));
        }
        if (_cursorIndexOfSyncRef != -1) {
            _entity.setSyncRef(cursor.isNull(_cursorIndexOfSyncRef) ? null : cursor.getString(_cursorIndexOfSyncRef));
        }
        if (_cursorIndexOfSyncUpdated != -1) {
            // A NULL in this column is not mapped to null, because the setter takes a long from
            // getLong directly. The same applies to created, modified and the view_* columns
            // below.
            _entity.setSyncUpdated(cursor.getLong(_cursorIndexOfSyncUpdated));
        }
        if (_cursorIndexOfRemoteId != -1) {
            _entity.setRemoteId(cursor.isNull(_cursorIndexOfRemoteId) ? null : cursor.getString(_cursorIndexOfRemoteId));
        }
        if (_cursorIndexOfCreated != -1) {
            _entity.setCreated(cursor.getLong(_cursorIndexOfCreated));
        }
        if (_cursorIndexOfModified != -1) {
            _entity.setModified(cursor.getLong(_cursorIndexOfModified));
        }
        if (_cursorIndexOfViewGrouping != -1) {
            _entity.setViewGrouping(cursor.getLong(_cursorIndexOfViewGrouping));
        }
        if (_cursorIndexOfViewOrdinal != -1) {
            _entity.setViewOrdinal(cursor.getLong(_cursorIndexOfViewOrdinal));
        }
        if (_cursorIndexOfViewWeight != -1) {
            _entity.setViewWeight(cursor.getLong(_cursorIndexOfViewWeight));
        }
        if (_cursorIndexOfViewPopularity != -1) {
            _entity.setViewPopularity(cursor.getLong(_cursorIndexOfViewPopularity));
        }
        // The entity is returned after all present columns are copied. Missing columns never cause
        // an exception on this path.
        return _entity;
    }

    /**
     * Inserts one meter with OR IGNORE semantics. The returned long is whatever the adapter
     * reports for that single row, including when the row was skipped by a conflict.
     */
    public long insertMeter(final FiixMeter value) {
        // Room's guard that throws if this blocking call is made inside a coroutine transaction.
        // It runs before any transaction is opened.
        this.database6.assertNotSuspendingTransaction();
        // Opens the transaction that the finally block always ends.
        this.database6.beginTransaction();
        try {
            // The insert runs between database6.beginTransaction() and database6.setTransactionSuccessful(). Because j() sits in
            // finally, it runs even if the insert throws.
            long _result = insertAdapter.insertAndReturnId(value);
            // Marks the work as committed. Without this call, endTransaction rolls the insert back
            // even though no exception was thrown.
            this.database6.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on every path, committing after success or rolling back after
            // an exception from the insert.
            database6.endTransaction();
        }
    }

    /**
     * Generic entity entry point for the superclass. It reuses insertMeter instead of opening its
     * own transaction.
     */
    @Override
    public long insertEntity(final FiixMeter entity) {
        // Delegates to insertMeter, so the same OR IGNORE rule applies.
        return MeterDao_Impl.this.insertMeter(entity);
    }

    /**
     * Inserts every meter in the list inside one transaction, so an exception on any entity rolls
     * back the ones already inserted.
     */
    @Override
    public List insertEntities(final List entities) {
        this.database6.assertNotSuspendingTransaction();
        this.database6.beginTransaction();
        try {
            // Room returns one row id per entity in list order. Example: three meters give a
            // three-element list whose positions match the input.
            List _result = insertAdapter.insertAndReturnIdsList(entities);
            this.database6.setTransactionSuccessful();
            return _result;
        } finally {
            database6.endTransaction();
        }
    }

    /**
     * Applies the update-or-ignore adapter to each entity inside one transaction and returns the
     * total rows changed.
     */
    @Override
    public int updateEntities(final List entities) {
        this.database6.assertNotSuspendingTransaction();
        this.database6.beginTransaction();
        try {
            // The counter starts at zero, so an empty list returns 0 without executing anything.
            int _total = 0;
            // The total is whatever the adapter's k() reports for the whole list. It is not
            // recounted here.
            _total +=updateOrIgnoreAdapter.handleMultiple(entities);
            this.database6.setTransactionSuccessful();
            return _total;
        } finally {
            database6.endTransaction();
        }
    }

    /**
     * Runs a query assembled elsewhere and maps each row with readMeter, so the query may select
     * any subset of the meter columns.
     */
    @Override
    protected List queryEntities(final SupportSQLiteQuery query) {
        this.database6.assertNotSuspendingTransaction();
        // DBUtil.query runs the query with no copy of the cursor and no cancellation signal. The
        // cursor therefore stays tied to the database and is closed in finally.
        Cursor _cursor = DBUtil.query(database6, query, false, null);
        try {
            // The list is presized to the row count, which avoids regrowth for large results.
            final List _result = new ArrayList(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and an empty result gives an empty list.
            while(_cursor.moveToNext()) {
                final FiixMeter _item = readMeter(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so an exception from readMeter does not leave the cursor open.
            _cursor.close();
        }
    }

    /**
     * Runs a caller-supplied query and collects the first column of every row as a string, for
     * queries that select one column such as remote_id.
     */
    @Override
    protected List queryRemoteIds(final SupportSQLiteQuery query) {
        this.database6.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database6, query, false, null);
        try {
            final List _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Column 0 is read by position, not by name, so the caller's query must put the
                // wanted column first. NULL values become null list elements instead of being
                // skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the first column of the first row as a Long. Both an empty result and a NULL value
     * give null.
     */
    @Override
    protected Long queryLong(final SupportSQLiteQuery query) {
        this.database6.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database6, query, false, null);
        try {
            final Long _result;
            // Example: `SELECT MAX(modified) FROM Meter` on an empty table returns one row holding
            // NULL, so the inner branch yields null. A query matching no rows yields null through
            // the outer branch.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Despite its name, this method only deletes: every meter whose remote_id appears in the list
     * is removed in a single statement.
     */
    @Override
    public void insertAll(final List meters) {
        this.database6.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder is added per list element. For example, three ids give `IN (?,?,?)`,
        // bound as parameters 1, 2 and 3 in list order.
        _stringBuilder.append("DELETE FROM Meter WHERE remote_id IN (");
        // The placeholder count equals the list length, so the SQL text changes with each list
        // size and is compiled for each call.
        final int _inputSize = meters.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before database6.beginTransaction() is called. Only its execution,
        // C(), sits inside the bracket.
        final SupportSQLiteStatement _stmt = database6.compileStatement(_sql);
        // SQLite parameter numbers start at 1, so the first id binds to parameter 1.
        int _argIndex = 1;
        // The raw list is cast to List<String> unchecked. An element of another type fails with
        // ClassCastException when it is read in this loop.
        for (String _item : (List<String>) meters) {
            // A null id takes the null branch. Such a parameter never matches, because `remote_id
            // IN (NULL)` is not true for any row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database6.beginTransaction();
        try {
            // The count of deleted rows is not returned. Ids that match no meter are skipped
            // silently.
            _stmt.executeUpdateDelete();
            this.database6.setTransactionSuccessful();
        } finally {
            database6.endTransaction();
        }
    }

    /**
     * Deletes every meter belonging to the given asset, matched on assetRemoteId.
     */
    @Override
    public void deleteByName(final String assetId) {
        this.database6.assertNotSuspendingTransaction();
        // The statement comes from deleteByAssetStatement.acquire(). The outer finally hands it back
        // through h(), whether or not execution succeeds.
        SupportSQLiteStatement _stmt = deleteByAssetStatement.acquire();
        // The value is bound before the transaction opens. A null asset id binds NULL, which
        // matches no row, so nothing is deleted.
        if (assetId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, assetId);
        }
        // The outer try exists only so that the statement is released even if the transaction code
        // throws.
        try{
            this.database6.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database6.setTransactionSuccessful();
            } finally {
                database6.endTransaction();
            }
        }  finally {
            // Releasing lets the next caller reuse the same compiled statement. A statement that
            // is never released stays marked as in use, and later acquires then compile a fresh
            // one.
            deleteByAssetStatement.release(_stmt);
        }
    }

    /**
     * Records a new last reading and its time for the meter with the given remote_id, changing no
     * other column.
     */
    @Override
    public void updateSyncState(final String meterRemoteId, final double lastReading,
                                final long lastReadingAt) {
        this.database6.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateLastReadingStatement.acquire();
        // Parameter numbers must match the placeholder order in updateLastReadingStatement:
        // reading, then time, then id.
        _stmt.bindDouble(1, lastReading);
        _stmt.bindLong(2, lastReadingAt);
        // A null remote_id binds NULL, and `remote_id = NULL` is never true, so the update then
        // changes no rows.
        if (meterRemoteId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, meterRemoteId);
        }
        try{
            this.database6.beginTransaction();
            try {
                // The number of rows changed is discarded, so a remote_id that matches no meter is
                // not reported to the caller.
                _stmt.executeUpdateDelete();
                this.database6.setTransactionSuccessful();
            } finally {
                database6.endTransaction();
            }
        }  finally {
            // Returned in the outer finally, so a failure inside the bracket does not keep the
            // statement.
            updateLastReadingStatement.release(_stmt);
        }
    }

    /**
     * Returns an observable list of one asset's meters, sorted by name with case ignored, so that
     * "alpha" sorts before "Beta".
     */
    @Override
    public LiveData observeByName(final String assetId) {
        // The statement is bound once here and reused on every re-run of call(). Its lifetime is
        // therefore tied to the Callable, not to one query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Meter WHERE assetRemoteId IN (?) ORDER BY name COLLATE NOCASE ASC", 1);
        if (assetId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, assetId);
        }
        // The table name tells Room which invalidations re-run the Callable, and false means the
        // query is not wrapped in a transaction. Each change to `Meter` produces a fresh list
        // while the LiveData is observed.
        return database6.getInvalidationTracker().createLiveData(new String[] {"Meter"}, false, new Callable<List<FiixMeter>>() {
            @Override
            protected void finalize() {
                // The shared statement is released only when the Callable is finalized, because
                // call() may run many times.
                _statement.release();
            }

            @Override
            public List<FiixMeter> call() {
                // Each run opens its own cursor over the shared bound statement. The statement
                // stays bound, so every re-run uses the same asset id.
                final Cursor _cursor = DBUtil.query(database6, _statement, false, null);
                try {
                    // Unlike readMeter, this path reads every column with no -1 check, since
                    // SELECT * returns them all.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
                    final int _cursorIndexOfReadingAboveDeltaAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "readingAboveDeltaAllowed");
                    final int _cursorIndexOfRangeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeFrom");
                    final int _cursorIndexOfRangeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeTo");
                    final int _cursorIndexOfInitialMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMeterReading");
                    final int _cursorIndexOfLastMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMeterReading");
                    final int _cursorIndexOfLastMeterReadingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMeterReadingAt");
                    final int _cursorIndexOfMeterTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meterTypeCode");
                    final int _cursorIndexOfMeterTypeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meterTypeDescription");
                    final int _cursorIndexOfMeterUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitId");
                    final int _cursorIndexOfMeterUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitName");
                    final int _cursorIndexOfMeterUnitSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitSymbol");
                    final int _cursorIndexOfMeterUnitPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitPrecision");
                    final int _cursorIndexOfAssetRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetRemoteId");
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
                    // The list is presized to the row count, and a new list is built on every run,
                    // so earlier emitted lists are never changed.
                    final List<FiixMeter> _result = new ArrayList<FiixMeter>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FiixMeter _item;
                        // A fresh entity is created for each row, so no row's values carry into
                        // the next.
                        _item = new FiixMeter();
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final Double _tmpDelta;
                        if (_cursor.isNull(_cursorIndexOfDelta)) {
                            _tmpDelta = null;
                        } else {
                            _tmpDelta = _cursor.getDouble(_cursorIndexOfDelta);
                        }
                        _item.setDelta(_tmpDelta);
                        final Boolean _tmpReadingAboveDeltaAllowed;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfReadingAboveDeltaAllowed)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfReadingAboveDeltaAllowed);
                        }
                        if (_tmp == null) {
                            _tmpReadingAboveDeltaAllowed = null;
                        } else {
                            // As in readMeter, any nonzero value means true.
                            _tmpReadingAboveDeltaAllowed = _tmp != 0;
                        }
                        _item.setReadingAboveDeltaAllowed(_tmpReadingAboveDeltaAllowed);
                        final Double _tmpRangeFrom;
                        if (_cursor.isNull(_cursorIndexOfRangeFrom)) {
                            _tmpRangeFrom = null;
                        } else {
                            _tmpRangeFrom = _cursor.getDouble(_cursorIndexOfRangeFrom);
                        }
                        _item.setRangeFrom(_tmpRangeFrom);
                        final Double _tmpRangeTo;
                        if (_cursor.isNull(_cursorIndexOfRangeTo)) {
                            _tmpRangeTo = null;
                        } else {
                            _tmpRangeTo = _cursor.getDouble(_cursorIndexOfRangeTo);
                        }
                        _item.setRangeTo(_tmpRangeTo);
                        final Double _tmpInitialMeterReading;
                        if (_cursor.isNull(_cursorIndexOfInitialMeterReading)) {
                            _tmpInitialMeterReading = null;
                        } else {
                            _tmpInitialMeterReading = _cursor.getDouble(_cursorIndexOfInitialMeterReading);
                        }
                        _item.setInitialMeterReading(_tmpInitialMeterReading);
                        final Double _tmpLastMeterReading;
                        if (_cursor.isNull(_cursorIndexOfLastMeterReading)) {
                            _tmpLastMeterReading = null;
                        } else {
                            _tmpLastMeterReading = _cursor.getDouble(_cursorIndexOfLastMeterReading);
                        }
                        _item.setLastMeterReading(_tmpLastMeterReading);
                        final Long _tmpLastMeterReadingAt;
                        if (_cursor.isNull(_cursorIndexOfLastMeterReadingAt)) {
                            _tmpLastMeterReadingAt = null;
                        } else {
                            _tmpLastMeterReadingAt = _cursor.getLong(_cursorIndexOfLastMeterReadingAt);
                        }
                        _item.setLastMeterReadingAt(_tmpLastMeterReadingAt);
                        final String _tmpMeterTypeCode;
                        if (_cursor.isNull(_cursorIndexOfMeterTypeCode)) {
                            _tmpMeterTypeCode = null;
                        } else {
                            _tmpMeterTypeCode = _cursor.getString(_cursorIndexOfMeterTypeCode);
                        }
                        _item.setMeterTypeCode(_tmpMeterTypeCode);
                        final String _tmpMeterTypeDescription;
                        if (_cursor.isNull(_cursorIndexOfMeterTypeDescription)) {
                            _tmpMeterTypeDescription = null;
                        } else {
                            _tmpMeterTypeDescription = _cursor.getString(_cursorIndexOfMeterTypeDescription);
                        }
                        _item.setMeterTypeDescription(_tmpMeterTypeDescription);
                        final String _tmpMeterUnitId;
                        if (_cursor.isNull(_cursorIndexOfMeterUnitId)) {
                            _tmpMeterUnitId = null;
                        } else {
                            _tmpMeterUnitId = _cursor.getString(_cursorIndexOfMeterUnitId);
                        }
                        _item.setMeterUnitId(_tmpMeterUnitId);
                        final String _tmpMeterUnitName;
                        if (_cursor.isNull(_cursorIndexOfMeterUnitName)) {
                            _tmpMeterUnitName = null;
                        } else {
                            _tmpMeterUnitName = _cursor.getString(_cursorIndexOfMeterUnitName);
                        }
                        _item.setMeterUnitName(_tmpMeterUnitName);
                        final String _tmpMeterUnitSymbol;
                        if (_cursor.isNull(_cursorIndexOfMeterUnitSymbol)) {
                            _tmpMeterUnitSymbol = null;
                        } else {
                            _tmpMeterUnitSymbol = _cursor.getString(_cursorIndexOfMeterUnitSymbol);
                        }
                        _item.setMeterUnitSymbol(_tmpMeterUnitSymbol);
                        final Double _tmpMeterUnitPrecision;
                        if (_cursor.isNull(_cursorIndexOfMeterUnitPrecision)) {
                            _tmpMeterUnitPrecision = null;
                        } else {
                            _tmpMeterUnitPrecision = _cursor.getDouble(_cursorIndexOfMeterUnitPrecision);
                        }
                        _item.setMeterUnitPrecision(_tmpMeterUnitPrecision);
                        final String _tmpAssetRemoteId;
                        if (_cursor.isNull(_cursorIndexOfAssetRemoteId)) {
                            _tmpAssetRemoteId = null;
                        } else {
                            _tmpAssetRemoteId = _cursor.getString(_cursorIndexOfAssetRemoteId);
                        }
                        _item.setAssetRemoteId(_tmpAssetRemoteId);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpSyncState;
                        if (_cursor.isNull(_cursorIndexOfSyncState)) {
                            _tmpSyncState = null;
                        } else {
                            _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
                        }
                        // The state column goes through the same converter as writes, so stored
                        // and loaded states stay consistent.
                        final SyncState _tmp_1 = SyncStateConverter.toSyncState(_tmpSyncState);
                        _item.setSyncState(_tmp_1);
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _item.setSyncRef(_tmpSyncRef);
                        // Read with no isNull check. SQLite's getLong on a NULL gives 0, so a NULL
                        // here arrives as 0.
                        final long _tmpSyncUpdated;
                        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
                        _item.setSyncUpdated(_tmpSyncUpdated);
                        final String _tmpRemoteId;
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                        }
                        _item.setRemoteId(_tmpRemoteId);
                        final long _tmpCreated;
                        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        _item.setCreated(_tmpCreated);
                        final long _tmpModified;
                        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                        _item.setModified(_tmpModified);
                        final long _tmpViewGrouping;
                        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
                        _item.setViewGrouping(_tmpViewGrouping);
                        final long _tmpViewOrdinal;
                        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
                        _item.setViewOrdinal(_tmpViewOrdinal);
                        final long _tmpViewWeight;
                        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                        _item.setViewWeight(_tmpViewWeight);
                        final long _tmpViewPopularity;
                        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                        _item.setViewPopularity(_tmpViewPopularity);
                        _result.add(_item);
                    }
                    // Returned inside try, and the finally still closes the cursor before the list
                    // reaches Room.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the remote ids of all meters that belong to one asset, in the order SQLite produces
     * them, since the SQL has no ORDER BY.
     */
    @Override
    public List findAllByName(final String assetId) {
        // Room's pooled query object is sized for one argument. It must be released after use so
        // the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT remote_id FROM Meter WHERE assetRemoteId IN (?)", 1);
        if (assetId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, assetId);
        }
        // The coroutine-transaction guard runs after the query object is acquired and bound and
        // before the cursor opens.
        this.database6.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database6, _statement, false, null);
        try {
            final List _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement is used once, so it is released together with the cursor.
            _statement.release();
        }
    }

    /**
     * Looks up a single meter by its remote_id and maps every column. It returns null when no row
     * matches.
     */
    @Override
    public FiixMeter findByName(final String meterId) {
        // Example: a remote_id that exists once returns that meter, one that does not exist
        // returns null, and a null argument binds NULL and so always returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Meter WHERE remote_id IN (?)", 1);
        if (meterId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, meterId);
        }
        this.database6.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database6, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails at once if a column is missing. That is expected here
            // because `SELECT *` returns every column of the table.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
            final int _cursorIndexOfReadingAboveDeltaAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "readingAboveDeltaAllowed");
            final int _cursorIndexOfRangeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeFrom");
            final int _cursorIndexOfRangeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeTo");
            final int _cursorIndexOfInitialMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "initialMeterReading");
            final int _cursorIndexOfLastMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMeterReading");
            final int _cursorIndexOfLastMeterReadingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMeterReadingAt");
            final int _cursorIndexOfMeterTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meterTypeCode");
            final int _cursorIndexOfMeterTypeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "meterTypeDescription");
            final int _cursorIndexOfMeterUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitId");
            final int _cursorIndexOfMeterUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitName");
            final int _cursorIndexOfMeterUnitSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitSymbol");
            final int _cursorIndexOfMeterUnitPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "meterUnitPrecision");
            final int _cursorIndexOfAssetRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetRemoteId");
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
            final FiixMeter _result;
            // Only the first row is mapped, and null means no meter matched. If several rows share
            // a remote_id, which one is returned depends on SQLite's row order.
            if (_cursor.moveToFirst()) {
                // The entity is built only after moveToFirst succeeds, so an empty result never
                // creates an object.
                _result = new FiixMeter();
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final Double _tmpDelta;
                if (_cursor.isNull(_cursorIndexOfDelta)) {
                    _tmpDelta = null;
                } else {
                    _tmpDelta = _cursor.getDouble(_cursorIndexOfDelta);
                }
                _result.setDelta(_tmpDelta);
                final Boolean _tmpReadingAboveDeltaAllowed;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfReadingAboveDeltaAllowed)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfReadingAboveDeltaAllowed);
                }
                if (_tmp == null) {
                    _tmpReadingAboveDeltaAllowed = null;
                } else {
                    _tmpReadingAboveDeltaAllowed = _tmp != 0;
                }
                _result.setReadingAboveDeltaAllowed(_tmpReadingAboveDeltaAllowed);
                final Double _tmpRangeFrom;
                if (_cursor.isNull(_cursorIndexOfRangeFrom)) {
                    _tmpRangeFrom = null;
                } else {
                    _tmpRangeFrom = _cursor.getDouble(_cursorIndexOfRangeFrom);
                }
                _result.setRangeFrom(_tmpRangeFrom);
                final Double _tmpRangeTo;
                if (_cursor.isNull(_cursorIndexOfRangeTo)) {
                    _tmpRangeTo = null;
                } else {
                    _tmpRangeTo = _cursor.getDouble(_cursorIndexOfRangeTo);
                }
                _result.setRangeTo(_tmpRangeTo);
                final Double _tmpInitialMeterReading;
                if (_cursor.isNull(_cursorIndexOfInitialMeterReading)) {
                    _tmpInitialMeterReading = null;
                } else {
                    _tmpInitialMeterReading = _cursor.getDouble(_cursorIndexOfInitialMeterReading);
                }
                _result.setInitialMeterReading(_tmpInitialMeterReading);
                final Double _tmpLastMeterReading;
                if (_cursor.isNull(_cursorIndexOfLastMeterReading)) {
                    _tmpLastMeterReading = null;
                } else {
                    _tmpLastMeterReading = _cursor.getDouble(_cursorIndexOfLastMeterReading);
                }
                _result.setLastMeterReading(_tmpLastMeterReading);
                final Long _tmpLastMeterReadingAt;
                if (_cursor.isNull(_cursorIndexOfLastMeterReadingAt)) {
                    _tmpLastMeterReadingAt = null;
                } else {
                    _tmpLastMeterReadingAt = _cursor.getLong(_cursorIndexOfLastMeterReadingAt);
                }
                _result.setLastMeterReadingAt(_tmpLastMeterReadingAt);
                final String _tmpMeterTypeCode;
                if (_cursor.isNull(_cursorIndexOfMeterTypeCode)) {
                    _tmpMeterTypeCode = null;
                } else {
                    _tmpMeterTypeCode = _cursor.getString(_cursorIndexOfMeterTypeCode);
                }
                _result.setMeterTypeCode(_tmpMeterTypeCode);
                final String _tmpMeterTypeDescription;
                if (_cursor.isNull(_cursorIndexOfMeterTypeDescription)) {
                    _tmpMeterTypeDescription = null;
                } else {
                    _tmpMeterTypeDescription = _cursor.getString(_cursorIndexOfMeterTypeDescription);
                }
                _result.setMeterTypeDescription(_tmpMeterTypeDescription);
                final String _tmpMeterUnitId;
                if (_cursor.isNull(_cursorIndexOfMeterUnitId)) {
                    _tmpMeterUnitId = null;
                } else {
                    _tmpMeterUnitId = _cursor.getString(_cursorIndexOfMeterUnitId);
                }
                _result.setMeterUnitId(_tmpMeterUnitId);
                final String _tmpMeterUnitName;
                if (_cursor.isNull(_cursorIndexOfMeterUnitName)) {
                    _tmpMeterUnitName = null;
                } else {
                    _tmpMeterUnitName = _cursor.getString(_cursorIndexOfMeterUnitName);
                }
                _result.setMeterUnitName(_tmpMeterUnitName);
                final String _tmpMeterUnitSymbol;
                if (_cursor.isNull(_cursorIndexOfMeterUnitSymbol)) {
                    _tmpMeterUnitSymbol = null;
                } else {
                    _tmpMeterUnitSymbol = _cursor.getString(_cursorIndexOfMeterUnitSymbol);
                }
                _result.setMeterUnitSymbol(_tmpMeterUnitSymbol);
                final Double _tmpMeterUnitPrecision;
                if (_cursor.isNull(_cursorIndexOfMeterUnitPrecision)) {
                    _tmpMeterUnitPrecision = null;
                } else {
                    _tmpMeterUnitPrecision = _cursor.getDouble(_cursorIndexOfMeterUnitPrecision);
                }
                _result.setMeterUnitPrecision(_tmpMeterUnitPrecision);
                final String _tmpAssetRemoteId;
                if (_cursor.isNull(_cursorIndexOfAssetRemoteId)) {
                    _tmpAssetRemoteId = null;
                } else {
                    _tmpAssetRemoteId = _cursor.getString(_cursorIndexOfAssetRemoteId);
                }
                _result.setAssetRemoteId(_tmpAssetRemoteId);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpSyncState;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmpSyncState = null;
                } else {
                    _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
                }
                final SyncState _tmp_1 = SyncStateConverter.toSyncState(_tmpSyncState);
                _result.setSyncState(_tmp_1);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _result.setSyncRef(_tmpSyncRef);
                // The required long columns are copied straight from getLong with no null check,
                // as in the observed query.
                _result.setSyncUpdated(_cursor.getLong(_cursorIndexOfSyncUpdated));
                final String _tmpRemoteId;
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _tmpRemoteId = null;
                } else {
                    _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                }
                _result.setRemoteId(_tmpRemoteId);
                _result.setCreated(_cursor.getLong(_cursorIndexOfCreated));
                _result.setModified(_cursor.getLong(_cursorIndexOfModified));
                _result.setViewGrouping(_cursor.getLong(_cursorIndexOfViewGrouping));
                _result.setViewOrdinal(_cursor.getLong(_cursorIndexOfViewOrdinal));
                _result.setViewWeight(_cursor.getLong(_cursorIndexOfViewWeight));
                _result.setViewPopularity(_cursor.getLong(_cursorIndexOfViewPopularity));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released together with the cursor in finally, whether mapping
            // succeeded or threw.
            _statement.release();
        }
    }

    /**
     * Rewrites the editable columns of the meter with the given remote_id unless its current
     * sync_state is in forbiddenSyncStates. Returns how many rows changed, so 0 means no match or
     * a state that blocked the write.
     */
    @Override
    public int updateMeter(final String name, final Double delta,
                           final Boolean readingAboveDeltaAllowed, final Double rangeFrom,
                           final Double rangeTo, final Double initialMeterReading,
                           final Double lastMeterReading, final Long lastMeterReadingAt,
                           final String meterTypeCode, final String meterTypeDescription,
                           final String meterUnitId, final String meterUnitName,
                           final String meterUnitSymbol, final Double meterUnitPrecision,
                           final String assetRemoteId, final SyncState syncState,
                           final String syncRef, final long syncUpdated, final String meterRemoteId,
                           final long modified, final List forbiddenSyncStates) {
        // Guard against calling this blocking method from a coroutine transaction. It runs before
        // any SQL is built.
        this.database6.assertNotSuspendingTransaction();
        // The SET list gives fixed parameters 1 to 19, the WHERE remote_id is parameter 20, and
        // forbidden states start at 21.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is assembled piece by piece because the NOT IN list has a variable length.
        // `_id`, `remote_id` and `created` are left out of the SET list and keep their stored
        // values.
        _stringBuilder.append("UPDATE Meter SET name = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", delta = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", readingAboveDeltaAllowed = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", rangeFrom = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", rangeTo = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", initialMeterReading = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", lastMeterReading = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", lastMeterReadingAt = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", meterTypeCode = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", meterTypeDescription = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", meterUnitId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", meterUnitName = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", meterUnitSymbol = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", meterUnitPrecision = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", assetRemoteId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_ref = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_updated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", modified = ");
        _stringBuilder.append("?");
        // Parameter 20, the remote_id, selects the row. A NULL here matches nothing, so the method
        // then returns 0.
        _stringBuilder.append(" WHERE remote_id = ");
        _stringBuilder.append("?");
        // The NOT IN list is sized to forbiddenSyncStates. For example, two states give `NOT IN
        // (?,?)` bound as parameters 21 and 22, for 22 parameters in all.
        _stringBuilder.append(" AND sync_state NOT IN (");
        // The list is read at once, so a null list throws NullPointerException before any SQL
        // runs.
        final int _inputSize = forbiddenSyncStates.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on each call because its text depends on the
        // forbidden-state count.
        final SupportSQLiteStatement _stmt = database6.compileStatement(_sql);
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        if (delta == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindDouble(2, delta);
        }
        // Stored as 1 or 0, the same encoding the entity adapters use. Null stays null.
        final Integer _tmp = readingAboveDeltaAllowed == null ? null : (readingAboveDeltaAllowed ? 1 : 0);
        if (_tmp == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindLong(3, _tmp);
        }
        if (rangeFrom == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindDouble(4, rangeFrom);
        }
        if (rangeTo == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindDouble(5, rangeTo);
        }
        if (initialMeterReading == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindDouble(6, initialMeterReading);
        }
        if (lastMeterReading == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindDouble(7, lastMeterReading);
        }
        if (lastMeterReadingAt == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindLong(8, lastMeterReadingAt);
        }
        if (meterTypeCode == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindString(9, meterTypeCode);
        }
        if (meterTypeDescription == null) {
            _stmt.bindNull(10);
        } else {
            _stmt.bindString(10, meterTypeDescription);
        }
        if (meterUnitId == null) {
            _stmt.bindNull(11);
        } else {
            _stmt.bindString(11, meterUnitId);
        }
        if (meterUnitName == null) {
            _stmt.bindNull(12);
        } else {
            _stmt.bindString(12, meterUnitName);
        }
        if (meterUnitSymbol == null) {
            _stmt.bindNull(13);
        } else {
            _stmt.bindString(13, meterUnitSymbol);
        }
        if (meterUnitPrecision == null) {
            _stmt.bindNull(14);
        } else {
            _stmt.bindDouble(14, meterUnitPrecision);
        }
        if (assetRemoteId == null) {
            _stmt.bindNull(15);
        } else {
            _stmt.bindString(15, assetRemoteId);
        }
        // Parameter 16 carries the new sync_state in the converter's string form. A null result
        // from the converter writes SQL NULL.
        final String _tmp_1 = SyncStateConverter.fromSyncState(syncState);
        if (_tmp_1 == null) {
            _stmt.bindNull(16);
        } else {
            _stmt.bindString(16, _tmp_1);
        }
        if (syncRef == null) {
            _stmt.bindNull(17);
        } else {
            _stmt.bindString(17, syncRef);
        }
        // Unlike the entity binding, sync_updated is parameter 18 and modified is 19 here, because
        // this SET list has no `_id`.
        _stmt.bindLong(18, syncUpdated);
        // modified is set from the caller's value, not computed here, so the caller decides the
        // timestamp.
        _stmt.bindLong(19, modified);
        if (meterRemoteId == null) {
            _stmt.bindNull(20);
        } else {
            _stmt.bindString(20, meterRemoteId);
        }
        // Numbering resumes at 21, directly after the remote_id parameter. Example: three
        // forbidden states bind parameters 21, 22 and 23.
        int _argIndex = 21;
        // Each forbidden state is converted with the same converter used for writes, so the
        // comparison is against the stored string form.
        for (SyncState _item : (List<SyncState>) forbiddenSyncStates) {
            // Converted one by one so that each placeholder compares against the same text form
            // the adapters store.
            final String _tmp_2 = SyncStateConverter.fromSyncState(_item);
            if (_tmp_2 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_2);
            }
            _argIndex++;
        }
        // The statement is built and bound before database6.beginTransaction(). Only C() runs inside the bracket,
        // and its result is returned as the method's int.
        this.database6.beginTransaction();
        try {
            // Under SQL rules a row whose sync_state is NULL fails `NOT IN` whenever the list is
            // non-empty, because the comparison is unknown rather than true. Such rows are not
            // updated and add nothing to the returned count.
            final int _result = _stmt.executeUpdateDelete();
            this.database6.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction, committing only if setTransactionSuccessful was reached.
            database6.endTransaction();
        }
    }

    /**
     * Runs the superclass's combined insert-and-update work inside one transaction here, so its
     * inserts and updates commit or roll back together.
     */
    @Override
    public void upsertEntities(final List insertEntities, final List updateEntities) {
        this.database6.beginTransaction();
        try {
            // If the superclass calls this class's transactional methods, their transactions nest
            // inside this one, and a failure in any of them rolls the whole upsert back.
            super.upsertEntities(insertEntities, updateEntities);
            this.database6.setTransactionSuccessful();
        } finally {
            database6.endTransaction();
        }
    }
}
