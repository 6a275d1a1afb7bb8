/*
 * Stores cycle-count stock rows in the fiix_cycle_count_stock table of a Room database and reads
 * them back, either alone or paired with the fiix_part_stock rows they point at. Writes go through
 * one of four paths: a prebuilt insertion adapter, an update adapter keyed by _id, two shared
 * UPDATE statements keyed by remote_id, or SQL built at call time when the number of placeholders
 * follows a list argument. Each write opens a transaction around its statement. The two detail
 * finders read one cursor twice. The first pass collects the distinct cycle_count_stock_stock_id
 * values, attachStocks loads the matching fiix_part_stock rows into lists keyed by those ids, and
 * the second pass pairs each count row with its list. Every member shares the __db handle passed
 * to the constructor, and the BaseEntity overrides cast to CycleCountStocks before delegating.
 */
package app.cyclecount.dao;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import kotlin.Unit;

import android.database.Cursor;

import fiix.storage.BaseEntity;
import fiix.storage.cyclecount.CycleCountStocks;
import fiix.storage.stock.FiixStock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class CycleCountStocksDao_Impl extends CycleCountStocksDao {
    /**
     * The one database handle that every adapter, shared statement and query in this class is
     * bound to; each method also begins and ends its transactions on it.
     */
    private final RoomDatabase __db;

    /**
     * Prepared INSERT OR IGNORE writer used by the insert methods below. On a constraint clash
     * SQLite skips the row instead of failing, and Android's executeInsert then reports -1 as the
     * row id.
     */
    private final EntityInsertionAdapter __insertAdapterOfCycleCountStocks;

    private final EntityInsertionAdapter __insertAdapterOfCycleCountStocks_1;

    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfCycleCountStocks;

    /**
     * UPDATE OR ABORT writer used by updateStock. It matches the row by _id, and a constraint
     * clash aborts the statement and throws instead of replacing the conflicting row.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCycleCountStocks;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCycleCountStocks_1;

    /**
     * Shared UPDATE, compiled once and reused, that rewrites the counted quantity, sync state and
     * counter of the row with a given remote_id. Every use must be bracketed by acquire and
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCountedQuantity;

    /**
     * Shared UPDATE behind upsertCycleCountStock that overwrites nine columns of the row with a
     * given remote_id. It only changes existing rows and never inserts one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpsertCycleCountStock;

    /**
     * Builds every adapter and shared statement up front against __db. Room compiles their SQL
     * lazily on first acquire, so constructing the DAO does no database work.
     */
    public CycleCountStocksDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCycleCountStocks = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The column order here fixes the placeholder numbers used by bind below: position
                // 1 is cycle_count_stock_counted_by and position 16 is view_popularity. Adding or
                // reordering a column means renumbering every bind call to match.
                return "INSERT OR IGNORE INTO `fiix_cycle_count_stock` (`cycle_count_stock_counted_by`,`cycle_count_stock_cycle_count_id`,`cycle_count_stock_date_counted`,`cycle_count_stock_quantity_stock_count`,`cycle_count_stock_stock_id`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Room hands entities in as Object, and this bridge casts to CycleCountStocks. Passing
            // any other entity type throws ClassCastException before anything is bound.
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (CycleCountStocks) entity);
            }

            // Nullable reference fields bind NULL when absent, because SupportSQLiteStatement
            // rejects a null String and unboxing a null Double would throw. Only the long-valued
            // fields at positions 9 and 11 to 16 are bound without a null check.
            protected void bind(SupportSQLiteStatement statement, CycleCountStocks entity) {
                if (entity.getCountedBy() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCountedBy());
                }
                if (entity.getCycleCountId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCycleCountId());
                }
                if (entity.getDateCounted() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDateCounted());
                }
                if (entity.getQuantityStockCount() == null) {
                    statement.bindNull(4);
                } else {
                    // The quantity is a boxed Double and is unboxed only after the null check, so
                    // a missing quantity is stored as NULL rather than 0.
                    statement.bindDouble(4, entity.getQuantityStockCount());
                }
                if (entity.getStockId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStockId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
                // The sync state passes through SyncStateConverter, and the string it returns is
                // what lands in sync_state; a null result binds NULL. The read paths reverse this
                // with fromDatabaseValue, so both directions must stay in step.
                final String _tmp = SyncStateConverter.toDatabaseValue(entity.getSyncState());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getSyncRef() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getSyncRef());
                }
                // sync_updated, created, modified and the four view_* columns are always bound as
                // concrete numbers, so seven columns never receive NULL from this adapter.
                statement.bindLong(9, entity.getSyncUpdated());
                if (entity.getRemoteId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getRemoteId());
                }
                statement.bindLong(11, entity.getCreated());
                statement.bindLong(12, entity.getModified());
                statement.bindLong(13, entity.getViewGrouping());
                statement.bindLong(14, entity.getViewOrdinal());
                statement.bindLong(15, entity.getViewWeight());
                statement.bindLong(16, entity.getViewPopularity());
            }
        };
        this.__insertAdapterOfCycleCountStocks_1 = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `fiix_cycle_count_stock` (`cycle_count_stock_counted_by`,`cycle_count_stock_cycle_count_id`,`cycle_count_stock_date_counted`,`cycle_count_stock_quantity_stock_count`,`cycle_count_stock_stock_id`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (CycleCountStocks) entity);
            }

            protected void bind(SupportSQLiteStatement statement, CycleCountStocks entity) {
                if (entity.getCountedBy() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCountedBy());
                }
                if (entity.getCycleCountId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCycleCountId());
                }
                if (entity.getDateCounted() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDateCounted());
                }
                if (entity.getQuantityStockCount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getQuantityStockCount());
                }
                if (entity.getStockId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStockId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
                final String _tmp = SyncStateConverter.toDatabaseValue(entity.getSyncState());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getSyncRef() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getSyncRef());
                }
                statement.bindLong(9, entity.getSyncUpdated());
                if (entity.getRemoteId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getRemoteId());
                }
                statement.bindLong(11, entity.getCreated());
                statement.bindLong(12, entity.getModified());
                statement.bindLong(13, entity.getViewGrouping());
                statement.bindLong(14, entity.getViewOrdinal());
                statement.bindLong(15, entity.getViewWeight());
                statement.bindLong(16, entity.getViewPopularity());
            }
        };
        this.__deleteAdapterOfCycleCountStocks = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `fiix_cycle_count_stock` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (CycleCountStocks) entity);
            }

            protected void bind(SupportSQLiteStatement statement, CycleCountStocks entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.__updateAdapterOfCycleCountStocks = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Sixteen SET placeholders plus one WHERE placeholder, 17 in total. Position 6
                // rewrites _id and position 17 selects the row, and both receive the same id, so
                // the key stays unchanged. OR ABORT makes a constraint clash throw and undo this
                // one statement.
                return "UPDATE OR ABORT `fiix_cycle_count_stock` SET `cycle_count_stock_counted_by` = ?,`cycle_count_stock_cycle_count_id` = ?,`cycle_count_stock_date_counted` = ?,`cycle_count_stock_quantity_stock_count` = ?,`cycle_count_stock_stock_id` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (CycleCountStocks) entity);
            }

            // Binds positions 1 to 16 in the same order as the insertion adapter, then binds the
            // id a second time for the WHERE clause.
            protected void bind(SupportSQLiteStatement statement, CycleCountStocks entity) {
                if (entity.getCountedBy() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCountedBy());
                }
                if (entity.getCycleCountId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCycleCountId());
                }
                if (entity.getDateCounted() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDateCounted());
                }
                if (entity.getQuantityStockCount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getQuantityStockCount());
                }
                if (entity.getStockId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStockId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
                final String _tmp = SyncStateConverter.toDatabaseValue(entity.getSyncState());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getSyncRef() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getSyncRef());
                }
                statement.bindLong(9, entity.getSyncUpdated());
                if (entity.getRemoteId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getRemoteId());
                }
                statement.bindLong(11, entity.getCreated());
                statement.bindLong(12, entity.getModified());
                statement.bindLong(13, entity.getViewGrouping());
                statement.bindLong(14, entity.getViewOrdinal());
                statement.bindLong(15, entity.getViewWeight());
                statement.bindLong(16, entity.getViewPopularity());
                // With a null id the WHERE clause becomes _id = NULL, which SQL never treats as
                // true. No row changes and handle reports 0.
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getId());
                }
            }
        };
        this.__updateAdapterOfCycleCountStocks_1 = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `fiix_cycle_count_stock` SET `cycle_count_stock_counted_by` = ?,`cycle_count_stock_cycle_count_id` = ?,`cycle_count_stock_date_counted` = ?,`cycle_count_stock_quantity_stock_count` = ?,`cycle_count_stock_stock_id` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (CycleCountStocks) entity);
            }

            protected void bind(SupportSQLiteStatement statement, CycleCountStocks entity) {
                if (entity.getCountedBy() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCountedBy());
                }
                if (entity.getCycleCountId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCycleCountId());
                }
                if (entity.getDateCounted() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDateCounted());
                }
                if (entity.getQuantityStockCount() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getQuantityStockCount());
                }
                if (entity.getStockId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStockId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
                final String _tmp = SyncStateConverter.toDatabaseValue(entity.getSyncState());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getSyncRef() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getSyncRef());
                }
                statement.bindLong(9, entity.getSyncUpdated());
                if (entity.getRemoteId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getRemoteId());
                }
                statement.bindLong(11, entity.getCreated());
                statement.bindLong(12, entity.getModified());
                statement.bindLong(13, entity.getViewGrouping());
                statement.bindLong(14, entity.getViewOrdinal());
                statement.bindLong(15, entity.getViewWeight());
                statement.bindLong(16, entity.getViewPopularity());
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getId());
                }
            }
        };
        this.__preparedStmtOfUpdateCountedQuantity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order is quantity, sync_state, counted_by, then remote_id.
                // updateCountedQuantity binds in exactly this order, even though its own parameter
                // list puts remoteId second.
                final String _query = "UPDATE fiix_cycle_count_stock SET cycle_count_stock_quantity_stock_count = ?, sync_state = ?, cycle_count_stock_counted_by = ? WHERE remote_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpsertCycleCountStock = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: positions 1 to 9 are the SET values in the order written, and
                // position 10 is the remote_id filter. The binding code, not the caller's
                // parameter order, decides which column gets which value.
                final String _query = "UPDATE fiix_cycle_count_stock SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, cycle_count_stock_counted_by = ?, cycle_count_stock_date_counted = ?, cycle_count_stock_quantity_stock_count = ?, cycle_count_stock_stock_id = ?, cycle_count_stock_cycle_count_id = ? WHERE remote_id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List noStocks() {
        return Collections.emptyList();
    }

    /**
     * Callback body for chunked loading that runs attachStocks on one sub-map of at most 999 keys.
     * Because recursiveFetchArrayMap is called with true, the chunk holds the same list objects as
     * the full map, so filling the chunk fills the caller's map too.
     */
    private Unit fillChunk(final ArrayMap __chunk) {
        attachStocks(__chunk);
        return Unit.INSTANCE;
    }

    /**
     * Fills the lists in _map, which is keyed by part-stock remote_id, with every fiix_part_stock
     * row whose remote_id equals the key. Callers must seed each key with an empty ArrayList
     * first. Keys that match no row keep an empty list, and several rows sharing one remote_id are
     * all appended to the same list.
     */
    private void attachStocks(final ArrayMap _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, and returning early also avoids building a
        // query with an empty IN list.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default cap on host parameters per statement, and
        // each key becomes one placeholder. For example, 2,500 keys are loaded as chunks of 999,
        // 999 and 502.
        if (_map.size() > 999) {
            // too many keys for a single query: load the stocks chunk by chunk
            RelationUtil.recursiveFetchArrayMap(_map, true, chunk ->  {
                fillChunk((ArrayMap) chunk); return Unit.INSTANCE;});
            // Return here so that the single query below does not run again over the whole map
            // after the chunks are done.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT lists 30 columns in a fixed order, and the cursor reads below use positions 0
        // to 29 directly. This column list and those indices must change together.
        _stringBuilder.append("SELECT `site_id`,`stk_part_id`,`stk_part_label`,`stk_part_code`,`stk_scan_code`,`stk_qty_onhand`,`transient_qoh`,`stk_qty_min`,`stk_qty_units_symbol`,`stk_qty_units_id`,`stk_location_id`,`stk_location_label`,`stk_location_code`,`stk_aisle`,`stk_row`,`stk_bin`,`geo_hash`,`geo_lat`,`geo_lon`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity` FROM `fiix_part_stock` WHERE `remote_id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one comma-separated ? per key, so with three keys the tail reads IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // RoomSQLiteQuery.acquire draws a query object sized for _inputSize arguments from Room's
        // shared pool.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Keys are bound in the key set's iteration order, which does not matter because an IN
        // list is unordered.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // No transaction is opened here. Whether the stock lookup shares a transaction with the
        // main query is decided by the finder that calls this method.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is looked up by name. If the result lacks remote_id, every list stays
            // empty and the method returns, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "remote_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                // The IN filter already excludes NULL remote_id values, so this branch only guards
                // the map lookup against a null key.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // The raw ArrayMap holds ArrayList<FiixStock> values, and this unchecked cast
                    // depends on every caller seeding lists of exactly that type.
                    final ArrayList<FiixStock> _tmpRelation = (ArrayList<FiixStock>) _map.get(_tmpKey);
                    // A row whose key is not in the map is dropped instead of starting a new list,
                    // so only keys the caller seeded ever receive stocks.
                    if (_tmpRelation != null) {
                        final FiixStock _item_1;
                        _item_1 = new FiixStock();
                        _item_1.setSiteId(_cursor.isNull(0) ? null : _cursor.getString(0));
                        _item_1.setPartId(_cursor.isNull(1) ? null : _cursor.getString(1));
                        _item_1.setPartLabel(_cursor.isNull(2) ? null : _cursor.getString(2));
                        _item_1.setPartCode(_cursor.isNull(3) ? null : _cursor.getString(3));
                        _item_1.setScancode(_cursor.isNull(4) ? null : _cursor.getString(4));
                        // stk_qty_onhand, stk_qty_min and the long columns from sync_updated
                        // onward are read without a NULL check, so the entity always receives a
                        // number for them. Every other column maps NULL to null.
                        _item_1.setQuantityOnHand(_cursor.getDouble(5));
                        _item_1.setTransientQoH(_cursor.isNull(6) ? null : _cursor.getDouble(6));
                        _item_1.setQuantityMinimum(_cursor.getDouble(7));
                        _item_1.setQuantityUnitsSymbol(_cursor.isNull(8) ? null : _cursor.getString(8));
                        _item_1.setQuantityUnitsId(_cursor.isNull(9) ? null : _cursor.getString(9));
                        _item_1.setLocationId(_cursor.isNull(10) ? null : _cursor.getString(10));
                        _item_1.setLocationLabel(_cursor.isNull(11) ? null : _cursor.getString(11));
                        _item_1.setLocationCode(_cursor.isNull(12) ? null : _cursor.getString(12));
                        _item_1.setAisle(_cursor.isNull(13) ? null : _cursor.getString(13));
                        _item_1.setRow(_cursor.isNull(14) ? null : _cursor.getString(14));
                        _item_1.setBin(_cursor.isNull(15) ? null : _cursor.getString(15));
                        _item_1.setGeohash(_cursor.isNull(16) ? null : _cursor.getString(16));
                        _item_1.setLatitude(_cursor.isNull(17) ? null : _cursor.getDouble(17));
                        _item_1.setLongitude(_cursor.isNull(18) ? null : _cursor.getDouble(18));
                        _item_1.setId(_cursor.isNull(19) ? null : _cursor.getLong(19));
                        // The stored sync_state text goes back through SyncStateConverter, the
                        // inverse of the conversion applied when binding on writes.
                        _item_1.setSyncState(SyncStateConverter.fromDatabaseValue(_cursor.isNull(20) ? null : _cursor.getString(20)));
                        _item_1.setSyncRef(_cursor.isNull(21) ? null : _cursor.getString(21));
                        _item_1.setSyncUpdated(_cursor.getLong(22));
                        _item_1.setRemoteId(_cursor.isNull(23) ? null : _cursor.getString(23));
                        _item_1.setCreated(_cursor.getLong(24));
                        _item_1.setModified(_cursor.getLong(25));
                        _item_1.setViewGrouping(_cursor.getLong(26));
                        _item_1.setViewOrdinal(_cursor.getLong(27));
                        _item_1.setViewWeight(_cursor.getLong(28));
                        _item_1.setViewPopularity(_cursor.getLong(29));
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Inserts one cycle-count stock row with INSERT OR IGNORE and returns the new row id. If a
     * constraint makes SQLite skip the row, the id comes back as -1 from Android's executeInsert
     * instead of an exception being thrown.
     */
    public long insertStock(final CycleCountStocks newStock) {
        // __db.setTransactionSuccessful() runs only when the write returns normally. __db.endTransaction() runs in every case,
        // including when the write throws.
        __db.assertNotSuspendingTransaction();
        // The initial 0 only makes the variable definitely assigned; a throw inside the try skips
        // the return altogether.
        long _tmpRetval = 0;
        __db.beginTransaction();
        try {
            _tmpRetval = __insertAdapterOfCycleCountStocks.insertAndReturnId(newStock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _tmpRetval;
    }

    public long insertOrReplaceStock(final CycleCountStocks stock) {
        __db.assertNotSuspendingTransaction();
        long _tmpRetval = 0;
        __db.beginTransaction();
        try {
            _tmpRetval = __insertAdapterOfCycleCountStocks.insertAndReturnId(stock);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _tmpRetval;
    }

    /**
     * Rewrites every column of the row whose _id equals stocks.getId() and returns how many rows
     * changed. That is 1 on a match, and 0 when no row has that id or the id is null. A constraint
     * clash throws, and endTransaction then rolls the write back.
     */
    public int updateStock(final CycleCountStocks stocks) {
        __db.assertNotSuspendingTransaction();
        int _tmpRetval = 0;
        __db.beginTransaction();
        try {
            _tmpRetval = __updateAdapterOfCycleCountStocks.handle(stocks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _tmpRetval;
    }

    /**
     * Typed entry point for the base DAO. The cast throws ClassCastException when it is handed any
     * BaseEntity other than CycleCountStocks.
     */
    @Override
    public long insert(final BaseEntity entity) {
        return insertStock((CycleCountStocks) entity);
    }

    @Override
    public long insertIgnore(final BaseEntity entity) {
        return insertOrReplaceStock((CycleCountStocks) entity);
    }

    /**
     * Casts and hands off to updateStock, so the result is the count of rows changed by the update
     * matched on _id.
     */
    @Override
    public int update(final BaseEntity entity) {
        return updateStock((CycleCountStocks) entity);
    }

    /**
     * The IN list is built at call time because its length follows rmIds; three ids give
     * IN(?,?,?). An empty list gives IN(), which SQLite accepts and which matches nothing, so the
     * method returns 0. Null entries bind NULL and never match any row.
     */
    @Override
    public int deleteByRemoteIds(final List<String> rmIds) {
        // The return value is the number of rows removed.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM fiix_cycle_count_stock WHERE remote_id IN(");
        StringUtil.appendPlaceholders(_stringBuilder, rmIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled before the transaction starts, and only its execution runs
        // inside the transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : rmIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        int _tmpRetval = 0;
        __db.beginTransaction();
        try {
            _tmpRetval = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _tmpRetval;
    }

    /**
     * Returns every row of one cycle count whose sync_state equals the given state, in whatever
     * order SQLite yields, since there is no ORDER BY. If the converted state or the id is null,
     * the equality test against NULL is never true and the list is empty.
     */
    @Override
    public List<CycleCountStocks> findBySyncStateAndCycleCount(final SyncState syncState,
            final String cycleCountId) {
        // Two placeholders: the encoded sync state first, then the cycle count id.
        final String _sql = "SELECT * FROM fiix_cycle_count_stock WHERE sync_state = ? AND cycle_count_stock_cycle_count_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = SyncStateConverter.toDatabaseValue(syncState);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (cycleCountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cycleCountId);
        }
        // The guard runs after binding but before the cursor is opened, so no database work has
        // happened yet when it checks.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name because the query uses SELECT *. getColumnIndexOrThrow
            // throws IllegalArgumentException as soon as a column has been renamed or dropped.
            final int _cursorIndexOfCountedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_counted_by");
            final int _cursorIndexOfCycleCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_cycle_count_id");
            final int _cursorIndexOfDateCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_date_counted");
            final int _cursorIndexOfQuantityStockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_quantity_stock_count");
            final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_stock_id");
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
            // The list is presized to the cursor's row count, which is exactly the number of
            // matching rows, so it never has to regrow.
            final List<CycleCountStocks> _result = new ArrayList<CycleCountStocks>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CycleCountStocks _item;
                _item = new CycleCountStocks();
                final String _tmpCountedBy;
                if (_cursor.isNull(_cursorIndexOfCountedBy)) {
                    _tmpCountedBy = null;
                } else {
                    _tmpCountedBy = _cursor.getString(_cursorIndexOfCountedBy);
                }
                _item.setCountedBy(_tmpCountedBy);
                final String _tmpCycleCountId;
                if (_cursor.isNull(_cursorIndexOfCycleCountId)) {
                    _tmpCycleCountId = null;
                } else {
                    _tmpCycleCountId = _cursor.getString(_cursorIndexOfCycleCountId);
                }
                _item.setCycleCountId(_tmpCycleCountId);
                final String _tmpDateCounted;
                if (_cursor.isNull(_cursorIndexOfDateCounted)) {
                    _tmpDateCounted = null;
                } else {
                    _tmpDateCounted = _cursor.getString(_cursorIndexOfDateCounted);
                }
                _item.setDateCounted(_tmpDateCounted);
                // The quantity stays a boxed Double so that a NULL column becomes null instead of
                // 0.0, mirroring how the insertion adapter stores a missing quantity as NULL.
                final Double _tmpQuantityStockCount;
                if (_cursor.isNull(_cursorIndexOfQuantityStockCount)) {
                    _tmpQuantityStockCount = null;
                } else {
                    _tmpQuantityStockCount = _cursor.getDouble(_cursorIndexOfQuantityStockCount);
                }
                _item.setQuantityStockCount(_tmpQuantityStockCount);
                final String _tmpStockId;
                if (_cursor.isNull(_cursorIndexOfStockId)) {
                    _tmpStockId = null;
                } else {
                    _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
                }
                _item.setStockId(_tmpStockId);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
                }
                _tmpSyncState = SyncStateConverter.fromDatabaseValue(_tmp_1);
                _item.setSyncState(_tmpSyncState);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _item.setSyncRef(_tmpSyncRef);
                // sync_updated, created, modified and the view_* columns are read without NULL
                // checks, matching the binds on write that never store NULL in them.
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
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the remote_id of every row whose sync_state is outside the given set, and a NULL
     * remote_id comes back as a null entry. An empty array produces NOT IN(), which SQLite treats
     * as true, so every row's remote_id is returned, including rows whose sync_state is NULL.
     */
    @Override
    public List<String> findExcludingSyncStates(final SyncState[] states) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT remote_id FROM fiix_cycle_count_stock WHERE sync_state NOT IN(");
        // With three states the query ends in NOT IN(?,?,?).
        final int _inputSize = states.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // If any state converts to null, the NOT IN list holds a NULL and SQL's three-valued logic
        // lets no row pass, so the result is empty. Rows whose own sync_state is NULL also fail
        // any non-empty NOT IN.
        for (SyncState _item : states) {
            final String _tmp = SyncStateConverter.toDatabaseValue(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                // remote_id is the only selected column, so it is read at position 0.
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

    /**
     * Finds the rows of one cycle count whose stock points at a part whose code, scan code, serial
     * number, barcode or inventory code equals query. Results are sorted by the stock's location
     * label, aisle, row and bin. Each result carries the count row and the fiix_part_stock rows
     * whose remote_id equals that row's stock id. A count row appears once for each stock and part
     * pair the joins produce for it.
     */
    @Override
    public List<CycleCountDetails> findByCodeAndCycleCount(final String query,
            final String cycleCountId) {
        // Both joins are inner, so a count row with a NULL stock id, or one whose stock or part
        // row is absent, never appears. Rows that share a location label are ordered by aisle,
        // then row, then bin.
        final String _sql = "SELECT cs.* FROM fiix_cycle_count_stock as cs INNER JOIN fiix_part_stock AS fs ON cs.cycle_count_stock_stock_id = fs.remote_id INNER JOIN fiix_part AS fp ON fp.remote_id = fs.stk_part_id WHERE cs.cycle_count_stock_cycle_count_id = ? AND (fp.prt_code = ? OR fp.prt_scancode = ? OR fp.prt_serial_no = ? OR fp.prt_barcode = ? OR fp.prt_inventory_code = ?) ORDER BY fs.stk_location_label, fs.stk_aisle, fs.stk_row, fs.stk_bin";
        // Six arguments are reserved: one cycle count id and five copies of the search text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        if (cycleCountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cycleCountId);
        }
        // The same query string fills all five part-code placeholders at positions 2 to 6, and
        // position 1 is the cycle count id. A null query binds NULL five times, the OR group can
        // then never be true, and the result is empty.
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 4;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 5;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 6;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        // Reading the cursor and the follow-up stock lookup for this query run between __db.beginTransaction()
        // and __db.endTransaction(). __db.setTransactionSuccessful() is reached only after the whole result list is built.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Passing true permits DBUtil to return an in-memory copy of the rows, because this
            // cursor is walked twice and rewound in between.
            Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Every column index is resolved before any row is read. A missing column throws
                // here, and because setTransactionSuccessful is never reached, endTransaction
                // rolls back.
                final int _cursorIndexOfCountedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_counted_by");
                final int _cursorIndexOfCycleCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_cycle_count_id");
                final int _cursorIndexOfDateCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_date_counted");
                final int _cursorIndexOfQuantityStockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_quantity_stock_count");
                final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_stock_id");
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
                // First pass: one entry per distinct non-null stock id, each starting with an
                // empty list. The containsKey test collapses duplicates, so two count rows with
                // stock id S1 share a single list.
                final ArrayMap _collectionStocks = new ArrayMap();
                while (_cursor.moveToNext()) {
                    if (_cursor.isNull(_cursorIndexOfStockId)) {
                        continue;
                    }
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfStockId);
                    if (!_collectionStocks.containsKey(_tmpKey)) {
                        _collectionStocks.put(_tmpKey, new ArrayList<FiixStock>());
                    }
                }
                // Rewinds to before the first row so the second pass's moveToNext starts again at
                // row 0; without this the second loop would see no rows.
                _cursor.moveToPosition(-1);
                // This runs while the cursor is still open and inside the same transaction, so the
                // stock rows come from the same database state as the count rows.
                attachStocks(_collectionStocks);
                // Each cursor row yields exactly one details object, so the row count is the final
                // size of the list.
                final List<CycleCountDetails> _result = new ArrayList<CycleCountDetails>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final CycleCountStocks _tmpTypeIdDinMotion;
                    // A count entity is built only if at least one of its sixteen columns is
                    // non-NULL. A row with all sixteen NULL yields a details object whose count
                    // stock is null.
                    if (! (_cursor.isNull(_cursorIndexOfCountedBy) && _cursor.isNull(_cursorIndexOfCycleCountId) && _cursor.isNull(_cursorIndexOfDateCounted) && _cursor.isNull(_cursorIndexOfQuantityStockCount) && _cursor.isNull(_cursorIndexOfStockId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncRef) && _cursor.isNull(_cursorIndexOfSyncUpdated) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfViewGrouping) && _cursor.isNull(_cursorIndexOfViewOrdinal) && _cursor.isNull(_cursorIndexOfViewWeight) && _cursor.isNull(_cursorIndexOfViewPopularity))) {
                        _tmpTypeIdDinMotion = new CycleCountStocks();
                        final String _tmpCountedBy;
                        if (_cursor.isNull(_cursorIndexOfCountedBy)) {
                            _tmpCountedBy = null;
                        } else {
                            _tmpCountedBy = _cursor.getString(_cursorIndexOfCountedBy);
                        }
                        _tmpTypeIdDinMotion.setCountedBy(_tmpCountedBy);
                        final String _tmpCycleCountId;
                        if (_cursor.isNull(_cursorIndexOfCycleCountId)) {
                            _tmpCycleCountId = null;
                        } else {
                            _tmpCycleCountId = _cursor.getString(_cursorIndexOfCycleCountId);
                        }
                        _tmpTypeIdDinMotion.setCycleCountId(_tmpCycleCountId);
                        final String _tmpDateCounted;
                        if (_cursor.isNull(_cursorIndexOfDateCounted)) {
                            _tmpDateCounted = null;
                        } else {
                            _tmpDateCounted = _cursor.getString(_cursorIndexOfDateCounted);
                        }
                        _tmpTypeIdDinMotion.setDateCounted(_tmpDateCounted);
                        final Double _tmpQuantityStockCount;
                        if (_cursor.isNull(_cursorIndexOfQuantityStockCount)) {
                            _tmpQuantityStockCount = null;
                        } else {
                            _tmpQuantityStockCount = _cursor.getDouble(_cursorIndexOfQuantityStockCount);
                        }
                        _tmpTypeIdDinMotion.setQuantityStockCount(_tmpQuantityStockCount);
                        final String _tmpStockId;
                        if (_cursor.isNull(_cursorIndexOfStockId)) {
                            _tmpStockId = null;
                        } else {
                            _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
                        }
                        _tmpTypeIdDinMotion.setStockId(_tmpStockId);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _tmpTypeIdDinMotion.setId(_tmpId);
                        final SyncState _tmpSyncState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSyncState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSyncState);
                        }
                        _tmpSyncState = SyncStateConverter.fromDatabaseValue(_tmp);
                        _tmpTypeIdDinMotion.setSyncState(_tmpSyncState);
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _tmpTypeIdDinMotion.setSyncRef(_tmpSyncRef);
                        final long _tmpSyncUpdated;
                        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
                        _tmpTypeIdDinMotion.setSyncUpdated(_tmpSyncUpdated);
                        final String _tmpRemoteId;
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                        }
                        _tmpTypeIdDinMotion.setRemoteId(_tmpRemoteId);
                        final long _tmpCreated;
                        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        _tmpTypeIdDinMotion.setCreated(_tmpCreated);
                        final long _tmpModified;
                        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                        _tmpTypeIdDinMotion.setModified(_tmpModified);
                        final long _tmpViewGrouping;
                        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
                        _tmpTypeIdDinMotion.setViewGrouping(_tmpViewGrouping);
                        final long _tmpViewOrdinal;
                        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
                        _tmpTypeIdDinMotion.setViewOrdinal(_tmpViewOrdinal);
                        final long _tmpViewWeight;
                        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                        _tmpTypeIdDinMotion.setViewWeight(_tmpViewWeight);
                        final long _tmpViewPopularity;
                        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                        _tmpTypeIdDinMotion.setViewPopularity(_tmpViewPopularity);
                    } else  {
                        _tmpTypeIdDinMotion = null;
                    }
                    final ArrayList<FiixStock> _tmpStocksCollection;
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfStockId)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfStockId);
                    }
                    // Rows with the same stock id get the very same list object from the map, so
                    // changing one result's stocks changes the other's. For example, count rows A
                    // and B that both carry stock id S1, with one matching stock row, end up
                    // sharing one single-element list. A row with no stock id gets a fresh empty
                    // list.
                    if (_tmpKey_1 != null) {
                        _tmpStocksCollection = (ArrayList<FiixStock>) _collectionStocks.get(_tmpKey_1);
                    } else {
                        _tmpStocksCollection = new ArrayList<FiixStock>();
                    }
                    final CycleCountDetails _item;
                    _item = new CycleCountDetails();
                    _item.setCycleCountStock(_tmpTypeIdDinMotion);
                    _item.setStocks(_tmpStocksCollection);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and releases the pooled query before the
                // outer finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row of one cycle count, unsorted, each paired with the fiix_part_stock rows
     * whose remote_id equals its stock id. No join filters the rows, so a count row whose stock is
     * absent still appears, with an empty stock list.
     */
    @Override
    public List<CycleCountDetails> findByCycleCountId(final String cycleCountId) {
        final String _sql = "SELECT * FROM fiix_cycle_count_stock WHERE cycle_count_stock_cycle_count_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cycleCountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cycleCountId);
        }
        __db.assertNotSuspendingTransaction();
        // This read and the later stock lookup in attachStocks run without a transaction opened
        // here, each as its own read.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfCountedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_counted_by");
            final int _cursorIndexOfCycleCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_cycle_count_id");
            final int _cursorIndexOfDateCounted = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_date_counted");
            final int _cursorIndexOfQuantityStockCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_quantity_stock_count");
            final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_stock_stock_id");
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
            // Same two-pass scheme as the code search: gather the distinct non-null stock ids,
            // rewind, fill the lists, then pair each row with its list.
            final ArrayMap _collectionStocks = new ArrayMap();
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_cursorIndexOfStockId)) {
                    continue;
                }
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfStockId);
                if (!_collectionStocks.containsKey(_tmpKey)) {
                    _collectionStocks.put(_tmpKey, new ArrayList<FiixStock>());
                }
            }
            // The rewind is required, or moveToNext in the second loop would return false straight
            // away and the result would be empty.
            _cursor.moveToPosition(-1);
            attachStocks(_collectionStocks);
            final List<CycleCountDetails> _result = new ArrayList<CycleCountDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CycleCountStocks _tmpTypeIdDinMotion;
                if (! (_cursor.isNull(_cursorIndexOfCountedBy) && _cursor.isNull(_cursorIndexOfCycleCountId) && _cursor.isNull(_cursorIndexOfDateCounted) && _cursor.isNull(_cursorIndexOfQuantityStockCount) && _cursor.isNull(_cursorIndexOfStockId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncRef) && _cursor.isNull(_cursorIndexOfSyncUpdated) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfViewGrouping) && _cursor.isNull(_cursorIndexOfViewOrdinal) && _cursor.isNull(_cursorIndexOfViewWeight) && _cursor.isNull(_cursorIndexOfViewPopularity))) {
                    _tmpTypeIdDinMotion = new CycleCountStocks();
                    final String _tmpCountedBy;
                    if (_cursor.isNull(_cursorIndexOfCountedBy)) {
                        _tmpCountedBy = null;
                    } else {
                        _tmpCountedBy = _cursor.getString(_cursorIndexOfCountedBy);
                    }
                    _tmpTypeIdDinMotion.setCountedBy(_tmpCountedBy);
                    final String _tmpCycleCountId;
                    if (_cursor.isNull(_cursorIndexOfCycleCountId)) {
                        _tmpCycleCountId = null;
                    } else {
                        _tmpCycleCountId = _cursor.getString(_cursorIndexOfCycleCountId);
                    }
                    _tmpTypeIdDinMotion.setCycleCountId(_tmpCycleCountId);
                    final String _tmpDateCounted;
                    if (_cursor.isNull(_cursorIndexOfDateCounted)) {
                        _tmpDateCounted = null;
                    } else {
                        _tmpDateCounted = _cursor.getString(_cursorIndexOfDateCounted);
                    }
                    _tmpTypeIdDinMotion.setDateCounted(_tmpDateCounted);
                    final Double _tmpQuantityStockCount;
                    if (_cursor.isNull(_cursorIndexOfQuantityStockCount)) {
                        _tmpQuantityStockCount = null;
                    } else {
                        _tmpQuantityStockCount = _cursor.getDouble(_cursorIndexOfQuantityStockCount);
                    }
                    _tmpTypeIdDinMotion.setQuantityStockCount(_tmpQuantityStockCount);
                    final String _tmpStockId;
                    if (_cursor.isNull(_cursorIndexOfStockId)) {
                        _tmpStockId = null;
                    } else {
                        _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
                    }
                    _tmpTypeIdDinMotion.setStockId(_tmpStockId);
                    final Long _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _tmpTypeIdDinMotion.setId(_tmpId);
                    final SyncState _tmpSyncState;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSyncState)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSyncState);
                    }
                    _tmpSyncState = SyncStateConverter.fromDatabaseValue(_tmp);
                    _tmpTypeIdDinMotion.setSyncState(_tmpSyncState);
                    final String _tmpSyncRef;
                    if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                        _tmpSyncRef = null;
                    } else {
                        _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                    }
                    _tmpTypeIdDinMotion.setSyncRef(_tmpSyncRef);
                    final long _tmpSyncUpdated;
                    _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
                    _tmpTypeIdDinMotion.setSyncUpdated(_tmpSyncUpdated);
                    final String _tmpRemoteId;
                    if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                        _tmpRemoteId = null;
                    } else {
                        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                    }
                    _tmpTypeIdDinMotion.setRemoteId(_tmpRemoteId);
                    final long _tmpCreated;
                    _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                    _tmpTypeIdDinMotion.setCreated(_tmpCreated);
                    final long _tmpModified;
                    _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                    _tmpTypeIdDinMotion.setModified(_tmpModified);
                    final long _tmpViewGrouping;
                    _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
                    _tmpTypeIdDinMotion.setViewGrouping(_tmpViewGrouping);
                    final long _tmpViewOrdinal;
                    _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
                    _tmpTypeIdDinMotion.setViewOrdinal(_tmpViewOrdinal);
                    final long _tmpViewWeight;
                    _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                    _tmpTypeIdDinMotion.setViewWeight(_tmpViewWeight);
                    final long _tmpViewPopularity;
                    _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                    _tmpTypeIdDinMotion.setViewPopularity(_tmpViewPopularity);
                } else  {
                    _tmpTypeIdDinMotion = null;
                }
                final ArrayList<FiixStock> _tmpStocksCollection;
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfStockId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfStockId);
                }
                if (_tmpKey_1 != null) {
                    _tmpStocksCollection = (ArrayList<FiixStock>) _collectionStocks.get(_tmpKey_1);
                } else {
                    _tmpStocksCollection = new ArrayList<FiixStock>();
                }
                final CycleCountDetails _item;
                _item = new CycleCountDetails();
                _item.setCycleCountStock(_tmpTypeIdDinMotion);
                _item.setStocks(_tmpStocksCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overridden only to add the transaction; the marking work itself is done by the superclass
     * method.
     */
    @Override
    public void markSynced(final String cycleCountId, final List<CycleCountStocks> remoteIds) {
        // The base implementation's writes run inside __db.beginTransaction()/__db.endTransaction(). __db.setTransactionSuccessful() is reached only
        // if super returns normally.
        __db.beginTransaction();
        try {
            // A throw partway through the base method therefore undoes every write it had already
            // made, so rows are never left half-marked.
            super.markSynced(cycleCountId, remoteIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void markSyncedExcluding(final String cycleCountId, final List<CycleCountStocks> remoteIds,
            final List<SyncState> rejectStates) {
        // The base implementation's writes run inside __db.beginTransaction()/__db.endTransaction(). __db.setTransactionSuccessful() is reached only
        // if super returns normally.
        __db.beginTransaction();
        try {
            // As in markSynced, an exception from the base method rolls back all of its writes
            // together.
            super.markSyncedExcluding(cycleCountId, remoteIds, rejectStates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the quantity, sync state and counter of the row whose remote_id equals remoteId. The
     * count of changed rows is discarded, so a remoteId that matches nothing passes silently, and
     * a null remoteId matches no row.
     */
    @Override
    public void updateCountedQuantity(final Double quantity, final String remoteId,
            final SyncState syncState, final String countedBy) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if the shared one is in
        // use. The outer finally releases it so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountedQuantity.acquire();
        int _argIndex = 1;
        // A null quantity stores NULL in the count column instead of unboxing and throwing.
        if (quantity == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, quantity);
        }
        _argIndex = 2;
        final String _tmp = SyncStateConverter.toDatabaseValue(syncState);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (countedBy == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, countedBy);
        }
        // remoteId is the second parameter but binds to placeholder 4, the WHERE clause.
        _argIndex = 4;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        try {
            // The transaction begins only after every argument is bound, and endTransaction runs
            // before the statement is released.
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateCountedQuantity.release(_stmt);
        }
    }

    /**
     * Only updates: it overwrites nine columns of the row whose remote_id equals remoteId and
     * returns the number of rows changed. That is 0 when none matched, and in that case no row is
     * inserted.
     */
    @Override
    public int upsertCycleCountStock(final String remoteId, final long modified,
            final long syncUpdated, final String versionToken, final SyncState syncState,
            final String countedBy, final String cycleCountId, final String dateCounted,
            final Double quantity, final String stockId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpsertCycleCountStock.acquire();
        int _argIndex = 1;
        // modified and syncUpdated are primitives and always bound. Every other value binds NULL
        // when null, which overwrites the stored column with NULL.
        _stmt.bindLong(_argIndex, modified);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncUpdated);
        // versionToken is the value written to sync_ref.
        _argIndex = 3;
        if (versionToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, versionToken);
        }
        _argIndex = 4;
        final String _tmp = SyncStateConverter.toDatabaseValue(syncState);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 5;
        if (countedBy == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, countedBy);
        }
        _argIndex = 6;
        if (dateCounted == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateCounted);
        }
        _argIndex = 7;
        if (quantity == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, quantity);
        }
        _argIndex = 8;
        if (stockId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stockId);
        }
        // cycleCountId comes before dateCounted in the parameter list but binds to position 9,
        // matching the SET order in the shared statement's SQL.
        _argIndex = 9;
        if (cycleCountId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cycleCountId);
        }
        _argIndex = 10;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        try {
            __db.beginTransaction();
            try {
                // The count is captured inside the transaction and returned only after both
                // endTransaction and release have run.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpsertCycleCountStock.release(_stmt);
        }
    }

    /**
     * Same update as upsertCycleCountStock, but a row is only touched when its current sync_state
     * is outside rejectStates. The SQL is rebuilt on every call because the length of the NOT IN
     * list follows rejectStates.
     */
    @Override
    public int upsertCycleCountStockExcluding(final String remoteId,
            final long modified, final long syncUpdated, final String versionToken,
            final SyncState syncState, final String countedBy, final String cycleCountId,
            final String dateCounted, final Double quantity, final String stockId,
            final List<SyncState> rejectStates) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE fiix_cycle_count_stock SET modified = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_updated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_ref = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", cycle_count_stock_counted_by = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", cycle_count_stock_date_counted = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", cycle_count_stock_quantity_stock_count = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", cycle_count_stock_stock_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", cycle_count_stock_cycle_count_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE remote_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sync_state NOT IN (");
        // For example, two reject states make the list (?,?) and give the statement 12
        // placeholders, 10 fixed plus 2. An empty list yields NOT IN (), true for every row, so
        // the call behaves like upsertCycleCountStock. A NULL among the states, or a stored NULL
        // sync_state with a non-empty list, stops the row from updating.
        final int _inputSize = rejectStates.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh here rather than taken from a shared statement, because the SQL text
        // varies with the size of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, modified);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncUpdated);
        _argIndex = 3;
        if (versionToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, versionToken);
        }
        _argIndex = 4;
        final String _tmp = SyncStateConverter.toDatabaseValue(syncState);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 5;
        if (countedBy == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, countedBy);
        }
        _argIndex = 6;
        if (dateCounted == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateCounted);
        }
        _argIndex = 7;
        if (quantity == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, quantity);
        }
        _argIndex = 8;
        if (stockId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stockId);
        }
        _argIndex = 9;
        if (cycleCountId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cycleCountId);
        }
        _argIndex = 10;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        // Reject states start at position 11, directly after the ten fixed values, and are bound
        // in the list's iteration order.
        _argIndex = 11;
        for (SyncState _item : rejectStates) {
            final String _tmp_1 = SyncStateConverter.toDatabaseValue(_item);
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp_1);
            }
            _argIndex ++;
        }
        int _tmpRetval = 0;
        __db.beginTransaction();
        try {
            // Returns 1 for each updated row. A result of 0 means either no row has that remote_id
            // or its sync_state is one of the rejected ones, and the result alone cannot tell the
            // two apart.
            _tmpRetval = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _tmpRetval;
    }
}
