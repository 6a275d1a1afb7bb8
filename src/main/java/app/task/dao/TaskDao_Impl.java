/*
 * Maps task rows between the app and a Room database. Each method builds SQL against the task
 * table, binds its arguments and either runs a write or reads rows. Read rows become task entities
 * through one shared cursor converter; a few roll-up statements also update the work-order,
 * work-order-asset and asset tables from task totals. Writes go through three entity adapters
 * (insert-or-ignore, insert-or-replace, update by _id) or through fixed statements created in the
 * constructor, which are reused through acquire and release. SQL with IN lists of varying length
 * is rebuilt on each call, and every write commits only if it completes. Observing methods return
 * LiveData that re-runs its query whenever the task table changes.
 */
package app.task.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import app.storage.participant.ParticipantType;
import app.storage.participant.UserRelationshipType;
import fiix.storage.BaseEntity;
import fiix.storage.task.FiixTask;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked suppression covers the casts from raw List parameters to typed lists in the batch
 * and IN-list methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl extends TaskDao {
  // Database that every statement is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Insert-or-ignore adapter used by insert and insertAll: a row that collides on a unique key is
  // kept, and the new row is dropped.
  private final EntityInsertionAdapter<FiixTask> __insertionAdapterOfFiixTask;

  // Insert-or-replace adapter used by save and insertTasks: a colliding row is removed, and the
  // new values are written in its place.
  private final EntityInsertionAdapter<FiixTask> __insertionAdapterOfFiixTask_1;

  // Update adapter that writes all thirty columns of the row whose _id equals the entity's id. It
  // serves update, updateTaskRow and updateTasks.
  private final EntityDeletionOrUpdateAdapter<FiixTask> __updateAdapterOfFiixTask;

  // From here on, each reusable statement compiles one fixed SQL string the first time it is
  // acquired. It is handed back with release, so later calls can reuse the compiled form instead
  // of recompiling.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTasksByRemoteId;

  // Recomputes one work-order-asset row's effort totals from its tasks. The text is identical to
  // the statement behind updateWorkorderAsset.
  private final SharedSQLiteStatement __preparedStmtOfMarkAssetTime;

  // Re-marks every non-deleted task of a work order with a new sync state and timestamp.
  private final SharedSQLiteStatement __preparedStmtOfMarkWorkorderState;

  // Narrower form of the previous statement: only tasks of one work order that also belong to one
  // asset.
  private final SharedSQLiteStatement __preparedStmtOfMarkWorkorderAssetState;

  // Changes an asset row's sync state only while that row is SYNCED.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssetState;

  // Changes an asset row's sync state whatever its current state is.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssetStateAll;

  private final SharedSQLiteStatement __preparedStmtOfSetSyncRef;

  // Rolls task counts and effort sums up into the work-order row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkorderStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkorderAsset;

  // Unfiltered delete of the whole task table.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTasksOfWorkorder;

  // Only creates the adapter and statement holders. No SQL is compiled until a method first
  // acquires or uses one of them.
  public TaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixTask = new EntityInsertionAdapter<FiixTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the bind positions used below: tsk_asset_rid is position 1, _id
        // is position 20, and view_popularity is position 30. Adding a column means adding it
        // here, in the placeholder list and in bind, all at the same position.
        return "INSERT OR IGNORE INTO `fiix_task` (`tsk_asset_rid`,`tsk_workorder_rid`,`tsk_description`,`tsk_type`,`tsk_config`,`tsk_result`,`tsk_effort_esti`,`tsk_effort_appl`,`tsk_suggested_start`,`tsk_state`,`tsk_completion_user_id`,`tsk_completion_date`,`tsk_completion_notes`,`tsk_assgnd_image_url`,`tsk_assgnd_label`,`tsk_assgnd_id`,`tsk_assgnd_relationship_type`,`tsk_parent_rid`,`tsk_assignee_type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every entity field into its position. bindString does not accept null, so each
      // nullable field is tested first and bound as SQL NULL instead.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixTask value) {
        if (value.getAssetId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAssetId());
        }
        if (value.getWorkorderId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getWorkorderId());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getDescription());
        }
        if (value.getType() == null) {
          _stmt.bindNull(4);
        } else {
          // Enums are stored by their constant name. Renaming a TaskType constant therefore leaves
          // old rows unreadable: the converter's valueOf throws on the old name.
          _stmt.bindString(4, value.getType().name());
        }
        if (value.getConfig() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getConfig());
        }
        if (value.getResult() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getResult());
        }
        if (value.getEffortEstimate() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindLong(7, value.getEffortEstimate());
        }
        if (value.getEffortApplied() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindLong(8, value.getEffortApplied());
        }
        if (value.getSuggestedStartDate() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, value.getSuggestedStartDate());
        }
        if (value.getState() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getState().name());
        }
        if (value.getCompletionUserId() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getCompletionUserId());
        }
        // Completion date is a primitive and is always bound as a number, so this path never
        // writes NULL into that column.
        _stmt.bindLong(12, value.getCompletionDate());
        if (value.getCompletionNotes() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, value.getCompletionNotes());
        }
        if (value.getAssignedImageUrl() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getAssignedImageUrl());
        }
        if (value.getAssignedDisplayLabel() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getAssignedDisplayLabel());
        }
        if (value.getAssignedId() == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, value.getAssignedId());
        }
        if (value.getAssignedRelationshipType() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getAssignedRelationshipType().name());
        }
        if (value.getParentId() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getParentId());
        }
        if (value.getAssigneeType() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getAssigneeType().name());
        }
        // A null entity id binds NULL into _id. A non-null id writes that exact rowid.
        if (value.getId() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindLong(20, value.getId());
        }
        // The converter turns the sync-state enum into its stored text. If it yields null, the
        // column receives NULL.
        final String _tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_1 == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, _tmp_1);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getSyncRef());
        }
        // sync_updated, created, modified and the four view_* values are primitives and are always
        // bound as numbers, never NULL.
        _stmt.bindLong(23, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, value.getRemoteId());
        }
        _stmt.bindLong(25, value.getCreated());
        _stmt.bindLong(26, value.getModified());
        _stmt.bindLong(27, value.getViewGrouping());
        _stmt.bindLong(28, value.getViewOrdinal());
        _stmt.bindLong(29, value.getViewWeight());
        _stmt.bindLong(30, value.getViewPopularity());
      }
    };
    this.__insertionAdapterOfFiixTask_1 = new EntityInsertionAdapter<FiixTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same column list and bindings as the ignore adapter; only the conflict clause differs. A
        // row that collides on a unique key is deleted, and this row is inserted in its place.
        return "INSERT OR REPLACE INTO `fiix_task` (`tsk_asset_rid`,`tsk_workorder_rid`,`tsk_description`,`tsk_type`,`tsk_config`,`tsk_result`,`tsk_effort_esti`,`tsk_effort_appl`,`tsk_suggested_start`,`tsk_state`,`tsk_completion_user_id`,`tsk_completion_date`,`tsk_completion_notes`,`tsk_assgnd_image_url`,`tsk_assgnd_label`,`tsk_assgnd_id`,`tsk_assgnd_relationship_type`,`tsk_parent_rid`,`tsk_assignee_type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixTask value) {
        // These bindings mirror the insert-or-ignore adapter position for position. Keep the two
        // in step whenever a field is added or reordered.
        if (value.getAssetId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAssetId());
        }
        if (value.getWorkorderId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getWorkorderId());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getDescription());
        }
        if (value.getType() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getType().name());
        }
        if (value.getConfig() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getConfig());
        }
        if (value.getResult() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getResult());
        }
        if (value.getEffortEstimate() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindLong(7, value.getEffortEstimate());
        }
        if (value.getEffortApplied() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindLong(8, value.getEffortApplied());
        }
        if (value.getSuggestedStartDate() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, value.getSuggestedStartDate());
        }
        if (value.getState() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getState().name());
        }
        if (value.getCompletionUserId() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getCompletionUserId());
        }
        _stmt.bindLong(12, value.getCompletionDate());
        if (value.getCompletionNotes() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, value.getCompletionNotes());
        }
        if (value.getAssignedImageUrl() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getAssignedImageUrl());
        }
        if (value.getAssignedDisplayLabel() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getAssignedDisplayLabel());
        }
        if (value.getAssignedId() == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, value.getAssignedId());
        }
        if (value.getAssignedRelationshipType() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getAssignedRelationshipType().name());
        }
        if (value.getParentId() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getParentId());
        }
        if (value.getAssigneeType() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getAssigneeType().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindLong(20, value.getId());
        }
        final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_2 == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, _tmp_2);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getSyncRef());
        }
        _stmt.bindLong(23, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, value.getRemoteId());
        }
        _stmt.bindLong(25, value.getCreated());
        _stmt.bindLong(26, value.getModified());
        _stmt.bindLong(27, value.getViewGrouping());
        _stmt.bindLong(28, value.getViewOrdinal());
        _stmt.bindLong(29, value.getViewWeight());
        _stmt.bindLong(30, value.getViewPopularity());
      }
    };
    this.__updateAdapterOfFiixTask = new EntityDeletionOrUpdateAdapter<FiixTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all thirty columns, _id included, and adds a thirty-first placeholder for the WHERE
        // clause. OR ABORT makes a constraint violation fail the statement with an exception,
        // which rolls back the enclosing transaction.
        return "UPDATE OR ABORT `fiix_task` SET `tsk_asset_rid` = ?,`tsk_workorder_rid` = ?,`tsk_description` = ?,`tsk_type` = ?,`tsk_config` = ?,`tsk_result` = ?,`tsk_effort_esti` = ?,`tsk_effort_appl` = ?,`tsk_suggested_start` = ?,`tsk_state` = ?,`tsk_completion_user_id` = ?,`tsk_completion_date` = ?,`tsk_completion_notes` = ?,`tsk_assgnd_image_url` = ?,`tsk_assgnd_label` = ?,`tsk_assgnd_id` = ?,`tsk_assgnd_relationship_type` = ?,`tsk_parent_rid` = ?,`tsk_assignee_type` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixTask value) {
        // Positions 1 through 30 repeat the insert bindings exactly; only position 31 is new.
        if (value.getAssetId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAssetId());
        }
        if (value.getWorkorderId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getWorkorderId());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getDescription());
        }
        if (value.getType() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getType().name());
        }
        if (value.getConfig() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getConfig());
        }
        if (value.getResult() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getResult());
        }
        if (value.getEffortEstimate() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindLong(7, value.getEffortEstimate());
        }
        if (value.getEffortApplied() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindLong(8, value.getEffortApplied());
        }
        if (value.getSuggestedStartDate() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindLong(9, value.getSuggestedStartDate());
        }
        if (value.getState() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getState().name());
        }
        if (value.getCompletionUserId() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getCompletionUserId());
        }
        _stmt.bindLong(12, value.getCompletionDate());
        if (value.getCompletionNotes() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, value.getCompletionNotes());
        }
        if (value.getAssignedImageUrl() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getAssignedImageUrl());
        }
        if (value.getAssignedDisplayLabel() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, value.getAssignedDisplayLabel());
        }
        if (value.getAssignedId() == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, value.getAssignedId());
        }
        if (value.getAssignedRelationshipType() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getAssignedRelationshipType().name());
        }
        if (value.getParentId() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getParentId());
        }
        if (value.getAssigneeType() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getAssigneeType().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindLong(20, value.getId());
        }
        final String _tmp_3 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_3 == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getSyncRef());
        }
        _stmt.bindLong(23, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, value.getRemoteId());
        }
        _stmt.bindLong(25, value.getCreated());
        _stmt.bindLong(26, value.getModified());
        _stmt.bindLong(27, value.getViewGrouping());
        _stmt.bindLong(28, value.getViewOrdinal());
        _stmt.bindLong(29, value.getViewWeight());
        _stmt.bindLong(30, value.getViewPopularity());
        // Position 31 binds the id again, this time for WHERE _id = ?. A null id binds NULL, which
        // equals nothing, so no row changes and the adapter reports 0.
        if (value.getId() == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindLong(31, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteTasksByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row carrying that remote id, whatever its state or type. Binding NULL
        // removes nothing, because remote_id = NULL is never true.
        final String _query = "DELETE FROM fiix_task WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAssetTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // TOTAL differs from SUM by returning 0.0 instead of NULL when no task matches, so an
        // asset with no tasks gets zero effort rather than NULL. There are seven placeholders:
        // modified, then asset and work order for each subquery, then asset and work order for the
        // target row.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_asset_rid = ? AND tsk_workorder_rid = ?), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_asset_rid = ? AND tsk_workorder_rid = ?) WHERE wa_asset_rid = ? AND wa_workorder_rid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWorkorderState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows already DELETED keep that state, so re-marking a whole work order does not bring
        // deleted tasks back into sync.
        final String _query = "UPDATE fiix_task SET modified = ?, sync_state = ? WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED'";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWorkorderAssetState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same DELETED guard as the work-order form, with the extra asset condition narrowing the
        // rows touched.
        final String _query = "UPDATE fiix_task SET modified = ?, sync_state = ? WHERE tsk_workorder_rid = ? AND tsk_asset_rid = ? AND sync_state != 'DELETED'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssetState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes to the asset table, not the task table, and only to a row that is currently
        // SYNCED. An asset already in another state is left as it is, and the returned count is 0.
        final String _query = "UPDATE fiix_asset SET modified = ?, sync_state = ? WHERE remote_id = ? AND sync_state = 'SYNCED'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssetStateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unconditional counterpart of the SYNCED-only asset statement.
        final String _query = "UPDATE fiix_asset SET modified = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncRef = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only sync_ref; modified is not bumped, so max-modified queries do not see this
        // write.
        final String _query = "UPDATE fiix_task SET sync_ref = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWorkorderStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eight placeholders, in order: modified, id, state, id, id, id, state, id. The estimate
        // sums only tasks whose tsk_state differs from the given state, while applied effort sums
        // every task, labor rows included. Total and closed both count only non-LABOR tasks.
        // Example with state S: task A (estimate 10, applied 5, another state), task B (estimate
        // 20, applied 20, state S) and labor row C (applied 15, no estimate) give estimate 10,
        // applied 40, total 2, closed 1.
        final String _query = "UPDATE fiix_workorder SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state != ?), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_workorder_rid = ?), wo_tasks_total = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_type != 'LABOR'), wo_tasks_closed = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state = ? AND tsk_type != 'LABOR') WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWorkorderAsset = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same SQL as the markAssetTime statement. Both methods bind the same seven arguments in
        // the same order.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_asset_rid = ? AND tsk_workorder_rid = ?), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_asset_rid = ? AND tsk_workorder_rid = ?) WHERE wa_asset_rid = ? AND wa_workorder_rid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every task row, including labor rows and rows not yet synced.
        final String _query = "DELETE FROM fiix_task";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTasksOfWorkorder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row of the work order, ignoring sync state and type.
        final String _query = "DELETE FROM fiix_task WHERE tsk_workorder_rid = ?";
        return _query;
      }
    };
  }

  // Casts the base entity to a task; any other entity type throws ClassCastException inside the
  // transaction, which then rolls back having written nothing. Returns the new rowid, or -1 when
  // OR IGNORE skipped the row because of a conflict.
  @Override
  public long insert(final BaseEntity entity) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixTask.insertAndReturnId((FiixTask) entity);
      // Marking success before endTransaction is what commits. If the insert throws, this line is
      // skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Casts like insert. Returns the number of rows changed, which is 0 when no row has the entity's
  // _id.
  @Override
  public int update(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfFiixTask.handle((FiixTask) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all tasks in one transaction with OR IGNORE. A conflicting element is skipped on its
  // own, while any other failure rolls back the whole batch. Every element must be a task entity,
  // or the cast fails while the list is read.
  @Override
  public void insertAll(final List tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiixTask.insert((List<FiixTask>) tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the size of the rowid list, which has one entry per input element. It therefore
  // reports how many tasks were passed in, not how many rows changed: three tasks, one of which
  // replaces an existing row, still give 3.
  @Override
  public int insertTasks(final List values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __insertionAdapterOfFiixTask_1.insertAndReturnIdsList((List<FiixTask>) values).size();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Insert-or-replace of a single task. Returns the rowid the row ends up with.
  @Override
  public long save(final FiixTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixTask_1.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Typed counterpart of update, using the same adapter and returning the changed-row count.
  @Override
  public int updateTaskRow(final FiixTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfFiixTask.handle(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each task by its _id inside one transaction, and the per-row counts are discarded. An
  // abort on any element rolls back the updates already applied to earlier elements.
  @Override
  void updateTasks(final List taskList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFiixTask.handleMultiple((List<FiixTask>) taskList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Counts non-labor tasks of the work order that are in state SYNCED. COUNT(*) always yields one
  // non-null row, so in practice the result is a number, 0 when nothing matches.
  @Override
  public Integer countSyncedTasks(final String id) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state = 'SYNCED' AND tsk_type != 'LABOR'";
    // Takes a query object from Room's shared pool with room for one argument. The release in
    // finally returns it to the pool; without it, the pooled object would never be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory first, and null supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        // isNull is checked first because getInt would turn a NULL into 0 rather than into a
        // missing value.
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Both ids are compared with =, so a null asset id matches no task, and tasks without an asset
  // are never counted here; countTasksOfAsset covers that case. DELETED rows, DRAFT rows and labor
  // rows are all left out.
  @Override
  public Integer countTasksByPair(final String workorderId, final String assetId) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_asset_rid = ? AND sync_state NOT IN ('DELETED', 'DRAFT') AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches across every work order for tasks of this asset, leaving out deleted and labor rows.
  // Results follow view_ordinal ascending.
  @Override
  List findTasksByAssetId(final String assetId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_asset_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's count presizes the list, and each row is mapped by the shared converter, so
      // the list order is the SQL order.
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows findTasksByAssetId to one work order. As with countTasksByPair, a null asset id
  // returns an empty list.
  @Override
  List findTasksByWorkorderAndAsset(final String workorderId, final String assetId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_asset_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL is rebuilt on each call because the IN list's length follows the varargs. For states
  // {DELETED, DRAFT} the text ends NOT IN (?,?) before the LABOR filter, and four arguments are
  // bound: work order, asset, then the two state names.
  @Override
  public LiveData observeTasksByPair(final String workorderId, final String assetId, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND tsk_asset_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    // A null array still gets one placeholder, which is bound to NULL below. NOT IN (NULL) is
    // never true, so that call yields an empty list. An empty array produces NOT IN (), which
    // SQLite treats as true, so no row is excluded.
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC");
    final String _sql = _stringBuilder.toString();
    // The pool slot is sized to the exact placeholder count: two ids plus the state list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + 1 + _inputSizestates);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_4 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_4 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex++;
      }
    }
    // The LiveData re-runs the callable each time a write invalidates the task table; false means
    // the read is not wrapped in a transaction. Because the same bound query is reused on every
    // re-run, it cannot be released after the first one.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<List<FiixTask>>() {
      @Override
      public List<FiixTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back only when the callable is garbage-collected, because every
      // re-run until then needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Differs from observeTasksByPair only in the asset test. ifnull turns NULL into '' on both
  // sides, so a null asset argument matches tasks whose asset is NULL or ''. Passing assetId null
  // therefore observes the work order's tasks that have no asset.
  @Override
  public LiveData observeTasksExcluding(final String workorderId, final String assetId, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ifnull(tsk_asset_rid, '') = ifnull(");
    _stringBuilder.append("?");
    _stringBuilder.append(", '') AND sync_state NOT IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + 1 + _inputSizestates);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_5 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_5 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex++;
      }
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<List<FiixTask>>() {
      @Override
      public List<FiixTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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

  // Emits the row with that remote id, or null when no such row exists. Rows in state DELETED are
  // still emitted, since this query has no state filter. LIMIT 1 keeps a single row if several
  // share the id.
  @Override
  public LiveData observeTaskById(final String id) {
    final String _sql = "SELECT * FROM fiix_task WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<FiixTask>() {
      @Override
      public FiixTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FiixTask _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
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
        _statement.release();
      }
    });
  }

  // Returns the labor rows whose parent is the given task, newest completion date first, leaving
  // out deleted ones.
  @Override
  public List findLogWorksByTask(final String taskId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_parent_rid = ? AND tsk_type = 'LABOR' AND sync_state != 'DELETED' ORDER BY tsk_completion_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup by remote id that returns null when no row matches; any sync state or type can
  // be returned.
  @Override
  public FiixTask findTaskRow(final String taskId) {
    final String _sql = "SELECT * FROM fiix_task WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final FiixTask _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // applicationId is bound to remote_id. Returns how many rows were deleted, which is 0 for a null
  // or unknown id.
  @Override
  int deleteTasksByRemoteId(final String applicationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasksByRemoteId.acquire();
    int _argIndex = 1;
    if (applicationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, applicationId);
    }
    _argIndex++;
    try {
      // The statement is acquired before the transaction starts, and the outer finally releases it
      // even when the transaction throws.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTasksByRemoteId.release(_stmt);
    }
  }

  // Counts every row of the work order, labor rows included, whose state is in the list. A null
  // array binds IN (NULL) and an empty one gives IN (); both count 0.
  @Override
  public Integer countTasksByWorkorderStates(final String id, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizestates);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_6 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_6 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets modified and sync_state on this work order's rows that are not already in the given state
  // and whose remote id is not in ids, and returns how many changed. The same state is bound both
  // in SET and in the != test, so rows already in it keep their old modified. Example: ids {a, b}
  // and rows a, b, c, d, with d already in the state: only c changes, and 1 is returned.
  @Override
  public int countTasksWithList(final long ts, final String workorderId, final SyncState state, final List ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_task SET modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND remote_id NOT IN (");
    // A null ids list binds NOT IN (NULL), which updates nothing. An empty list gives NOT IN (),
    // which excludes no remote id.
    final int _inputSizeids = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than taken from a shared statement, because the
    // placeholder count changes with ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    final String _tmp_7 = SyncStateConverter.fromSyncState(state);
    if (_tmp_7 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_7);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    // The state is converted a second time for the != placeholder, which comes fourth in the SQL
    // text.
    final String _tmp_8 = SyncStateConverter.fromSyncState(state);
    if (_tmp_8 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_8);
    }
    _argIndex++;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : (List<String>) ids) {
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
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Matches one exact state and excludes labor rows, across all work orders. A null state binds
  // NULL, which equals nothing, so the list is empty. The SQL is identical to findTasksByStatus.
  @Override
  public List findTasksByState(final SyncState status) {
    final String _sql = "SELECT * FROM fiix_task WHERE sync_state = ? AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp_9 = SyncStateConverter.fromSyncState(status);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Non-deleted, non-labor tasks of the work order, ordered by view_ordinal. Same filter as
  // observeStatus, but read once.
  @Override
  public List findTasksByWorkorder(final String workorderId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No state or type filter, so deleted and labor rows are included, and there is no ORDER BY.
  @Override
  public List findTasksByWorkorderId(final String workorderId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Non-labor rows whose state is in the list. A null array binds IN (NULL) and an empty array
  // gives IN (); both return nothing.
  @Override
  public List findTasksByStates(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_task WHERE sync_state IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") AND tsk_type != 'LABOR'");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizestates);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_10 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_10 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_10);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL and binding as findTasksByState.
  @Override
  public List findTasksByStatus(final SyncState status) {
    final String _sql = "SELECT * FROM fiix_task WHERE sync_state = ? AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp_11 = SyncStateConverter.fromSyncState(status);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike findTasksByWorkorder, deleted and labor rows are returned whenever their state is in
  // the list. Results follow view_ordinal ascending.
  @Override
  public List findTasksByWorkorderStates(final String workorderId, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") ORDER BY view_ordinal ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizestates);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_12 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_12 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_12);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like findTasksByStatus but without the labor filter, so labor rows in that state are included.
  @Override
  public List findAllTasksByStatus(final SyncState status) {
    final String _sql = "SELECT * FROM fiix_task WHERE sync_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp_13 = SyncStateConverter.fromSyncState(status);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Labor-inclusive form of findTasksByStates, with the same null and empty-array behavior.
  @Override
  public List findAllTasksByStates(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_task WHERE sync_state IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizestates);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_14 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_14 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_14);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the work order's non-deleted, non-labor tasks in view_ordinal order. The SQL is
  // identical to observeTasksForWorkOrder.
  @Override
  public LiveData observeStatus(final String workorderId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<List<FiixTask>>() {
      @Override
      public List<FiixTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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

  // Same query and emission rules as observeTaskById; a null id or a missing row emits null.
  @Override
  public LiveData observeStatusById(final String taskId) {
    final String _sql = "SELECT * FROM fiix_task WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<FiixTask>() {
      @Override
      public FiixTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FiixTask _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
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
        _statement.release();
      }
    });
  }

  // A third copy of the single-row observation by remote id, with the same results as
  // observeTaskById.
  @Override
  public LiveData observeTaskStatus(final String taskId) {
    final String _sql = "SELECT * FROM fiix_task WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<FiixTask>() {
      @Override
      public FiixTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FiixTask _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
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
        _statement.release();
      }
    });
  }

  // Returns the latest modified value among rows whose state is not listed. MAX over no rows is
  // NULL, which comes back as a null Long. Example: rows modified at 100 and 250, with the 250 row
  // excluded by its state, give 100. A null array binds NOT IN (NULL), no row qualifies, and the
  // result is null.
  @Override
  public Long findMaxModified(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT MAX(modified) FROM fiix_task WHERE sync_state NOT IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizestates);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_15 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_15 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_15);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only reads the task table and writes the work-order-asset row. Returns how many such rows
  // changed, which is 0 when that asset and work order pair has no row.
  @Override
  public int markAssetTime(final long ts, final String workorderId, final String assetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAssetTime.acquire();
    int _argIndex = 1;
    // Bindings follow the SQL text: timestamp, then asset and work order for the estimate
    // subquery, again for the applied subquery, then once more for the target row's WHERE.
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAssetTime.release(_stmt);
    }
  }

  // Runs the work-order re-mark and discards the changed-row count, so callers cannot tell whether
  // any task matched.
  @Override
  public void markWorkorderState(final long ts, final String id, final SyncState state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkWorkorderState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    final String _tmp_16 = SyncStateConverter.fromSyncState(state);
    if (_tmp_16 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_16);
    }
    _argIndex++;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkWorkorderState.release(_stmt);
    }
  }

  // Asset-scoped re-mark; a null assetId binds NULL, matches no task, and changes nothing.
  @Override
  public void markWorkorderAssetState(final long ts, final String workorderId, final String assetId, final SyncState state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkWorkorderAssetState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    final String _tmp_17 = SyncStateConverter.fromSyncState(state);
    if (_tmp_17 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_17);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkWorkorderAssetState.release(_stmt);
    }
  }

  // Returns the number of asset rows changed: 0 when the asset is missing or not currently SYNCED,
  // otherwise the matching rows.
  @Override
  public int updateAssetState(final long ts, final String id, final SyncState state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssetState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    final String _tmp_18 = SyncStateConverter.fromSyncState(state);
    if (_tmp_18 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_18);
    }
    _argIndex++;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAssetState.release(_stmt);
    }
  }

  // Same bindings as updateAssetState, but the statement has no SYNCED guard, so it changes every
  // asset row with that remote id.
  @Override
  public int updateAssetStateAll(final long ts, final String id, final SyncState state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssetStateAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    final String _tmp_19 = SyncStateConverter.fromSyncState(state);
    if (_tmp_19 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_19);
    }
    _argIndex++;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAssetStateAll.release(_stmt);
    }
  }

  // Counts rows whose remote id is in ids. Each row is counted once, so duplicate ids do not
  // inflate the result: ids {a, a, b} with rows a and b give 2. A null list binds IN (NULL) and
  // counts 0.
  @Override
  public int countTasksInList(final List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE remote_id IN (");
    final int _inputSizeids = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeids);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : (List<String>) ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // The value to store is bound first, because SET precedes WHERE in the SQL. The row is then
  // chosen by remote id.
  @Override
  public void setSyncRef(final String id, final String syncRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncRef.acquire();
    int _argIndex = 1;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetSyncRef.release(_stmt);
    }
  }

  // Rewrites one row's assignee, completion, effort and notes fields, plus its parent, work order
  // and asset links, unless its state is in syncStateList. taskId becomes tsk_parent_rid, while
  // remoteId selects the row. Returns the number of rows changed, 0 when the row is missing or its
  // state is excluded.
  @Override
  public int updateLogWork(final String assignedTo, final String completedByUser, final Long completionDate, final Long effortApplied, final Long effortEstimate, final String notes, final String taskId, final String remoteId, final String workOrderId, final String assetId, final List syncStateList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_task SET tsk_assgnd_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", tsk_completion_user_id = ");
    _stringBuilder.append("?");
    // A null completion date is stored as 0 through ifnull, so the column stays numeric. Effort
    // values and notes, by contrast, are stored as NULL when null.
    _stringBuilder.append(", tsk_completion_date = ifnull(");
    _stringBuilder.append("?");
    _stringBuilder.append(", 0), tsk_effort_appl = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", tsk_effort_esti = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", tsk_completion_notes = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", tsk_parent_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", tsk_asset_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE remote_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    // A null list binds NOT IN (NULL), which blocks the update entirely. An empty list gives NOT
    // IN (), which lets the update apply whatever the row's state is.
    final int _inputSizesyncStateList = syncStateList == null ? 1 : syncStateList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncStateList);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (assignedTo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assignedTo);
    }
    _argIndex++;
    if (completedByUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completedByUser);
    }
    _argIndex++;
    if (completionDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, completionDate);
    }
    _argIndex++;
    if (effortApplied == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, effortApplied);
    }
    _argIndex++;
    if (effortEstimate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, effortEstimate);
    }
    _argIndex++;
    if (notes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notes);
    }
    _argIndex++;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex++;
    if (workOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workOrderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    // remoteId is bound tenth, after all SET values, because the WHERE clause follows them in the
    // SQL text.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (syncStateList == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Each excluded state is converted to its stored text, which is the form sync_state is
      // compared against.
      for (SyncState _item : (List<SyncState>) syncStateList) {
        final String _tmp = SyncStateConverter.fromSyncState(_item);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Counts all rows, of any state or type, whose work order is in the array. A null array counts 0
  // through IN (NULL).
  @Override
  public int countByFirst(final String[] workorderIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid IN (");
    final int _inputSizeworkorderIds = workorderIds == null ? 1 : workorderIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeworkorderIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeworkorderIds);
    int _argIndex = 1;
    if (workorderIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : workorderIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Counts all rows whose remote id is in the array, with the same null handling as countByFirst.
  @Override
  public int countBySecond(final String[] taskIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE remote_id IN (");
    final int _inputSizetaskIds = taskIds == null ? 1 : taskIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizetaskIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizetaskIds);
    int _argIndex = 1;
    if (taskIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : taskIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Counts all rows whose asset id is in the array. Rows with a NULL asset are never counted,
  // since NULL IN (...) is not true.
  @Override
  public int countByThird(final String[] assetIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE tsk_asset_rid IN (");
    final int _inputSizeassetIds = assetIds == null ? 1 : assetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassetIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeassetIds);
    int _argIndex = 1;
    if (assetIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : assetIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // A row counts only when its work order is in the first array and its remote id is in the
  // second. The first array's placeholders come first in the SQL, so bindings run through
  // workorderIds and then taskIds. A null array on either side makes the count 0.
  @Override
  public int countByFirstTwo(final String[] workorderIds, final String[] taskIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid IN (");
    final int _inputSizeworkorderIds = workorderIds == null ? 1 : workorderIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeworkorderIds);
    _stringBuilder.append(") AND remote_id IN (");
    final int _inputSizetaskIds = taskIds == null ? 1 : taskIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizetaskIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeworkorderIds + _inputSizetaskIds);
    int _argIndex = 1;
    if (workorderIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : workorderIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (taskIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : taskIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Same pattern with work-order ids and asset ids; both arrays must match for a row to count.
  @Override
  public int countByFirstAndThird(final String[] workorderIds, final String[] assetIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid IN (");
    final int _inputSizeworkorderIds = workorderIds == null ? 1 : workorderIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeworkorderIds);
    _stringBuilder.append(") AND tsk_asset_rid IN (");
    final int _inputSizeassetIds = assetIds == null ? 1 : assetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassetIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeworkorderIds + _inputSizeassetIds);
    int _argIndex = 1;
    if (workorderIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : workorderIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (assetIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : assetIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // All three arrays must match, and they are bound in SQL order: work orders, remote ids, assets.
  // The pool slot holds the sum of the three list sizes.
  @Override
  public int countByThree(final String[] workorderIds, final String[] taskIds, final String[] assetIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid IN (");
    final int _inputSizeworkorderIds = workorderIds == null ? 1 : workorderIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeworkorderIds);
    _stringBuilder.append(") AND remote_id IN (");
    final int _inputSizetaskIds = taskIds == null ? 1 : taskIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizetaskIds);
    _stringBuilder.append(") AND tsk_asset_rid IN (");
    final int _inputSizeassetIds = assetIds == null ? 1 : assetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassetIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeworkorderIds + _inputSizetaskIds + _inputSizeassetIds);
    int _argIndex = 1;
    if (workorderIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : workorderIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (taskIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : taskIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (assetIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : assetIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Remote ids are bound before asset ids because that is their order in the SQL text.
  @Override
  public int countBySecondAndThird(final String[] taskIds, final String[] assetIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_task WHERE remote_id IN (");
    final int _inputSizetaskIds = taskIds == null ? 1 : taskIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizetaskIds);
    _stringBuilder.append(") AND tsk_asset_rid IN (");
    final int _inputSizeassetIds = assetIds == null ? 1 : assetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassetIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizetaskIds + _inputSizeassetIds);
    int _argIndex = 1;
    if (taskIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : taskIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (assetIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : assetIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // The task status is bound by its enum name, the same form the adapters store in tsk_state. The
  // method returns nothing, so callers cannot tell whether the work-order row existed.
  @Override
  public void updateWorkorderStatus(final long ts, final String workorderId, final TaskStatus state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkorderStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state.name());
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state.name());
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWorkorderStatus.release(_stmt);
    }
  }

  // Same recomputation and bindings as markAssetTime, but the changed-row count is discarded.
  @Override
  public void updateWorkorderAsset(final long ts, final String workorderId, final String assetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkorderAsset.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWorkorderAsset.release(_stmt);
    }
  }

  // Empties the task table in one transaction. Once endTransaction runs, the invalidation tracker
  // re-runs the LiveData observers of the task table.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Counts every row with that remote id, in any state or of any type. The result is 0 for a null
  // id.
  @Override
  public long countByRemoteId(final String remoteId) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the distinct users who completed labor under the given parent task, in no defined
  // order. DISTINCT collapses a user who logged labor twice into one entry. Deleted labor rows
  // still contribute, since no state filter is applied.
  @Override
  public List<String> findUserIdsOnTask(final String taskId) {
    final String _sql = "SELECT DISTINCT tsk_completion_user_id FROM fiix_task WHERE tsk_parent_rid = ? AND tsk_type = 'LABOR' AND tsk_completion_user_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of findTasksByWorkorder: non-deleted, non-labor tasks in view_ordinal order.
  @Override
  public LiveData<List<FiixTask>> observeTasksForWorkOrder(final String workorderId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<List<FiixTask>>() {
      @Override
      public List<FiixTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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

  // Both ids are compared with =, so a null asset id observes an empty list; observeTasksExcluding
  // matches asset-less tasks instead.
  @Override
  public LiveData<List<FiixTask>> observeTasksForAsset(final String workorderId, final String assetId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_asset_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<List<FiixTask>>() {
      @Override
      public List<FiixTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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

  // Unlike observeTasksForWorkOrder, labor rows are included; only DELETED rows are dropped.
  @Override
  public LiveData<List<FiixTask>> observeAllTasks(final String workorderId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED' ORDER BY view_ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_task"}, false, new Callable<List<FiixTask>>() {
      @Override
      public List<FiixTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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

  // Counts the work order's non-deleted, non-labor tasks. Returns 0 when the work order has none.
  @Override
  public int countByWorkorderId(final String workorderId) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED' AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // ifnull turns NULL into '' on both sides, so a null or empty assetId counts tasks that have no
  // asset. Example: tasks with assets X, NULL and '' give 1 for X and 2 for null.
  @Override
  public long countTasksOfAsset(final String workorderId, final String assetId) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND ifnull(tsk_asset_rid, '') = ifnull(?, '') AND sync_state != 'DELETED' AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Tasks whose asset is NULL or '' are both counted as having no asset. Deleted and labor rows
  // are excluded.
  @Override
  public Integer countTasksWithNoAsset(final String workorderId) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND ifnull(tsk_asset_rid, '') = '' AND sync_state != 'DELETED' AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Compares tsk_state to the literal 'COMPLETE', so it relies on the adapters storing the status
  // enum by that name.
  @Override
  public Integer countCompletedWithoutAssets(final String workorderId) {
    final String _sql = "SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND ifnull(tsk_asset_rid, '') = '' AND tsk_state = 'COMPLETE' AND sync_state != 'DELETED' AND tsk_type != 'LABOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // TOTAL returns a float, 0.0 when nothing matches, and CAST drops any fraction. Labor rows are
  // included and NULL efforts are skipped: applied values 30, 45 and NULL give 75.
  @Override
  public long sumEffortApplied(final String workorderId) {
    final String _sql = "SELECT CAST(TOTAL(tsk_effort_appl) AS INTEGER) FROM fiix_task WHERE tsk_workorder_rid = ? AND sync_state != 'DELETED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many rows were removed, which is 0 when the work order has no tasks or the id is
  // null.
  @Override
  public int deleteTasksOfWorkorder(final String workorderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasksOfWorkorder.acquire();
    int _argIndex = 1;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTasksOfWorkorder.release(_stmt);
    }
  }

  // For each row whose remote id is in collection and whose state is in values, returns a holder
  // pairing the remote id (query) with the rowid (lastId). values may mix SyncState and String
  // elements: enums go through the converter and strings are bound as given. collection is bound
  // first, because its IN list comes first in the SQL.
  @Override
  protected List findExistingTasks(final List values, final List collection) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id AS query, _id AS lastId FROM fiix_task WHERE remote_id IN (");
    final int _inputSize = collection == null ? 1 : collection.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state IN (");
    final int _inputSize_1 = values == null ? 1 : values.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + _inputSize_1);
    int _argIndex = 1;
    if (collection == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Object _item : collection) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, (String) _item);
        }
        _argIndex++;
      }
    }
    if (values == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Object _item_1 : values) {
        // The instanceof test lets callers pass either enum states or their stored text. Any other
        // element type throws ClassCastException on the String cast.
        final String _tmp = _item_1 instanceof SyncState ? SyncStateConverter.fromSyncState((SyncState) _item_1) : (String) _item_1;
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
      final List<IdHolder> _result = new ArrayList<IdHolder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IdHolder _item_2 = new IdHolder();
        // A NULL remote id is turned into "" rather than null, while a NULL rowid stays null.
        _item_2.setQuery(_cursor.isNull(0) ? "" : _cursor.getString(0));
        _item_2.setLastId(_cursor.isNull(1) ? null : _cursor.getLong(1));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages the labor rows whose parent id equals the argument, newest completion first.
  // LimitOffsetPagingSource appends LIMIT and OFFSET for each page and invalidates itself when the
  // task table changes, so the pager reloads.
  @Override
  public PagingSource findAttachmentListing(final String assetId) {
    final String _sql = "SELECT * FROM fiix_task WHERE tsk_parent_rid = ? AND tsk_type = 'LABOR' AND sync_state != 'DELETED' ORDER BY tsk_completion_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (assetId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, assetId);
    }
    return new LimitOffsetPagingSource<FiixTask>(_statement, __db, "fiix_task") {
      @Override
      @NonNull
      protected List<FiixTask> convertRows(@NonNull final Cursor _cursor) {
        final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter(_cursor));
        }
        return _result;
      }
    };
  }

  // Looks each column up by name rather than position, so it works for any SELECT * whatever the
  // column order. A column missing from the cursor (index -1) leaves that entity field at the
  // value it had after construction.
  private FiixTask __entityCursorConverter(@NonNull final Cursor _cursor) {
    final FiixTask _entity = new FiixTask();
    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "tsk_asset_rid");
    if (_cursorIndexOfAssetId != -1) {
      final String _tmpAssetId;
      _tmpAssetId = _cursor.isNull(_cursorIndexOfAssetId) ? null : _cursor.getString(_cursorIndexOfAssetId);
      _entity.setAssetId(_tmpAssetId);
    }
    final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndex(_cursor, "tsk_workorder_rid");
    if (_cursorIndexOfWorkorderId != -1) {
      final String _tmpWorkorderId;
      _tmpWorkorderId = _cursor.isNull(_cursorIndexOfWorkorderId) ? null : _cursor.getString(_cursorIndexOfWorkorderId);
      _entity.setWorkorderId(_tmpWorkorderId);
    }
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "tsk_description");
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
      _entity.setDescription(_tmpDescription);
    }
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "tsk_type");
    if (_cursorIndexOfType != -1) {
      final TaskType _tmpType;
      // Stored enum text goes through valueOf. An unknown name throws IllegalArgumentException,
      // which aborts the whole read rather than skipping the row.
      _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : __TaskType_stringToEnum(_cursor.getString(_cursorIndexOfType));
      _entity.setType(_tmpType);
    }
    final int _cursorIndexOfConfig = CursorUtil.getColumnIndex(_cursor, "tsk_config");
    if (_cursorIndexOfConfig != -1) {
      final String _tmpConfig;
      _tmpConfig = _cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig);
      _entity.setConfig(_tmpConfig);
    }
    final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_cursor, "tsk_result");
    if (_cursorIndexOfResult != -1) {
      final String _tmpResult;
      _tmpResult = _cursor.isNull(_cursorIndexOfResult) ? null : _cursor.getString(_cursorIndexOfResult);
      _entity.setResult(_tmpResult);
    }
    final int _cursorIndexOfEffortEstimate = CursorUtil.getColumnIndex(_cursor, "tsk_effort_esti");
    if (_cursorIndexOfEffortEstimate != -1) {
      final Long _tmpEffortEstimate;
      _tmpEffortEstimate = _cursor.isNull(_cursorIndexOfEffortEstimate) ? null : _cursor.getLong(_cursorIndexOfEffortEstimate);
      _entity.setEffortEstimate(_tmpEffortEstimate);
    }
    final int _cursorIndexOfEffortApplied = CursorUtil.getColumnIndex(_cursor, "tsk_effort_appl");
    if (_cursorIndexOfEffortApplied != -1) {
      final Long _tmpEffortApplied;
      _tmpEffortApplied = _cursor.isNull(_cursorIndexOfEffortApplied) ? null : _cursor.getLong(_cursorIndexOfEffortApplied);
      _entity.setEffortApplied(_tmpEffortApplied);
    }
    final int _cursorIndexOfSuggestedStartDate = CursorUtil.getColumnIndex(_cursor, "tsk_suggested_start");
    if (_cursorIndexOfSuggestedStartDate != -1) {
      final Long _tmpSuggestedStartDate;
      _tmpSuggestedStartDate = _cursor.isNull(_cursorIndexOfSuggestedStartDate) ? null : _cursor.getLong(_cursorIndexOfSuggestedStartDate);
      _entity.setSuggestedStartDate(_tmpSuggestedStartDate);
    }
    final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "tsk_state");
    if (_cursorIndexOfState != -1) {
      final TaskStatus _tmpState;
      _tmpState = _cursor.isNull(_cursorIndexOfState) ? null : __TaskStatus_stringToEnum(_cursor.getString(_cursorIndexOfState));
      // The state is set only when it is non-null, so a NULL tsk_state leaves the entity's initial
      // state instead of clearing it. sync_state below is handled the same way.
      if (_tmpState != null) {
        _entity.setState(_tmpState);
      }
    }
    final int _cursorIndexOfCompletionUserId = CursorUtil.getColumnIndex(_cursor, "tsk_completion_user_id");
    if (_cursorIndexOfCompletionUserId != -1) {
      final String _tmpCompletionUserId;
      _tmpCompletionUserId = _cursor.isNull(_cursorIndexOfCompletionUserId) ? null : _cursor.getString(_cursorIndexOfCompletionUserId);
      _entity.setCompletionUserId(_tmpCompletionUserId);
    }
    final int _cursorIndexOfCompletionDate = CursorUtil.getColumnIndex(_cursor, "tsk_completion_date");
    if (_cursorIndexOfCompletionDate != -1) {
      final long _tmpCompletionDate;
      // Primitive columns are read with getLong, which yields 0 for a NULL value on Android's
      // SQLite cursor.
      _tmpCompletionDate = _cursor.getLong(_cursorIndexOfCompletionDate);
      _entity.setCompletionDate(_tmpCompletionDate);
    }
    final int _cursorIndexOfCompletionNotes = CursorUtil.getColumnIndex(_cursor, "tsk_completion_notes");
    if (_cursorIndexOfCompletionNotes != -1) {
      final String _tmpCompletionNotes;
      _tmpCompletionNotes = _cursor.isNull(_cursorIndexOfCompletionNotes) ? null : _cursor.getString(_cursorIndexOfCompletionNotes);
      _entity.setCompletionNotes(_tmpCompletionNotes);
    }
    final int _cursorIndexOfAssignedImageUrl = CursorUtil.getColumnIndex(_cursor, "tsk_assgnd_image_url");
    if (_cursorIndexOfAssignedImageUrl != -1) {
      final String _tmpAssignedImageUrl;
      _tmpAssignedImageUrl = _cursor.isNull(_cursorIndexOfAssignedImageUrl) ? null : _cursor.getString(_cursorIndexOfAssignedImageUrl);
      _entity.setAssignedImageUrl(_tmpAssignedImageUrl);
    }
    final int _cursorIndexOfAssignedDisplayLabel = CursorUtil.getColumnIndex(_cursor, "tsk_assgnd_label");
    if (_cursorIndexOfAssignedDisplayLabel != -1) {
      final String _tmpAssignedDisplayLabel;
      _tmpAssignedDisplayLabel = _cursor.isNull(_cursorIndexOfAssignedDisplayLabel) ? null : _cursor.getString(_cursorIndexOfAssignedDisplayLabel);
      _entity.setAssignedDisplayLabel(_tmpAssignedDisplayLabel);
    }
    final int _cursorIndexOfAssignedId = CursorUtil.getColumnIndex(_cursor, "tsk_assgnd_id");
    if (_cursorIndexOfAssignedId != -1) {
      final String _tmpAssignedId;
      _tmpAssignedId = _cursor.isNull(_cursorIndexOfAssignedId) ? null : _cursor.getString(_cursorIndexOfAssignedId);
      _entity.setAssignedId(_tmpAssignedId);
    }
    final int _cursorIndexOfAssignedRelationshipType = CursorUtil.getColumnIndex(_cursor, "tsk_assgnd_relationship_type");
    if (_cursorIndexOfAssignedRelationshipType != -1) {
      final UserRelationshipType _tmpAssignedRelationshipType;
      _tmpAssignedRelationshipType = _cursor.isNull(_cursorIndexOfAssignedRelationshipType) ? null : __UserRelationshipType_stringToEnum(_cursor.getString(_cursorIndexOfAssignedRelationshipType));
      _entity.setAssignedRelationshipType(_tmpAssignedRelationshipType);
    }
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "tsk_parent_rid");
    if (_cursorIndexOfParentId != -1) {
      final String _tmpParentId;
      _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
      _entity.setParentId(_tmpParentId);
    }
    final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndex(_cursor, "tsk_assignee_type");
    if (_cursorIndexOfAssigneeType != -1) {
      final ParticipantType _tmpAssigneeType;
      _tmpAssigneeType = _cursor.isNull(_cursorIndexOfAssigneeType) ? null : __ParticipantType_stringToEnum(_cursor.getString(_cursorIndexOfAssigneeType));
      _entity.setAssigneeType(_tmpAssigneeType);
    }
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "sync_state");
    if (_cursorIndexOfSyncState != -1) {
      final SyncState _tmpSyncState;
      _tmpSyncState = SyncStateConverter.toSyncState(_cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState));
      if (_tmpSyncState != null) {
        _entity.setSyncState(_tmpSyncState);
      }
    }
    final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndex(_cursor, "sync_ref");
    if (_cursorIndexOfSyncRef != -1) {
      final String _tmpSyncRef;
      _tmpSyncRef = _cursor.isNull(_cursorIndexOfSyncRef) ? null : _cursor.getString(_cursorIndexOfSyncRef);
      _entity.setSyncRef(_tmpSyncRef);
    }
    final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndex(_cursor, "sync_updated");
    if (_cursorIndexOfSyncUpdated != -1) {
      final long _tmpSyncUpdated;
      _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
      _entity.setSyncUpdated(_tmpSyncUpdated);
    }
    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndex(_cursor, "remote_id");
    if (_cursorIndexOfRemoteId != -1) {
      final String _tmpRemoteId;
      _tmpRemoteId = _cursor.isNull(_cursorIndexOfRemoteId) ? null : _cursor.getString(_cursorIndexOfRemoteId);
      _entity.setRemoteId(_tmpRemoteId);
    }
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
    if (_cursorIndexOfCreated != -1) {
      final long _tmpCreated;
      _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
      _entity.setCreated(_tmpCreated);
    }
    final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
    if (_cursorIndexOfModified != -1) {
      final long _tmpModified;
      _tmpModified = _cursor.getLong(_cursorIndexOfModified);
      _entity.setModified(_tmpModified);
    }
    final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndex(_cursor, "view_grouping");
    if (_cursorIndexOfViewGrouping != -1) {
      final long _tmpViewGrouping;
      _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
      _entity.setViewGrouping(_tmpViewGrouping);
    }
    final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndex(_cursor, "view_ordinal");
    if (_cursorIndexOfViewOrdinal != -1) {
      final long _tmpViewOrdinal;
      _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
      _entity.setViewOrdinal(_tmpViewOrdinal);
    }
    final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndex(_cursor, "view_weight");
    if (_cursorIndexOfViewWeight != -1) {
      final long _tmpViewWeight;
      _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
      _entity.setViewWeight(_tmpViewWeight);
    }
    final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndex(_cursor, "view_popularity");
    if (_cursorIndexOfViewPopularity != -1) {
      final long _tmpViewPopularity;
      _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
      _entity.setViewPopularity(_tmpViewPopularity);
    }
    return _entity;
  }

  // Re-throws with the offending stored value in the message, so a bad enum name is visible in the
  // crash.
  private ParticipantType __ParticipantType_stringToEnum(@NonNull final String _value) {
    try {
      return ParticipantType.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private UserRelationshipType __UserRelationshipType_stringToEnum(@NonNull final String _value) {
    try {
      return UserRelationshipType.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private TaskStatus __TaskStatus_stringToEnum(@NonNull final String _value) {
    try {
      return TaskStatus.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private TaskType __TaskType_stringToEnum(@NonNull final String _value) {
    try {
      return TaskType.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list: SyncStateConverter is only called statically here, so the database
  // needs no converter instances supplied for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Requires a non-null array, because its length sizes the placeholder list directly. An empty
  // array gives NOT IN (), which returns the remote id of every row, labor rows included.
  @Override
  public List<String> findRemoteIdsByStates(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id FROM fiix_task WHERE sync_state NOT IN (");
    final int _inputSize_states = states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_states);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize_states);
    int _argIndex = 1;
    for (SyncState _item : states) {
      final String _tmp__item = SyncStateConverter.fromSyncState(_item);
      if (_tmp__item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp__item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Requires a non-null list. An empty list gives IN () and deletes nothing. The result counts
  // rows removed, so a duplicate id removes its row only once.
  @Override
  public int deleteTasksByRemoteIds(final List<String> remoteIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_task WHERE remote_id IN (");
    final int _inputSize_remoteIds = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_remoteIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the newest sync_updated among labor rows, or null when there are none, since MAX over
  // no rows is NULL. The query is acquired with zero arguments.
  @Override
  public Long findLatestLaborSyncUpdated() {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT MAX(sync_updated) FROM fiix_task WHERE tsk_type = 'LABOR'");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getLong(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Non-labor counterpart of findLatestLaborSyncUpdated, with the same null result when no such
  // row exists.
  @Override
  public Long findLatestTaskSyncUpdated() {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT MAX(sync_updated) FROM fiix_task WHERE tsk_type != 'LABOR'");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getLong(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stamps modified on every SYNCED row, labor rows included, and returns how many rows were
  // stamped.
  @Override
  public int setSyncedTasksModifiedAt(final long time) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_task SET modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE sync_state = 'SYNCED'");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the work-order re-marks, this statement has no DELETED guard, so it can move a deleted
  // row into another state. The state is bound before the timestamp, matching their order in SET.
  // Returns the changed-row count.
  @Override
  public int updateTaskSyncState(final String remoteId, final SyncState state, final long time) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_task SET sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE remote_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final String _tmp_state = SyncStateConverter.fromSyncState(state);
    if (_tmp_state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_state);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Re-keys every row carrying the old remote id and returns how many changed. A LiveData
  // observing the old id then re-runs and emits null.
  @Override
  public int updateTaskRemoteId(final String remoteId, final String newRemoteId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_task SET remote_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE remote_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (newRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newRemoteId);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one state per row of the work order, labor and deleted rows included, in no defined
  // order. Each stored text is mapped back to the enum by the converter.
  @Override
  public List<SyncState> findSyncStatesByWorkorder(final String workorderId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_state FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SyncState> _result = new ArrayList<SyncState>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(SyncStateConverter.toSyncState(_cursor.getString(0)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the work order's rows except those in the given state. A null state binds NULL, and !=
  // NULL is never true, so nothing is deleted. For the same reason, rows whose sync_state is NULL
  // are always kept.
  @Override
  public int deleteTasksOfWorkorderExcept(final String workorderId, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state != ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    final String _tmp_syncState = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_syncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_syncState);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Requires a non-null array. Applies the same state and labor filter as observeTasksByPair,
  // without the asset test, and returns the rows once instead of observing them.
  @Override
  public List<FiixTask> findTasksOfWorkorderExcluding(final String workorderId, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_task WHERE tsk_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    final int _inputSize_states = states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_states);
    _stringBuilder.append(") AND tsk_type != 'LABOR' ORDER BY view_ordinal ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize_states);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    for (SyncState _item : states) {
      final String _tmp__item = SyncStateConverter.fromSyncState(_item);
      if (_tmp__item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp__item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixTask> _result = new ArrayList<FiixTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
