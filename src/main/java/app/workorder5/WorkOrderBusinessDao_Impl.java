/*
 * Stores and reads the links between work orders and businesses through the Room library, with one
 * table for the links and one for the businesses they point to. The constructor builds insert,
 * update and delete adapters plus two shared statements once, and each public write method runs
 * one of them inside its own transaction. Several methods named as counts or inserts actually
 * delete or update rows, and the code should be read for what it runs. The observing query reads
 * link rows and then fills each row's business list in a second batched lookup keyed by remote id.
 * All methods share the one database handle, and none may run inside a suspending transaction.
 */
package app.workorder5;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import fiix.storage.BaseEntity;
import fiix.storage.business.FiixBusiness;
import fiix.storage.workorder.FiixWorkOrderBusiness;
import fiix.storage.workorder.WorkOrderBusinessDetails;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of the abstract work-order business DAO, where every statement object
 * below is owned by this instance and reused across calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkOrderBusinessDao_Impl extends WorkOrderBusinessDao {
  // Single handle shared by all adapters, statements and transactions in this class, and the
  // source of the invalidation tracker used for observing.
  private final RoomDatabase database;

  // Inserts a link row with the ignore conflict clause, so a row that breaks a unique constraint
  // is skipped instead of raising an error.
  private final EntityInsertionAdapter<FiixWorkOrderBusiness> workOrderBusinessInsertAdapter;

  // Inserts a link row with the replace conflict clause, so an existing row that clashes on a
  // unique key is deleted and the new one takes its place.
  private final EntityInsertionAdapter<FiixWorkOrderBusiness> workOrderBusinessReplaceAdapter;

  // Writes a business row with the replace conflict clause, binding sixteen columns with the
  // business's own five fields first.
  private final EntityInsertionAdapter<FiixBusiness> businessInsertAdapter;

  // Deletes a link row chosen only by its local _id.
  private final EntityDeletionOrUpdateAdapter<FiixWorkOrderBusiness> workOrderBusinessDeleteAdapter;

  // Updates every column of a link row found by _id, aborting the statement on a constraint
  // violation.
  private final EntityDeletionOrUpdateAdapter<FiixWorkOrderBusiness> workOrderBusinessUpdateAdapter;

  // Same full-row update as the abort adapter, but a unique-key clash removes the other
  // conflicting row instead of failing.
  private final EntityDeletionOrUpdateAdapter<FiixWorkOrderBusiness> workOrderBusinessUpdateReplaceAdapter;

  // Updates sync and link fields on rows matched by remote_id rather than _id, and it is used only
  // by insertBusiness.
  private final SharedSQLiteStatement updateSyncStatement;

  // Deletes every link row of one work order, and it is used only by countByWorkOrderId.
  private final SharedSQLiteStatement deleteByWorkorderStatement;

  // Builds every adapter and shared statement up front, while Room compiles each SQL string only
  // when it is first acquired and then reuses it.
  public WorkOrderBusinessDao_Impl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.workOrderBusinessInsertAdapter = new EntityInsertionAdapter<FiixWorkOrderBusiness>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the fifteen placeholders are positional, so bindEntity must bind
        // index 1 to workorder_id through index 15 to view_popularity, and a new column means
        // changing both places.
        return "INSERT OR IGNORE INTO `fiix_wo_business` (`workorder_id`,`asset_id`,`relationship_type`,`business_id`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        // Delegates to bindEntity so the same binding code serves every statement this adapter
        // runs.
        bindEntity(statement, entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        // Each nullable string column is bound with bindNull when empty, because Android's
        // bindString refuses a null value.
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        // The relationship type is stored as the string the converter returns, and a null from the
        // converter stores SQL NULL.
        final String _tmp = SyncStateConverter.fromPartnerType(entity.getRelationshipType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBusinessId());
        }
        // _id is a boxed Long, so a missing id binds NULL instead of failing on unboxing.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
        // The sync state enum is stored as its converter string, with the same null handling as
        // the relationship type.
        final String _tmp_1 = SyncStateConverter.fromSyncState(entity.getSyncState());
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
        // These long columns are bound directly with no null branch, so they always receive a
        // number.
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
    // Binds exactly as the insert-or-ignore adapter, and the conflict clause in the SQL is the
    // only difference.
    this.workOrderBusinessReplaceAdapter = new EntityInsertionAdapter<FiixWorkOrderBusiness>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_wo_business` (`workorder_id`,`asset_id`,`relationship_type`,`business_id`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        final String _tmp = SyncStateConverter.fromPartnerType(entity.getRelationshipType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBusinessId());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
        final String _tmp_1 = SyncStateConverter.fromSyncState(entity.getSyncState());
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
    // Positions here differ from the link adapters: name, contact, email, phone and image URL take
    // indices 1 to 5, so the shared base columns start at 6.
    this.businessInsertAdapter = new EntityInsertionAdapter<FiixBusiness>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_business` (`name`,`primary_contact`,`email`,`phone`,`image_url`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixBusiness entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixBusiness entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getPrimaryContact() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrimaryContact());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhone());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageUrl());
        }
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
        // Sync state lands at index 7 here, not 6 as in the link adapters, because the business
        // has one more leading column.
        final String _tmp = SyncStateConverter.fromSyncState(entity.getSyncState());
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
    // Binds only the _id, and a null id makes the clause compare with NULL, which SQL never treats
    // as true, so nothing is deleted.
    this.workOrderBusinessDeleteAdapter = new EntityDeletionOrUpdateAdapter<FiixWorkOrderBusiness>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `fiix_wo_business` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Fifteen SET values are followed by the WHERE key at index 16, and the same id fills both
    // index 5 and index 16 so a matched row keeps its _id.
    this.workOrderBusinessUpdateAdapter = new EntityDeletionOrUpdateAdapter<FiixWorkOrderBusiness>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `fiix_wo_business` SET `workorder_id` = ?,`asset_id` = ?,`relationship_type` = ?,`business_id` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        final String _tmp = SyncStateConverter.fromPartnerType(entity.getRelationshipType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBusinessId());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
        final String _tmp_1 = SyncStateConverter.fromSyncState(entity.getSyncState());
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
        // Index 16 is the WHERE key, so a null id binds NULL here and the update touches no row.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getId());
        }
      }
    };
    // Binding matches the abort variant, and only the conflict clause in the SQL differs.
    this.workOrderBusinessUpdateReplaceAdapter = new EntityDeletionOrUpdateAdapter<FiixWorkOrderBusiness>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `fiix_wo_business` SET `workorder_id` = ?,`asset_id` = ?,`relationship_type` = ?,`business_id` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FiixWorkOrderBusiness entity) {
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        final String _tmp = SyncStateConverter.fromPartnerType(entity.getRelationshipType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBusinessId());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
        final String _tmp_1 = SyncStateConverter.fromSyncState(entity.getSyncState());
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
    // The nine placeholders are filled by insertBusiness in this order: modified, sync_updated,
    // sync_ref, sync_state, workorder_id, asset_id, relationship_type, business_id and last the
    // remote_id used to find the row.
    this.updateSyncStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_wo_business SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, workorder_id = ?, asset_id = ?, relationship_type = ?, business_id = ? WHERE remote_id = ?";
        return _query;
      }
    };
    // A single placeholder that takes the work order id.
    this.deleteByWorkorderStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fiix_wo_business WHERE workorder_id = ?";
        return _query;
      }
    };
  }

  // Returns the platform's shared immutable empty list, so callers cannot add to it.
  public static List emptyList()  {
    return Collections.emptyList();
  }

  // Adapts fillBusinessMap to the Kotlin callback form RelationUtil expects, which must return
  // Unit, and each chunk it receives is small enough to take the single-query path.
  private Unit fillBusinessMapChunk(ArrayMap map) {
    fillBusinessMap(map);
    return Unit.INSTANCE;
  }

  // Loads the businesses whose remote_id is a key of the map into that key's list.
  private void fillBusinessMap(ArrayMap businessMap) {
    // Keys are business remote ids and values are lists the caller has already created, and this
    // method only appends to those lists and never adds keys.
    final ArrayMap _map = businessMap;
    final Set<String> _mapKeySet = _map.keySet();
    // An empty key set returns before any SQL is built, so no query with an empty IN list is ever
    // sent.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch them in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, chunk -> fillBusinessMapChunk((ArrayMap) chunk));
      return;
    }
    // Builds one placeholder per key, so three keys produce the clause IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `name`,`primary_contact`,`email`,`phone`,`image_url`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity` FROM `fiix_business` WHERE `remote_id` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Takes a pooled query sized to the key count, and the bind loop below fills exactly that many
    // arguments.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Bind order follows the key set's iteration order, and since rows are matched back by
    // remote_id the order has no effect on the result.
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on the calling thread with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Finds the remote_id column by name, and if it is absent the method returns with every list
      // left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "remote_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are read at fixed positions 0 to 15, which follow the SELECT list order,
      // so reordering that list means renumbering these reads.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a null remote_id, or one that is not a key, are skipped, while several
        // business rows sharing a remote_id are all appended to the same list.
        if (_tmpKey != null) {
          final ArrayList<FiixBusiness> _tmpRelation = (ArrayList<FiixBusiness>) _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final String _tmpPrimaryContact;
            if (_cursor.isNull(1)) {
              _tmpPrimaryContact = null;
            } else {
              _tmpPrimaryContact = _cursor.getString(1);
            }
            final String _tmpEmail;
            if (_cursor.isNull(2)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(2);
            }
            final String _tmpPhone;
            if (_cursor.isNull(3)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(3);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(4)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(4);
            }
            final FiixBusiness _item_1;
            // The constructor takes the five business fields, and the shared base fields are set
            // afterwards through setters.
            _item_1 = new FiixBusiness(_tmpName,_tmpPrimaryContact,_tmpEmail,_tmpPhone,_tmpImageUrl);
            _item_1.setId(_cursor.isNull(5) ? null : _cursor.getLong(5));
            _item_1.setSyncState(SyncStateConverter.toSyncState(_cursor.isNull(6) ? null : _cursor.getString(6)));
            _item_1.setSyncRef(_cursor.isNull(7) ? null : _cursor.getString(7));
            _item_1.setSyncUpdated(_cursor.getLong(8));
            _item_1.setRemoteId(_cursor.isNull(9) ? null : _cursor.getString(9));
            _item_1.setCreated(_cursor.getLong(10));
            _item_1.setModified(_cursor.getLong(11));
            _item_1.setViewGrouping(_cursor.getLong(12));
            _item_1.setViewOrdinal(_cursor.getLong(13));
            _item_1.setViewWeight(_cursor.getLong(14));
            _item_1.setViewPopularity(_cursor.getLong(15));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed in finally so the cursor is released on the early return and on any exception.
      _cursor.close();
    }
  }

  // Returns whatever insertAndReturnId reports for the insert-or-ignore statement, which runs in
  // its own transaction.
  public long insertWorkOrderBusiness(final FiixWorkOrderBusiness workOrderBusiness) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = workOrderBusinessInsertAdapter.insertAndReturnId(workOrderBusiness);
      // Marking success before returning makes the finally block commit, while an exception from
      // the insert skips this line so endTransaction rolls the insert back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Same transaction pattern as insertWorkOrderBusiness, using the replace adapter so a clashing
  // row is overwritten.
  public long insertOrReplaceWorkOrderBusiness(final FiixWorkOrderBusiness workOrderBusiness) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = workOrderBusinessReplaceAdapter.insertAndReturnId(workOrderBusiness);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Returns the number of rows the update changed, which is 1 when a row with the entity's _id
  // exists and 0 otherwise.
  public int updateWorkOrderBusiness(final FiixWorkOrderBusiness workOrderBusiness) {
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      _total +=workOrderBusinessUpdateAdapter.handle(workOrderBusiness);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  // The cast means any BaseEntity that is not a work-order business fails with ClassCastException
  // before the database is touched.
  @Override
  public long insert(final BaseEntity woBusiness) {
    return insertWorkOrderBusiness((FiixWorkOrderBusiness) woBusiness);
  }

  @Override
  public long insertOrReplace(final BaseEntity woBusiness) {
    return insertOrReplaceWorkOrderBusiness((FiixWorkOrderBusiness) woBusiness);
  }

  @Override
  public int update(final BaseEntity woBusiness) {
    return updateWorkOrderBusiness((FiixWorkOrderBusiness) woBusiness);
  }

  // Runs a DELETE, not a count, removing every link row whose remote_id is in the list and
  // returning how many rows went. An empty list yields IN(), which SQLite treats as matching
  // nothing, so the result is 0.
  @Override
  public int countByRemoteIds(final List<String> remoteIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_wo_business WHERE remote_id IN(");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, not shared, because the number of placeholders changes with the
    // list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // A null entry binds NULL, and since IN never matches NULL that entry removes nothing.
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Deletes, not counts, every link row of the given work order and returns how many were removed,
  // and a null id matches no row so the result is 0.
  @Override
  public int countByWorkOrderId(final String workorderId) {
    database.assertNotSuspendingTransaction();
    // The shared statement must be released in the outer finally so later calls can reuse it, even
    // when the transaction throws.
    final SupportSQLiteStatement _stmt = deleteByWorkorderStatement.acquire();
    int _argIndex = 1;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteByWorkorderStatement.release(_stmt);
    }
  }

  // Returns the remote_id of every link row, null values included, in whatever order SQLite yields
  // since the query has no ORDER BY.
  @Override
  public List<String> getAll() {
    final String _sql = "SELECT remote_id FROM fiix_wo_business";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Sized to the cursor's row count so the list does not grow while it is filled.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      _stmt.release();
    }
  }

  // Returns the largest sync_updated among rows whose sync_state is not one of the given states,
  // or null when no row qualifies. For example, with states {A} and rows (A, 50), (B, 30), (C,
  // 70), the rows B and C remain and 70 is returned. A null entry in states binds NULL, and NOT IN
  // over a list holding NULL is never true, so the result becomes null.
  @Override
  public Long countByStates(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_updated FROM fiix_wo_business WHERE sync_state NOT IN(");
    final int _inputSize = states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (SyncState _item : states) {
      // Each state is converted to its stored string exactly as the adapters write it, so the
      // comparison matches what is in the column.
      final String _tmp = SyncStateConverter.fromSyncState(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final Long _result;
      // Only the first row matters because of ORDER BY ... LIMIT 1, and both an empty result and a
      // NULL column give null.
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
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
      _stmt.release();
    }
  }

  // Returns LiveData that re-runs the query whenever either table changes. The inner join keeps
  // only links whose business_id matches some business remote_id, GROUP BY leaves one row per
  // relationship type and business pair, and rows come sorted by relationship type descending and
  // then by business name ignoring case.
  @Override
  public LiveData<List<WorkOrderBusinessDetails>> observeByWorkOrderId(final String woId) {
    final String _sql = "SELECT wob.*, biz.name FROM fiix_wo_business AS wob INNER JOIN fiix_business AS biz ON business_id = biz.remote_id WHERE workorder_id = ? GROUP BY relationship_type, business_id ORDER BY relationship_type DESC, name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (woId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, woId);
    }
    // Both tables are listed so a write to either one invalidates the result, and false means the
    // query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"fiix_business",
            "fiix_wo_business"}, false, new Callable<List<WorkOrderBusinessDetails>>() {
      @Override
      @NonNull
      public List<WorkOrderBusinessDetails> call() throws Exception {
        // The cursor is read in two passes, first to gather business ids and then to build
        // results, with a batched lookup in between.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
          // Indices are resolved by name because the query selects wob.* plus name, and a missing
          // column throws here instead of reading the wrong data.
          final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "workorder_id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfRelationshipType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_type");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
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
          // The first pass records each distinct non-null business_id as a key with an empty list
          // for fillBusinessMap to fill.
          final ArrayMap<String, ArrayList<FiixBusiness>> _collectionTmpBusinessList = new ArrayMap<String, ArrayList<FiixBusiness>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfBusinessId);
            }
            if (_tmpKey != null) {
              if (!_collectionTmpBusinessList.containsKey(_tmpKey)) {
                _collectionTmpBusinessList.put(_tmpKey, new ArrayList<FiixBusiness>());
              }
            }
          }
          // Rewinds to before the first row so the second pass starts again at row 0.
          _cursor.moveToPosition(-1);
          // One batched lookup fills all lists, instead of one query per result row.
          fillBusinessMap(_collectionTmpBusinessList);
          final List<WorkOrderBusinessDetails> _result = new ArrayList<WorkOrderBusinessDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FiixWorkOrderBusiness _item;
            final boolean _tmpIsNull;
            // The link entity is left null only when all fifteen of its columns are NULL in this
            // row.
            _tmpIsNull = _cursor.isNull(_cursorIndexOfWorkorderId) && _cursor.isNull(_cursorIndexOfAssetId) && _cursor.isNull(_cursorIndexOfRelationshipType) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncRef) && _cursor.isNull(_cursorIndexOfSyncUpdated) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfViewGrouping) && _cursor.isNull(_cursorIndexOfViewOrdinal) && _cursor.isNull(_cursorIndexOfViewWeight) && _cursor.isNull(_cursorIndexOfViewPopularity);
            if (_tmpIsNull) {
              _item = null;
            } else {
              final FiixWorkOrderBusiness _tmpWoBusiness;
              final String _tmpWorkorderId;
              if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
                _tmpWorkorderId = null;
              } else {
                _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
              }
              final String _tmpAssetId;
              if (_cursor.isNull(_cursorIndexOfAssetId)) {
                _tmpAssetId = null;
              } else {
                _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
              }
              final PartnerType _tmpRelationshipType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfRelationshipType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfRelationshipType);
              }
              // Turns the stored string back into a relationship type through the same converter
              // that wrote it.
              _tmpRelationshipType = SyncStateConverter.toPartnerType(_tmp);
              final String _tmpBusinessId;
              if (_cursor.isNull(_cursorIndexOfBusinessId)) {
                _tmpBusinessId = null;
              } else {
                _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
              }
              // The constructor takes the four link fields, and the base fields are set afterwards
              // through setters.
              _tmpWoBusiness = new FiixWorkOrderBusiness(_tmpWorkorderId,_tmpAssetId,_tmpRelationshipType,_tmpBusinessId);
              _tmpWoBusiness.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
              _tmpWoBusiness.setSyncState(SyncStateConverter.toSyncState(_cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState)));
              _tmpWoBusiness.setSyncRef(_cursor.isNull(_cursorIndexOfSyncRef) ? null : _cursor.getString(_cursorIndexOfSyncRef));
              _tmpWoBusiness.setSyncUpdated(_cursor.getLong(_cursorIndexOfSyncUpdated));
              _tmpWoBusiness.setRemoteId(_cursor.isNull(_cursorIndexOfRemoteId) ? null : _cursor.getString(_cursorIndexOfRemoteId));
              _tmpWoBusiness.setCreated(_cursor.getLong(_cursorIndexOfCreated));
              _tmpWoBusiness.setModified(_cursor.getLong(_cursorIndexOfModified));
              _tmpWoBusiness.setViewGrouping(_cursor.getLong(_cursorIndexOfViewGrouping));
              _tmpWoBusiness.setViewOrdinal(_cursor.getLong(_cursorIndexOfViewOrdinal));
              _tmpWoBusiness.setViewWeight(_cursor.getLong(_cursorIndexOfViewWeight));
              _tmpWoBusiness.setViewPopularity(_cursor.getLong(_cursorIndexOfViewPopularity));
              _item = _tmpWoBusiness;
            }
            final ArrayList<FiixBusiness> _tmpBusinessList_1;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfBusinessId);
            }
            // Rows with the same business_id, for example under two relationship types, get the
            // very same list object from the map, while a null business_id gets a fresh empty
            // list.
            if (_tmpKey_1 != null) {
              _tmpBusinessList_1 = _collectionTmpBusinessList.get(_tmpKey_1);
            } else {
              _tmpBusinessList_1 = new ArrayList<FiixBusiness>();
            }
            final WorkOrderBusinessDetails _tmpObjectClass_1 = new WorkOrderBusinessDetails();
            _tmpObjectClass_1.setWoBusiness(_item);
            _tmpObjectClass_1.setBusinessList(_tmpBusinessList_1);
            _result.add(_tmpObjectClass_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is reused on every re-run of call, so it is released only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }

  // Runs the superclass's upsert logic inside one transaction, so all of its writes commit
  // together or all roll back if it throws.
  @Override
  public void upsertBusinesses(final String woId, final List<FiixWorkOrderBusiness> businesses) {
    database.beginTransaction();
    try {
      super.upsertBusinesses(woId, businesses);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Runs an UPDATE, not an insert: it changes the row whose remote_id equals id, setting modified
  // to timestamp along with the sync and link fields, and returns the rows changed. That is 1 when
  // a row has that remote id and 0 otherwise, and no row is ever created.
  @Override
  protected int insertBusiness(final String id, final long timestamp, final long syncUpdated,
      final String syncRef, final SyncState syncState, final String workOrderId,
      final String assetId, final PartnerType relationshipType, final String businessId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateSyncStatement.acquire();
    int _argIndex = 1;
    // Indices follow the statement's placeholder order, with 1 for modified and 2 for
    // sync_updated.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex = 3;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex = 4;
    // Sync state and relationship type are converted to the same strings the adapters store.
    final String _tmp = SyncStateConverter.fromSyncState(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (workOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workOrderId);
    }
    _argIndex = 6;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex = 7;
    final String _tmp_1 = SyncStateConverter.fromPartnerType(relationshipType);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 8;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 9;
    // The remote id goes last because it fills the WHERE placeholder, and a null id matches no row
    // so the result is 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The inner finally ends the transaction, committing or rolling back, and the outer one
    // returns the shared statement to its pool even if beginTransaction throws.
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateSyncStatement.release(_stmt);
    }
  }
}
