/*
 * Stores and reads attachment records in one SQLite table through Room, implementing the abstract
 * operations of AttachmentStore. Write methods bind their arguments into a prepared statement and
 * execute it inside a database transaction. Read methods bind their filters, walk a cursor, and
 * either rebuild attachment entities column by column or return a single column. The static bind
 * helper fixes the positions of the 28 entity columns and is shared by both insert adapters and
 * all three update adapters; the update adapters add the _id key as argument 29. Queries that take
 * lists build their SQL per call, with one placeholder per element, so later argument positions
 * shift with the list sizes. The LiveData, Flow and PagingSource readers re-run their query
 * whenever Room reports the table changed, and three batch methods run inherited superclass logic
 * inside one transaction.
 */
package app.attachment.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.paging.PagingSource;

import androidx.room.paging.LimitOffsetPagingSource;

import kotlinx.coroutines.flow.Flow;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import app.storage.convert.UriConverter;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.attachment.FiixAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each adapter and shared statement below is created once per instance and held for its lifetime,
 * so repeated calls reuse the same SQL objects instead of rebuilding them. The list-taking methods
 * are the exception: their SQL text depends on the list size, so they build it on every call.
 */
public final class AttachmentDaoImpl extends AttachmentStore {
    /**
     * The single Room database that every method goes through. It opens and ends transactions,
     * runs cursors, compiles per-call statements and supplies the invalidation tracker that drives
     * the observable readers.
     */
    private final RoomDatabase database;

    /**
     * Backs both insert and add. Its OR IGNORE clause makes SQLite skip a row that would break a
     * constraint instead of failing, and in that case insertAndReturnId reports -1 rather than a
     * row id.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;

    /**
     * Writes the same 28 columns as the ignore adapter, but OR REPLACE first deletes any row that
     * conflicts on a unique key, so a conflicting record is overwritten rather than skipped.
     */
    private final EntityInsertionAdapter insertReplaceAdapter;

    /**
     * Deletes by the _id key alone; no other column of the passed entity takes part.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * The three update adapters share one SET list and one key but differ in conflict handling.
     * ABORT throws and undoes the statement, REPLACE removes the rows it conflicts with, and
     * IGNORE skips the conflicting update silently. update uses this one and updateOrIgnore uses
     * the IGNORE one.
     */
    private final EntityDeletionOrUpdateAdapter updateAbortAdapter;

    private final EntityDeletionOrUpdateAdapter updateReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter updateIgnoreAdapter;

    /**
     * Stamps a modified time on the rows that carry a given remote id; the time is argument 1 and
     * the remote id argument 2.
     */
    private final SharedSQLiteStatement markModifiedStatement;

    /**
     * Removes rows by parent id and holder type. The IN clause holds a single placeholder, so each
     * execution compares against exactly one parent id.
     */
    private final SharedSQLiteStatement deleteByParentStatement;

    /**
     * Removes every row of one holder type, again through a single placeholder.
     */
    private final SharedSQLiteStatement deleteByHolderStatement;

    /**
     * Used by updateDownloadId. Its three arguments run modified, download id, remote id, which is
     * not the order of that method's parameters.
     */
    private final SharedSQLiteStatement updateDownloadStatement;

    /**
     * Used by updateContentUri. Its att_type argument is compared as raw text, with no converter
     * between the caller and the column.
     */
    private final SharedSQLiteStatement updateContentUriStatement;

    /**
     * Used by insertAttachment. It is an 18-argument UPDATE keyed on remote_id that rewrites the
     * synced fields of an existing row.
     */
    private final SharedSQLiteStatement updateSyncStatement;

    /**
     * Sets the modified time and the sync state on the rows with one remote id; the arguments are
     * time, state, remote id.
     */
    private final SharedSQLiteStatement updateSyncStateStatement;


    /**
     * Only the SQL text is supplied here. Room compiles each shared statement when it is first
     * acquired, then hands out the cached compiled statement whenever no other call is holding it.
     */
    public AttachmentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<FiixAttachment>(database) {
            @Override
            protected String createQuery() {
                // The column list and the VALUES placeholders follow the positions that bind
                // writes. Adding, removing or moving a column means changing this string, the
                // other insert and update strings and the bind helper together.
                return "INSERT OR IGNORE INTO `fiix_attachment` (`att_content_type`,`att_name`,`att_notes`,`att_type`,`att_retrieval_url`,`att_parent_type`,`att_parent_id`,`att_holder_type`,`att_size`,`att_timestamp`,`att_secured`,`att_sys_download_id`,`att_sys_content_uri`,`att_sys_download_status`,`att_sys_download_reason`,`transfer_hint`,`transfer_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixAttachment value) {
                // Delegates to the static helper so that the insert and update adapters cannot
                // disagree about which value lands at which position.
                AttachmentDaoImpl.bind(statement, value);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<FiixAttachment>(database) {
            @Override
            protected String createQuery() {
                // Identical column list and placeholders to the ignore insert; only the conflict
                // clause differs.
                return "INSERT OR REPLACE INTO `fiix_attachment` (`att_content_type`,`att_name`,`att_notes`,`att_type`,`att_retrieval_url`,`att_parent_type`,`att_parent_id`,`att_holder_type`,`att_size`,`att_timestamp`,`att_secured`,`att_sys_download_id`,`att_sys_content_uri`,`att_sys_download_status`,`att_sys_download_reason`,`transfer_hint`,`transfer_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixAttachment value) {
                AttachmentDaoImpl.bind(statement, value);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FiixAttachment>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `fiix_attachment` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixAttachment value) {
                // An entity with no id binds NULL. Since _id = NULL is never true in SQL, the
                // delete then removes nothing and reports zero rows.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        this.updateAbortAdapter = new EntityDeletionOrUpdateAdapter<FiixAttachment>(database) {
            @Override
            protected String createQuery() {
                // With ABORT, a constraint failure raises an exception and undoes this statement's
                // changes. The transaction in update is then ended without being marked
                // successful.
                return "UPDATE OR ABORT `fiix_attachment` SET `att_content_type` = ?,`att_name` = ?,`att_notes` = ?,`att_type` = ?,`att_retrieval_url` = ?,`att_parent_type` = ?,`att_parent_id` = ?,`att_holder_type` = ?,`att_size` = ?,`att_timestamp` = ?,`att_secured` = ?,`att_sys_download_id` = ?,`att_sys_content_uri` = ?,`att_sys_download_status` = ?,`att_sys_download_reason` = ?,`transfer_hint` = ?,`transfer_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixAttachment value) {
                // Positions 1 to 28 come from the shared helper, and the WHERE key goes to 29. For
                // an entity with id 7, position 18 sets _id to 7 and position 29 selects the row
                // with _id 7, so the key is rewritten to its own value.
                AttachmentDaoImpl.bind(statement, value);
                if (value.getId() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, value.getId());
                }
            }
        };
        this.updateReplaceAdapter = new EntityDeletionOrUpdateAdapter<FiixAttachment>(database) {
            @Override
            protected String createQuery() {
                // REPLACE resolves a uniqueness conflict caused by the new values by deleting the
                // other row that held them, then applies this update.
                return "UPDATE OR REPLACE `fiix_attachment` SET `att_content_type` = ?,`att_name` = ?,`att_notes` = ?,`att_type` = ?,`att_retrieval_url` = ?,`att_parent_type` = ?,`att_parent_id` = ?,`att_holder_type` = ?,`att_size` = ?,`att_timestamp` = ?,`att_secured` = ?,`att_sys_download_id` = ?,`att_sys_content_uri` = ?,`att_sys_download_status` = ?,`att_sys_download_reason` = ?,`transfer_hint` = ?,`transfer_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixAttachment value) {
                AttachmentDaoImpl.bind(statement, value);
                if (value.getId() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, value.getId());
                }
            }
        };
        this.updateIgnoreAdapter = new EntityDeletionOrUpdateAdapter<FiixAttachment>(database) {
            @Override
            protected String createQuery() {
                // IGNORE leaves the row unchanged when the new values would break a constraint,
                // and no exception reaches the caller.
                return "UPDATE OR IGNORE `fiix_attachment` SET `att_content_type` = ?,`att_name` = ?,`att_notes` = ?,`att_type` = ?,`att_retrieval_url` = ?,`att_parent_type` = ?,`att_parent_id` = ?,`att_holder_type` = ?,`att_size` = ?,`att_timestamp` = ?,`att_secured` = ?,`att_sys_download_id` = ?,`att_sys_content_uri` = ?,`att_sys_download_status` = ?,`att_sys_download_reason` = ?,`transfer_hint` = ?,`transfer_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixAttachment value) {
                AttachmentDaoImpl.bind(statement, value);
                if (value.getId() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, value.getId());
                }
            }
        };
        this.markModifiedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE fiix_attachment SET  modified = ? WHERE remote_id = ?";
            }
        };
        this.deleteByParentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM fiix_attachment WHERE att_parent_id IN(?) AND att_holder_type = ?";
            }
        };
        this.deleteByHolderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM fiix_attachment WHERE att_holder_type IN(?)";
            }
        };
        this.updateDownloadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Arguments in order: the new modified time, the new download id, then the remote
                // id that selects the rows.
                return "UPDATE fiix_attachment SET modified = ?, att_sys_download_id = ? WHERE remote_id = ?";
            }
        };
        this.updateContentUriStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every row of the given parent with the given type receives the same content URI.
                return "UPDATE fiix_attachment SET att_sys_content_uri = ? WHERE att_parent_id = ? AND att_type = ?";
            }
        };
        this.updateSyncStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Columns missing from this SET list keep their stored values: _id, created, the
                // download id, status and reason, the content URI, both transfer fields, and view
                // grouping, weight and popularity.
                return "UPDATE fiix_attachment SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, att_content_type = ?, att_retrieval_url = ?, att_name = ?, att_notes = ?, att_parent_id = ?, att_parent_type = ?, att_holder_type = ?, att_secured = ?, att_size = ?, att_timestamp = ?, att_type = ?, remote_id = ?, view_ordinal = ? WHERE remote_id = ?";
            }
        };
        this.updateSyncStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE fiix_attachment SET modified = ?, sync_state = ? WHERE remote_id = ?";
            }
        };
    }

    // Binds the 28 entity columns, in table order, starting at index 1.
    private static void bind(SupportSQLiteStatement statement, FiixAttachment value) {
        // Each nullable reference gets an explicit bindNull branch because bindString rejects a
        // null value. A null content type, for instance, is stored as SQL NULL.
        if (value.getContentType() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getContentType());
        }
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getName());
        }
        if (value.getNotes() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getNotes());
        }
        // Enum-like fields are turned into text by the converter before binding. The text it
        // returns is what later filters must compare against, and a null result is stored as NULL.
        final String _tmp = SyncStateConverter.fromAttachmentType(value.getType());
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        if (value.getRetrievalUri() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getRetrievalUri());
        }
        final String _tmp_1 = SyncStateConverter.fromOwnerType(value.getParentType());
        if (_tmp_1 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp_1);
        }
        if (value.getParentId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getParentId());
        }
        final String _tmp_2 = SyncStateConverter.fromParentType(value.getHolderType());
        if (_tmp_2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _tmp_2);
        }
        // Size, timestamp and the other numeric fields are bound with bindLong and have no null
        // branch.
        statement.bindLong(9, value.getSize());
        statement.bindLong(10, value.getTimestamp());
        // The flag is stored as 1 or 0. The readers treat any non-zero value as true, so a saved
        // true reads back as true.
        statement.bindLong(11, (long) (value.isSecured() ? 1 : 0));
        statement.bindLong(12, value.getSystemDownloadId());
        // The system content URI is stored in its string form via the converter and read back
        // through UriConverter.toUri.
        final String _tmp_3 = UriConverter.fromUri(value.getSystemContentUri());
        if (_tmp_3 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, _tmp_3);
        }
        statement.bindLong(14, value.getSystemDownloadStatus());
        statement.bindLong(15, value.getSystemDownloadReason());
        final String _tmp_4 = SyncStateConverter.fromTransferHint(value.getTransferHint());
        if (_tmp_4 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, _tmp_4);
        }
        if (value.getTransferName() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, value.getTransferName());
        }
        // A null id becomes NULL here. The inserts pass it through unchanged, and the update
        // adapters bind the same id a second time at position 29.
        if (value.getId() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, value.getId());
        }
        // Sync state goes through the same converter that every sync_state filter in this class
        // uses, so the stored text and the filter text agree.
        final String _tmp_5 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_5 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, _tmp_5);
        }
        if (value.getSyncRef() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, value.getSyncRef());
        }
        statement.bindLong(21, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, value.getRemoteId());
        }
        statement.bindLong(23, value.getCreated());
        statement.bindLong(24, value.getModified());
        statement.bindLong(25, value.getViewGrouping());
        statement.bindLong(26, value.getViewOrdinal());
        statement.bindLong(27, value.getViewWeight());
        statement.bindLong(28, value.getViewPopularity());
    }

    /**
     * Reports the shared immutable empty list from Collections, so callers receive no entries and
     * cannot add to it.
     */
    public static List requiredTypes() {
        return Collections.emptyList();
    }

    /**
     * Returns every attachment of one owner whose type differs from the given one. Rows whose
     * att_type is NULL are left out too, because NULL != x is not true in SQL, and a type that
     * converts to null matches nothing. No ORDER BY is given, so the list order is whatever SQLite
     * yields.
     */
    @Override
    public List<FiixAttachment> listByOwner(OwnerType parentType, String parentId, AttachmentType type) {
        final String _sql = "SELECT * FROM fiix_attachment WHERE att_parent_type = ? AND att_parent_id = ? AND att_type != ?";
        // Takes a pooled query object sized for three arguments. It returns to the pool in the
        // finally block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        String _tmp = SyncStateConverter.fromOwnerType(parentType);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        if (parentId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, parentId);
        }
        String _tmp_1 = SyncStateConverter.fromAttachmentType(type);
        if (_tmp_1 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, _tmp_1);
        }
        // Room's guard. It throws if a coroutine-based transaction is active in this context but
        // this thread is not part of it, since this blocking read would otherwise run outside that
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory first, and null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException, so a renamed column fails here rather than yielding
            // wrong data.
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_content_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "att_name");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "att_notes");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_type");
            final int _cursorIndexOfRetrievalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_retrieval_url");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_type");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_id");
            final int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_holder_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "att_size");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "att_timestamp");
            final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "att_secured");
            final int _cursorIndexOfSystemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_id");
            final int _cursorIndexOfSystemContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_content_uri");
            final int _cursorIndexOfSystemDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_status");
            final int _cursorIndexOfSystemDownloadReason = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_reason");
            final int _cursorIndexOfTransferHint = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_hint");
            final int _cursorIndexOfTransferName = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_name");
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
            // Presized to the row count so the list does not grow while it is filled.
            final List<FiixAttachment> _result = new ArrayList<FiixAttachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FiixAttachment _item;
                // Each row becomes a new entity filled through its setters. Nullable text columns
                // are checked with isNull first so that SQL NULL maps to a Java null.
                _item = new FiixAttachment();
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _item.setContentType(_tmpContentType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.setNotes(_tmpNotes);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                final AttachmentType _tmpType;
                // The stored text is converted back to AttachmentType by the inverse of the
                // converter that bind uses. How an unknown or null string converts is decided by
                // the converter.
                _tmpType = SyncStateConverter.toAttachmentType(_tmp_2);
                _item.setType(_tmpType);
                final String _tmpRetrievalUri;
                if (_cursor.isNull(_cursorIndexOfRetrievalUri)) {
                    _tmpRetrievalUri = null;
                } else {
                    _tmpRetrievalUri = _cursor.getString(_cursorIndexOfRetrievalUri);
                }
                _item.setRetrievalUri(_tmpRetrievalUri);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfParentType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfParentType);
                }
                final OwnerType _tmpParentType;
                _tmpParentType = SyncStateConverter.toOwnerType(_tmp_3);
                _item.setParentType(_tmpParentType);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _item.setParentId(_tmpParentId);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfHolderType)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfHolderType);
                }
                final ParentType _tmpHolderType;
                _tmpHolderType = SyncStateConverter.toParentType(_tmp_4);
                _item.setHolderType(_tmpHolderType);
                final long _tmpSize;
                // Numeric columns are read without an isNull check, matching how bind writes them
                // with no null branch.
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final boolean _tmpSecured;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSecured);
                // Any non-zero integer reads as secured, which keeps reads consistent with the 1
                // or 0 that bind writes.
                _tmpSecured = _tmp_5 != 0;
                _item.setSecured(_tmpSecured);
                final long _tmpSystemDownloadId;
                _tmpSystemDownloadId = _cursor.getLong(_cursorIndexOfSystemDownloadId);
                _item.setSystemDownloadId(_tmpSystemDownloadId);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSystemContentUri)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSystemContentUri);
                }
                // The stored string, possibly null, is handed to UriConverter.toUri to rebuild the
                // Uri.
                _item.setSystemContentUri(UriConverter.toUri(_tmp_6));
                final int _tmpSystemDownloadStatus;
                _tmpSystemDownloadStatus = _cursor.getInt(_cursorIndexOfSystemDownloadStatus);
                _item.setSystemDownloadStatus(_tmpSystemDownloadStatus);
                final int _tmpSystemDownloadReason;
                _tmpSystemDownloadReason = _cursor.getInt(_cursorIndexOfSystemDownloadReason);
                _item.setSystemDownloadReason(_tmpSystemDownloadReason);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTransferHint)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTransferHint);
                }
                _item.setTransferHint(SyncStateConverter.toTransferHint(_tmp_7));
                final String _tmpTransferName;
                if (_cursor.isNull(_cursorIndexOfTransferName)) {
                    _tmpTransferName = null;
                } else {
                    _tmpTransferName = _cursor.getString(_cursorIndexOfTransferName);
                }
                _item.setTransferName(_tmpTransferName);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // The id is read into a nullable Long, so a NULL key stays null instead of
                    // becoming a number.
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState;
                _tmpSyncState = SyncStateConverter.toSyncState(_tmp_8);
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
            // The finally block closes the cursor and returns the pooled query even when a
            // converter or setter throws mid-row; the partly built list is then dropped.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects by the system download id column, not by _id or remote_id. Only the first row is
     * read, and with no ORDER BY, when several rows share the download id the one returned is
     * whichever SQLite yields first. Null comes back when no row matches.
     */
    @Override
    public FiixAttachment findById(final long downloadId) {
        final String _sql = "SELECT * FROM fiix_attachment WHERE att_sys_download_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_content_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "att_name");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "att_notes");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_type");
            final int _cursorIndexOfRetrievalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_retrieval_url");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_type");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_id");
            final int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_holder_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "att_size");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "att_timestamp");
            final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "att_secured");
            final int _cursorIndexOfSystemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_id");
            final int _cursorIndexOfSystemContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_content_uri");
            final int _cursorIndexOfSystemDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_status");
            final int _cursorIndexOfSystemDownloadReason = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_reason");
            final int _cursorIndexOfTransferHint = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_hint");
            final int _cursorIndexOfTransferName = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_name");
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
            final FiixAttachment _result;
            // moveToFirst returns false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                // The single entity is built from the first row with the same column-by-column
                // steps as listByOwner.
                _result = new FiixAttachment();
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _result.setContentType(_tmpContentType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _result.setNotes(_tmpNotes);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final AttachmentType _tmpType;
                _tmpType = SyncStateConverter.toAttachmentType(_tmp);
                _result.setType(_tmpType);
                final String _tmpRetrievalUri;
                if (_cursor.isNull(_cursorIndexOfRetrievalUri)) {
                    _tmpRetrievalUri = null;
                } else {
                    _tmpRetrievalUri = _cursor.getString(_cursorIndexOfRetrievalUri);
                }
                _result.setRetrievalUri(_tmpRetrievalUri);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfParentType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfParentType);
                }
                final OwnerType _tmpParentType;
                _tmpParentType = SyncStateConverter.toOwnerType(_tmp_1);
                _result.setParentType(_tmpParentType);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _result.setParentId(_tmpParentId);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHolderType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHolderType);
                }
                final ParentType _tmpHolderType;
                _tmpHolderType = SyncStateConverter.toParentType(_tmp_2);
                _result.setHolderType(_tmpHolderType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final boolean _tmpSecured;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSecured);
                _tmpSecured = _tmp_3 != 0;
                _result.setSecured(_tmpSecured);
                final long _tmpSystemDownloadId;
                _tmpSystemDownloadId = _cursor.getLong(_cursorIndexOfSystemDownloadId);
                _result.setSystemDownloadId(_tmpSystemDownloadId);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSystemContentUri)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSystemContentUri);
                }
                _result.setSystemContentUri(UriConverter.toUri(_tmp_4));
                final int _tmpSystemDownloadStatus;
                _tmpSystemDownloadStatus = _cursor.getInt(_cursorIndexOfSystemDownloadStatus);
                _result.setSystemDownloadStatus(_tmpSystemDownloadStatus);
                final int _tmpSystemDownloadReason;
                _tmpSystemDownloadReason = _cursor.getInt(_cursorIndexOfSystemDownloadReason);
                _result.setSystemDownloadReason(_tmpSystemDownloadReason);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTransferHint)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfTransferHint);
                }
                _result.setTransferHint(SyncStateConverter.toTransferHint(_tmp_5));
                final String _tmpTransferName;
                if (_cursor.isNull(_cursorIndexOfTransferName)) {
                    _tmpTransferName = null;
                } else {
                    _tmpTransferName = _cursor.getString(_cursorIndexOfTransferName);
                }
                _result.setTransferName(_tmpTransferName);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState;
                _tmpSyncState = SyncStateConverter.toSyncState(_tmp_6);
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

    /**
     * Yields a LiveData holding the single highest-ranked attachment of one owner whose type is in
     * the list and whose sync state is not excluded, or null when no row qualifies. The SQL and
     * its arguments are fixed when this method runs, so different filters need a new LiveData.
     */
    @Override
    public LiveData<FiixAttachment> observeByOwner(OwnerType parentType, String parentId,
                                                   List<AttachmentType> types, SyncState... states) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_attachment WHERE sync_state NOT IN(");
        // A null array still gets one placeholder, bound to NULL below, and sync_state NOT IN
        // (NULL) is never true, so no row passes. A call with no states passes an empty array,
        // which gives NOT IN(): SQLite accepts this and it excludes nothing. Rows whose sync_state
        // is NULL never pass the NOT IN test.
        final int _inputSize = states == null ? 1 : states.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND att_parent_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_parent_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_type IN (");
        // The type list follows the same rule with IN. A null list gives IN (NULL) and an empty
        // one gives IN(); both match no row, so the LiveData then holds null.
        final int _inputSize_1 = types == null ? 1 : types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // Ranking order: highest view_weight first, then lowest view_grouping, lowest
        // view_ordinal, highest view_popularity and, last, the oldest att_timestamp. Two rows that
        // are equal up to popularity, with timestamps 100 and 200, leave the row at 100 as the
        // result.
        _stringBuilder.append(") ORDER BY view_weight DESC, view_grouping, view_ordinal ASC, view_popularity DESC, att_timestamp ASC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        // Total placeholders are the excluded states, the two owner values and the types. With 2
        // states and 3 types this is 2 + 2 + 3 = 7: states at 1 and 2, owner type at 3, owner id
        // at 4, types at 5 to 7.
        final int _argCount = 2 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (states == null) {
            _statement.bindNull(_argIndex);
        } else {
            // Each state is converted separately. One that the converter maps to null binds NULL,
            // and a NULL inside NOT IN makes every row fail the test.
            for (SyncState _item : states) {
                final String _tmp = SyncStateConverter.fromSyncState(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex++;
            }
        }
        // Positions after a list are set from the list size rather than carried over from the
        // loop. This keeps them right in the null case too, where the loop does not run but one
        // placeholder still exists.
        _argIndex = 1 + _inputSize;
        final String _tmp_1 = SyncStateConverter.fromOwnerType(parentType);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 2 + _inputSize;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        _argIndex = 3 + _inputSize;
        if (types == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A type that converts to null binds NULL. Inside IN, that element matches nothing,
            // while the other types still match normally.
            for (AttachmentType _item_1 : types) {
                final String _tmp_2 = SyncStateConverter.fromAttachmentType(_item_1);
                if (_tmp_2 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp_2);
                }
                _argIndex++;
            }
        }
        // Room re-runs the callable whenever the attachment table is invalidated while the
        // LiveData is observed, and posts the new result. false means the query is not wrapped in
        // a transaction.
        return this.database.getInvalidationTracker().createLiveData((new String[] {
            "fiix_attachment"
        }), false, new Callable<FiixAttachment>() {
            @Override
            public FiixAttachment call() {
                // The same bound query object is executed on every re-run, so it must stay alive
                // and unchanged for as long as the LiveData exists.
                final Cursor _cursor = DBUtil.query(AttachmentDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_content_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "att_name");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "att_notes");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_type");
                    final int _cursorIndexOfRetrievalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_retrieval_url");
                    final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_type");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_id");
                    final int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_holder_type");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "att_size");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "att_timestamp");
                    final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "att_secured");
                    final int _cursorIndexOfSystemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_id");
                    final int _cursorIndexOfSystemContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_content_uri");
                    final int _cursorIndexOfSystemDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_status");
                    final int _cursorIndexOfSystemDownloadReason = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_reason");
                    final int _cursorIndexOfTransferHint = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_hint");
                    final int _cursorIndexOfTransferName = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_name");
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
                    final FiixAttachment _result;
                    // Only the top row is read; the LIMIT 1 in the SQL already guarantees at most
                    // one row.
                    if (_cursor.moveToFirst()) {
                        _result = new FiixAttachment();
                        final String _tmpContentType;
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        _result.setContentType(_tmpContentType);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _result.setNotes(_tmpNotes);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        final AttachmentType _tmpType;
                        _tmpType = SyncStateConverter.toAttachmentType(_tmp);
                        _result.setType(_tmpType);
                        final String _tmpRetrievalUri;
                        if (_cursor.isNull(_cursorIndexOfRetrievalUri)) {
                            _tmpRetrievalUri = null;
                        } else {
                            _tmpRetrievalUri = _cursor.getString(_cursorIndexOfRetrievalUri);
                        }
                        _result.setRetrievalUri(_tmpRetrievalUri);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfParentType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfParentType);
                        }
                        final OwnerType _tmpParentType;
                        _tmpParentType = SyncStateConverter.toOwnerType(_tmp_1);
                        _result.setParentType(_tmpParentType);
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        _result.setParentId(_tmpParentId);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfHolderType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfHolderType);
                        }
                        final ParentType _tmpHolderType;
                        _tmpHolderType = SyncStateConverter.toParentType(_tmp_2);
                        _result.setHolderType(_tmpHolderType);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _result.setSize(_tmpSize);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.setTimestamp(_tmpTimestamp);
                        final boolean _tmpSecured;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSecured);
                        _tmpSecured = _tmp_3 != 0;
                        _result.setSecured(_tmpSecured);
                        final long _tmpSystemDownloadId;
                        _tmpSystemDownloadId = _cursor.getLong(_cursorIndexOfSystemDownloadId);
                        _result.setSystemDownloadId(_tmpSystemDownloadId);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSystemContentUri)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSystemContentUri);
                        }
                        _result.setSystemContentUri(UriConverter.toUri(_tmp_4));
                        final int _tmpSystemDownloadStatus;
                        _tmpSystemDownloadStatus = _cursor.getInt(_cursorIndexOfSystemDownloadStatus);
                        _result.setSystemDownloadStatus(_tmpSystemDownloadStatus);
                        final int _tmpSystemDownloadReason;
                        _tmpSystemDownloadReason = _cursor.getInt(_cursorIndexOfSystemDownloadReason);
                        _result.setSystemDownloadReason(_tmpSystemDownloadReason);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTransferHint)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfTransferHint);
                        }
                        _result.setTransferHint(SyncStateConverter.toTransferHint(_tmp_5));
                        final String _tmpTransferName;
                        if (_cursor.isNull(_cursorIndexOfTransferName)) {
                            _tmpTransferName = null;
                        } else {
                            _tmpTransferName = _cursor.getString(_cursorIndexOfTransferName);
                        }
                        _result.setTransferName(_tmpTransferName);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfSyncState)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfSyncState);
                        }
                        final SyncState _tmpSyncState;
                        _tmpSyncState = SyncStateConverter.toSyncState(_tmp_6);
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
                    // Only the cursor is closed here. The query object cannot be released after a
                    // run, because the next invalidation runs it again.
                    _cursor.close();
                }
            }

            // The pooled query goes back to the pool only when the callable is garbage collected.
            // Releasing it earlier could let another caller rebind it while this LiveData still
            // uses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the newest sync_updated among attachments of one holder type whose sync state is not
     * excluded, by sorting descending and taking one row. For stored values 100 and 250 the result
     * is 250. It is null when no row matches, or when every matching row holds NULL there, since
     * SQLite sorts NULL last in descending order.
     */
    @Override
    public Long latestSyncUpdated(ParentType holderType, SyncState... excludedStates) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT sync_updated FROM fiix_attachment WHERE att_holder_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sync_state NOT IN(");
        // A null array binds NULL, giving NOT IN (NULL), so nothing matches and the result is
        // null. An empty array gives NOT IN(), which excludes no state.
        final int _inputSize = excludedStates == null ? 1 : excludedStates.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final String _tmp = SyncStateConverter.fromParentType(holderType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The holder type takes position 1 ahead of the list, so the states start at 2. With 3
        // excluded states the query has 4 arguments in total.
        _argIndex = 2;
        if (excludedStates == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A state that converts to null becomes a NULL inside NOT IN, and then no row passes,
            // so the method returns null.
            for (SyncState _item : excludedStates) {
                final String _tmp_1 = SyncStateConverter.fromSyncState(_item);
                if (_tmp_1 == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp_1);
                }
                _argIndex++;
            }
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only selected column, sync_updated.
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
            _statement.release();
        }
    }

    /**
     * Runs the superclass implementation inside one transaction. If it throws, endTransaction runs
     * without the success mark and every write made in between is rolled back. Any transaction
     * begun by a method it calls nests inside this one, so the batch commits once.
     */
    @Override
    public void saveSynced(String key, List items) {
        this.database.beginTransaction();
        try {
            super.saveSynced(key, items);
            // The success mark is set only after super returns normally, and it must come before
            // endTransaction, or the work is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes every column of the entity over the row with the same _id using UPDATE OR IGNORE. A
     * constraint conflict leaves the row as it was without raising an error, a null id updates
     * nothing, and the count of updated rows is discarded.
     */
    @Override
    void updateOrIgnore(FiixAttachment attachment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateIgnoreAdapter.handle(attachment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets one sync state on every attachment of the given parent whose remote_id is not in the
     * list, and returns how many rows changed. A null list gives NOT IN (NULL), which changes
     * nothing; an empty list changes every attachment of that parent. Rows with a NULL remote_id
     * are never changed.
     */
    @Override
    public int markStateExcept(String parentId, OwnerType parentType, SyncState state,
                               List<String> remoteIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE fiix_attachment SET sync_state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE remote_id NOT IN(");
        final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND att_parent_id= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_parent_type = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of using a shared statement, because the SQL text
        // depends on the list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = SyncStateConverter.fromSyncState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (remoteIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : remoteIds) {
                // A null element binds NULL. With a NULL inside NOT IN, no row satisfies the
                // condition, so nothing is updated and 0 is returned.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // With 3 remote ids, the state is at 1, the ids at 2 to 4, the parent id at 2 + 3 = 5 and
        // the parent type at 3 + 3 = 6.
        _argIndex = 2 + _inputSize;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 3 + _inputSize;
        final String _tmp_1 = SyncStateConverter.fromOwnerType(parentType);
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        // The statement is fully bound before the transaction begins, and only the execution runs
        // inside it. The count is returned after the success mark, so the commit happens when the
        // finally block ends the transaction.
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores a new download id and modified time on the rows with the given remote id. The
     * parameters arrive as modified, remote id, download id, but the SQL wants modified, download
     * id, remote id, hence the binding order below. Nothing changes when no row has that remote id
     * or when it is null.
     */
    @Override
    public void updateDownloadId(long modified, String remoteId, long downloadId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is held only for this call. The outer finally returns it even if
        // execution or the transaction throws, so the next call can reuse the compiled SQL.
        final SupportSQLiteStatement _stmt = this.updateDownloadStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, modified);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, downloadId);
        _argIndex = 3;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        try {
            this.database.beginTransaction();
            try {
                // The number of changed rows is not passed back to the caller.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateDownloadStatement.release(_stmt);
        }
    }

    // The remote id is bound twice: as the new remote_id value and in the WHERE clause.
    @Override
    protected int insertAttachment(String remoteId, long modified, long syncUpdated, String syncRef,
                                 SyncState syncState, String contentType, String retrievalUrl, String name,
                                 String notes, String parentId, OwnerType parentType, ParentType holderType,
                                 boolean secured, long size, long timestamp, AttachmentType type,
                                 long viewOrdinal) {
        // Runs an UPDATE on the rows whose remote_id equals remoteId and returns how many changed.
        // No row is added, so the result is 0 when no stored row has that remote id, and also when
        // remoteId is null.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSyncStatement.acquire();
        // Positions follow the SET clause, not the parameter list. syncUpdated is the third
        // parameter but is bound at 2, syncRef at 3, and the owner fields at 9 to 11.
        _stmt.bindLong(1, modified);
        _stmt.bindLong(2, syncUpdated);
        if (syncRef == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, syncRef);
        }
        final String _tmp = SyncStateConverter.fromSyncState(syncState);
        if (_tmp == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, _tmp);
        }
        if (contentType == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, contentType);
        }
        if (retrievalUrl == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindString(6, retrievalUrl);
        }
        if (name == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindString(7, name);
        }
        if (notes == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindString(8, notes);
        }
        if (parentId == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindString(9, parentId);
        }
        final String _tmp_1 = SyncStateConverter.fromOwnerType(parentType);
        if (_tmp_1 == null) {
            _stmt.bindNull(10);
        } else {
            _stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = SyncStateConverter.fromParentType(holderType);
        if (_tmp_2 == null) {
            _stmt.bindNull(11);
        } else {
            _stmt.bindString(11, _tmp_2);
        }
        // The flag is stored as 1 or 0, the same encoding bind uses for full entities.
        _stmt.bindLong(12, (long) (secured ? 1 : 0));
        _stmt.bindLong(13, size);
        _stmt.bindLong(14, timestamp);
        final String _tmp_3 = SyncStateConverter.fromAttachmentType(type);
        if (_tmp_3 == null) {
            _stmt.bindNull(15);
        } else {
            _stmt.bindString(15, _tmp_3);
        }
        if (remoteId == null) {
            _stmt.bindNull(16);
        } else {
            _stmt.bindString(16, remoteId);
        }
        // view_ordinal is the only view column updated; weight, grouping and popularity keep their
        // stored values.
        _stmt.bindLong(17, viewOrdinal);
        if (remoteId == null) {
            _stmt.bindNull(18);
        } else {
            _stmt.bindString(18, remoteId);
        }
        try {
            this.database.beginTransaction();
            try {
                // The count is taken inside the transaction, and the release in the outer finally
                // still runs after the return.
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateSyncStatement.release(_stmt);
        }
    }

    /**
     * Sets the modified time and one sync state on every row whose remote_id is in the list. For
     * ids a and b the SQL ends IN(?,?), with modified at 1, the state at 2, a at 3 and b at 4. A
     * null or empty list changes nothing, and the number of changed rows is not returned.
     */
    @Override
    public void updateSyncStates(long modified, List<String> remoteIds, SyncState state) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE fiix_attachment set modified = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", sync_state= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE remote_id IN(");
        final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, modified);
        _argIndex = 2;
        final String _tmp = SyncStateConverter.fromSyncState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (remoteIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : remoteIds) {
                // A null element binds NULL. Inside IN it matches no row, but the other ids still
                // match.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets the content URI on every attachment of the given parent whose stored att_type equals
     * the raw type string, and returns the count. No converter is applied here, unlike the other
     * type filters, so the string must match the stored text exactly; a null argument matches no
     * row.
     */
    @Override
    public int updateContentUri(String contentUri, String parentId, String type) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateContentUriStatement.acquire();
        int _argIndex = 1;
        if (contentUri == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contentUri);
        }
        _argIndex = 2;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 3;
        if (type == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, type);
        }
        try {
            this.database.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateContentUriStatement.release(_stmt);
        }
    }

    /**
     * Inserts with OR IGNORE after casting the base entity. An entity of another class fails with
     * ClassCastException inside the transaction, which is then ended without the success mark.
     * Returns the new row id, or -1 when a constraint made SQLite skip the row.
     */
    @Override
    public long insert(BaseEntity attachment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertIgnoreAdapter.insertAndReturnId((FiixAttachment) attachment);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Performs the same insert as insert, but is typed to the attachment entity, so no cast is
     * needed.
     */
    @Override
    public long add(FiixAttachment attachment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertIgnoreAdapter.insertAndReturnId(attachment);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the row with the entity's _id using UPDATE OR ABORT and returns the number of rows
     * changed, which is 0 when no row has that id or the id is null. A constraint violation throws
     * out of handle, and the transaction ends without the success mark, so nothing is kept.
     */
    @Override
    public int update(BaseEntity attachment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int _result = this.updateAbortAdapter.handle((FiixAttachment) attachment);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns full attachments whose sync state is one of the given states, in no set order. A
     * call with no states gives IN() and a null array gives IN (NULL); both return an empty list.
     */
    @Override
    public List<FiixAttachment> listBySyncState(SyncState... states) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_attachment WHERE sync_state IN(");
        final int _inputSize = states == null ? 1 : states.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (states == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A state that converts to null adds a NULL to the IN list. That element matches
            // nothing, and the other states still match.
            for (SyncState _item : states) {
                final String _tmpState = SyncStateConverter.fromSyncState(_item);
                if (_tmpState == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmpState);
                }
                _argIndex++;
            }
        }
        // Binding above only touches the pooled query object; the guard runs just before the
        // database is actually read.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_content_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "att_name");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "att_notes");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_type");
            final int _cursorIndexOfRetrievalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_retrieval_url");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_type");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_id");
            final int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_holder_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "att_size");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "att_timestamp");
            final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "att_secured");
            final int _cursorIndexOfSystemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_id");
            final int _cursorIndexOfSystemContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_content_uri");
            final int _cursorIndexOfSystemDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_status");
            final int _cursorIndexOfSystemDownloadReason = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_reason");
            final int _cursorIndexOfTransferHint = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_hint");
            final int _cursorIndexOfTransferName = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_name");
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
            // Rows are mapped with the same column-by-column steps as listByOwner, including the
            // isNull checks and the converters.
            final List<FiixAttachment> _result = new ArrayList<FiixAttachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FiixAttachment _item_1;
                _item_1 = new FiixAttachment();
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _item_1.setContentType(_tmpContentType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item_1.setName(_tmpName);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item_1.setNotes(_tmpNotes);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final AttachmentType _tmpType;
                _tmpType = SyncStateConverter.toAttachmentType(_tmp);
                _item_1.setType(_tmpType);
                final String _tmpRetrievalUri;
                if (_cursor.isNull(_cursorIndexOfRetrievalUri)) {
                    _tmpRetrievalUri = null;
                } else {
                    _tmpRetrievalUri = _cursor.getString(_cursorIndexOfRetrievalUri);
                }
                _item_1.setRetrievalUri(_tmpRetrievalUri);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfParentType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfParentType);
                }
                final OwnerType _tmpParentType;
                _tmpParentType = SyncStateConverter.toOwnerType(_tmp_1);
                _item_1.setParentType(_tmpParentType);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _item_1.setParentId(_tmpParentId);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHolderType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHolderType);
                }
                final ParentType _tmpHolderType;
                _tmpHolderType = SyncStateConverter.toParentType(_tmp_2);
                _item_1.setHolderType(_tmpHolderType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item_1.setTimestamp(_tmpTimestamp);
                final boolean _tmpSecured;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSecured);
                _tmpSecured = _tmp_3 != 0;
                _item_1.setSecured(_tmpSecured);
                final long _tmpSystemDownloadId;
                _tmpSystemDownloadId = _cursor.getLong(_cursorIndexOfSystemDownloadId);
                _item_1.setSystemDownloadId(_tmpSystemDownloadId);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSystemContentUri)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSystemContentUri);
                }
                _item_1.setSystemContentUri(UriConverter.toUri(_tmp_4));
                final int _tmpSystemDownloadStatus;
                _tmpSystemDownloadStatus = _cursor.getInt(_cursorIndexOfSystemDownloadStatus);
                _item_1.setSystemDownloadStatus(_tmpSystemDownloadStatus);
                final int _tmpSystemDownloadReason;
                _tmpSystemDownloadReason = _cursor.getInt(_cursorIndexOfSystemDownloadReason);
                _item_1.setSystemDownloadReason(_tmpSystemDownloadReason);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTransferHint)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfTransferHint);
                }
                _item_1.setTransferHint(SyncStateConverter.toTransferHint(_tmp_5));
                final String _tmpTransferName;
                if (_cursor.isNull(_cursorIndexOfTransferName)) {
                    _tmpTransferName = null;
                } else {
                    _tmpTransferName = _cursor.getString(_cursorIndexOfTransferName);
                }
                _item_1.setTransferName(_tmpTransferName);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState;
                _tmpSyncState = SyncStateConverter.toSyncState(_tmp_6);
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow that emits the number of attachments with the given holder type and parent
     * id, and emits again whenever the attachment table changes. The count query yields one row,
     * so the usual emission is a number, which is 0 when nothing matches.
     */
    @Override
    public Flow observeByParent(ParentType type, String ownerId) {
        final String _sql = "SELECT COUNT(*) FROM fiix_attachment WHERE att_holder_type = ? AND att_parent_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = SyncStateConverter.fromParentType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        // false runs each count outside a transaction. The table name list tells Room which
        // invalidations trigger a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{
                "fiix_attachment"
        }, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(AttachmentDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // Column 0 is the COUNT(*) value.
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the callable is collected, because the
                // Flow re-runs the same bound query for every emission.
                _statement.release();
            }
        });
    }

    /**
     * Counts attachments whose att_parent_id equals the argument and whose att_type is the literal
     * ESIGNATURE text, so that literal must be exactly the text the converter writes for that
     * type. A null argument matches no row and gives 0.
     */
    @Override
    int countByRef(String callerType) {
        final String _sql = "SELECT COUNT(*) FROM fiix_attachment WHERE att_parent_id = ? AND att_type = 'ESIGNATURE'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (callerType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, callerType);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The single COUNT column is read as an int; the fallback below gives 0 if no row
                // came back.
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
     * Deletes the rows whose remote_id is in the list and returns how many were removed. A null
     * list gives IN (NULL) and an empty one gives IN(); neither deletes anything. An id listed
     * twice removes its row only once.
     */
    @Override
    public int countIds(List<String> ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM fiix_attachment WHERE remote_id IN(");
        final int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        if (ids == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : ids) {
                // A null element binds NULL, which matches no row; the other ids are still
                // deleted.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.beginTransaction();
        try {
            // The delete count is read inside the transaction and returned once the success mark
            // is set.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the sync state of each attachment of one owner whose type differs from the given
     * one, one entry per row. Duplicates are kept and the order is unspecified. A NULL stored
     * state is passed to the converter as null, and its result is added as it is.
     */
    @Override
    public List<SyncState> listByOwnerType(OwnerType ownerType, String ownerId,
                                           AttachmentType attachmentType) {
        final String _sql = "SELECT sync_state FROM fiix_attachment WHERE att_parent_type = ? AND att_parent_id = ? AND att_type != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final String _tmp = SyncStateConverter.fromOwnerType(ownerType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        _argIndex = 3;
        final String _tmp_1 = SyncStateConverter.fromAttachmentType(attachmentType);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Presized to the row count; each entry comes from column 0, the only selected column.
            final List<SyncState> _result = new ArrayList<SyncState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmp_2;
                if (_cursor.isNull(0)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(0);
                }
                final SyncState _item;
                _item = SyncStateConverter.toSyncState(_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the content URI string of the first row whose att_parent_id matches and whose type
     * is the ESIGNATURE literal, without converting it to a Uri. The result is null both when no
     * row matches and when the column is NULL, and callers cannot tell these two cases apart.
     */
    @Override
    public String resolveRef(String callerType) {
        final String _sql = "SELECT att_sys_content_uri FROM fiix_attachment WHERE att_parent_id = ? AND att_type = 'ESIGNATURE'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (callerType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, callerType);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read, and with no ORDER BY, which row that is when several
            // match is up to SQLite.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the superclass batch save in one transaction, so all of its writes commit together or,
     * if it throws, are all rolled back.
     */
    @Override
    public void saveAll(List items) {
        this.database.beginTransaction();
        try {
            super.saveAll(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Gives the superclass copy the same transactional wrapper. The items and the target state are
     * passed on unchanged, and a failure part-way rolls back every row already touched.
     */
    @Override
    public void copyWithState(List items, SyncState state) {
        this.database.beginTransaction();
        try {
            super.copyWithState(items, state);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns full rows whose remote_id is in the list. The order does not follow the list, ids
     * with no stored row are simply absent, and an id listed twice still yields its row once, so
     * the result can be shorter than the input.
     */
    @Override
    public List<FiixAttachment> findByIds(List<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_attachment WHERE remote_id IN(");
        final int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (ids == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : ids) {
                // A null element binds NULL and matches no row; the other ids are unaffected.
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_content_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "att_name");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "att_notes");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_type");
            final int _cursorIndexOfRetrievalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_retrieval_url");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_type");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_id");
            final int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_holder_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "att_size");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "att_timestamp");
            final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "att_secured");
            final int _cursorIndexOfSystemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_id");
            final int _cursorIndexOfSystemContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_content_uri");
            final int _cursorIndexOfSystemDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_status");
            final int _cursorIndexOfSystemDownloadReason = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_reason");
            final int _cursorIndexOfTransferHint = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_hint");
            final int _cursorIndexOfTransferName = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_name");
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
            // Mapping follows the same steps as listByOwner, one new entity per row.
            final List<FiixAttachment> _result = new ArrayList<FiixAttachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FiixAttachment _item_1;
                _item_1 = new FiixAttachment();
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _item_1.setContentType(_tmpContentType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item_1.setName(_tmpName);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item_1.setNotes(_tmpNotes);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final AttachmentType _tmpType;
                _tmpType = SyncStateConverter.toAttachmentType(_tmp);
                _item_1.setType(_tmpType);
                final String _tmpRetrievalUri;
                if (_cursor.isNull(_cursorIndexOfRetrievalUri)) {
                    _tmpRetrievalUri = null;
                } else {
                    _tmpRetrievalUri = _cursor.getString(_cursorIndexOfRetrievalUri);
                }
                _item_1.setRetrievalUri(_tmpRetrievalUri);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfParentType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfParentType);
                }
                final OwnerType _tmpParentType;
                _tmpParentType = SyncStateConverter.toOwnerType(_tmp_1);
                _item_1.setParentType(_tmpParentType);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _item_1.setParentId(_tmpParentId);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHolderType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHolderType);
                }
                final ParentType _tmpHolderType;
                _tmpHolderType = SyncStateConverter.toParentType(_tmp_2);
                _item_1.setHolderType(_tmpHolderType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item_1.setTimestamp(_tmpTimestamp);
                final boolean _tmpSecured;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSecured);
                _tmpSecured = _tmp_3 != 0;
                _item_1.setSecured(_tmpSecured);
                final long _tmpSystemDownloadId;
                _tmpSystemDownloadId = _cursor.getLong(_cursorIndexOfSystemDownloadId);
                _item_1.setSystemDownloadId(_tmpSystemDownloadId);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSystemContentUri)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSystemContentUri);
                }
                _item_1.setSystemContentUri(UriConverter.toUri(_tmp_4));
                final int _tmpSystemDownloadStatus;
                _tmpSystemDownloadStatus = _cursor.getInt(_cursorIndexOfSystemDownloadStatus);
                _item_1.setSystemDownloadStatus(_tmpSystemDownloadStatus);
                final int _tmpSystemDownloadReason;
                _tmpSystemDownloadReason = _cursor.getInt(_cursorIndexOfSystemDownloadReason);
                _item_1.setSystemDownloadReason(_tmpSystemDownloadReason);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTransferHint)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfTransferHint);
                }
                _item_1.setTransferHint(SyncStateConverter.toTransferHint(_tmp_5));
                final String _tmpTransferName;
                if (_cursor.isNull(_cursorIndexOfTransferName)) {
                    _tmpTransferName = null;
                } else {
                    _tmpTransferName = _cursor.getString(_cursorIndexOfTransferName);
                }
                _item_1.setTransferName(_tmpTransferName);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfSyncState);
                }
                final SyncState _tmpSyncState;
                _tmpSyncState = SyncStateConverter.toSyncState(_tmp_6);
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the remote ids of attachments of one holder type whose sync state is in the given
     * array. The array parentIds holds SyncState values and is compared with sync_state. With 2
     * states the SQL has 3 arguments: the states at 1 and 2 and the holder type at 3.
     */
    @Override
    public List<String> listByParent(ParentType type, SyncState[] parentIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT remote_id FROM fiix_attachment WHERE sync_state IN(");
        final int _inputSize = parentIds == null ? 1 : parentIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND att_holder_type = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (parentIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A state that converts to null adds a NULL to the IN list; that element matches
            // nothing, while the other states still match.
            for (SyncState _item : parentIds) {
                final String _tmp = SyncStateConverter.fromSyncState(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex++;
            }
        }
        // The holder type always follows the last state placeholder, at n + 1, even when a null
        // array left a single NULL placeholder.
        _argIndex = 1 + _inputSize;
        final String _tmp_1 = SyncStateConverter.fromParentType(type);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // A row with NULL remote_id adds a null entry, so the returned list can contain nulls.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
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
     * Returns the remote ids of rows whose remote_id is not in the type list, whose sync_state
     * equals the converted parentId state, whose att_parent_id equals remoteId, and whose
     * att_parent_type matches. With a list of 2, the positions are the list at 1 and 2, the state
     * at 3, remoteId at 4 and parentType at 5.
     */
    @Override
    public List<String> listFiltered(String remoteId, OwnerType parentType, SyncState parentId,
                                     List<String> type) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT remote_id FROM fiix_attachment WHERE remote_id NOT IN(");
        final int _inputSize = type == null ? 1 : type.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND sync_state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_parent_id= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_parent_type = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A null element binds NULL inside NOT IN, after which no row passes and the result is
            // empty. A null list does the same; an empty list excludes nothing.
            for (String _item : type) {
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // The three scalar filters are placed from the list size, so their positions move with the
        // number of excluded ids.
        _argIndex = 1 + _inputSize;
        final String _tmp = SyncStateConverter.fromSyncState(parentId);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2 + _inputSize;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        _argIndex = 3 + _inputSize;
        final String _tmp_1 = SyncStateConverter.fromOwnerType(parentType);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(0);
                }
                // NULL remote ids cannot appear here in practice, because NULL NOT IN (...) never
                // passes the filter.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a PagingSource over one owner's attachments whose sync state is not excluded and
     * whose type differs from the given one. It ranks like observeByOwner, except that the last
     * tie-breaker puts the newest att_timestamp first and there is no row limit: timestamps 100
     * and 200 on otherwise equal rows put 200 first.
     */
    @Override
    public PagingSource observeByOwnerType(OwnerType ownerType, String ownerId,
                                           AttachmentType type, SyncState... stateList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_attachment WHERE sync_state NOT IN(");
        final int _inputSize = stateList == null ? 1 : stateList.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND att_parent_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_parent_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND att_type != ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ORDER BY view_weight DESC, view_grouping, view_ordinal ASC, view_popularity DESC, att_timestamp DESC");
        final String _sql = _stringBuilder.toString();
        // Three fixed values follow the states: the owner type at n + 1, the owner id at n + 2 and
        // the excluded type at n + 3. With 2 states that makes 5 arguments.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (stateList == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A null or empty state list behaves as in observeByOwner: null excludes every row,
            // and an empty list excludes none.
            for (SyncState _item : stateList) {
                final String _tmp = SyncStateConverter.fromSyncState(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex++;
            }
        }
        _argIndex = 1 + _inputSize;
        final String _tmp_1 = SyncStateConverter.fromOwnerType(ownerType);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 2 + _inputSize;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        _argIndex = 3 + _inputSize;
        final String _tmp_2 = SyncStateConverter.fromAttachmentType(type);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        // Room's LimitOffsetPagingSource runs this query with its own LIMIT and OFFSET for each
        // page and counts the total rows. It invalidates itself when the attachment table changes,
        // which makes the pager request a fresh source.
        return new LimitOffsetPagingSource<FiixAttachment>(_statement, this.database,
                "fiix_attachment") {
            // Called with a cursor over a single page. It maps those rows and leaves closing the
            // cursor to the paging source.
            @Override
            protected List<FiixAttachment> convertRows(final Cursor _cursor) {
                final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_content_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "att_name");
                final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "att_notes");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_type");
                final int _cursorIndexOfRetrievalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_retrieval_url");
                final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_type");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_parent_id");
                final int _cursorIndexOfHolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "att_holder_type");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "att_size");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "att_timestamp");
                final int _cursorIndexOfSecured = CursorUtil.getColumnIndexOrThrow(_cursor, "att_secured");
                final int _cursorIndexOfSystemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_id");
                final int _cursorIndexOfSystemContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_content_uri");
                final int _cursorIndexOfSystemDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_status");
                final int _cursorIndexOfSystemDownloadReason = CursorUtil.getColumnIndexOrThrow(_cursor, "att_sys_download_reason");
                final int _cursorIndexOfTransferHint = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_hint");
                final int _cursorIndexOfTransferName = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_name");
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
                // Presized to the number of rows in the current page, not the whole result.
                final List<FiixAttachment> _result = new ArrayList<FiixAttachment>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final FiixAttachment _item_1;
                    _item_1 = new FiixAttachment();
                    final String _tmpContentType;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    _item_1.setContentType(_tmpContentType);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item_1.setName(_tmpName);
                    final String _tmpNotes;
                    if (_cursor.isNull(_cursorIndexOfNotes)) {
                        _tmpNotes = null;
                    } else {
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    }
                    _item_1.setNotes(_tmpNotes);
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfType);
                    }
                    final AttachmentType _tmpType;
                    _tmpType = SyncStateConverter.toAttachmentType(_tmp_3);
                    _item_1.setType(_tmpType);
                    final String _tmpRetrievalUri;
                    if (_cursor.isNull(_cursorIndexOfRetrievalUri)) {
                        _tmpRetrievalUri = null;
                    } else {
                        _tmpRetrievalUri = _cursor.getString(_cursorIndexOfRetrievalUri);
                    }
                    _item_1.setRetrievalUri(_tmpRetrievalUri);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfParentType)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfParentType);
                    }
                    final OwnerType _tmpParentType;
                    _tmpParentType = SyncStateConverter.toOwnerType(_tmp_4);
                    _item_1.setParentType(_tmpParentType);
                    final String _tmpParentId;
                    if (_cursor.isNull(_cursorIndexOfParentId)) {
                        _tmpParentId = null;
                    } else {
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    }
                    _item_1.setParentId(_tmpParentId);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfHolderType)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfHolderType);
                    }
                    final ParentType _tmpHolderType;
                    _tmpHolderType = SyncStateConverter.toParentType(_tmp_5);
                    _item_1.setHolderType(_tmpHolderType);
                    final long _tmpSize;
                    _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                    _item_1.setSize(_tmpSize);
                    final long _tmpTimestamp;
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    _item_1.setTimestamp(_tmpTimestamp);
                    final boolean _tmpSecured;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfSecured);
                    _tmpSecured = _tmp_6 != 0;
                    _item_1.setSecured(_tmpSecured);
                    final long _tmpSystemDownloadId;
                    _tmpSystemDownloadId = _cursor.getLong(_cursorIndexOfSystemDownloadId);
                    _item_1.setSystemDownloadId(_tmpSystemDownloadId);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfSystemContentUri)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfSystemContentUri);
                    }
                    _item_1.setSystemContentUri(UriConverter.toUri(_tmp_7));
                    final int _tmpSystemDownloadStatus;
                    _tmpSystemDownloadStatus = _cursor.getInt(_cursorIndexOfSystemDownloadStatus);
                    _item_1.setSystemDownloadStatus(_tmpSystemDownloadStatus);
                    final int _tmpSystemDownloadReason;
                    _tmpSystemDownloadReason = _cursor.getInt(_cursorIndexOfSystemDownloadReason);
                    _item_1.setSystemDownloadReason(_tmpSystemDownloadReason);
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfTransferHint)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfTransferHint);
                    }
                    _item_1.setTransferHint(SyncStateConverter.toTransferHint(_tmp_8));
                    final String _tmpTransferName;
                    if (_cursor.isNull(_cursorIndexOfTransferName)) {
                        _tmpTransferName = null;
                    } else {
                        _tmpTransferName = _cursor.getString(_cursorIndexOfTransferName);
                    }
                    _item_1.setTransferName(_tmpTransferName);
                    final Long _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item_1.setId(_tmpId);
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfSyncState)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfSyncState);
                    }
                    final SyncState _tmpSyncState;
                    _tmpSyncState = SyncStateConverter.toSyncState(_tmp_9);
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
                    // Each page entity is built with the same column steps as the other full-row
                    // readers before it is added.
                    _result.add(_item_1);
                }
                return _result;
            }
        };
    }
}
