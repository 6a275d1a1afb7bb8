/*
 * Reads and writes fiix_misc_cost_type rows for MiscCostTypeDao by turning FiixMiscCostType fields
 * into SQL parameters and cursor columns back into fields. Three statement adapters share one
 * twelve-column order: an insert that skips conflicting rows, an insert that replaces them, and an
 * update keyed by the local _id. The deletes and the sync update build their SQL on each call,
 * because their IN lists grow with the lists passed in. Every write runs inside a database
 * transaction that commits only once setTransactionSuccessful is reached. In the sync path,
 * upsertUnsynced wraps the loop in MiscCostTypeDao, which calls updateSyncedEntity for each entity
 * and falls back to insertEntity, and so insertType, when no row changed.
 */
package app.misccost.dao;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for fiix_misc_cost_type rows; shared sync logic lives in BaseSyncDao and
 * this class supplies the SQL and bindings.
 */
public final class MiscCostTypeDao_Impl extends MiscCostTypeDao {
   /**
    * The database that every statement in this class is compiled, queried and run on; the LiveData
    * callable in observeByRemoteId reaches it through the static getDatabase.
    */
   private final RoomDatabase database5;
   /**
    * Used by insertType and insertEntities; when an insert conflicts, the stored row is kept as it
    * was.
    */
   private final EntityInsertionAdapter insertAdapter;
   private final EntityInsertionAdapter insertOrReplaceAdapter;
   /**
    * Used by updateEntities; it finds rows by the local _id, so only entities that carry a stored
    * _id can change anything.
    */
   private final EntityDeletionOrUpdateAdapter updateAdapter;
   /**
    * Hands the database to BaseSyncDao together with the table name that MiscCostTypeDao supplies,
    * then prepares the three statement adapters.
    */
   public MiscCostTypeDao_Impl(RoomDatabase database) {
      super(database);
      this.database5 = database;
      // Plain insert uses INSERT OR IGNORE, so a row whose _id or another unique key already
      // exists is skipped rather than overwritten.
      this.insertAdapter = new EntityInsertionAdapter<FiixMiscCostType>(database) {
         @Override
         protected String createQuery() {
            // The order of placeholders here must match the bind indexes below; adding a column
            // means changing both together.
            return "INSERT OR IGNORE INTO `fiix_misc_cost_type` (`mct_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         @Override
         protected void bind(SupportSQLiteStatement statement, FiixMiscCostType type) {
            // Nullable fields get an explicit bindNull, because passing null to bindString, or
            // unboxing a null Long for bindLong, would throw.
            if (type.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, type.getName());
            }

            if (type.getId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, type.getId());
            }

            // The enum is stored as the string SyncStateConverter gives for it; a null result from
            // the converter stores NULL.
            String syncState = SyncStateConverter.fromSyncState(type.getSyncState());
            if (syncState == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, syncState);
            }

            if (type.getSyncRef() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, type.getSyncRef());
            }

            // sync_updated and the later long fields are primitives and are bound unconditionally,
            // so this insert never writes NULL into those columns.
            statement.bindLong(5, type.getSyncUpdated());
            if (type.getRemoteId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, type.getRemoteId());
            }

            statement.bindLong(7, type.getCreated());
            statement.bindLong(8, type.getModified());
            statement.bindLong(9, type.getViewGrouping());
            statement.bindLong(10, type.getViewOrdinal());
            statement.bindLong(11, type.getViewWeight());
            statement.bindLong(12, type.getViewPopularity());
         }
      };
      // Same column list and bindings as the plain insert, but REPLACE deletes any conflicting row
      // and writes this one in its place.
      this.insertOrReplaceAdapter = new EntityInsertionAdapter<FiixMiscCostType>(database) {
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `fiix_misc_cost_type` (`mct_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         @Override
         protected void bind(SupportSQLiteStatement statement, FiixMiscCostType type) {
            if (type.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, type.getName());
            }

            if (type.getId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, type.getId());
            }

            String syncState = SyncStateConverter.fromSyncState(type.getSyncState());
            if (syncState == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, syncState);
            }

            if (type.getSyncRef() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, type.getSyncRef());
            }

            statement.bindLong(5, type.getSyncUpdated());
            if (type.getRemoteId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, type.getRemoteId());
            }

            statement.bindLong(7, type.getCreated());
            statement.bindLong(8, type.getModified());
            statement.bindLong(9, type.getViewGrouping());
            statement.bindLong(10, type.getViewOrdinal());
            statement.bindLong(11, type.getViewWeight());
            statement.bindLong(12, type.getViewPopularity());
         }
      };
      // Update matches on _id, bound a second time at index 13; a null id binds NULL, and `_id =
      // NULL` never matches, so nothing changes.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<FiixMiscCostType>(database) {
         @Override
         protected String createQuery() {
            // OR IGNORE means a constraint clash on any SET column skips that row silently, and
            // the returned count leaves it out.
            return "UPDATE OR IGNORE `fiix_misc_cost_type` SET `mct_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
         }
         @Override
         protected void bind(SupportSQLiteStatement statement, FiixMiscCostType type) {
            if (type.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, type.getName());
            }

            // _id is bound into SET as well as into the WHERE at index 13, and both come from the
            // same getId, so the key is written back unchanged.
            if (type.getId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, type.getId());
            }

            String syncState = SyncStateConverter.fromSyncState(type.getSyncState());
            if (syncState == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, syncState);
            }

            if (type.getSyncRef() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, type.getSyncRef());
            }

            statement.bindLong(5, type.getSyncUpdated());
            if (type.getRemoteId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, type.getRemoteId());
            }

            statement.bindLong(7, type.getCreated());
            statement.bindLong(8, type.getModified());
            statement.bindLong(9, type.getViewGrouping());
            statement.bindLong(10, type.getViewOrdinal());
            statement.bindLong(11, type.getViewWeight());
            statement.bindLong(12, type.getViewPopularity());
            // The thirteenth parameter is the WHERE key, separate from the _id value set at index
            // 2.
            if (type.getId() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, type.getId());
            }

         }
      };
   }

   // Columns missing from the cursor are left at their defaults.
   private FiixMiscCostType mapCursor(Cursor cursor) {
      // getColumnIndex gives -1 for a column the query did not select, and every branch below
      // tests for that value before reading.
      int nameIndex = CursorUtil.getColumnIndex(cursor, "mct_name");
      int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
      int syncStateIndex = CursorUtil.getColumnIndex(cursor, "sync_state");
      int syncRefIndex = CursorUtil.getColumnIndex(cursor, "sync_ref");
      int syncUpdatedIndex = CursorUtil.getColumnIndex(cursor, "sync_updated");
      int remoteIdIndex = CursorUtil.getColumnIndex(cursor, "remote_id");
      int createdIndex = CursorUtil.getColumnIndex(cursor, "created");
      int modifiedIndex = CursorUtil.getColumnIndex(cursor, "modified");
      int viewGroupingIndex = CursorUtil.getColumnIndex(cursor, "view_grouping");
      int viewOrdinalIndex = CursorUtil.getColumnIndex(cursor, "view_ordinal");
      int viewWeightIndex = CursorUtil.getColumnIndex(cursor, "view_weight");
      int viewPopularityIndex = CursorUtil.getColumnIndex(cursor, "view_popularity");
      // A new entity for each row, so the objects returned from a query are not shared with one
      // another.
      FiixMiscCostType type = new FiixMiscCostType();
      // One text variable is reused for name, sync ref and remote id; each branch assigns it
      // before use, so no value carries over between columns.
      String text;
      if (nameIndex != -1) {
         if (cursor.isNull(nameIndex)) {
            text = null;
         } else {
            text = cursor.getString(nameIndex);
         }

         type.setName(text);
      }

      Long id;
      if (idIndex != -1) {
         if (cursor.isNull(idIndex)) {
            id = null;
         } else {
            id = cursor.getLong(idIndex);
         }

         type.setId(id);
      }

      if (syncStateIndex != -1) {
         String syncState;
         if (cursor.isNull(syncStateIndex)) {
            syncState = null;
         } else {
            syncState = cursor.getString(syncStateIndex);
         }

         // SyncStateConverter turns the stored string back into the enum; it is the inverse of
         // fromSyncState, which the adapters use when binding.
         type.setSyncState(SyncStateConverter.toSyncState(syncState));
      }

      if (syncRefIndex != -1) {
         if (cursor.isNull(syncRefIndex)) {
            text = null;
         } else {
            text = cursor.getString(syncRefIndex);
         }

         type.setSyncRef(text);
      }

      // Primitive columns are read with getLong without a null check, so a NULL in the database
      // maps to 0.
      if (syncUpdatedIndex != -1) {
         type.setSyncUpdated(cursor.getLong(syncUpdatedIndex));
      }

      if (remoteIdIndex != -1) {
         if (cursor.isNull(remoteIdIndex)) {
            text = null;
         } else {
            text = cursor.getString(remoteIdIndex);
         }

         type.setRemoteId(text);
      }

      if (createdIndex != -1) {
         type.setCreated(cursor.getLong(createdIndex));
      }

      if (modifiedIndex != -1) {
         type.setModified(cursor.getLong(modifiedIndex));
      }

      if (viewGroupingIndex != -1) {
         type.setViewGrouping(cursor.getLong(viewGroupingIndex));
      }

      if (viewOrdinalIndex != -1) {
         type.setViewOrdinal(cursor.getLong(viewOrdinalIndex));
      }

      if (viewWeightIndex != -1) {
         type.setViewWeight(cursor.getLong(viewWeightIndex));
      }

      if (viewPopularityIndex != -1) {
         type.setViewPopularity(cursor.getLong(viewPopularityIndex));
      }

      return type;
   }

   /**
    * Returns the shared immutable empty list, so a caller that tries to add to it gets an
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   /**
    * Static accessor for database5, used by the anonymous Callable that observeByRemoteId builds.
    */
   static RoomDatabase getDatabase(MiscCostTypeDao_Impl dao) {
      return dao.database5;
   }

   /**
    * The insert runs inside a transaction; G marks it successful, and j in finally ends it, so an
    * exception rolls it back.
    */
   public long insertType(FiixMiscCostType type) {
      this.database5.assertNotSuspendingTransaction();
      this.database5.beginTransaction();
      // Stays 0 only if the adapter call throws, and then the exception propagates, so callers
      // never see this default.
      long id = 0L;

      try {
         // With OR IGNORE, a skipped conflicting row gives no new rowid; the return value is
         // whatever the adapter yields for that case.
         id = this.insertAdapter.insertAndReturnId(type);
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

      return id;
   }

   /**
    * Runs whatever query the caller supplies and maps each row with mapCursor, so the query may
    * select all columns or only some of them.
    */
   @Override
   protected List queryEntities(SupportSQLiteQuery query) {
      this.database5.assertNotSuspendingTransaction();
      // Reads run outside a transaction; the cursor is always closed in finally, even if mapping
      // throws.
      Cursor cursor = DBUtil.query(this.database5, query, false, null);

      List result;
      try {
         // Sized to the row count up front; the list is returned as filled, empty when there are
         // no rows.
         ArrayList list = new ArrayList(cursor.getCount());

         // result is set to the same list before each moveToNext, so it holds the list even when
         // the cursor has no rows at all.
         while(true) {
            result = list;
            if (!cursor.moveToNext()) {
               break;
            }

            list.add(this.mapCursor(cursor));
         }
      } finally {
         cursor.close();
      }

      return result;
   }

   /**
    * Reads only the first column of each row as text, so the supplied query must put the wanted
    * string column first; NULL values stay in the list as null. Example: rows a, NULL, b give [a,
    * null, b].
    */
   @Override
   protected List queryRemoteIds(SupportSQLiteQuery query) {
      this.database5.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database5, query, false, null);

      List result;
      try {
         ArrayList list = new ArrayList(cursor.getCount());

         while(true) {
            result = list;
            if (!cursor.moveToNext()) {
               break;
            }

            String value;
            if (cursor.isNull(0)) {
               value = null;
            } else {
               value = cursor.getString(0);
            }

            list.add(value);
         }
      } finally {
         cursor.close();
      }

      return result;
   }

   @Override
   public List getRemoteIdEntities(List list, List otherList) {
      // Wraps the base implementation in one transaction so its several queries see a consistent
      // state.
      this.database5.beginTransaction();

      List result;
      try {
         result = super.getRemoteIdEntities(list, otherList);
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

      return result;
   }

   /**
    * Gives the first column of the first row as a Long and ignores any later rows; it gives null
    * when there is no row or the value is NULL. Example: COUNT(*) on an empty table returns one
    * row holding 0, so the result is 0, not null.
    */
   @Override
   protected Long queryLong(SupportSQLiteQuery query) {
      this.database5.assertNotSuspendingTransaction();
      RoomDatabase database = this.database5;
      Long value = null;
      Cursor cursor = DBUtil.query(database, query, false, null);

      try {
         if (cursor.moveToFirst()) {
            if (cursor.isNull(0)) {
               // Returning from inside try still runs finally, so the cursor is closed on this
               // path too.
               return value;
            }

            value = cursor.getLong(0);
         }
      } finally {
         cursor.close();
      }

      return value;
   }

   /**
    * The single-row insert that MiscCostTypeDao.upsertUnsynced calls when updateSyncedEntity
    * changed no row; it goes through insertType, so a row that conflicts stays as stored.
    */
   @Override
   public long insertEntity(FiixMiscCostType entity) {
      return this.insertType(entity);
   }

   /**
    * Inserts the whole list in one transaction, so if any insert throws, none of them are kept;
    * the returned ids follow the order of the input list.
    */
   @Override
   public List insertEntities(List entities) {
      this.database5.assertNotSuspendingTransaction();
      this.database5.beginTransaction();

      List ids;
      try {
         ids = this.insertAdapter.insertAndReturnIdsList(entities);
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

      return ids;
   }

   /**
    * Updates each entity by its _id in one transaction and returns the total number of rows
    * changed. Entities with no matching row, or skipped by OR IGNORE, add nothing. Example: three
    * entities, one of them with a null _id, give at most 2.
    */
   @Override
   public int updateEntities(List entities) {
      this.database5.assertNotSuspendingTransaction();
      this.database5.beginTransaction();

      int count;
      try {
         count = this.updateAdapter.handleMultiple(entities);
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

      return count;
   }

   /**
    * The SQL is built on each call because its placeholder count depends on the sizes of both
    * lists; rows are deleted only when their remote id is listed and their state is not.
    */
   @Override
   public void deleteByRemoteIdsNotInSyncStates(List remoteIds, List syncStates) {
      this.database5.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM fiix_misc_cost_type WHERE remote_id IN (");
      // Remote ids take parameters 1..n and states follow from n+1. Example: 3 ids and 2 states
      // give placeholders 1-3 and 4-5.
      int remoteIdCount = remoteIds.size();
      // An empty id list yields `IN ()`, which SQLite accepts and which matches nothing, so no row
      // is deleted.
      StringUtil.appendPlaceholders(builder, remoteIdCount);
      builder.append(") AND sync_state NOT IN (");
      // An empty states list makes `NOT IN ()` true for every row, so every listed remote id is
      // deleted.
      StringUtil.appendPlaceholders(builder, syncStates.size());
      builder.append(")");
      SupportSQLiteStatement statement = this.database5.compileStatement(builder.toString());
      int index = 1;
      Iterator remoteIdIterator = remoteIds.iterator();

      while(remoteIdIterator.hasNext()) {
         // Entries are cast to String, so remoteIds must hold only remote id strings or nulls.
         String remoteId = (String)remoteIdIterator.next();
         if (remoteId == null) {
            // A null entry binds NULL, which `IN` never matches, so it deletes nothing but still
            // uses up its slot.
            statement.bindNull(index);
         } else {
            statement.bindString(index, remoteId);
         }

         ++index;
      }

      // remoteIdCount + 1 is the slot the id loop has just reached, so the states are bound right
      // after the last id.
      index = remoteIdCount + 1;
      Iterator stateIterator = syncStates.iterator();

      while(stateIterator.hasNext()) {
         SyncState syncState = (SyncState)stateIterator.next();
         // States are written in the converter's string form, the same form the adapters store, so
         // they compare equal to the column values.
         String stateValue = SyncStateConverter.fromSyncState(syncState);
         if (stateValue == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, stateValue);
         }

         ++index;
      }

      // The statement is built and bound before the transaction begins; only the execution is
      // inside it.
      this.database5.beginTransaction();

      try {
         // executeUpdateDelete returns how many rows were deleted, but this method does not pass
         // that count on.
         statement.executeUpdateDelete();
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

   }

   /**
    * The same as the NOT IN delete with the state test turned around: a row goes only if its
    * remote id is listed and its state is among syncStates. An empty states list gives `IN ()`
    * here, which matches nothing, so nothing is deleted. Example: ids [x, y] with states [SYNCED]
    * delete only whichever of those two rows is SYNCED.
    */
   @Override
   public void deleteByRemoteIdsInSyncStates(List remoteIds, List syncStates) {
      this.database5.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM fiix_misc_cost_type WHERE remote_id IN (");
      int remoteIdCount = remoteIds.size();
      StringUtil.appendPlaceholders(builder, remoteIdCount);
      builder.append(") AND sync_state IN (");
      StringUtil.appendPlaceholders(builder, syncStates.size());
      builder.append(")");
      SupportSQLiteStatement statement = this.database5.compileStatement(builder.toString());
      int index = 1;
      Iterator remoteIdIterator = remoteIds.iterator();

      while(remoteIdIterator.hasNext()) {
         String remoteId = (String)remoteIdIterator.next();
         if (remoteId == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, remoteId);
         }

         ++index;
      }

      index = remoteIdCount + 1;
      Iterator stateIterator = syncStates.iterator();

      while(stateIterator.hasNext()) {
         SyncState syncState = (SyncState)stateIterator.next();
         String stateValue = SyncStateConverter.fromSyncState(syncState);
         if (stateValue == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, stateValue);
         }

         ++index;
      }

      this.database5.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

   }

   /**
    * Deletes rows by remote id alone, whatever their sync state; each entry is cast to String, and
    * an empty list gives `IN ()`, which deletes nothing.
    */
   @Override
   public void deleteEntities2(List remoteIds) {
      this.database5.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM fiix_misc_cost_type WHERE remote_id IN (");
      StringUtil.appendPlaceholders(builder, remoteIds.size());
      builder.append(")");
      SupportSQLiteStatement statement = this.database5.compileStatement(builder.toString());
      int index = 1;
      Iterator remoteIdIterator = remoteIds.iterator();

      while(remoteIdIterator.hasNext()) {
         String remoteId = (String)remoteIdIterator.next();
         if (remoteId == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, remoteId);
         }

         ++index;
      }

      this.database5.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

   }

   @Override
   public FiixMiscCostType getByRemoteId(String remoteId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fiix_misc_cost_type WHERE remote_id = ?", 1);
      // A null remote id binds NULL, and `= NULL` never matches, so the result is null.
      if (remoteId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, remoteId);
      }

      this.database5.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database5, query, false, null);

      FiixMiscCostType result;
      try {
         // getColumnIndexOrThrow throws if a column is missing, unlike the -1 checks in mapCursor,
         // since this SELECT * query always returns every column.
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mct_name");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
         int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_state");
         int syncRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_ref");
         int syncUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_updated");
         int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_id");
         int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
         int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
         int viewGroupingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_grouping");
         int viewOrdinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_ordinal");
         int viewWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_weight");
         int viewPopularityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_popularity");
         FiixMiscCostType type;
         // Only the first matching row is read: if several rows share the remote id, the rest are
         // ignored, and no match gives null.
         if (cursor.moveToFirst()) {
            type = new FiixMiscCostType();
            String text;
            if (cursor.isNull(nameIndex)) {
               text = null;
            } else {
               text = cursor.getString(nameIndex);
            }

            type.setName(text);
            Long id;
            if (cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getLong(idIndex);
            }

            type.setId(id);
            String syncState;
            if (cursor.isNull(syncStateIndex)) {
               syncState = null;
            } else {
               syncState = cursor.getString(syncStateIndex);
            }

            type.setSyncState(SyncStateConverter.toSyncState(syncState));
            if (cursor.isNull(syncRefIndex)) {
               text = null;
            } else {
               text = cursor.getString(syncRefIndex);
            }

            type.setSyncRef(text);
            type.setSyncUpdated(cursor.getLong(syncUpdatedIndex));
            if (cursor.isNull(remoteIdIndex)) {
               text = null;
            } else {
               text = cursor.getString(remoteIdIndex);
            }

            type.setRemoteId(text);
            type.setCreated(cursor.getLong(createdIndex));
            type.setModified(cursor.getLong(modifiedIndex));
            type.setViewGrouping(cursor.getLong(viewGroupingIndex));
            type.setViewOrdinal(cursor.getLong(viewOrdinalIndex));
            type.setViewWeight(cursor.getLong(viewWeightIndex));
            type.setViewPopularity(cursor.getLong(viewPopularityIndex));
         } else {
            type = null;
         }

         result = type;
      } finally {
         cursor.close();
         // k releases the pooled query once the cursor is closed, and runs even if reading fails.
         query.release();
      }

      return result;
   }

   @Override
   public LiveData observeByRemoteId(String name) {
      // The text goes into the LIKE pattern as typed, so % or _ in it act as wildcards; SQLite
      // LIKE ignores case for ASCII letters, and a null name matches no rows.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fiix_misc_cost_type WHERE mct_name LIKE '%' || ? || '%'", 1);
      // The term is bound once, so this LiveData searches for the same text for as long as it
      // lives; a different term needs a new call.
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      // The callable runs again whenever fiix_misc_cost_type changes, giving observers a new full
      // list each time.
      return this.database5.getInvalidationTracker().createLiveData(new String[]{"fiix_misc_cost_type"}, false, new Callable() {
         @Override
         public List call() {
            // Goes through the static accessor because the query runs in an anonymous class, not
            // directly on this instance.
            Cursor cursor = DBUtil.query(MiscCostTypeDao_Impl.getDatabase(MiscCostTypeDao_Impl.this), query, false, null);

            List result;
            try {
               // Column positions are looked up once per run, before the row loop, not once for
               // each row.
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mct_name");
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
               int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_state");
               int syncRefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_ref");
               int syncUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_updated");
               int remoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_id");
               int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
               int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
               int viewGroupingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_grouping");
               int viewOrdinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_ordinal");
               int viewWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_weight");
               int viewPopularityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_popularity");
               // Each run builds a new list instead of reusing the previous one, so a list already
               // handed to observers is not touched again here.
               ArrayList list = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  FiixMiscCostType type = new FiixMiscCostType();
                  String text;
                  if (cursor.isNull(nameIndex)) {
                     text = null;
                  } else {
                     text = cursor.getString(nameIndex);
                  }

                  type.setName(text);
                  Long id;
                  if (cursor.isNull(idIndex)) {
                     id = null;
                  } else {
                     id = cursor.getLong(idIndex);
                  }

                  type.setId(id);
                  String syncState;
                  if (cursor.isNull(syncStateIndex)) {
                     syncState = null;
                  } else {
                     syncState = cursor.getString(syncStateIndex);
                  }

                  type.setSyncState(SyncStateConverter.toSyncState(syncState));
                  if (cursor.isNull(syncRefIndex)) {
                     text = null;
                  } else {
                     text = cursor.getString(syncRefIndex);
                  }

                  type.setSyncRef(text);
                  type.setSyncUpdated(cursor.getLong(syncUpdatedIndex));
                  if (cursor.isNull(remoteIdIndex)) {
                     text = null;
                  } else {
                     text = cursor.getString(remoteIdIndex);
                  }

                  type.setRemoteId(text);
                  type.setCreated(cursor.getLong(createdIndex));
                  type.setModified(cursor.getLong(modifiedIndex));
                  type.setViewGrouping(cursor.getLong(viewGroupingIndex));
                  type.setViewOrdinal(cursor.getLong(viewOrdinalIndex));
                  type.setViewWeight(cursor.getLong(viewWeightIndex));
                  type.setViewPopularity(cursor.getLong(viewPopularityIndex));
                  list.add(type);
               }

               result = list;
            } finally {
               cursor.close();
            }

            return result;
         }
         // The pooled query is released only when this callable is garbage-collected, because the
         // LiveData may run it again at any time until then.
         @Override
         protected void finalize() {
            query.release();
         }
      });
   }

   /**
    * Writes name, sync state, sync ref, sync_updated and modified onto every row with this remote
    * id whose current state is not excluded, and returns how many rows changed; upsertUnsynced
    * reads a count below 1 as a signal to insert instead. Example: with excluded [MODIFIED], a row
    * stored as MODIFIED keeps its local edit and the call returns 0.
    */
   @Override
   public int updateSyncedEntity(String name, SyncState syncState, String syncRef, long syncUpdated, String remoteId, long modified, List excludedStates) {
      this.database5.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("UPDATE fiix_misc_cost_type SET mct_name = ");
      builder.append("?");
      builder.append(", sync_state = ");
      builder.append("?");
      builder.append(", sync_ref = ");
      builder.append("?");
      builder.append(", sync_updated = ");
      builder.append("?");
      builder.append(", modified = ");
      builder.append("?");
      builder.append(" WHERE remote_id = ");
      builder.append("?");
      builder.append(" AND sync_state NOT IN (");
      // Fixed parameters take 1-6, so excluded states start at 7. Example: 2 excluded states use 7
      // and 8; none makes `NOT IN ()` true for every row.
      StringUtil.appendPlaceholders(builder, excludedStates.size());
      builder.append(")");
      SupportSQLiteStatement statement = this.database5.compileStatement(builder.toString());
      // Positions 1 to 6 follow the order of the SQL built above: name, state, sync ref,
      // sync_updated, modified, then the remote id in the WHERE clause.
      if (name == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, name);
      }

      String stateValue = SyncStateConverter.fromSyncState(syncState);
      if (stateValue == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, stateValue);
      }

      if (syncRef == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, syncRef);
      }

      statement.bindLong(4, syncUpdated);
      statement.bindLong(5, modified);
      if (remoteId == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, remoteId);
      }

      int index = 7;
      Iterator stateIterator = excludedStates.iterator();

      while(stateIterator.hasNext()) {
         SyncState excludedState = (SyncState)stateIterator.next();
         String excludedValue = SyncStateConverter.fromSyncState(excludedState);
         if (excludedValue == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, excludedValue);
         }

         ++index;
      }

      // Only execution runs inside this transaction; when upsertUnsynced calls the method, Android
      // nests it inside the transaction that is already open.
      this.database5.beginTransaction();

      int count;
      try {
         count = statement.executeUpdateDelete();
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

      return count;
   }

   /**
    * Opens one transaction around the Kotlin loop in MiscCostTypeDao, so every guarded update and
    * fallback insert for the list commits together, or all roll back if one throws.
    */
   @Override
   public void upsertUnsynced(List list, List otherList) {
      this.database5.beginTransaction();

      try {
         super.upsertUnsynced(list, otherList);
         this.database5.setTransactionSuccessful();
      } finally {
         this.database5.endTransaction();
      }

   }
}
