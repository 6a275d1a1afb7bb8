/*
 * Keeps the local table fiix_part_stock in step with FiixStock objects through the Room library.
 * Adapters turn an entity into bound INSERT, UPDATE or DELETE arguments, and the query methods
 * turn cursor rows back into FiixStock or StockDetails values. The constructor creates four entity
 * adapters and two shared statements once, all tied to the one database field that every later
 * call uses. Write methods wrap their statement in begin, setTransactionSuccessful and end, so an
 * exception leaves the table unchanged. LiveData and Flow methods bind their arguments once and
 * rerun that statement whenever Room reports a write to the tables they name.
 */
package app.stock.dao;


import androidx.room.CoroutinesRoom;
import app.storage.convert.SyncState;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.convert.SyncStateConverter;

import app.part.dao.StockDetails;

import androidx.lifecycle.LiveData;

import android.content.SyncResult;
import android.database.Cursor;

import fiix.storage.BaseEntity;
import fiix.storage.stock.FiixStock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw List, LiveData, Flow and adapter types appear throughout, and several methods cast them, for
 * example (List<String>) siteRefs in countStocks and (List<SyncState>) syncStates in
 * insertStockRowWithList. The annotation silences the unchecked warnings from those casts for the
 * whole class. The class overrides StockDao queries and reaches the inherited transactional
 * helpers through super.
 */
@SuppressWarnings("unchecked")
public final class PartStockDaoImpl extends StockDao {
    /**
     * The single RoomDatabase behind every adapter, shared statement and query here. Blocking
     * methods use it directly. The LiveData and Flow callables reach it through the static
     * databaseOf, so all paths read and write through one instance and one invalidation tracker.
     */
    private final RoomDatabase database;

    /**
     * Insert adapter with OR IGNORE: if the new row would break a unique constraint, SQLite skips
     * it and leaves the stored row untouched. insertStock uses this adapter, and so does insert
     * through insertStock, which is why those calls can report that no row was inserted.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;

    /**
     * Insert adapter with OR REPLACE: SQLite first deletes any row that the new one conflicts with
     * on a unique constraint, then inserts. insertOrReplaceStock uses this adapter, and so does
     * the generic insertOrReplace through it.
     */
    private final EntityInsertionAdapter insertReplaceAdapter;

    /**
     * Delete adapter that reads nothing from the entity except its id. Two FiixStock objects with
     * equal ids therefore delete the same row, whatever their other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Full-row update keyed on _id, with OR ABORT. A unique-constraint clash stops the statement
     * with an exception instead of changing a row. updateStock, and update through it, rely on
     * that exception to roll their transaction back.
     */
    private final EntityDeletionOrUpdateAdapter updateAbortAdapter;

    /**
     * Full-row update keyed on _id, with OR REPLACE. When the new values would collide with
     * another row on a unique constraint, SQLite deletes that other row and finishes the update
     * instead of failing.
     */
    private final EntityDeletionOrUpdateAdapter updateReplaceAdapter;

    /**
     * Shared statement that rewrites only the modified column of rows with a given remote_id. Its
     * single placeholder is the remote_id, and the new value is computed inside SQLite rather than
     * bound.
     */
    private final SharedSQLiteStatement touchModifiedStatement;

    /**
     * Shared, reusable UPDATE that updateSyncedStockRow borrows with acquire and hands back with
     * release. Its compiled form is kept between calls instead of being compiled each time.
     */
    private final SharedSQLiteStatement markSyncedStatement;

    /**
     * Builds every adapter and shared statement once. In each adapter, the createQuery text and
     * the bind method must agree position for position. The two insert adapters and the two update
     * adapters bind thirty entity fields in column-list order. The update adapters add position 31
     * for the WHERE key, and the delete adapter binds only position 1.
     */
    public PartStockDaoImpl(RoomDatabase database) {
        this.database = database;
        // Position n in bindStock below fills the n-th column named in this INSERT. Reordering
        // either the column list or the bind calls would store values in the wrong columns without
        // raising any error.
        this.insertIgnoreAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Thirty columns and thirty placeholders. _id is one of them, at position 20, and
                // is filled from the entity's nullable Long id like any other column.
                return "INSERT OR IGNORE INTO `fiix_part_stock` (`site_id`,`stk_part_id`,`stk_part_label`,`stk_part_code`,`stk_scan_code`,`stk_qty_onhand`,`transient_qoh`,`stk_qty_min`,`stk_qty_units_symbol`,`stk_qty_units_id`,`stk_location_id`,`stk_location_label`,`stk_location_code`,`stk_aisle`,`stk_row`,`stk_bin`,`geo_hash`,`geo_lat`,`geo_lon`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Room calls bind once for each entity handed to the adapter. The cast to FiixStock
            // means any other object fails with ClassCastException before a single value is bound.
            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entity) {
                bindStock(stmt, (FiixStock) entity);
            }

            // Fills positions 1 to 30 in column-list order. Reference and boxed fields are tested
            // for null and bound with bindNull, so the column holds SQL NULL. Primitive fields are
            // bound directly and always carry a value.
            protected void bindStock(SupportSQLiteStatement stmt, FiixStock value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                // stk_part_id at position 2 is the key that getStocksBySite, findStocksByRef and
                // the part searches use to find a fiix_part row by its remote_id. A null part id
                // leaves this stock row without a part match in those lookups.
                if (value.getPartId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPartId());
                }
                // The part label at position 3 is the sort key of loadStockFlow. A NULL label
                // sorts first there.
                if (value.getPartLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPartLabel());
                }
                if (value.getPartCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPartCode());
                }
                // The scan code at position 5 is stored as given. The part searches match against
                // fiix_part's own prt_scancode, not against this column.
                if (value.getScancode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScancode());
                }
                // Quantity on hand is a primitive double, so every insert writes it. A stock with
                // nothing on hand stores 0.0, never NULL.
                stmt.bindDouble(6, value.getQuantityOnHand());
                // transient_qoh is a nullable Double and stays NULL when absent. The sync updates
                // in updateSyncedStockRow and insertStockRowWithList set this column back to NULL.
                if (value.getTransientQoH() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTransientQoH());
                }
                // The minimum quantity is also primitive and is always written, at position 8.
                stmt.bindDouble(8, value.getQuantityMinimum());
                // The units symbol at position 9 and the units id at position 10 are nullable
                // strings, written as NULL when absent.
                if (value.getQuantityUnitsSymbol() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQuantityUnitsSymbol());
                }
                if (value.getQuantityUnitsId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getQuantityUnitsId());
                }
                // Location id at position 11, then label at 12 and code at 13. The sync updates
                // bind these three in a different order: id, code, label.
                if (value.getLocationId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocationId());
                }
                if (value.getLocationLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocationLabel());
                }
                if (value.getLocationCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocationCode());
                }
                // Aisle, row and bin (positions 14 to 16) are the three values that updateStockRow
                // compares when it counts other rows at one place.
                if (value.getAisle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAisle());
                }
                if (value.getRow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRow());
                }
                if (value.getBin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBin());
                }
                // The geohash stays NULL when absent, independently of the coordinate columns
                // after it.
                if (value.getGeohash() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGeohash());
                }
                // Latitude and longitude are boxed. A stock without coordinates therefore stores
                // two NULLs rather than the point 0.0, 0.0.
                if (value.getLatitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, value.getLongitude());
                }
                // The entity's id is written into _id. A null id binds NULL into that column.
                if (value.getId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getId());
                }
                // sync_state is written as the string that SyncStateConverter.toStoredValue
                // returns, and read back with fromStoredValue. Any query that compares sync_state
                // must pass its states through the same converter. A null result is stored as
                // NULL.
                String _tmp = SyncStateConverter.toStoredValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                // sync_ref at position 22 and remote_id at 24 are nullable strings. remote_id is
                // the key that getStock, loadLiveStock, countStocks and the sync updates match on.
                if (value.getSyncRef() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSyncRef());
                }
                // sync_updated is a primitive long. insertStocks later returns the largest of
                // these values among the rows that pass its state filter.
                stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getRemoteId());
                }
                // created, modified and the four view_ columns that follow are primitive longs,
                // bound without null checks. created orders the part search in
                // getStocksBySiteAndPart.
                stmt.bindLong(25, value.getCreated());
                stmt.bindLong(26, value.getModified());
                // view_grouping, view_ordinal, view_weight and view_popularity fill positions 27
                // to 30; getStocksBySite sorts on these columns.
                stmt.bindLong(27, value.getViewGrouping());
                stmt.bindLong(28, value.getViewOrdinal());
                stmt.bindLong(29, value.getViewWeight());
                stmt.bindLong(30, value.getViewPopularity());
            }
        };
        // Same thirty-column binding as the ignore adapter; only the conflict clause differs. Any
        // change to the column list has to be made here, in the ignore adapter and in both update
        // adapters at once.
        this.insertReplaceAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: on a unique-key conflict, the existing row is removed before this
                // row is inserted, so the insert does not fail.
                return "INSERT OR REPLACE INTO `fiix_part_stock` (`site_id`,`stk_part_id`,`stk_part_label`,`stk_part_code`,`stk_scan_code`,`stk_qty_onhand`,`transient_qoh`,`stk_qty_min`,`stk_qty_units_symbol`,`stk_qty_units_id`,`stk_location_id`,`stk_location_label`,`stk_location_code`,`stk_aisle`,`stk_row`,`stk_bin`,`geo_hash`,`geo_lat`,`geo_lon`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entity) {
                // Casts exactly as the ignore adapter does, with the same ClassCastException for
                // any other type.
                bindStock(stmt, (FiixStock) entity);
            }

            // Positions 1 to 30 match the INSERT column list above one for one, the same layout
            // the ignore adapter binds.
            protected void bindStock(SupportSQLiteStatement stmt, FiixStock value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                // The position order continues exactly as in the ignore adapter's bindStock.
                if (value.getPartId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPartId());
                }
                if (value.getPartLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPartLabel());
                }
                if (value.getPartCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPartCode());
                }
                if (value.getScancode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScancode());
                }
                // On-hand quantity, written unconditionally as in the ignore adapter.
                stmt.bindDouble(6, value.getQuantityOnHand());
                // A missing transient quantity stays NULL in the replacing row too. Replacing a
                // row with an entity whose transient value is null clears any value the old row
                // held.
                if (value.getTransientQoH() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTransientQoH());
                }
                stmt.bindDouble(8, value.getQuantityMinimum());
                if (value.getQuantityUnitsSymbol() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQuantityUnitsSymbol());
                }
                if (value.getQuantityUnitsId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getQuantityUnitsId());
                }
                // Location fields at positions 11 to 13 are nullable strings.
                if (value.getLocationId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocationId());
                }
                if (value.getLocationLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocationLabel());
                }
                if (value.getLocationCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocationCode());
                }
                if (value.getAisle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAisle());
                }
                if (value.getRow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRow());
                }
                if (value.getBin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBin());
                }
                if (value.getGeohash() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGeohash());
                }
                // Coordinates stay NULL when absent, as in the ignore adapter.
                if (value.getLatitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, value.getLongitude());
                }
                // The id goes to position 20; a null id puts NULL in the column.
                if (value.getId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getId());
                }
                // Null converter output becomes NULL in sync_state. A NULL there fails every
                // sync_state comparison in this class, including the != 'SYNCED' test in
                // getStockFlow.
                String _tmp = SyncStateConverter.toStoredValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSyncRef());
                }
                // sync_updated is a plain long and is never NULL.
                stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getRemoteId());
                }
                // created and modified come straight from the entity. A replace writes the
                // caller's values, not the old row's.
                stmt.bindLong(25, value.getCreated());
                stmt.bindLong(26, value.getModified());
                stmt.bindLong(27, value.getViewGrouping());
                stmt.bindLong(28, value.getViewOrdinal());
                stmt.bindLong(29, value.getViewWeight());
                // The last of thirty positions; an INSERT has no WHERE clause to bind.
                stmt.bindLong(30, value.getViewPopularity());
            }
        };
        // Deletes the row whose _id matches the entity's id.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // A single placeholder, filled from the entity id.
                return "DELETE FROM `fiix_part_stock` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entity) {
                // Only the id of the cast FiixStock is read.
                bindStock(stmt, (FiixStock) entity);
            }

            // A null id binds NULL, and _id = NULL is never true in SQL. Nothing is deleted and
            // the adapter reports 0 rows.
            protected void bindStock(SupportSQLiteStatement stmt, FiixStock value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // Rewrites every column of the row whose _id matches. It binds 31 values: the 30 SET
        // values in column order, then the id again for WHERE.
        this.updateAbortAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // _id appears in SET at position 20 and in WHERE at position 31, both taken from
                // getId, so the key is written back unchanged. OR ABORT makes a constraint clash
                // throw and undoes only this statement.
                return "UPDATE OR ABORT `fiix_part_stock` SET `site_id` = ?,`stk_part_id` = ?,`stk_part_label` = ?,`stk_part_code` = ?,`stk_scan_code` = ?,`stk_qty_onhand` = ?,`transient_qoh` = ?,`stk_qty_min` = ?,`stk_qty_units_symbol` = ?,`stk_qty_units_id` = ?,`stk_location_id` = ?,`stk_location_label` = ?,`stk_location_code` = ?,`stk_aisle` = ?,`stk_row` = ?,`stk_bin` = ?,`geo_hash` = ?,`geo_lat` = ?,`geo_lon` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entity) {
                // Same cast, and the same failure for non-FiixStock objects, as in the other
                // adapters.
                bindStock(stmt, (FiixStock) entity);
            }

            // Positions 1 to 30 follow the SET list, which matches the insert column list.
            // Position 31, the WHERE key, is bound at the end.
            protected void bindStock(SupportSQLiteStatement stmt, FiixStock value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                // Part id at position 2, the column the part searches join on.
                if (value.getPartId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPartId());
                }
                if (value.getPartLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPartLabel());
                }
                if (value.getPartCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPartCode());
                }
                if (value.getScancode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScancode());
                }
                // Quantities are bound as plain doubles, so an update through this adapter can
                // never clear them to NULL. A zero in the entity overwrites the stored quantity
                // with 0.0.
                stmt.bindDouble(6, value.getQuantityOnHand());
                // A null transient quantity here overwrites any stored transient value with NULL.
                if (value.getTransientQoH() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTransientQoH());
                }
                stmt.bindDouble(8, value.getQuantityMinimum());
                if (value.getQuantityUnitsSymbol() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQuantityUnitsSymbol());
                }
                if (value.getQuantityUnitsId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getQuantityUnitsId());
                }
                if (value.getLocationId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocationId());
                }
                if (value.getLocationLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocationLabel());
                }
                if (value.getLocationCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocationCode());
                }
                if (value.getAisle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAisle());
                }
                if (value.getRow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRow());
                }
                if (value.getBin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBin());
                }
                if (value.getGeohash() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGeohash());
                }
                // Boxed coordinates, written as NULL when absent.
                if (value.getLatitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, value.getLongitude());
                }
                if (value.getId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getId());
                }
                // The converted state; the stored text is whatever SyncStateConverter produces.
                String _tmp = SyncStateConverter.toStoredValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSyncRef());
                }
                // sync_updated is rewritten from the entity's primitive value.
                stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getRemoteId());
                }
                // created is rewritten from the entity. An entity read by one of the mappers and
                // then updated keeps its original created time only because the mapper copied that
                // time.
                stmt.bindLong(25, value.getCreated());
                stmt.bindLong(26, value.getModified());
                stmt.bindLong(27, value.getViewGrouping());
                stmt.bindLong(28, value.getViewOrdinal());
                stmt.bindLong(29, value.getViewWeight());
                stmt.bindLong(30, value.getViewPopularity());
                // Second binding of the id, for WHERE _id = ?. A stock with id 42 binds 42 at
                // positions 20 and 31 and changes only row 42. A stock with a null id binds NULL
                // here, matches no row, and the update reports 0.
                if (value.getId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getId());
                }
            }
        };
        // Same 31-position layout as updateAbortAdapter. OR REPLACE resolves a unique-key clash by
        // deleting the other row instead of raising an error.
        this.updateReplaceAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // The SET and WHERE columns mirror the abort variant one for one, so the two
                // adapters share one bind layout.
                return "UPDATE OR REPLACE `fiix_part_stock` SET `site_id` = ?,`stk_part_id` = ?,`stk_part_label` = ?,`stk_part_code` = ?,`stk_scan_code` = ?,`stk_qty_onhand` = ?,`transient_qoh` = ?,`stk_qty_min` = ?,`stk_qty_units_symbol` = ?,`stk_qty_units_id` = ?,`stk_location_id` = ?,`stk_location_label` = ?,`stk_location_code` = ?,`stk_aisle` = ?,`stk_row` = ?,`stk_bin` = ?,`geo_hash` = ?,`geo_lat` = ?,`geo_lon` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entity) {
                // Cast as in the other adapters.
                bindStock(stmt, (FiixStock) entity);
            }

            // Binds the 30 SET values, then the id again for WHERE at position 31.
            protected void bindStock(SupportSQLiteStatement stmt, FiixStock value) {
                if (value.getSiteId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSiteId());
                }
                if (value.getPartId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPartId());
                }
                if (value.getPartLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPartLabel());
                }
                if (value.getPartCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPartCode());
                }
                if (value.getScancode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScancode());
                }
                // On-hand quantity, written unconditionally.
                stmt.bindDouble(6, value.getQuantityOnHand());
                if (value.getTransientQoH() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getTransientQoH());
                }
                stmt.bindDouble(8, value.getQuantityMinimum());
                if (value.getQuantityUnitsSymbol() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQuantityUnitsSymbol());
                }
                if (value.getQuantityUnitsId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getQuantityUnitsId());
                }
                if (value.getLocationId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocationId());
                }
                if (value.getLocationLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocationLabel());
                }
                if (value.getLocationCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocationCode());
                }
                if (value.getAisle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAisle());
                }
                if (value.getRow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRow());
                }
                if (value.getBin() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBin());
                }
                if (value.getGeohash() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGeohash());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, value.getLongitude());
                }
                if (value.getId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getId());
                }
                // Stored state text from the converter, or NULL.
                String _tmp = SyncStateConverter.toStoredValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSyncRef());
                }
                stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getRemoteId());
                }
                // created and modified are rewritten from the entity.
                stmt.bindLong(25, value.getCreated());
                stmt.bindLong(26, value.getModified());
                stmt.bindLong(27, value.getViewGrouping());
                stmt.bindLong(28, value.getViewOrdinal());
                stmt.bindLong(29, value.getViewWeight());
                stmt.bindLong(30, value.getViewPopularity());
                // The WHERE key. A null id matches no row, so nothing is replaced or updated.
                if (value.getId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getId());
                }
            }
        };
        // Shared statement keyed by remote_id that changes only the modified column.
        this.touchModifiedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE fiix_part_stock SET modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
            }
        };
        // Held as a shared statement because this SQL never changes. insertStockRowWithList needs
        // a variable-length NOT IN list, so it assembles its own copy of this UPDATE on every
        // call.
        this.markSyncedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Overwrites the synced fields for one remote_id and always clears transient_qoh
                // to NULL. The order of the 23 placeholders is the order updateSyncedStockRow binds
                // them. remote_id is last.
                return "UPDATE fiix_part_stock SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, site_id = ?, stk_part_id = ?, stk_part_code = ?, stk_part_label = ?, stk_scan_code = ?, stk_location_id = ?, stk_location_code = ?, stk_location_label = ?, stk_qty_units_id = ?, stk_qty_units_symbol = ?, stk_qty_onhand = ?, stk_qty_min = ?, stk_aisle = ?, stk_row = ?, stk_bin = ?, geo_hash = ?, geo_lat = ?, geo_lon = ?, transient_qoh = NULL WHERE remote_id = ?";
            }
        };
    }

    /**
     * Returns a LiveData holding the stock row with the given remote_id. It is requeried whenever
     * Room reports a write to fiix_part_stock, and it holds null while no such row exists.
     */
    @Override
    public LiveData loadLiveStock(final String remoteId) {
        // LIMIT 1 keeps the result to one row even if several rows share a remote_id; which one
        // comes back is then up to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock WHERE remote_id = ? LIMIT 1", 1);
        int _argIndex = 1;
        // A null remoteId binds NULL, and remote_id = NULL is never true. The LiveData then always
        // holds null, not a row whose remote_id is null.
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        // The table array tells Room's invalidation tracker which writes trigger a rerun. false
        // means each run is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"fiix_part_stock"}
        , false, new Callable<FiixStock>() {
            @Override
            public FiixStock call() {
                // call runs again on every invalidation and reuses the one statement bound above.
                // The argument therefore has to be bound before createLiveData, not inside call.
                final Cursor _cursor = DBUtil.query(PartStockDaoImpl.databaseOf(PartStockDaoImpl.this), _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, so the mapping does not
                    // depend on the table's column order. A missing column throws instead of
                    // reading a wrong slot.
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
                    final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
                    final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
                    final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
                    // Index of stk_qty_onhand, which the mapper reads into a primitive.
                    final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
                    final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
                    final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
                    final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
                    final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
                    final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
                    final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
                    final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
                    final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
                    final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Index of sync_state, which is mapped through the converter further down.
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
                    final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
                    final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                    final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
                    final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
                    final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
                    final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
                    final FiixStock _result;
                    // Only the first row is mapped; an empty cursor leaves the result null.
                    if (_cursor.moveToFirst()) {
                        // A fresh FiixStock is filled field by field through its setters, one per
                        // column read above.
                        _result = new FiixStock();
                        final String _tmpSiteId;
                        // Each nullable string column is tested with isNull first, so SQL NULL
                        // reaches the setter as Java null.
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                        }
                        _result.setSiteId(_tmpSiteId);
                        final String _tmpPartId;
                        if (_cursor.isNull(_cursorIndexOfPartId)) {
                            _tmpPartId = null;
                        } else {
                            _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                        }
                        _result.setPartId(_tmpPartId);
                        final String _tmpPartLabel;
                        if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                            _tmpPartLabel = null;
                        } else {
                            _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                        }
                        _result.setPartLabel(_tmpPartLabel);
                        final String _tmpPartCode;
                        if (_cursor.isNull(_cursorIndexOfPartCode)) {
                            _tmpPartCode = null;
                        } else {
                            _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                        }
                        _result.setPartCode(_tmpPartCode);
                        final String _tmpScanCode;
                        if (_cursor.isNull(_cursorIndexOfScanCode)) {
                            _tmpScanCode = null;
                        } else {
                            _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                        }
                        _result.setScancode(_tmpScanCode);
                        // The on-hand quantity is read straight into a primitive, matching the
                        // primitive getter that the adapters bind.
                        final double _tmpQuantityOnHand;
                        _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                        _result.setQuantityOnHand(_tmpQuantityOnHand);
                        final Double _tmpTransientQoH;
                        // What getDouble returns for a NULL column depends on the cursor. The
                        // isNull test keeps a missing transient quantity as Java null, distinct
                        // from 0.0.
                        if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                            _tmpTransientQoH = null;
                        } else {
                            _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                        }
                        _result.setTransientQoH(_tmpTransientQoH);
                        final double _tmpQuantityMinimum;
                        _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                        _result.setQuantityMinimum(_tmpQuantityMinimum);
                        final String _tmpQuantityUnitsSymbol;
                        if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                            _tmpQuantityUnitsSymbol = null;
                        } else {
                            _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                        }
                        _result.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                        final String _tmpQuantityUnitsId;
                        if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                            _tmpQuantityUnitsId = null;
                        } else {
                            _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                        }
                        _result.setQuantityUnitsId(_tmpQuantityUnitsId);
                        final String _tmpLocationId;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpLocationId = null;
                        } else {
                            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                        }
                        _result.setLocationId(_tmpLocationId);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _result.setLocationLabel(_tmpLocationName);
                        final String _tmpLocationCode;
                        if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                            _tmpLocationCode = null;
                        } else {
                            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                        }
                        _result.setLocationCode(_tmpLocationCode);
                        final String _tmpAisle;
                        if (_cursor.isNull(_cursorIndexOfAisle)) {
                            _tmpAisle = null;
                        } else {
                            _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                        }
                        _result.setAisle(_tmpAisle);
                        final String _tmpRow;
                        if (_cursor.isNull(_cursorIndexOfRow)) {
                            _tmpRow = null;
                        } else {
                            _tmpRow = _cursor.getString(_cursorIndexOfRow);
                        }
                        _result.setRow(_tmpRow);
                        final String _tmpBin;
                        if (_cursor.isNull(_cursorIndexOfBin)) {
                            _tmpBin = null;
                        } else {
                            _tmpBin = _cursor.getString(_cursorIndexOfBin);
                        }
                        _result.setBin(_tmpBin);
                        final String _tmpGeohash;
                        if (_cursor.isNull(_cursorIndexOfGeohash)) {
                            _tmpGeohash = null;
                        } else {
                            _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                        }
                        _result.setGeohash(_tmpGeohash);
                        // Coordinates are read into boxed Doubles for the same reason: no
                        // coordinates stays null, not 0.0.
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        _result.setLatitude(_tmpLatitude);
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        _result.setLongitude(_tmpLongitude);
                        // The local _id becomes the entity id. A value from this LiveData can
                        // therefore be passed to updateStock, whose WHERE clause keys on that id.
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final SyncState _tmpSyncState;
                        final String _tmp;
                        // The stored sync_state text, or null for a NULL column, goes through
                        // SyncStateConverter.fromStoredValue. The entity gets whatever that
                        // converter returns, null input included.
                        if (_cursor.isNull(_cursorIndexOfSyncState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSyncState);
                        }
                        _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                        _result.setSyncState(_tmpSyncState);
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _result.setSyncRef(_tmpSyncRef);
                        // sync_updated, created, modified and the view_ columns are read as
                        // primitive longs, matching how the adapters bind them.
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
                        final long _tmpViewPosition;
                        _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                        _result.setViewOrdinal(_tmpViewPosition);
                        final long _tmpViewWeight;
                        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                        _result.setViewWeight(_tmpViewWeight);
                        final long _tmpViewPopularity;
                        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                        _result.setViewPopularity(_tmpViewPopularity);
                    } else {
                        // No row matched, so the LiveData now holds null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including an exception during mapping.
                    // The statement stays acquired for the next rerun.
                    _cursor.close();
                }
            }

            // The statement cannot be released after one run, because call runs again on each
            // change. It goes back to Room's pool only when this callable object is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a Flow of every stock row at one site, sorted by part label. It emits a fresh list
     * each time fiix_part_stock changes.
     */
    @Override
    public Flow loadStockFlow(final String siteId) {
        // Ascending ORDER BY on stk_part_label puts rows with a NULL label first, because SQLite
        // sorts NULL below any text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock WHERE site_id = ? ORDER BY stk_part_label", 1);
        int _argIndex = 1;
        // A null siteId binds NULL, and site_id = NULL is never true, so the Flow then emits empty
        // lists.
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        // false keeps each run outside a transaction. The single table name decides which writes
        // make the Flow query again.
        return CoroutinesRoom.createFlow(database, false, new String[]{"fiix_part_stock"}, new Callable<List<FiixStock>>() {
            @Override
            public List<FiixStock> call() {
                // Each collection run reuses the statement bound once above.
                final Cursor _cursor = DBUtil.query(PartStockDaoImpl.databaseOf(PartStockDaoImpl.this), _statement, false, null);
                try {
                    // Lookups by name for the same thirty columns that every FiixStock mapper in
                    // this class reads.
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
                    final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
                    final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
                    final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
                    final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
                    final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
                    final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
                    final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
                    final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
                    final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
                    final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
                    final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
                    final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
                    final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
                    final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
                    final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                    final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
                    final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
                    final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
                    final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
                    // The list is sized from the row count. A site with no stock yields an empty
                    // list, never null.
                    final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
                    // moveToNext from the starting position visits each row once, in label order.
                    while(_cursor.moveToNext()) {
                        final FiixStock _item;
                        _item = new FiixStock();
                        final String _tmpSiteId;
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                        }
                        _item.setSiteId(_tmpSiteId);
                        final String _tmpPartId;
                        if (_cursor.isNull(_cursorIndexOfPartId)) {
                            _tmpPartId = null;
                        } else {
                            _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                        }
                        _item.setPartId(_tmpPartId);
                        final String _tmpPartLabel;
                        if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                            _tmpPartLabel = null;
                        } else {
                            _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                        }
                        _item.setPartLabel(_tmpPartLabel);
                        final String _tmpPartCode;
                        if (_cursor.isNull(_cursorIndexOfPartCode)) {
                            _tmpPartCode = null;
                        } else {
                            _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                        }
                        _item.setPartCode(_tmpPartCode);
                        final String _tmpScanCode;
                        if (_cursor.isNull(_cursorIndexOfScanCode)) {
                            _tmpScanCode = null;
                        } else {
                            _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                        }
                        _item.setScancode(_tmpScanCode);
                        final double _tmpQuantityOnHand;
                        _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                        _item.setQuantityOnHand(_tmpQuantityOnHand);
                        // Boxed, null-checked transient quantity, as in loadLiveStock.
                        final Double _tmpTransientQoH;
                        if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                            _tmpTransientQoH = null;
                        } else {
                            _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                        }
                        _item.setTransientQoH(_tmpTransientQoH);
                        final double _tmpQuantityMinimum;
                        _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                        _item.setQuantityMinimum(_tmpQuantityMinimum);
                        final String _tmpQuantityUnitsSymbol;
                        if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                            _tmpQuantityUnitsSymbol = null;
                        } else {
                            _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                        }
                        _item.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                        final String _tmpQuantityUnitsId;
                        if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                            _tmpQuantityUnitsId = null;
                        } else {
                            _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                        }
                        _item.setQuantityUnitsId(_tmpQuantityUnitsId);
                        final String _tmpLocationId;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpLocationId = null;
                        } else {
                            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                        }
                        _item.setLocationId(_tmpLocationId);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _item.setLocationLabel(_tmpLocationName);
                        final String _tmpLocationCode;
                        if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                            _tmpLocationCode = null;
                        } else {
                            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                        }
                        _item.setLocationCode(_tmpLocationCode);
                        final String _tmpAisle;
                        if (_cursor.isNull(_cursorIndexOfAisle)) {
                            _tmpAisle = null;
                        } else {
                            _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                        }
                        _item.setAisle(_tmpAisle);
                        final String _tmpRow;
                        if (_cursor.isNull(_cursorIndexOfRow)) {
                            _tmpRow = null;
                        } else {
                            _tmpRow = _cursor.getString(_cursorIndexOfRow);
                        }
                        _item.setRow(_tmpRow);
                        final String _tmpBin;
                        if (_cursor.isNull(_cursorIndexOfBin)) {
                            _tmpBin = null;
                        } else {
                            _tmpBin = _cursor.getString(_cursorIndexOfBin);
                        }
                        _item.setBin(_tmpBin);
                        final String _tmpGeohash;
                        if (_cursor.isNull(_cursorIndexOfGeohash)) {
                            _tmpGeohash = null;
                        } else {
                            _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                        }
                        _item.setGeohash(_tmpGeohash);
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        _item.setLatitude(_tmpLatitude);
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        _item.setLongitude(_tmpLongitude);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        // Sync state is read through the converter, as in every FiixStock mapper
                        // here.
                        final SyncState _tmpSyncState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSyncState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSyncState);
                        }
                        _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                        _item.setSyncState(_tmpSyncState);
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _item.setSyncRef(_tmpSyncRef);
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
                        final long _tmpViewPosition;
                        _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                        _item.setViewOrdinal(_tmpViewPosition);
                        final long _tmpViewWeight;
                        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                        _item.setViewWeight(_tmpViewWeight);
                        final long _tmpViewPopularity;
                        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                        _item.setViewPopularity(_tmpViewPopularity);
                        // Each mapped row is appended in cursor order, which keeps the label sort.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only at finalization, since the Flow reruns the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Static helper that returns Java's shared immutable empty list, typed for FiixStock. Adding
     * to it throws UnsupportedOperationException.
     */
    public static List emptyStocks() {
        return Collections.<FiixStock>emptyList();
    }

    /**
     * Inserts one stock with OR IGNORE and returns the new row id. When a conflicting row already
     * exists, nothing is written and the returned id is -1, so callers can tell a skipped insert
     * from a stored one.
     */
    public long insertStock(final FiixStock stock) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // Because of the explicit transaction, an exception from the adapter ends it without
        // setTransactionSuccessful, and nothing is committed.
        database.beginTransaction();
        try {
            final long _result = insertIgnoreAdapter.insertAndReturnId(stock);
            // Success is marked only after the insert has returned; the finally block then
            // commits.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Same transaction pattern as insertStock, but through the replace adapter. Returns the row id
     * that SQLite reports for the row it wrote.
     */
    public long insertOrReplaceStock(final FiixStock stock) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // This uses the replace adapter, so a conflicting row is replaced by this one.
            final long _result = insertReplaceAdapter.insertAndReturnId(stock);
            // Marked successful only after the replace has finished. A failure in it also rolls
            // back any deletion the replace made.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the row whose _id equals the stock's id and returns how many rows
     * changed: 1 for a match, 0 when the id is unknown or null. A constraint clash throws, and the
     * transaction rolls back.
     */
    public int updateStock(final FiixStock stock) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the OR ABORT statement for this entity and returns the number of rows it
            // updated.
            final int _total = updateAbortAdapter.handle(stock);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Only reads. Returns the largest sync_updated among rows whose sync_state is not one of the
     * given states, or null when no row qualifies.
     */
    @Override
    public Long insertStocks(SyncState... exclude) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The NOT IN list grows with the argument count, so the SQL text is assembled on each call
        // rather than fixed.
        _stringBuilder.append("SELECT sync_updated FROM fiix_part_stock WHERE sync_state NOT IN(");
        // A null array still gets one placeholder, bound to NULL. x NOT IN (NULL) is never true,
        // so the result is null. An empty array gives NOT IN(), which SQLite accepts as excluding
        // nothing.
        final int _inputSize = exclude == null ? 1 : exclude.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Descending order with LIMIT 1 picks the newest value. Example: qualifying rows with
        // sync_updated 100, 250 and 175 return 250.
        _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        int _argIndex = 1;
        // acquire is given the placeholder count, so the pooled statement has a slot for every
        // argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        if (exclude == null) {
            _statement.bindNull(_argIndex);
        } else {
            // States bind at positions 1 to n in array order. Each goes through the converter the
            // adapters use when writing, so the comparison matches the stored text.
            for (SyncState _item : exclude) {
                final String _tmp = SyncStateConverter.toStoredValue(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex ++;
            }
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp_1;
                // The value is read into a boxed Long, so a NULL stored there comes back as null
                // rather than 0.
                if (_cursor.isNull(0)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(0);
                }
                _result = _tmp_1;
            } else {
                // No qualifying row gives null, which is distinct from a stored 0.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the observable queries, this one-shot read releases its statement right after
            // the cursor closes.
            _statement.release();
        }
    }

    /**
     * Runs the inherited StockDao.upsertStocks inside one transaction. Its writes on this database
     * commit together or, if it throws, roll back together.
     */
    @Override
    public void upsertStocks(final String syncRef, final List stocks, final List excludeSyncStates) {
        // Android nests transactions begun on the same thread. An inner one that ends without
        // success makes this outer one roll back too.
        database.beginTransaction();
        try {
            super.upsertStocks(syncRef, stocks, excludeSyncStates);
            // Reached only when the inherited call returns normally.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same wrapping for the inherited syncStocks. The SyncResult, site id and list pass through
     * unchanged, and its writes on this database share one transaction.
     */
    @Override
    public void syncStocks(SyncResult result, String siteId, List stocksWithList) {
        database.beginTransaction();
        try {
            // An exception propagates after the finally block has ended the transaction without
            // success.
            super.syncStocks(result, siteId, stocksWithList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocking single-row read by remote_id. Returns null when no row matches, including when
     * stockRef is null, since remote_id = NULL is never true.
     */
    @Override
    public FiixStock getStock(final String stockRef) {
        // Same LIMIT 1 lookup as loadLiveStock, run once instead of observed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock WHERE remote_id = ? LIMIT 1", 1);
        int _argIndex = 1;
        if (stockRef == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stockRef);
        }
        // Checked after binding and before the query runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Index lookups by name, as in every FiixStock mapper here.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
            final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
            final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
            final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
            final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
            final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
            final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
            final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
            final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
            final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
            final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
            final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
            final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
            final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
            final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
            final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
            final FiixStock _result;
            // At most one row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new FiixStock();
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final String _tmpPartId;
                if (_cursor.isNull(_cursorIndexOfPartId)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                }
                _result.setPartId(_tmpPartId);
                final String _tmpPartLabel;
                if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                }
                _result.setPartLabel(_tmpPartLabel);
                final String _tmpPartCode;
                if (_cursor.isNull(_cursorIndexOfPartCode)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                }
                _result.setPartCode(_tmpPartCode);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfScanCode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                }
                _result.setScancode(_tmpScanCode);
                final double _tmpQuantityOnHand;
                _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                _result.setQuantityOnHand(_tmpQuantityOnHand);
                final Double _tmpTransientQoH;
                // A null-checked boxed read keeps a missing transient quantity as null.
                if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                    _tmpTransientQoH = null;
                } else {
                    _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                }
                _result.setTransientQoH(_tmpTransientQoH);
                final double _tmpQuantityMinimum;
                _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                _result.setQuantityMinimum(_tmpQuantityMinimum);
                final String _tmpQuantityUnitsSymbol;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                    _tmpQuantityUnitsSymbol = null;
                } else {
                    _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                }
                _result.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                final String _tmpQuantityUnitsId;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                    _tmpQuantityUnitsId = null;
                } else {
                    _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                }
                _result.setQuantityUnitsId(_tmpQuantityUnitsId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _result.setLocationId(_tmpLocationId);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _result.setLocationLabel(_tmpLocationName);
                final String _tmpLocationCode;
                if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                }
                _result.setLocationCode(_tmpLocationCode);
                final String _tmpAisle;
                if (_cursor.isNull(_cursorIndexOfAisle)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                }
                _result.setAisle(_tmpAisle);
                final String _tmpRow;
                if (_cursor.isNull(_cursorIndexOfRow)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(_cursorIndexOfRow);
                }
                _result.setRow(_tmpRow);
                final String _tmpBin;
                if (_cursor.isNull(_cursorIndexOfBin)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(_cursorIndexOfBin);
                }
                _result.setBin(_tmpBin);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                    _tmpGeohash = null;
                } else {
                    _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _result.setGeohash(_tmpGeohash);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final Long _tmpId;
                // _id is copied to the entity, so the result can go straight to updateStock.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSyncState);
                }
                // The stored state is converted back to a SyncState.
                _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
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
                final long _tmpViewPosition;
                _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                _result.setViewOrdinal(_tmpViewPosition);
                final long _tmpViewWeight;
                _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                _result.setViewWeight(_tmpViewWeight);
                final long _tmpViewPopularity;
                _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                _result.setViewPopularity(_tmpViewPopularity);
            } else {
                // No row, so the result is null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled statement is released after the cursor closes, on every path.
            _statement.release();
        }
    }

    /**
     * Builds one StockDetails per stock row at a site. It combines stock columns with part fields
     * that correlated subqueries fetch from fiix_part.
     */
    @Override
    public List getStocksBySite(final String siteId) {
        // Each (select ... from fiix_part where remote_id = fs.stk_part_id) yields NULL when no
        // part row has that id. Stock without a matching part still appears, with null inventory
        // code, image, description, make and model. Rows sort by location id, then higher
        // view_weight first, then view_grouping and view_ordinal, then higher view_popularity.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT fs.stk_part_id AS part_id, fs.stk_part_label AS stk_part_label, fs.stk_part_code AS stk_part_code, fs.stk_location_label AS stk_location_label, fs.remote_id AS remote_id,fs.stk_location_code AS stk_location_code,fs.stk_qty_onhand AS stk_qty_onhand,fs.stk_aisle AS stk_aisle,fs.stk_row AS stk_row,fs.stk_bin AS stk_bin,fs.stk_location_id AS stk_location_id,fs.modified AS modified,(select prt_inventory_code  from fiix_part where remote_id = fs.stk_part_id) as inventory_code,(select prt_image_url  from fiix_part where remote_id = fs.stk_part_id) as image_url, (select prt_descr  from fiix_part where remote_id = fs.stk_part_id) as description, (select prt_make  from fiix_part where remote_id = fs.stk_part_id) as make, (select prt_model  from fiix_part where remote_id = fs.stk_part_id) as model FROM fiix_part_stock fs WHERE site_id = ? ORDER BY stk_location_id, view_weight DESC, view_grouping, view_ordinal ASC, view_popularity DESC", 1);
        int _argIndex = 1;
        // A null siteId matches no row, and the list comes back empty.
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are read by position, 0 to 16 in SELECT order. Reordering the SELECT list
            // means changing these indexes.
            final List<StockDetails> _result = new ArrayList<StockDetails>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StockDetails _item;
                final String _tmpPartId;
                // Column 0 is the stock's part id, aliased part_id in the SQL.
                if (_cursor.isNull(0)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(0);
                }
                final String _tmpPartLabel;
                if (_cursor.isNull(1)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(1);
                }
                final String _tmpPartCode;
                if (_cursor.isNull(2)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(2);
                }
                final String _tmpLocationName;
                if (_cursor.isNull(3)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(3);
                }
                // remote_id at position 4 lets a caller get back to the full row through getStock.
                final String _tmpRemoteId;
                if (_cursor.isNull(4)) {
                    _tmpRemoteId = null;
                } else {
                    _tmpRemoteId = _cursor.getString(4);
                }
                final String _tmpLocationCode;
                if (_cursor.isNull(5)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(5);
                }
                // Unlike the FiixStock mappers, this one boxes the on-hand quantity, so a NULL
                // column stays null.
                final Double _tmpQuantityOnHand;
                if (_cursor.isNull(6)) {
                    _tmpQuantityOnHand = null;
                } else {
                    _tmpQuantityOnHand = _cursor.getDouble(6);
                }
                final String _tmpAisle;
                if (_cursor.isNull(7)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(7);
                }
                final String _tmpRow;
                if (_cursor.isNull(8)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(8);
                }
                final String _tmpBin;
                if (_cursor.isNull(9)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(9);
                }
                final String _tmpLocationId;
                if (_cursor.isNull(10)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(10);
                }
                // modified is likewise read into a nullable Long.
                final Long _tmpModified;
                if (_cursor.isNull(11)) {
                    _tmpModified = null;
                } else {
                    _tmpModified = _cursor.getLong(11);
                }
                // Positions 12 to 16 are the subquery columns; any of them may be NULL.
                final String _tmpInventoryCode;
                if (_cursor.isNull(12)) {
                    _tmpInventoryCode = null;
                } else {
                    _tmpInventoryCode = _cursor.getString(12);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(13)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(13);
                }
                final String _tmpDescription;
                if (_cursor.isNull(14)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(14);
                }
                final String _tmpMake;
                if (_cursor.isNull(15)) {
                    _tmpMake = null;
                } else {
                    _tmpMake = _cursor.getString(15);
                }
                final String _tmpModel;
                if (_cursor.isNull(16)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(16);
                }
                // Positional constructor. The slots that findStocksByRef fills with barcode image
                // URL, barcode, price and the multiple-facilities flag are null here. The label,
                // location, quantity and modified slots that it leaves null are filled here.
                _item = new StockDetails(_tmpPartId, _tmpInventoryCode, _tmpDescription, null, null, null, _tmpModel, _tmpMake, null, _tmpImageUrl, _tmpPartLabel, _tmpPartCode, _tmpLocationName, _tmpRemoteId, _tmpLocationCode, _tmpQuantityOnHand, _tmpAisle, _tmpRow, _tmpBin, _tmpLocationId, _tmpModified);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Produces one StockDetails per part stocked at a site. Each carries part fields from
     * fiix_part and a flag saying whether the part has more than one stock row at that site.
     */
    @Override
    List findStocksByRef(final String siteId) {
        // Every placeholder takes the site id. DISTINCT applies to the whole selected row, and
        // every column after part_id depends only on that part and the site, so several stock rows
        // of one part collapse into one result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT stk_part_id AS part_id, (select case when count(*) > 1 THEN 1 ELSE 0 END as hmf from fiix_part_stock where site_id = ? and stk_part_id = fs.stk_part_id) as has_multiple_facilities,(select sum(stk_qty_onhand) from fiix_part_stock where site_id = ? and stk_part_id = fs.stk_part_id) as total_stock, (select prt_inventory_code  from fiix_part where remote_id = fs.stk_part_id) as inventory_code,(select prt_descr  from fiix_part where remote_id = fs.stk_part_id) as description,(select prt_barcode  from fiix_part where remote_id = fs.stk_part_id) as barcode,(select prt_make  from fiix_part where remote_id = fs.stk_part_id) as make,(select prt_model  from fiix_part where remote_id = fs.stk_part_id) as model,(select prt_last_price  from fiix_part where remote_id = fs.stk_part_id) as last_price,(select prt_barcode_url  from fiix_part where remote_id = fs.stk_part_id) as barcode_url, (select prt_image_url from fiix_part where remote_id = fs.stk_part_id) as image_url FROM fiix_part_stock fs WHERE site_id = ? AND stk_part_id IN (SELECT DISTINCT stk_part_id WHERE site_id = ?)", 4);
        // siteId is bound at positions 1 to 4 in turn. A null site makes each site comparison
        // false and yields an empty list.
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 3;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 4;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<StockDetails> _result = new ArrayList<StockDetails>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StockDetails _item;
                final String _tmpPartId;
                if (_cursor.isNull(0)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(0);
                }
                final Integer _tmp;
                // The CASE gives 1 when the part has more than one row at the site and 0
                // otherwise; the int then becomes a Boolean. Example: a part stocked in three
                // places counts 3, stores 1 and maps to true, while a single row maps to false.
                if (_cursor.isNull(1)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(1);
                }
                final Boolean _tmpHasMultipleFacilities;
                if (_tmp == null) {
                    _tmpHasMultipleFacilities = null;
                } else {
                    _tmpHasMultipleFacilities = _tmp != 0;
                }
                final String _tmpInventoryCode;
                // Indexes 3 to 10 follow the SELECT list: inventory code, description, barcode,
                // make, model, last price, barcode URL and image URL.
                if (_cursor.isNull(3)) {
                    _tmpInventoryCode = null;
                } else {
                    _tmpInventoryCode = _cursor.getString(3);
                }
                final String _tmpDescription;
                if (_cursor.isNull(4)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(4);
                }
                final String _tmpBarcode;
                if (_cursor.isNull(5)) {
                    _tmpBarcode = null;
                } else {
                    _tmpBarcode = _cursor.getString(5);
                }
                final String _tmpMake;
                if (_cursor.isNull(6)) {
                    _tmpMake = null;
                } else {
                    _tmpMake = _cursor.getString(6);
                }
                final String _tmpModel;
                if (_cursor.isNull(7)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(7);
                }
                final Double _tmpPartPrice;
                // prt_last_price is read into a nullable Double, so a part without a price gives
                // null, not 0.
                if (_cursor.isNull(8)) {
                    _tmpPartPrice = null;
                } else {
                    _tmpPartPrice = _cursor.getDouble(8);
                }
                final String _tmpBarcodeImageUrl;
                if (_cursor.isNull(9)) {
                    _tmpBarcodeImageUrl = null;
                } else {
                    _tmpBarcodeImageUrl = _cursor.getString(9);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(10)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(10);
                }
                // Only part-level slots are filled. Every label, location and quantity slot that
                // getStocksBySite fills stays null here.
                _item = new StockDetails(_tmpPartId, _tmpInventoryCode, _tmpDescription, _tmpBarcodeImageUrl, _tmpBarcode, _tmpPartPrice, _tmpModel, _tmpMake, _tmpHasMultipleFacilities, _tmpImageUrl, null, null, null, null, null, null, null, null, null, null, null);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Only reads. Counts stock rows that share the given aisle, row, bin, location and part but
     * carry a different remote_id, meaning other rows already at that exact place for that part.
     */
    @Override
    int updateStockRow(final String stkAisle, final String stkRow, final String stkBin, final String stkLocationId, final String stkPartId, final String currentRemoteId) {
        // Six equality tests; any null argument makes its test NULL, so the count is 0. Example:
        // the current row plus two others for part P at aisle A, row 3, bin 7 of location L give 2
        // when currentRemoteId names the current row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM fiix_part_stock WHERE stk_aisle = ? AND stk_row = ? AND stk_bin = ? AND stk_location_id = ? AND stk_part_id = ? AND remote_id != ?", 6);
        int _argIndex = 1;
        if (stkAisle == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stkAisle);
        }
        _argIndex = 2;
        if (stkRow == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stkRow);
        }
        _argIndex = 3;
        if (stkBin == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stkBin);
        }
        _argIndex = 4;
        if (stkLocationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stkLocationId);
        }
        _argIndex = 5;
        if (stkPartId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stkPartId);
        }
        _argIndex = 6;
        if (currentRemoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentRemoteId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns one row even with no matches, so the 0 fallback only covers an
            // empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Flow of stock rows with one sync state, for one part at one site. It emits again on each
     * change to fiix_part_stock.
     */
    @Override
    Flow getStockFlowByState(final SyncState syncState, final String stkPartId, final String siteId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock WHERE sync_state = ? AND stk_part_id = ? AND site_id = ?", 3);
        int _argIndex = 1;
        // The state goes through the same SyncStateConverter used on write, so the equality test
        // compares stored forms. A null result binds NULL and matches nothing.
        final String _tmp = SyncStateConverter.toStoredValue(syncState);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Part id at position 2 and site at position 3, following the placeholder order in the
        // SQL.
        _argIndex = 2;
        if (stkPartId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stkPartId);
        }
        _argIndex = 3;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        // Observes fiix_part_stock only.
        return CoroutinesRoom.createFlow(database, false, new String[]{"fiix_part_stock"}, new Callable<List<FiixStock>>() {
            @Override
            public List<FiixStock> call() {
                // Each rerun reuses the statement bound above.
                final Cursor _cursor = DBUtil.query(PartStockDaoImpl.databaseOf(PartStockDaoImpl.this), _statement, false, null);
                try {
                    // Name-based lookups, so the mapping does not depend on column order.
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
                    final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
                    final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
                    final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
                    final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
                    final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
                    final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
                    final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
                    final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
                    final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
                    final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
                    final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
                    final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
                    final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
                    final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
                    final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
                    final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
                    final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
                    final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
                    final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
                    // An empty match set gives an empty list, never null.
                    final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FiixStock _item;
                        _item = new FiixStock();
                        final String _tmpSiteId;
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                        }
                        _item.setSiteId(_tmpSiteId);
                        final String _tmpPartId;
                        if (_cursor.isNull(_cursorIndexOfPartId)) {
                            _tmpPartId = null;
                        } else {
                            _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                        }
                        _item.setPartId(_tmpPartId);
                        final String _tmpPartLabel;
                        if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                            _tmpPartLabel = null;
                        } else {
                            _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                        }
                        _item.setPartLabel(_tmpPartLabel);
                        final String _tmpPartCode;
                        if (_cursor.isNull(_cursorIndexOfPartCode)) {
                            _tmpPartCode = null;
                        } else {
                            _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                        }
                        _item.setPartCode(_tmpPartCode);
                        final String _tmpScanCode;
                        if (_cursor.isNull(_cursorIndexOfScanCode)) {
                            _tmpScanCode = null;
                        } else {
                            _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                        }
                        _item.setScancode(_tmpScanCode);
                        final double _tmpQuantityOnHand;
                        _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                        _item.setQuantityOnHand(_tmpQuantityOnHand);
                        final Double _tmpTransientQoH;
                        // A missing transient quantity stays null.
                        if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                            _tmpTransientQoH = null;
                        } else {
                            _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                        }
                        _item.setTransientQoH(_tmpTransientQoH);
                        final double _tmpQuantityMinimum;
                        _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                        _item.setQuantityMinimum(_tmpQuantityMinimum);
                        final String _tmpQuantityUnitsSymbol;
                        if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                            _tmpQuantityUnitsSymbol = null;
                        } else {
                            _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                        }
                        _item.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                        final String _tmpQuantityUnitsId;
                        if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                            _tmpQuantityUnitsId = null;
                        } else {
                            _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                        }
                        _item.setQuantityUnitsId(_tmpQuantityUnitsId);
                        final String _tmpLocationId;
                        if (_cursor.isNull(_cursorIndexOfLocationId)) {
                            _tmpLocationId = null;
                        } else {
                            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                        }
                        _item.setLocationId(_tmpLocationId);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _item.setLocationLabel(_tmpLocationName);
                        final String _tmpLocationCode;
                        if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                            _tmpLocationCode = null;
                        } else {
                            _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                        }
                        _item.setLocationCode(_tmpLocationCode);
                        final String _tmpAisle;
                        if (_cursor.isNull(_cursorIndexOfAisle)) {
                            _tmpAisle = null;
                        } else {
                            _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                        }
                        _item.setAisle(_tmpAisle);
                        final String _tmpRow;
                        if (_cursor.isNull(_cursorIndexOfRow)) {
                            _tmpRow = null;
                        } else {
                            _tmpRow = _cursor.getString(_cursorIndexOfRow);
                        }
                        _item.setRow(_tmpRow);
                        final String _tmpBin;
                        if (_cursor.isNull(_cursorIndexOfBin)) {
                            _tmpBin = null;
                        } else {
                            _tmpBin = _cursor.getString(_cursorIndexOfBin);
                        }
                        _item.setBin(_tmpBin);
                        final String _tmpGeohash;
                        if (_cursor.isNull(_cursorIndexOfGeohash)) {
                            _tmpGeohash = null;
                        } else {
                            _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                        }
                        _item.setGeohash(_tmpGeohash);
                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        _item.setLatitude(_tmpLatitude);
                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        _item.setLongitude(_tmpLongitude);
                        final Long _tmpId;
                        // The row id is copied to the entity.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final SyncState _tmpSyncState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSyncState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSyncState);
                        }
                        // Stored text is converted back to a SyncState.
                        _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                        _item.setSyncState(_tmpSyncState);
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _item.setSyncRef(_tmpSyncRef);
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
                        final long _tmpViewPosition;
                        _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                        _item.setViewOrdinal(_tmpViewPosition);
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
                }
            }

            // Released only when the callable is finalized, because each rerun reuses the
            // statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Flow of the ids of parts with something not in the SYNCED state. It covers stock rows at the
     * given site whose sync_state differs from 'SYNCED', plus the parent ids of part attachments
     * in the same condition.
     */
    @Override
    public Flow getStockFlow(final String siteId) {
        // The attachment half has no site filter, so it contributes part attachments from every
        // site. UNION drops duplicates, so a part with both an unsynced stock row and an unsynced
        // attachment appears once. A NULL sync_state makes != 'SYNCED' NULL, so such rows are left
        // out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT stk_part_id AS part_id  FROM fiix_part_stock WHERE sync_state != 'SYNCED' AND site_id = ? UNION SELECT DISTINCT fiix_attachment.att_parent_id AS part_id FROM fiix_attachment WHERE fiix_attachment.sync_state != 'SYNCED' AND (att_holder_type = 'PART')", 1);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        // Both tables are observed, so a write to either one reruns the query.
        return CoroutinesRoom.createFlow(database, false, new String[]{"fiix_part_stock", "fiix_attachment"}, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = DBUtil.query(PartStockDaoImpl.databaseOf(PartStockDaoImpl.this), _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // A NULL part id comes back as a null entry in the list.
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

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Generic update entry point. The cast throws ClassCastException for anything but a FiixStock;
     * otherwise updateStock does the work and its row count is returned.
     */
    @Override
    public int update(final BaseEntity entity) {
        return (updateStock((FiixStock) entity));
    }

    /**
     * Deletes every row whose remote_id is in siteRefs and returns how many rows were removed.
     */
    @Override
    public int countStocks(final List siteRefs) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM fiix_part_stock WHERE remote_id IN(");
        // A null list gets one placeholder, bound to NULL. remote_id IN (NULL) never matches, so
        // nothing is deleted. Example: ["a", "b", "a"] builds IN(?,?,?) and removes only rows
        // whose remote_id is a or b.
        final int _inputSize = siteRefs == null ? 1 : siteRefs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A compiled statement is used rather than a pooled query, because this is a write whose
        // placeholder count changes from call to call.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (siteRefs == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : (List<String>) siteRefs) {
                // A null entry binds NULL and matches no row.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex ++;
            }
        }
        // The delete runs in its own transaction, so an exception leaves the table unchanged.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Generic insert: casts to FiixStock and delegates to insertStock. It keeps the OR IGNORE
     * behaviour and the -1 result on a conflict.
     */
    @Override
    public long insert(final BaseEntity entity) {
        return insertStock((FiixStock) entity);
    }

    /**
     * Generic replace: casts and delegates to insertOrReplaceStock.
     */
    @Override
    public long insertOrReplace(final BaseEntity entity) {
        return insertOrReplaceStock((FiixStock) entity);
    }

    /**
     * Returns full stock rows whose sync_state is one of the given states; the array lists the
     * states to keep.
     */
    @Override
    public List getStocksByState(SyncState... exclude) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_part_stock WHERE sync_state IN (");
        // A null array binds NULL into IN (NULL), and an empty one builds IN (); both return no
        // rows. Example: two states build IN (?,?) and bind at positions 1 and 2.
        final int _inputSize = exclude == null ? 1 : exclude.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argIndex = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        if (exclude == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : exclude) {
                // Each state is converted as on write, so the bound text and the stored text
                // agree.
                final String _tmp = SyncStateConverter.toStoredValue(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex ++;
            }
        }
        // Blocking query, checked before it runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The same name-based index lookups as the other FiixStock mappers.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
            final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
            final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
            final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
            final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
            final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
            final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
            final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
            final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
            final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
            final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
            final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
            final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
            final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
            final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
            final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
            // Sized from the row count; no matches give an empty list.
            final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FiixStock _item_1;
                _item_1 = new FiixStock();
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item_1.setSiteId(_tmpSiteId);
                final String _tmpPartId;
                if (_cursor.isNull(_cursorIndexOfPartId)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                }
                _item_1.setPartId(_tmpPartId);
                final String _tmpPartLabel;
                if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                }
                _item_1.setPartLabel(_tmpPartLabel);
                final String _tmpPartCode;
                if (_cursor.isNull(_cursorIndexOfPartCode)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                }
                _item_1.setPartCode(_tmpPartCode);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfScanCode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                }
                _item_1.setScancode(_tmpScanCode);
                final double _tmpQuantityOnHand;
                _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                _item_1.setQuantityOnHand(_tmpQuantityOnHand);
                final Double _tmpTransientQoH;
                // A null-checked read keeps a missing transient quantity as null.
                if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                    _tmpTransientQoH = null;
                } else {
                    _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                }
                _item_1.setTransientQoH(_tmpTransientQoH);
                final double _tmpQuantityMinimum;
                _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                _item_1.setQuantityMinimum(_tmpQuantityMinimum);
                final String _tmpQuantityUnitsSymbol;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                    _tmpQuantityUnitsSymbol = null;
                } else {
                    _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                }
                _item_1.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                final String _tmpQuantityUnitsId;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                    _tmpQuantityUnitsId = null;
                } else {
                    _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                }
                _item_1.setQuantityUnitsId(_tmpQuantityUnitsId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _item_1.setLocationId(_tmpLocationId);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item_1.setLocationLabel(_tmpLocationName);
                final String _tmpLocationCode;
                if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                }
                _item_1.setLocationCode(_tmpLocationCode);
                final String _tmpAisle;
                if (_cursor.isNull(_cursorIndexOfAisle)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                }
                _item_1.setAisle(_tmpAisle);
                final String _tmpRow;
                if (_cursor.isNull(_cursorIndexOfRow)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(_cursorIndexOfRow);
                }
                _item_1.setRow(_tmpRow);
                final String _tmpBin;
                if (_cursor.isNull(_cursorIndexOfBin)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(_cursorIndexOfBin);
                }
                _item_1.setBin(_tmpBin);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                    _tmpGeohash = null;
                } else {
                    _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _item_1.setGeohash(_tmpGeohash);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item_1.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item_1.setLongitude(_tmpLongitude);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSyncState);
                }
                // The stored state is converted back for each row.
                _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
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
                final long _tmpViewPosition;
                _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                _item_1.setViewOrdinal(_tmpViewPosition);
                final long _tmpViewWeight;
                _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                _item_1.setViewWeight(_tmpViewWeight);
                final long _tmpViewPopularity;
                _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                _item_1.setViewPopularity(_tmpViewPopularity);
                // Rows are appended in cursor order; the SQL sets no ordering.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor, on every path.
            _statement.release();
        }
    }

    /**
     * All stock rows for one part id at one site, in no set order. A null value for either
     * argument yields an empty list.
     */
    @Override
    public List getStocksByRefAndSite(final String siteId, final String stockRef) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock WHERE site_id = ? AND stk_part_id = ?", 2);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (stockRef == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stockRef);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes by name, as elsewhere.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
            final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
            final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
            final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
            final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
            final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
            final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
            final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
            final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
            final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
            final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
            final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
            final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
            final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
            final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
            final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
            // Empty list when the part has no stock at the site.
            final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FiixStock _item;
                _item = new FiixStock();
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final String _tmpPartId;
                if (_cursor.isNull(_cursorIndexOfPartId)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                }
                _item.setPartId(_tmpPartId);
                final String _tmpPartLabel;
                if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                }
                _item.setPartLabel(_tmpPartLabel);
                final String _tmpPartCode;
                if (_cursor.isNull(_cursorIndexOfPartCode)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                }
                _item.setPartCode(_tmpPartCode);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfScanCode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                }
                _item.setScancode(_tmpScanCode);
                final double _tmpQuantityOnHand;
                _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                _item.setQuantityOnHand(_tmpQuantityOnHand);
                final Double _tmpTransientQoH;
                // Boxed transient quantity; NULL stays null.
                if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                    _tmpTransientQoH = null;
                } else {
                    _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                }
                _item.setTransientQoH(_tmpTransientQoH);
                final double _tmpQuantityMinimum;
                _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                _item.setQuantityMinimum(_tmpQuantityMinimum);
                final String _tmpQuantityUnitsSymbol;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                    _tmpQuantityUnitsSymbol = null;
                } else {
                    _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                }
                _item.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                final String _tmpQuantityUnitsId;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                    _tmpQuantityUnitsId = null;
                } else {
                    _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                }
                _item.setQuantityUnitsId(_tmpQuantityUnitsId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _item.setLocationId(_tmpLocationId);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item.setLocationLabel(_tmpLocationName);
                final String _tmpLocationCode;
                if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                }
                _item.setLocationCode(_tmpLocationCode);
                final String _tmpAisle;
                if (_cursor.isNull(_cursorIndexOfAisle)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                }
                _item.setAisle(_tmpAisle);
                final String _tmpRow;
                if (_cursor.isNull(_cursorIndexOfRow)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(_cursorIndexOfRow);
                }
                _item.setRow(_tmpRow);
                final String _tmpBin;
                if (_cursor.isNull(_cursorIndexOfBin)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(_cursorIndexOfBin);
                }
                _item.setBin(_tmpBin);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                    _tmpGeohash = null;
                } else {
                    _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _item.setGeohash(_tmpGeohash);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSyncState);
                }
                // The converter turns the stored text back into a state.
                _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                _item.setSyncState(_tmpSyncState);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _item.setSyncRef(_tmpSyncRef);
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
                final long _tmpViewPosition;
                _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                _item.setViewOrdinal(_tmpViewPosition);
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
     * Returns the remote_id of every row whose sync_state is not among the given states. A null
     * array yields NOT IN (NULL) and an empty list; an empty array yields NOT IN() and the
     * remote_id of every row.
     */
    @Override
    public List getStocksByStates(final SyncState[] exclude) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT remote_id FROM fiix_part_stock WHERE sync_state NOT IN(");
        final int _inputSize = exclude == null ? 1 : exclude.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argIndex = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        if (exclude == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : exclude) {
                final String _tmp = SyncStateConverter.toStoredValue(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex ++;
            }
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item_1;
                // A NULL remote_id appears as a null entry.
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
     * Finds the one part at a site that matches a search text and returns all of that part's stock
     * rows there.
     */
    @Override
    public List getStocksBySiteAndPart(final String searchQuery, final String siteId) {
        // The subquery keeps stock rows at the site whose part matches the text on code, scan
        // code, serial number, barcode or inventory code. It orders them by created and keeps the
        // first part id; the outer query returns every stock row of that part at the site.
        // Example: if the text matches P1 (stock created at 500) and P2 (stock created at 300),
        // only P2's rows come back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT fs.* FROM fiix_part_stock AS fs WHERE fs.site_id = ? AND fs.stk_part_id IN (select sub_fs.stk_part_id from fiix_part_stock as sub_fs inner join fiix_part as sub_fp on sub_fs.stk_part_id = sub_fp.remote_id where sub_fs.site_id = ? and (sub_fp.prt_code = ? or sub_fp.prt_scancode = ? or sub_fp.prt_serial_no = ? or sub_fp.prt_barcode = ? or sub_fp.prt_inventory_code = ?) ORDER BY sub_fs.created LIMIT 1)", 7);
        // siteId fills positions 1 and 2 and the search text fills 3 to 7, in the order the
        // placeholders appear.
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 3;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 4;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 5;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 6;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 7;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        // Checked before the query runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Lookups by name for the thirty stock columns that fs.* returns.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
            final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
            final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
            final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
            final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
            final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
            final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
            final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
            final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
            final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
            final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
            final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
            final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
            final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
            final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
            final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
            // No match yields an empty list.
            final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FiixStock _item;
                _item = new FiixStock();
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final String _tmpPartId;
                if (_cursor.isNull(_cursorIndexOfPartId)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                }
                _item.setPartId(_tmpPartId);
                final String _tmpPartLabel;
                if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                }
                _item.setPartLabel(_tmpPartLabel);
                final String _tmpPartCode;
                if (_cursor.isNull(_cursorIndexOfPartCode)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                }
                _item.setPartCode(_tmpPartCode);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfScanCode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                }
                _item.setScancode(_tmpScanCode);
                final double _tmpQuantityOnHand;
                _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                _item.setQuantityOnHand(_tmpQuantityOnHand);
                final Double _tmpTransientQoH;
                // A missing transient quantity stays null.
                if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                    _tmpTransientQoH = null;
                } else {
                    _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                }
                _item.setTransientQoH(_tmpTransientQoH);
                final double _tmpQuantityMinimum;
                _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                _item.setQuantityMinimum(_tmpQuantityMinimum);
                final String _tmpQuantityUnitsSymbol;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                    _tmpQuantityUnitsSymbol = null;
                } else {
                    _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                }
                _item.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                final String _tmpQuantityUnitsId;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                    _tmpQuantityUnitsId = null;
                } else {
                    _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                }
                _item.setQuantityUnitsId(_tmpQuantityUnitsId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _item.setLocationId(_tmpLocationId);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item.setLocationLabel(_tmpLocationName);
                final String _tmpLocationCode;
                if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                }
                _item.setLocationCode(_tmpLocationCode);
                final String _tmpAisle;
                if (_cursor.isNull(_cursorIndexOfAisle)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                }
                _item.setAisle(_tmpAisle);
                final String _tmpRow;
                if (_cursor.isNull(_cursorIndexOfRow)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(_cursorIndexOfRow);
                }
                _item.setRow(_tmpRow);
                final String _tmpBin;
                if (_cursor.isNull(_cursorIndexOfBin)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(_cursorIndexOfBin);
                }
                _item.setBin(_tmpBin);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                    _tmpGeohash = null;
                } else {
                    _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _item.setGeohash(_tmpGeohash);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSyncState);
                }
                // The stored state is converted back through SyncStateConverter.
                _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                _item.setSyncState(_tmpSyncState);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _item.setSyncRef(_tmpSyncRef);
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
                final long _tmpViewPosition;
                _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                _item.setViewOrdinal(_tmpViewPosition);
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
     * Finds stock rows, across all sites, whose part matches the text on code, scan code, serial
     * number, barcode or inventory code. GROUP BY stk_part_id returns one row per part, and SQLite
     * chooses which stock row stands for each part.
     */
    @Override
    public List getStocksByPart(final String searchQuery) {
        // The inner join drops stock rows whose part id has no fiix_part row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock AS fs INNER JOIN fiix_part AS fp ON fs.stk_part_id = fp.remote_id WHERE (fp.prt_code = ? OR fp.prt_scancode = ? OR fp.prt_serial_no = ? OR fp.prt_barcode = ? OR fp.prt_inventory_code = ?) GROUP BY stk_part_id", 5);
        // The same text is bound five times, once for each identifier test.
        int _argIndex = 1;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 2;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 3;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 4;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 5;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Name-based lookups for the stock columns used to build each FiixStock.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
            final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
            final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
            final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
            final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
            final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
            final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
            final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
            final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
            final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
            final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
            final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
            final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
            final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
            final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
            final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
            // One entry per matching part.
            final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FiixStock _item;
                _item = new FiixStock();
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final String _tmpPartId;
                if (_cursor.isNull(_cursorIndexOfPartId)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                }
                _item.setPartId(_tmpPartId);
                final String _tmpPartLabel;
                if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                }
                _item.setPartLabel(_tmpPartLabel);
                final String _tmpPartCode;
                if (_cursor.isNull(_cursorIndexOfPartCode)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                }
                _item.setPartCode(_tmpPartCode);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfScanCode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                }
                _item.setScancode(_tmpScanCode);
                final double _tmpQuantityOnHand;
                _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                _item.setQuantityOnHand(_tmpQuantityOnHand);
                final Double _tmpTransientQoH;
                // Boxed transient quantity; NULL stays null.
                if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                    _tmpTransientQoH = null;
                } else {
                    _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                }
                _item.setTransientQoH(_tmpTransientQoH);
                final double _tmpQuantityMinimum;
                _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                _item.setQuantityMinimum(_tmpQuantityMinimum);
                final String _tmpQuantityUnitsSymbol;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                    _tmpQuantityUnitsSymbol = null;
                } else {
                    _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                }
                _item.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                final String _tmpQuantityUnitsId;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                    _tmpQuantityUnitsId = null;
                } else {
                    _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                }
                _item.setQuantityUnitsId(_tmpQuantityUnitsId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _item.setLocationId(_tmpLocationId);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item.setLocationLabel(_tmpLocationName);
                final String _tmpLocationCode;
                if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                }
                _item.setLocationCode(_tmpLocationCode);
                final String _tmpAisle;
                if (_cursor.isNull(_cursorIndexOfAisle)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                }
                _item.setAisle(_tmpAisle);
                final String _tmpRow;
                if (_cursor.isNull(_cursorIndexOfRow)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(_cursorIndexOfRow);
                }
                _item.setRow(_tmpRow);
                final String _tmpBin;
                if (_cursor.isNull(_cursorIndexOfBin)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(_cursorIndexOfBin);
                }
                _item.setBin(_tmpBin);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                    _tmpGeohash = null;
                } else {
                    _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _item.setGeohash(_tmpGeohash);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSyncState);
                }
                _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                _item.setSyncState(_tmpSyncState);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _item.setSyncRef(_tmpSyncRef);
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
                final long _tmpViewPosition;
                _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                _item.setViewOrdinal(_tmpViewPosition);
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
     * Same lookup restricted to one site. The site id binds at position 1 and the search text at 2
     * to 6, giving one row per matching part at that site.
     */
    @Override
    public List getStocksByPartAndSite(final String searchQuery, final String siteId) {
        // Joins stock to fiix_part on part id, so only stock with a known part can match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fiix_part_stock AS fs INNER JOIN fiix_part AS fp ON fs.stk_part_id = fp.remote_id WHERE fs.site_id = ? AND (fp.prt_code = ? OR fp.prt_scancode = ? OR fp.prt_serial_no = ? OR fp.prt_barcode = ? OR fp.prt_inventory_code = ?) GROUP BY stk_part_id", 6);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 3;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 4;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 5;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        _argIndex = 6;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Name-based lookups for the stock columns.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_id");
            final int _cursorIndexOfPartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_label");
            final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_part_code");
            final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_scan_code");
            final int _cursorIndexOfQuantityOnHand = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_onhand");
            final int _cursorIndexOfTransientQoH = CursorUtil.getColumnIndexOrThrow(_cursor, "transient_qoh");
            final int _cursorIndexOfQuantityMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_min");
            final int _cursorIndexOfQuantityUnitsSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_symbol");
            final int _cursorIndexOfQuantityUnitsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_qty_units_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_id");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_label");
            final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_location_code");
            final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_aisle");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_row");
            final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "stk_bin");
            final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
            final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
            final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
            final int _cursorIndexOfViewPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
            final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
            final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
            // Empty when nothing at the site matches.
            final List<FiixStock> _result = new ArrayList<FiixStock>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FiixStock _item;
                _item = new FiixStock();
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item.setSiteId(_tmpSiteId);
                final String _tmpPartId;
                if (_cursor.isNull(_cursorIndexOfPartId)) {
                    _tmpPartId = null;
                } else {
                    _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
                }
                _item.setPartId(_tmpPartId);
                final String _tmpPartLabel;
                if (_cursor.isNull(_cursorIndexOfPartLabel)) {
                    _tmpPartLabel = null;
                } else {
                    _tmpPartLabel = _cursor.getString(_cursorIndexOfPartLabel);
                }
                _item.setPartLabel(_tmpPartLabel);
                final String _tmpPartCode;
                if (_cursor.isNull(_cursorIndexOfPartCode)) {
                    _tmpPartCode = null;
                } else {
                    _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
                }
                _item.setPartCode(_tmpPartCode);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfScanCode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
                }
                _item.setScancode(_tmpScanCode);
                final double _tmpQuantityOnHand;
                _tmpQuantityOnHand = _cursor.getDouble(_cursorIndexOfQuantityOnHand);
                _item.setQuantityOnHand(_tmpQuantityOnHand);
                final Double _tmpTransientQoH;
                // A missing transient quantity stays null.
                if (_cursor.isNull(_cursorIndexOfTransientQoH)) {
                    _tmpTransientQoH = null;
                } else {
                    _tmpTransientQoH = _cursor.getDouble(_cursorIndexOfTransientQoH);
                }
                _item.setTransientQoH(_tmpTransientQoH);
                final double _tmpQuantityMinimum;
                _tmpQuantityMinimum = _cursor.getDouble(_cursorIndexOfQuantityMinimum);
                _item.setQuantityMinimum(_tmpQuantityMinimum);
                final String _tmpQuantityUnitsSymbol;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsSymbol)) {
                    _tmpQuantityUnitsSymbol = null;
                } else {
                    _tmpQuantityUnitsSymbol = _cursor.getString(_cursorIndexOfQuantityUnitsSymbol);
                }
                _item.setQuantityUnitsSymbol(_tmpQuantityUnitsSymbol);
                final String _tmpQuantityUnitsId;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitsId)) {
                    _tmpQuantityUnitsId = null;
                } else {
                    _tmpQuantityUnitsId = _cursor.getString(_cursorIndexOfQuantityUnitsId);
                }
                _item.setQuantityUnitsId(_tmpQuantityUnitsId);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _item.setLocationId(_tmpLocationId);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item.setLocationLabel(_tmpLocationName);
                final String _tmpLocationCode;
                if (_cursor.isNull(_cursorIndexOfLocationCode)) {
                    _tmpLocationCode = null;
                } else {
                    _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
                }
                _item.setLocationCode(_tmpLocationCode);
                final String _tmpAisle;
                if (_cursor.isNull(_cursorIndexOfAisle)) {
                    _tmpAisle = null;
                } else {
                    _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
                }
                _item.setAisle(_tmpAisle);
                final String _tmpRow;
                if (_cursor.isNull(_cursorIndexOfRow)) {
                    _tmpRow = null;
                } else {
                    _tmpRow = _cursor.getString(_cursorIndexOfRow);
                }
                _item.setRow(_tmpRow);
                final String _tmpBin;
                if (_cursor.isNull(_cursorIndexOfBin)) {
                    _tmpBin = null;
                } else {
                    _tmpBin = _cursor.getString(_cursorIndexOfBin);
                }
                _item.setBin(_tmpBin);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                    _tmpGeohash = null;
                } else {
                    _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _item.setGeohash(_tmpGeohash);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSyncState);
                }
                // The stored state is converted back through the converter.
                _tmpSyncState = SyncStateConverter.fromStoredValue(_tmp);
                _item.setSyncState(_tmpSyncState);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _item.setSyncRef(_tmpSyncRef);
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
                final long _tmpViewPosition;
                _tmpViewPosition = _cursor.getLong(_cursorIndexOfViewPosition);
                _item.setViewOrdinal(_tmpViewPosition);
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
     * Wraps the inherited updateStockState in a transaction and returns its result unchanged. An
     * exception rolls back its writes on this database.
     */
    @Override
    public int updateStockState(final FiixStock stock, final SyncState syncState) {
        database.beginTransaction();
        try {
            final int _result = super.updateStockState(stock, syncState);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the shared UPDATE on an existing row keyed by remote_id and
     * returns the count changed. It never inserts. The bind order follows the SET list, not the
     * parameter order.
     */
    @Override
    public int updateSyncedStockRow(final String remoteId, final long now_ts, final long now_ts_1, final String syncRef, final SyncState syncState,
            final String stk_site_id, final String stk_part_id, final String stk_part_code, final String stk_part_label,
            final String stk_scan_code, final double quantityOnHand, final double quantityMinimum,
            final String stk_qty_units_id, final String stk_qty_units_symbol, final String stk_location_id, final String stk_location_label,
            final String stk_location_code, final String stk_aisle, final String stk_row, final String stk_bin,
            final String geo_hash, final Double geo_lat, final Double geo_lon) {
        // Blocking call. It is checked before the shared statement is taken, so nothing is held if
        // the check fails.
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The release in the outer finally
        // returns it whether the update commits or throws.
        final SupportSQLiteStatement _stmt = markSyncedStatement.acquire();
        int _argIndex = 1;
        // now_ts goes to modified at position 1 and now_ts_1 to sync_updated at position 2.
        // Passing them in swapped order would swap the two stored times.
        _stmt.bindLong(_argIndex, now_ts);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, now_ts_1);
        _argIndex = 3;
        if (syncRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, syncRef);
        }
        _argIndex = 4;
        final String _tmp = SyncStateConverter.toStoredValue(syncState);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // From position 5 on, the binds follow the SET list. That is why stk_part_code (7) comes
        // before stk_part_label (8), and location id, code and label take 10, 11 and 12.
        _argIndex = 5;
        if (stk_site_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_site_id);
        }
        _argIndex = 6;
        if (stk_part_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_part_id);
        }
        _argIndex = 7;
        if (stk_part_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_part_code);
        }
        _argIndex = 8;
        if (stk_part_label == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_part_label);
        }
        _argIndex = 9;
        if (stk_scan_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_scan_code);
        }
        _argIndex = 10;
        if (stk_location_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_location_id);
        }
        _argIndex = 11;
        if (stk_location_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_location_code);
        }
        _argIndex = 12;
        if (stk_location_label == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_location_label);
        }
        _argIndex = 13;
        if (stk_qty_units_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_qty_units_id);
        }
        _argIndex = 14;
        if (stk_qty_units_symbol == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_qty_units_symbol);
        }
        _argIndex = 15;
        // Quantities are primitive and always written, so this method cannot leave the stored ones
        // unchanged.
        _stmt.bindDouble(_argIndex, quantityOnHand);
        _argIndex = 16;
        _stmt.bindDouble(_argIndex, quantityMinimum);
        _argIndex = 17;
        if (stk_aisle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_aisle);
        }
        _argIndex = 18;
        if (stk_row == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_row);
        }
        _argIndex = 19;
        if (stk_bin == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stk_bin);
        }
        _argIndex = 20;
        if (geo_hash == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, geo_hash);
        }
        // Coordinates: a null argument clears the stored value to NULL.
        _argIndex = 21;
        if (geo_lat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, geo_lat);
        }
        _argIndex = 22;
        if (geo_lon == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindDouble(_argIndex, geo_lon);
        }
        _argIndex = 23;
        // A null remoteId matches no row, and the method returns 0.
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        try {
            // The transaction sits inside the release try. A failed update ends the transaction
            // first and then returns the statement.
            database.beginTransaction();
            try {
                // The number of rows updated: 1 when one row has this remote_id, 0 when none does,
                // and more if several share it.
                final int _result = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            markSyncedStatement.release(_stmt);
        }
    }

    /**
     * Bind positions 1 to 23 are the same as in updateSyncedStockRow, and the state list starts at
     * 24. Example: two states build NOT IN (?,?) and bind at 24 and 25. A null list binds NULL at
     * 24; NOT IN (NULL) is never true, so nothing is updated. An empty list builds NOT IN () and
     * only the remote_id test applies.
     */
    @Override
    public int insertStockRowWithList(final String remoteId, final long now_ts, final long now_ts_1, final String syncRef, final SyncState syncState,
            final String stk_site_id, final String stk_part_id, final String stk_part_code, final String stk_part_label,
            final String stk_scan_code, final double quantityOnHand, final double quantityMinimum,
            final String stk_qty_units_id, final String stk_qty_units_symbol, final String stk_location_id, final String stk_location_label,
            final String stk_location_code, final String stk_aisle, final String stk_row, final String stk_bin,
            final String geo_hash, final Double geo_lat, final Double geo_lon, final List syncStates) {
        // Same update as updateSyncedStockRow, plus a guard that skips rows whose current state is in
        // syncStates. The SQL is built per call because the list length varies.
        database.assertNotSuspendingTransaction();
        // The fixed SET part is appended piece by piece in the same order as markSyncedStatement's
        // SQL, so both methods share one bind layout up to position 23.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE fiix_part_stock SET modified = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_updated = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_ref = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", site_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_part_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_part_code = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_part_label = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_scan_code = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_location_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_location_code = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_location_label = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_qty_units_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_qty_units_symbol = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_qty_onhand = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_qty_min = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_aisle = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_row = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", stk_bin = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", geo_hash = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", geo_lat = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", geo_lon = ");
        _stringBuilder.append("?");
        // transient_qoh is set to NULL in the SQL text itself, so it takes no placeholder.
        _stringBuilder.append(", transient_qoh = NULL WHERE remote_id = ");
        _stringBuilder.append("?");
        // Rows already in one of the listed states keep their values. Example: if the listed
        // states include the row's current state, the call returns 0.
        _stringBuilder.append(" AND sync_state NOT IN (");
        // A null list still needs one placeholder, which is bound to NULL further down.
        final int _inputSize = syncStates == null ? 1 : syncStates.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call; unlike markSyncedStatement, this statement is not shared or
        // pooled.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex_1;
        _argIndex_1 = 1;
        // Same modified and sync_updated split as in updateSyncedStockRow.
        _stmt.bindLong(_argIndex_1, now_ts);
        _argIndex_1 = 2;
        _stmt.bindLong(_argIndex_1, now_ts_1);
        _argIndex_1 = 3;
        if (syncRef == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, syncRef);
        }
        _argIndex_1 = 4;
        final String _tmp = SyncStateConverter.toStoredValue(syncState);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, _tmp);
        }
        _argIndex_1 = 5;
        if (stk_site_id == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_site_id);
        }
        _argIndex_1 = 6;
        if (stk_part_id == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_part_id);
        }
        _argIndex_1 = 7;
        if (stk_part_code == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_part_code);
        }
        _argIndex_1 = 8;
        if (stk_part_label == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_part_label);
        }
        _argIndex_1 = 9;
        if (stk_scan_code == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_scan_code);
        }
        _argIndex_1 = 10;
        if (stk_location_id == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_location_id);
        }
        _argIndex_1 = 11;
        if (stk_location_code == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_location_code);
        }
        _argIndex_1 = 12;
        if (stk_location_label == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_location_label);
        }
        _argIndex_1 = 13;
        if (stk_qty_units_id == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_qty_units_id);
        }
        _argIndex_1 = 14;
        if (stk_qty_units_symbol == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_qty_units_symbol);
        }
        // Primitive quantities, always written.
        _argIndex_1 = 15;
        _stmt.bindDouble(_argIndex_1, quantityOnHand);
        _argIndex_1 = 16;
        _stmt.bindDouble(_argIndex_1, quantityMinimum);
        _argIndex_1 = 17;
        if (stk_aisle == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_aisle);
        }
        _argIndex_1 = 18;
        if (stk_row == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_row);
        }
        _argIndex_1 = 19;
        if (stk_bin == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, stk_bin);
        }
        _argIndex_1 = 20;
        if (geo_hash == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, geo_hash);
        }
        _argIndex_1 = 21;
        if (geo_lat == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindDouble(_argIndex_1, geo_lat);
        }
        _argIndex_1 = 22;
        if (geo_lon == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindDouble(_argIndex_1, geo_lon);
        }
        // The WHERE key at position 23, the last fixed position.
        _argIndex_1 = 23;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            _stmt.bindString(_argIndex_1, remoteId);
        }
        // List positions continue after remote_id.
        _argIndex_1 = 24;
        if (syncStates == null) {
            _stmt.bindNull(_argIndex_1);
        } else {
            for (SyncState _item : (List<SyncState>) syncStates) {
                final String _tmp_1 = SyncStateConverter.toStoredValue(_item);
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex_1);
                } else {
                    _stmt.bindString(_argIndex_1, _tmp_1);
                }
                // Advances one position per state, so n states fill positions 24 to 23 + n.
                _argIndex_1 ++;
            }
        }
        // Single-statement transaction; an exception leaves the row unchanged.
        database.beginTransaction();
        try {
            // Returns 0 when the remote_id matches no row or when the state guard excludes it.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Static accessor that the anonymous callables use to reach their enclosing DAO's database
     * field. It returns the same instance that every method here uses.
     */
    static RoomDatabase databaseOf(PartStockDaoImpl dao) {
        return dao.database;
    }
}
