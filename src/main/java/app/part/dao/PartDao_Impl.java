/*
 * Reads and writes part rows in the `fiix_part` table for the data layer, and deletes links in
 * `fiix_wo_part`. The constructor builds a set of insert, update and delete adapters plus two
 * shared statements once, and the public methods reuse them. Each write method asserts that it is
 * not inside a suspending transaction, opens its own transaction, runs one statement and marks
 * success only after that statement returns. Because SQLite nests these transactions, sync() can
 * wrap a whole batch so that the helper calls made during it commit or roll back as one unit.
 * Reads bind their arguments into a pooled query, map cursor columns by name back onto a new
 * FiixPart, and always close the cursor and release the query.
 */
package app.part.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import android.content.SyncResult;
import android.database.Cursor;

import fiix.storage.BaseEntity;
import fiix.storage.part.FiixPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access object for the `fiix_part` table. Each adapter and shared statement is built
 * once in the constructor and reused for every call. Every SQL string names its columns
 * explicitly, and every bind() fills the `?` placeholders by position. The column list in a query
 * and the order of binds in its bind() must therefore be changed together.
 */
@SuppressWarnings("unchecked")
public final class PartDao_Impl extends PartDao<FiixPart> {
    /**
     * Every statement compiled and every transaction opened by this class goes through this
     * database. The adapters below are built on it too, so they share its connection and its
     * transaction state.
     */
    private final RoomDatabase __db;
    /**
     * The OR IGNORE insert adapter. The shown code reaches it from insertPart and from
     * insertPartOrIgnore, and through them from insert() and insertOrIgnore().
     */
    private final EntityInsertionAdapter __insertionAdapterOfFiixPart;
    /**
     * The OR REPLACE insert adapter. On a key or unique conflict SQLite deletes the stored row and
     * writes this one in its place, so every column takes the new value.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFiixPart_1;
    /**
     * Deletes one row per entity, matched on `_id` alone. No other column of the entity is read.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFiixPart;
    /**
     * The OR ABORT full-row update adapter. update() and updatePart use it, and its handle()
     * returns the number of rows changed.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFiixPart;
    /**
     * The OR REPLACE full-row update adapter. Its bind layout is identical to the OR ABORT one,
     * and only the conflict clause differs.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFiixPart_1;
    /**
     * A shared statement that stamps `modified` on the row with a given `remote_id`.
     */
    private final SharedSQLiteStatement __preparedStmtOfTouchModified;
    /**
     * The shared statement behind updateSyncFields. Each call acquires it, binds all 21 slots and
     * releases it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

    /**
     * Only builds the adapter objects, and no SQL runs here. Room compiles each query from its
     * createQuery() when the statement is first acquired and then reuses it.
     */
    public PartDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Plain insert path. A row whose key already exists is skipped, not overwritten. Binds 1
        // to 30 follow the column list of the query exactly.
        this.__insertionAdapterOfFiixPart = new EntityInsertionAdapter<FiixPart>(__db) {
            // Room calls this to get the SQL text when it first needs the compiled statement.
            @Override
            protected String createQuery() {
                // The position of a name in the column list is its bind index. For example, `_id`
                // is the 20th name, so bind() fills it at index 20, and `view_popularity`, the
                // 30th, at index 30.
                return "INSERT OR IGNORE INTO `fiix_part` (`prt_type`,`site_id`,`prt_code`,`prt_display_name`,`prt_descr`,`prt_category_label`,`prt_serial_no`,`prt_parent_rid`,`prt_parent_code`,`prt_parent_name`,`prt_last_price`,`prt_barcode`,`prt_barcode_url`,`prt_scancode`,`prt_inventory_code`,`prt_unspsc_code`,`prt_image_url`,`prt_make`,`prt_model`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once for each entity before the statement runs. The statement is reused
            // between entities, so every slot is bound again each time and none keeps a value from
            // the previous part.
            @Override
            protected void bind(SupportSQLiteStatement __stmt, FiixPart value) {
                // Part type is stored as the converter's string. If the converter returns null,
                // the column gets SQL NULL.
                final String _tmp;
                // The part type is stored as text. findByRemoteId reads that text back through
                // partTypeFromString, so the two converter methods must agree on the strings.
                _tmp = SyncStateConverter.partTypeToString(value.getPartType());
                if (_tmp == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, _tmp);
                }
                // Each nullable String field follows the same pattern. A null value becomes SQL
                // NULL, and any other value is bound as text, so the reader's isNull check can
                // tell an unset field from an empty string.
                if (value.getSiteId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, value.getSiteId());
                }
                if (value.getCode() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, value.getCode());
                }
                if (value.getName() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, value.getDescription());
                }
                if (value.getCategoryLabel() == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, value.getCategoryLabel());
                }
                if (value.getSerialNumber() == null) {
                    __stmt.bindNull(7);
                } else {
                    __stmt.bindString(7, value.getSerialNumber());
                }
                if (value.getParentId() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, value.getParentId());
                }
                if (value.getParentCode() == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, value.getParentCode());
                }
                if (value.getParentName() == null) {
                    __stmt.bindNull(10);
                } else {
                    __stmt.bindString(10, value.getParentName());
                }
                // Last price is a primitive double, so it is always bound and never NULL.
                __stmt.bindDouble(11, value.getLastPrice());
                if (value.getBarcode() == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, value.getBarcode());
                }
                // The barcode URL goes to slot 13, directly after the barcode at 12, matching the
                // order of the column list.
                if (value.getBarcodeUrl() == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, value.getBarcodeUrl());
                }
                if (value.getScancode() == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, value.getScancode());
                }
                if (value.getInventoryCode() == null) {
                    __stmt.bindNull(15);
                } else {
                    __stmt.bindString(15, value.getInventoryCode());
                }
                // The UNSPSC code is the 16th column, so it is bound at 16.
                if (value.getUnspscCode() == null) {
                    __stmt.bindNull(16);
                } else {
                    __stmt.bindString(16, value.getUnspscCode());
                }
                if (value.getImageUrl() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindString(17, value.getImageUrl());
                }
                if (value.getMake() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindString(18, value.getMake());
                }
                if (value.getModel() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindString(19, value.getModel());
                }
                // A null id binds NULL to `_id`, which lets SQLite pick the key on insert.
                if (value.getId() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindLong(20, value.getId());
                }
                final String _tmp_1;
                // The sync state is stored as the converter's text. findUnsyncedRemoteIds compares
                // against that text, so a change to the converter's strings changes which rows it
                // returns.
                _tmp_1 = SyncStateConverter.syncStateToString(value.getSyncState());
                if (_tmp_1 == null) {
                    __stmt.bindNull(21);
                } else {
                    __stmt.bindString(21, _tmp_1);
                }
                if (value.getSyncRef() == null) {
                    __stmt.bindNull(22);
                } else {
                    __stmt.bindString(22, value.getSyncRef());
                }
                // The sync timestamp, the created and modified times, and the four view fields are
                // primitives. They are always bound as numbers, and an unset value arrives as 0.
                __stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    __stmt.bindNull(24);
                } else {
                    __stmt.bindString(24, value.getRemoteId());
                }
                // `created` and `modified` both come from primitive getters. A part that was never
                // given times is stored with 0 in both, not NULL.
                __stmt.bindLong(25, value.getCreated());
                __stmt.bindLong(26, value.getModified());
                // The four view columns fill the last four slots, 27 to 30, in the same order as
                // they appear at the end of the column list.
                __stmt.bindLong(27, value.getViewGrouping());
                __stmt.bindLong(28, value.getViewOrdinal());
                __stmt.bindLong(29, value.getViewWeight());
                __stmt.bindLong(30, value.getViewPopularity());
            }
        };
        // Same column list and bind order as the insert adapter above, but a conflicting row is
        // replaced. Keep the two bind() bodies in step with each other and with the query.
        this.__insertionAdapterOfFiixPart_1 = new EntityInsertionAdapter<FiixPart>(__db) {
            // Called the same way as the OR IGNORE adapter's createQuery.
            @Override
            protected String createQuery() {
                // The column list and the 30 placeholders match the OR IGNORE query exactly, and
                // only the conflict clause after INSERT differs.
                return "INSERT OR REPLACE INTO `fiix_part` (`prt_type`,`site_id`,`prt_code`,`prt_display_name`,`prt_descr`,`prt_category_label`,`prt_serial_no`,`prt_parent_rid`,`prt_parent_code`,`prt_parent_name`,`prt_last_price`,`prt_barcode`,`prt_barcode_url`,`prt_scancode`,`prt_inventory_code`,`prt_unspsc_code`,`prt_image_url`,`prt_make`,`prt_model`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // This body has the same index-to-getter mapping as the OR IGNORE bind(). A column
            // added to one must be added at the same position in both.
            @Override
            protected void bind(SupportSQLiteStatement __stmt, FiixPart value) {
                final String _tmp;
                // This uses the same part type conversion as the other adapters, so a replaced row
                // reads back the same way as an inserted one.
                _tmp = SyncStateConverter.partTypeToString(value.getPartType());
                if (_tmp == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, _tmp);
                }
                if (value.getSiteId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, value.getSiteId());
                }
                if (value.getCode() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, value.getCode());
                }
                if (value.getName() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, value.getDescription());
                }
                if (value.getCategoryLabel() == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, value.getCategoryLabel());
                }
                if (value.getSerialNumber() == null) {
                    __stmt.bindNull(7);
                } else {
                    __stmt.bindString(7, value.getSerialNumber());
                }
                if (value.getParentId() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, value.getParentId());
                }
                if (value.getParentCode() == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, value.getParentCode());
                }
                if (value.getParentName() == null) {
                    __stmt.bindNull(10);
                } else {
                    __stmt.bindString(10, value.getParentName());
                }
                // Last price is bound as a double in all four row-writing bind() bodies. A change
                // to its type must be made in each of them.
                __stmt.bindDouble(11, value.getLastPrice());
                if (value.getBarcode() == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, value.getBarcode());
                }
                if (value.getBarcodeUrl() == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, value.getBarcodeUrl());
                }
                if (value.getScancode() == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, value.getScancode());
                }
                if (value.getInventoryCode() == null) {
                    __stmt.bindNull(15);
                } else {
                    __stmt.bindString(15, value.getInventoryCode());
                }
                if (value.getUnspscCode() == null) {
                    __stmt.bindNull(16);
                } else {
                    __stmt.bindString(16, value.getUnspscCode());
                }
                if (value.getImageUrl() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindString(17, value.getImageUrl());
                }
                if (value.getMake() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindString(18, value.getMake());
                }
                if (value.getModel() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindString(19, value.getModel());
                }
                // Under OR REPLACE, a null id lets SQLite assign a new key. An id that matches a
                // stored row makes that row be replaced by this one.
                if (value.getId() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindLong(20, value.getId());
                }
                final String _tmp_1;
                // A null state from the caller gives a null string and is stored as NULL. Such a
                // row is then never returned by findUnsyncedRemoteIds.
                _tmp_1 = SyncStateConverter.syncStateToString(value.getSyncState());
                if (_tmp_1 == null) {
                    __stmt.bindNull(21);
                } else {
                    __stmt.bindString(21, _tmp_1);
                }
                if (value.getSyncRef() == null) {
                    __stmt.bindNull(22);
                } else {
                    __stmt.bindString(22, value.getSyncRef());
                }
                // The sync timestamp is bound in every replace, even when unset, so a replace
                // always overwrites the stored value.
                __stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    __stmt.bindNull(24);
                } else {
                    __stmt.bindString(24, value.getRemoteId());
                }
                __stmt.bindLong(25, value.getCreated());
                __stmt.bindLong(26, value.getModified());
                __stmt.bindLong(27, value.getViewGrouping());
                __stmt.bindLong(28, value.getViewOrdinal());
                __stmt.bindLong(29, value.getViewWeight());
                __stmt.bindLong(30, value.getViewPopularity());
            }
        };
        // Deletes by primary key only. A part with a null id binds NULL, and `_id = NULL` matches
        // no row.
        this.__deletionAdapterOfFiixPart = new EntityDeletionOrUpdateAdapter<FiixPart>(__db) {
            // Called the same way as the insert adapters' createQuery.
            @Override
            protected String createQuery() {
                // There is one placeholder, so bind() fills only index 1.
                return "DELETE FROM `fiix_part` WHERE `_id` = ?";
            }

            // Only the key is bound. Every other field of the part is ignored by a delete.
            @Override
            protected void bind(SupportSQLiteStatement __stmt, FiixPart value) {
                // A stored row that has an id is removed, and the delete reports one row.
                if (value.getId() == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindLong(1, value.getId());
                }
            }
        };
        // Full-row update keyed on `_id`. The query has 31 placeholders: 1 to 30 set the columns
        // and 31 is the WHERE key. A constraint conflict aborts the statement.
        this.__updateAdapterOfFiixPart = new EntityDeletionOrUpdateAdapter<FiixPart>(__db) {
            // Called the same way as the other adapters' createQuery.
            @Override
            protected String createQuery() {
                // The SET list has the same 30 columns in the same order as the insert query,
                // followed by the WHERE key. Slots 1 to 30 therefore line up with the insert
                // binds, and slot 31 is extra.
                return "UPDATE OR ABORT `fiix_part` SET `prt_type` = ?,`site_id` = ?,`prt_code` = ?,`prt_display_name` = ?,`prt_descr` = ?,`prt_category_label` = ?,`prt_serial_no` = ?,`prt_parent_rid` = ?,`prt_parent_code` = ?,`prt_parent_name` = ?,`prt_last_price` = ?,`prt_barcode` = ?,`prt_barcode_url` = ?,`prt_scancode` = ?,`prt_inventory_code` = ?,`prt_unspsc_code` = ?,`prt_image_url` = ?,`prt_make` = ?,`prt_model` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            // Called by handle() for each item before the update runs. All 31 slots are filled
            // each time.
            @Override
            protected void bind(SupportSQLiteStatement __stmt, FiixPart value) {
                final String _tmp;
                // The part type is converted exactly as on insert, so an update leaves a value
                // that reads back the same way.
                _tmp = SyncStateConverter.partTypeToString(value.getPartType());
                if (_tmp == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, _tmp);
                }
                if (value.getSiteId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, value.getSiteId());
                }
                if (value.getCode() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, value.getCode());
                }
                if (value.getName() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, value.getDescription());
                }
                if (value.getCategoryLabel() == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, value.getCategoryLabel());
                }
                if (value.getSerialNumber() == null) {
                    __stmt.bindNull(7);
                } else {
                    __stmt.bindString(7, value.getSerialNumber());
                }
                if (value.getParentId() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, value.getParentId());
                }
                if (value.getParentCode() == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, value.getParentCode());
                }
                if (value.getParentName() == null) {
                    __stmt.bindNull(10);
                } else {
                    __stmt.bindString(10, value.getParentName());
                }
                // Last price is written as a double in slot 11, as in the insert adapters.
                __stmt.bindDouble(11, value.getLastPrice());
                if (value.getBarcode() == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, value.getBarcode());
                }
                if (value.getBarcodeUrl() == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, value.getBarcodeUrl());
                }
                if (value.getScancode() == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, value.getScancode());
                }
                if (value.getInventoryCode() == null) {
                    __stmt.bindNull(15);
                } else {
                    __stmt.bindString(15, value.getInventoryCode());
                }
                if (value.getUnspscCode() == null) {
                    __stmt.bindNull(16);
                } else {
                    __stmt.bindString(16, value.getUnspscCode());
                }
                if (value.getImageUrl() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindString(17, value.getImageUrl());
                }
                if (value.getMake() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindString(18, value.getMake());
                }
                if (value.getModel() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindString(19, value.getModel());
                }
                // `_id` is bound twice. Slot 20 writes it back into the row, and slot 31 selects
                // the row. Both come from the same getter, so the key itself never changes here.
                if (value.getId() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindLong(20, value.getId());
                }
                final String _tmp_1;
                // The sync state converter is applied again here, so an updated row holds the same
                // state text as a newly inserted one.
                _tmp_1 = SyncStateConverter.syncStateToString(value.getSyncState());
                if (_tmp_1 == null) {
                    __stmt.bindNull(21);
                } else {
                    __stmt.bindString(21, _tmp_1);
                }
                if (value.getSyncRef() == null) {
                    __stmt.bindNull(22);
                } else {
                    __stmt.bindString(22, value.getSyncRef());
                }
                // The sync timestamp is written in every full update. A caller that wants to keep
                // the stored value must set it on the part first.
                __stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    __stmt.bindNull(24);
                } else {
                    __stmt.bindString(24, value.getRemoteId());
                }
                // `created` is overwritten too. Unless the part carries its stored creation time,
                // the row loses it.
                __stmt.bindLong(25, value.getCreated());
                __stmt.bindLong(26, value.getModified());
                __stmt.bindLong(27, value.getViewGrouping());
                __stmt.bindLong(28, value.getViewOrdinal());
                __stmt.bindLong(29, value.getViewWeight());
                __stmt.bindLong(30, value.getViewPopularity());
                // WHERE key. A null id binds NULL, so the update matches no row and reports 0.
                if (value.getId() == null) {
                    __stmt.bindNull(31);
                } else {
                    __stmt.bindLong(31, value.getId());
                }
            }
        };
        // Same 31-slot layout as the adapter above, but a unique-constraint conflict replaces the
        // other row instead of aborting.
        this.__updateAdapterOfFiixPart_1 = new EntityDeletionOrUpdateAdapter<FiixPart>(__db) {
            // Called the same way as the other adapters' createQuery.
            @Override
            protected String createQuery() {
                // The SET list and WHERE clause match the OR ABORT update. Only the OR REPLACE
                // conflict clause differs.
                return "UPDATE OR REPLACE `fiix_part` SET `prt_type` = ?,`site_id` = ?,`prt_code` = ?,`prt_display_name` = ?,`prt_descr` = ?,`prt_category_label` = ?,`prt_serial_no` = ?,`prt_parent_rid` = ?,`prt_parent_code` = ?,`prt_parent_name` = ?,`prt_last_price` = ?,`prt_barcode` = ?,`prt_barcode_url` = ?,`prt_scancode` = ?,`prt_inventory_code` = ?,`prt_unspsc_code` = ?,`prt_image_url` = ?,`prt_make` = ?,`prt_model` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            // This bind() is identical to the OR ABORT update's, slot for slot, including the
            // second `_id` at 31.
            @Override
            protected void bind(SupportSQLiteStatement __stmt, FiixPart value) {
                final String _tmp;
                _tmp = SyncStateConverter.partTypeToString(value.getPartType());
                if (_tmp == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, _tmp);
                }
                if (value.getSiteId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, value.getSiteId());
                }
                if (value.getCode() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, value.getCode());
                }
                if (value.getName() == null) {
                    __stmt.bindNull(4);
                } else {
                    __stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    __stmt.bindNull(5);
                } else {
                    __stmt.bindString(5, value.getDescription());
                }
                if (value.getCategoryLabel() == null) {
                    __stmt.bindNull(6);
                } else {
                    __stmt.bindString(6, value.getCategoryLabel());
                }
                if (value.getSerialNumber() == null) {
                    __stmt.bindNull(7);
                } else {
                    __stmt.bindString(7, value.getSerialNumber());
                }
                if (value.getParentId() == null) {
                    __stmt.bindNull(8);
                } else {
                    __stmt.bindString(8, value.getParentId());
                }
                if (value.getParentCode() == null) {
                    __stmt.bindNull(9);
                } else {
                    __stmt.bindString(9, value.getParentCode());
                }
                if (value.getParentName() == null) {
                    __stmt.bindNull(10);
                } else {
                    __stmt.bindString(10, value.getParentName());
                }
                // Last price stays in slot 11 here, as in the other bind bodies.
                __stmt.bindDouble(11, value.getLastPrice());
                if (value.getBarcode() == null) {
                    __stmt.bindNull(12);
                } else {
                    __stmt.bindString(12, value.getBarcode());
                }
                if (value.getBarcodeUrl() == null) {
                    __stmt.bindNull(13);
                } else {
                    __stmt.bindString(13, value.getBarcodeUrl());
                }
                if (value.getScancode() == null) {
                    __stmt.bindNull(14);
                } else {
                    __stmt.bindString(14, value.getScancode());
                }
                if (value.getInventoryCode() == null) {
                    __stmt.bindNull(15);
                } else {
                    __stmt.bindString(15, value.getInventoryCode());
                }
                if (value.getUnspscCode() == null) {
                    __stmt.bindNull(16);
                } else {
                    __stmt.bindString(16, value.getUnspscCode());
                }
                if (value.getImageUrl() == null) {
                    __stmt.bindNull(17);
                } else {
                    __stmt.bindString(17, value.getImageUrl());
                }
                if (value.getMake() == null) {
                    __stmt.bindNull(18);
                } else {
                    __stmt.bindString(18, value.getMake());
                }
                if (value.getModel() == null) {
                    __stmt.bindNull(19);
                } else {
                    __stmt.bindString(19, value.getModel());
                }
                // As in the other update, slot 20 and slot 31 come from the same getId call
                // pattern, so the key written equals the key matched.
                if (value.getId() == null) {
                    __stmt.bindNull(20);
                } else {
                    __stmt.bindLong(20, value.getId());
                }
                final String _tmp_1;
                _tmp_1 = SyncStateConverter.syncStateToString(value.getSyncState());
                if (_tmp_1 == null) {
                    __stmt.bindNull(21);
                } else {
                    __stmt.bindString(21, _tmp_1);
                }
                if (value.getSyncRef() == null) {
                    __stmt.bindNull(22);
                } else {
                    __stmt.bindString(22, value.getSyncRef());
                }
                __stmt.bindLong(23, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    __stmt.bindNull(24);
                } else {
                    __stmt.bindString(24, value.getRemoteId());
                }
                __stmt.bindLong(25, value.getCreated());
                __stmt.bindLong(26, value.getModified());
                __stmt.bindLong(27, value.getViewGrouping());
                __stmt.bindLong(28, value.getViewOrdinal());
                __stmt.bindLong(29, value.getViewWeight());
                __stmt.bindLong(30, value.getViewPopularity());
                // With a null id the WHERE clause matches nothing, so this update changes no row
                // and no conflict can arise.
                if (value.getId() == null) {
                    __stmt.bindNull(31);
                } else {
                    __stmt.bindLong(31, value.getId());
                }
            }
        };
        // This statement is built once and can be acquired many times. It has no bind() of its
        // own, so a caller must bind slot 1 before running it.
        this.__preparedStmtOfTouchModified = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // `modified` is computed inside SQLite from its own clock rather than from a bound
                // value. The single placeholder is the `remote_id` key.
                final String _query = "UPDATE fiix_part SET modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
                return _query;
            }
        };
        // Partial update used by sync, matched on `remote_id` rather than `_id`. Columns not
        // listed here keep their stored values. The 21 placeholders are filled strictly in the
        // order they appear in this string, with `remote_id` last.
        this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
            // Shared by every updateSyncFields call. Room hands out a separate compiled copy if
            // this one is already in use.
            @Override
            public String createQuery() {
                // Slot 1 is `modified`, slot 2 is `sync_updated`, and slot 21 is the `remote_id`
                // key. The bind sequence in updateSyncFields must keep exactly that order.
                final String _query = "UPDATE fiix_part SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, prt_display_name = ?, prt_image_url = ?, prt_type = ?, prt_code = ?, prt_descr = ?, prt_category_label = ?, prt_barcode = ?, prt_serial_no = ?, prt_scancode = ?, prt_inventory_code = ?, prt_unspsc_code = ?, prt_parent_rid = ?, prt_parent_code = ?, prt_parent_name = ?, prt_make = ?, prt_model = ? WHERE remote_id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns the JDK's shared immutable empty list as a raw List. Adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Entry point for generic callers that hold only a BaseEntity.
     */
    @Override
    public long insert(final BaseEntity entity) {
        // The cast throws ClassCastException for any other BaseEntity subtype, before any SQL or
        // transaction starts.
        return insertPart((FiixPart) entity);
    }

    /**
     * Generic entry point for an insert that skips conflicting rows.
     */
    @Override
    public long insertOrIgnore(final BaseEntity entity) {
        // The cast behaves as in insert(), and the work is the same as insertPartOrIgnore.
        return insertPartOrIgnore((FiixPart) entity);
    }

    /**
     * Generic entry point for a full-row update keyed on `_id`.
     */
    @Override
    public int update(final BaseEntity entity) {
        // The cast is checked before updatePart opens its transaction, so a wrong type leaves the
        // database untouched.
        return updatePart((FiixPart) entity);
    }

    /**
     * Returns the first row whose `remote_id` equals the argument, or null when no row matches. A
     * null argument binds NULL, and `= NULL` matches nothing, so the result is then null.
     */
    @Override
    public FiixPart findByRemoteId(String remoteId) {
        // SELECT * returns every column. The name lookups below, not the column order, decide
        // which value goes to which setter.
        final String _sql = "SELECT * FROM fiix_part WHERE remote_id = ? LIMIT 1";
        // The query is taken from Room's pool with room for one argument. It must be released once
        // the cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        // The read runs on the calling thread, and Room asserts that it is not inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The cursor is returned as is, with no in-memory copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, not by position. The SELECT * order may change
            // without harm, but a missing column throws here before any row is read.
            final int _cursorIndexOfPrtType = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_type");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfPrtCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_code");
            final int _cursorIndexOfPrtDisplayNam = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_display_name");
            final int _cursorIndexOfPrtDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_descr");
            final int _cursorIndexOfPrtCategoryLab = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_category_label");
            final int _cursorIndexOfPrtSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_serial_no");
            final int _cursorIndexOfPrtParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_parent_rid");
            final int _cursorIndexOfPrtParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_parent_code");
            final int _cursorIndexOfPrtParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_parent_name");
            final int _cursorIndexOfPrtLastPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_last_price");
            final int _cursorIndexOfPrtBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_barcode");
            final int _cursorIndexOfPrtBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_barcode_url");
            final int _cursorIndexOfPrtScancode = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_scancode");
            final int _cursorIndexOfPrtInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_inventory_code");
            final int _cursorIndexOfPrtUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_unspsc_code");
            final int _cursorIndexOfPrtImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_image_url");
            final int _cursorIndexOfPrtMake = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_make");
            final int _cursorIndexOfPrtModel = CursorUtil.getColumnIndexOrThrow(_cursor, "prt_model");
            // The `_id` index is looked up like the others, but the read below uses a null check
            // so the id can stay null.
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
            // This is assigned in exactly one of the two branches below. It is a new FiixPart when
            // a row exists and null otherwise.
            final FiixPart _result;
            // Only the first row is read, and LIMIT 1 guarantees there is at most one.
            if(_cursor.moveToFirst()) {
                // The part starts empty and is filled column by column through its setters. Any
                // field without a matching column keeps its default.
                _result = new FiixPart();
                final PartType _tmpPartType;
                final String _tmp;
                // The raw text is read first. partTypeFromString then gets null for a NULL column
                // rather than an empty string.
                if (_cursor.isNull(_cursorIndexOfPrtType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPrtType);
                }
                // The converter receives null when the column is NULL, and its result is stored as
                // is.
                _tmpPartType = SyncStateConverter.partTypeFromString(_tmp);
                _result.setPartType(_tmpPartType);
                final String _tmpSiteId;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                _result.setSiteId(_tmpSiteId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfPrtCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfPrtCode);
                }
                _result.setCode(_tmpCode);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfPrtDisplayNam)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfPrtDisplayNam);
                }
                _result.setName(_tmpName);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfPrtDescr)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfPrtDescr);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpCategoryLabel;
                if (_cursor.isNull(_cursorIndexOfPrtCategoryLab)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _cursor.getString(_cursorIndexOfPrtCategoryLab);
                }
                _result.setCategoryLabel(_tmpCategoryLabel);
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfPrtSerialNo)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfPrtSerialNo);
                }
                _result.setSerialNumber(_tmpSerialNumber);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfPrtParentRid)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfPrtParentRid);
                }
                _result.setParentId(_tmpParentId);
                final String _tmpParentCode;
                if (_cursor.isNull(_cursorIndexOfPrtParentCode)) {
                    _tmpParentCode = null;
                } else {
                    _tmpParentCode = _cursor.getString(_cursorIndexOfPrtParentCode);
                }
                _result.setParentCode(_tmpParentCode);
                final String _tmpParentName;
                if (_cursor.isNull(_cursorIndexOfPrtParentName)) {
                    _tmpParentName = null;
                } else {
                    _tmpParentName = _cursor.getString(_cursorIndexOfPrtParentName);
                }
                _result.setParentName(_tmpParentName);
                // Numeric columns are read without a null check. A NULL stored there comes back as
                // 0.
                final double _tmpLastPrice;
                // For example, a stored price of 12.5 comes back as 12.5, and a NULL price comes
                // back as 0.0.
                _tmpLastPrice = _cursor.getDouble(_cursorIndexOfPrtLastPrice);
                _result.setLastPrice(_tmpLastPrice);
                final String _tmpBarcode;
                if (_cursor.isNull(_cursorIndexOfPrtBarcode)) {
                    _tmpBarcode = null;
                } else {
                    _tmpBarcode = _cursor.getString(_cursorIndexOfPrtBarcode);
                }
                _result.setBarcode(_tmpBarcode);
                final String _tmpBarcodeUrl;
                if (_cursor.isNull(_cursorIndexOfPrtBarcodeUrl)) {
                    _tmpBarcodeUrl = null;
                } else {
                    _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfPrtBarcodeUrl);
                }
                _result.setBarcodeUrl(_tmpBarcodeUrl);
                final String _tmpScanCode;
                if (_cursor.isNull(_cursorIndexOfPrtScancode)) {
                    _tmpScanCode = null;
                } else {
                    _tmpScanCode = _cursor.getString(_cursorIndexOfPrtScancode);
                }
                _result.setScancode(_tmpScanCode);
                final String _tmpInventoryCode;
                if (_cursor.isNull(_cursorIndexOfPrtInventoryCode)) {
                    _tmpInventoryCode = null;
                } else {
                    _tmpInventoryCode = _cursor.getString(_cursorIndexOfPrtInventoryCode);
                }
                _result.setInventoryCode(_tmpInventoryCode);
                final String _tmpUnspscCode;
                if (_cursor.isNull(_cursorIndexOfPrtUnspscCode)) {
                    _tmpUnspscCode = null;
                } else {
                    _tmpUnspscCode = _cursor.getString(_cursorIndexOfPrtUnspscCode);
                }
                _result.setUnspscCode(_tmpUnspscCode);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfPrtImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfPrtImageUrl);
                }
                _result.setImageUrl(_tmpImageUrl);
                final String _tmpMake;
                if (_cursor.isNull(_cursorIndexOfPrtMake)) {
                    _tmpMake = null;
                } else {
                    _tmpMake = _cursor.getString(_cursorIndexOfPrtMake);
                }
                _result.setMake(_tmpMake);
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfPrtModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfPrtModel);
                }
                _result.setModel(_tmpModel);
                // The id is kept as a boxed Long, so a NULL key stays null instead of becoming 0.
                final Long _tmpId;
                // For example, a row with `_id` 42 gives Long 42, and a NULL key gives null rather
                // than 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final SyncState _tmpSyncState;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
                }
                // The same text written by syncStateToString on insert or update is turned back
                // into a state here.
                _tmpSyncState = SyncStateConverter.syncStateFromString(_tmp_1);
                _result.setSyncState(_tmpSyncState);
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _result.setSyncRef(_tmpSyncRef);
                final long _tmpSyncUpdated;
                // `sync_updated`, `created`, `modified` and the view columns are all read with
                // getLong. Any NULL among them becomes 0 on the part.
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
                // No row matched. This includes a null remoteId, because `= NULL` is never true.
                _result = null;
            }
            // The result is returned before the finally block runs, so the cursor is always closed
            // and the pooled query always released, even when a getter throws.
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the pooled query is not reused
            // while the cursor still refers to it.
            _cursor.close();
            // Returns the query to Room's pool. It must not be used after this line.
            _statement.release();
        }
    }

    /**
     * Deletes every part whose `remote_id` is in the list and returns the number of rows removed.
     * The placeholder count is built from the list size. For example, 3 ids give `IN(?,?,?)`.
     */
    @Override
    public int deleteByRemoteIds(List<String> remoteIds) {
        // The check runs before any SQL is built, so a misuse fails without compiling a statement.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL text depends on the number of ids, so it is rebuilt on every call instead of
        // being held in a shared statement.
        _stringBuilder.append("DELETE FROM fiix_part WHERE remote_id IN(");
        // A null list still gets one placeholder and binds NULL to it. `IN(NULL)` matches no row,
        // so nothing is deleted. An empty list gives `IN()`, which SQLite accepts and which also
        // matches no row.
        final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
        // Writes comma-separated `?` marks. For example, a size of 3 appends `?,?,?`, and a size
        // of 0 appends nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled for each call, because the placeholder count varies.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Placeholders are numbered from 1, matching the first `?` in the IN list.
        int _argIndex = 1;
        if (remoteIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : remoteIds) {
                // A null element binds NULL and takes up its slot. The index still advances, so
                // later ids keep their positions.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                // After the loop the index is one past the number of ids. For example, 3 ids leave
                // it at 4.
                _argIndex ++;
            }
        }
        // The single statement runs in its own transaction. If this call is made inside an outer
        // transaction, its work commits or rolls back with that outer one.
        __db.beginTransaction();
        try {
            // Returns how many rows were deleted. Ids that match no row add nothing to the count.
            final int _result = _stmt.executeUpdateDelete();
            // Success is marked only after the delete returns. A thrown exception skips it, and
            // endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Closes the transaction opened above, committing or rolling back, on every path out
            // of the try.
            __db.endTransaction();
        }
    }

    /**
     * Deletes rows from `fiix_wo_part` whose `wp_part_id` is in the given ids, not rows from
     * `fiix_part`. It returns the count from that table. Null and empty handling match
     * deleteByRemoteIds: null gives one NULL placeholder, and no ids give an empty list. Either
     * way, nothing is deleted.
     */
    @Override
    public int deleteWorkOrderParts(String... remoteIds) {
        // Same assertion as the other write methods, made before the SQL is built.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The target is the link table. Parts in `fiix_part` are left in place, and only the links
        // that name them go.
        _stringBuilder.append("DELETE FROM fiix_wo_part WHERE wp_part_id IN (");
        // A varargs call with no arguments passes an empty array, not null, so the IN list then
        // has no placeholders.
        final int _inputSize = remoteIds == null ? 1 : remoteIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // As in deleteByRemoteIds, a fresh statement is compiled for each call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (remoteIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            // Ids are bound in argument order. For example, ("a", null, "c") binds "a" at 1, NULL
            // at 2 and "c" at 3.
            for (String _item : remoteIds) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex ++;
            }
        }
        __db.beginTransaction();
        try {
            // Returns the number of link rows removed from `fiix_wo_part`.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns `remote_id` for every row whose sync state is outside the excluded set. Rows whose
     * `sync_state` is NULL never match NOT IN, so they are never returned.
     */
    @Override
    public List<String> findUnsyncedRemoteIds(SyncState[] excludeState) {
        // The SQL is built per call because the excluded set can have any size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matching uses the stored state text, so the states passed in are converted before they
        // are bound.
        _stringBuilder.append("SELECT remote_id FROM fiix_part WHERE sync_state NOT IN(");
        // A null array yields `NOT IN(NULL)`. In SQL that test is never true, so the result is
        // then empty, not every row. An empty array yields `NOT IN()`, which is true for any
        // non-NULL state.
        final int _inputSize = excludeState == null ? 1 : excludeState.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The pooled query is sized to the same count used for the placeholders. The two numbers
        // must stay equal.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // Slots are numbered from 1. For example, two excluded states give `NOT IN(?,?)` and fill
        // slots 1 and 2.
        int _argIndex = 1;
        if (excludeState == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The excluded states are bound in array order. Their order does not affect the
            // result, only which slot each one takes.
            for (SyncState _item : excludeState) {
                final String _tmp;
                // Each state goes through the same converter used when rows are written, so the
                // compared strings match the stored ones.
                _tmp = SyncStateConverter.syncStateToString(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex ++;
            }
        }
        // The assertion runs after binding but before the query executes.
        __db.assertNotSuspendingTransaction();
        // As in findByRemoteId, the cursor is used directly, with no copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is pre-sized from the cursor count. A NULL `remote_id` is added as null,
            // not skipped, so the list may contain nulls.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final String _item_1;
                // Index 0 is the only column selected, `remote_id`.
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                _result.add(_item_1);
            }
            // The result is in the order SQLite returns the rows. The query has no ORDER BY, so
            // callers should not rely on any particular order.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the whole inherited sync pass in one transaction. Inserts, updates and deletes made by
     * the superclass for this batch commit together, or none of them commit if it throws. The
     * nested transactions opened by the helper methods join this one.
     */
    @Override
    public void sync(SyncResult syncResult, String siteId, List<FiixPart> items) {
        // This transaction is opened before the superclass runs, so each helper transaction opened
        // inside it is nested and commits only with this one.
        __db.beginTransaction();
        try {
            // The superclass receives the same result holder, site id and items unchanged.
            super.sync(syncResult, siteId, items);
            // Marked successful only after super.sync returns normally. An exception skips this
            // line, and endTransaction then rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the outer transaction. With no success mark, every change made during
            // super.sync is undone.
            __db.endTransaction();
        }
    }

    /**
     * Writes the sync-related columns of the row whose `remote_id` matches, using the shared
     * prepared statement, and returns the number of rows changed (0 when none match). Parameters
     * are bound purely by position against the placeholder order of the query, not by name.
     */
    @Override
    protected int updateSyncFields(String remoteId, long timestamp, String label,
                                   SyncState state, String name, String image,
                                   PartType type, String siteId, String description,
                                   String category, String barcodeSecondary,
                                   String serialNumber, String barcode, String code,
                                   String sku, String parentId, String parentName, String reqOwner,
                                   String siteName, String regionName, long currentTimestamp) {
        // The assertion runs before the shared statement is acquired, so a failure here leaves
        // nothing to release.
        __db.assertNotSuspendingTransaction();
        // While this copy is held, another caller that acquires the same shared statement gets a
        // separately compiled one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
        // Binding starts at slot 1, `modified`, and moves one slot per argument up to 21.
        int _argIndex = 1;
        // Slot 1 (`modified`) takes currentTimestamp and slot 2 (`sync_updated`) takes timestamp.
        // Swapping these two arguments would swap the stored times.
        _stmt.bindLong(_argIndex, currentTimestamp);
        _argIndex ++;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex ++;
        // The label goes to slot 3, `sync_ref`. A null label clears that column rather than
        // leaving it as it was.
        if (label == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, label);
        }
        _argIndex ++;
        final String _tmp;
        // The sync state is converted with the same converter that readers use, so the stored
        // string can be read back into a SyncState.
        _tmp = SyncStateConverter.syncStateToString(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex ++;
        // The name goes to slot 5, `prt_display_name`, and a null name stores NULL.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex ++;
        // The image goes to slot 6, `prt_image_url`, and a null image stores NULL.
        if (image == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, image);
        }
        _argIndex ++;
        final String _tmp_1;
        // The part type goes to slot 7, `prt_type`, through the same converter as the row
        // adapters.
        _tmp_1 = SyncStateConverter.partTypeToString(type);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        // The index is advanced after every bind, null or not, so each argument keeps its own slot
        // and none shifts into its neighbour's.
        _argIndex ++;
        if (siteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteId);
        }
        _argIndex ++;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex ++;
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        _argIndex ++;
        if (barcodeSecondary == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, barcodeSecondary);
        }
        _argIndex ++;
        if (serialNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serialNumber);
        }
        _argIndex ++;
        if (barcode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, barcode);
        }
        _argIndex ++;
        if (code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, code);
        }
        _argIndex ++;
        if (sku == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sku);
        }
        _argIndex ++;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        _argIndex ++;
        if (parentName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentName);
        }
        _argIndex ++;
        if (reqOwner == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, reqOwner);
        }
        _argIndex ++;
        if (siteName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteName);
        }
        _argIndex ++;
        if (regionName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, regionName);
        }
        // After the twenty column binds the index is 21, the WHERE slot.
        _argIndex ++;
        // The last slot is the WHERE key. A null remoteId binds NULL and changes no row.
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        // The outer try returns the shared statement to its pool even when beginTransaction or the
        // update throws. Without it, later calls could not reuse the statement.
        try {
            // The transaction is opened after all binds. A failure while binding therefore leaves
            // no open transaction, only the statement for the outer finally to release.
            __db.beginTransaction();
            try {
                // Returns the number of rows whose `remote_id` matched, normally 0 or 1.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement is released after the transaction has ended, on both the success path
            // and the failure path.
            __preparedStmtOfUpdateSync.release(_stmt);
        }
    }

    /**
     * Inserts through the OR IGNORE adapter and returns the new row id. When the row is ignored
     * because of a conflict, SQLite reports no insert and the value returned is -1.
     */
    public long insertPart(FiixPart item) {
        // Rejects a call made inside a suspending transaction before a blocking one is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the item, runs the insert and returns SQLite's row id for
            // it.
            long _result = __insertionAdapterOfFiixPart.insertAndReturnId(item);
            // The id is captured before success is marked. An exception in the insert skips both,
            // and the transaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same steps and return value as insertPart, including -1 when a conflicting row makes the
     * insert do nothing.
     */
    public long insertPartOrIgnore(FiixPart item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Goes through the same OR IGNORE adapter as insertPart.
            long _result = __insertionAdapterOfFiixPart.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Full-row update by `_id` through the OR ABORT adapter. Returns 1 when a row with that id
     * exists and 0 otherwise, including when the id is null.
     */
    public int updatePart(FiixPart item) {
        // Same assertion as the other write methods, made before the transaction begins.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds the item and runs the update, and its count is returned only after
            // the transaction is marked successful.
            int _total = __updateAdapterOfFiixPart.handle(item);
            // Marked successful only after handle() returns. An OR ABORT conflict throws before
            // this line, and the update is rolled back.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            // Commits or rolls back the transaction on every path out of the try, so none is left
            // open.
            __db.endTransaction();
        }
    }
}
