package app.workorder5;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import app.storage.participant.ParticipantType;
import app.storage.participant.UserRelationshipType;
import app.task.dao.TaskStatus;
import fiix.storage.BaseEntity;
import fiix.storage.workorder.FiixWorkorder;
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
import kotlinx.coroutines.flow.Flow;
import participant.AssignedRelationshipIconType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkOrderDao_Impl extends WorkOrderDao {
  // The one database that every adapter and statement compiles against. Each write method brackets
  // its work with beginTransaction and endTransaction on it and marks the transaction successful
  // only after the statement has run, so an exception thrown by the statement leaves the
  // transaction unmarked and the write rolls back.
  private final RoomDatabase __db;

  // Insert-or-ignore adapter. A record whose insert would break a table constraint is skipped
  // rather than raising an error or overwriting the stored row. Used by insert(BaseEntity),
  // insertNew and insertList.
  private final EntityInsertionAdapter<FiixWorkorder> __insertionAdapterOfFiixWorkorder;

  // Insert-or-replace adapter. On a constraint conflict the existing row is removed and this
  // record is written in its place. Used by insertAll, save and insert(FiixWorkorder).
  private final EntityInsertionAdapter<FiixWorkorder> __insertionAdapterOfFiixWorkorder_1;

  // Full-row update matched on _id, used only by update(BaseEntity).
  private final EntityDeletionOrUpdateAdapter<FiixWorkorder> __updateAdapterOfFiixWorkorder;

  // Each SharedSQLiteStatement field wraps one fixed SQL text. Its method acquires the compiled
  // statement, binds it in order, runs it in a transaction and releases it in a finally block, so
  // the next call can reuse the compiled form. This one backs deleteByRemoteId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRemoteId;

  // Sets sync_state and modified on the row with a given remote_id, whatever its current state.
  // Backs updateSyncStateOnly.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStateOnly;

  // Backs updateRecord. Its second placeholder writes wo_completion_notes.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecord;

  // Like the sync-state-only statement, but limited to rows still in the 'CREATED' state. Backs
  // updateSyncStateOnlyNew.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStateOnlyNew;

  // Backs updateSyncStateWithTime: a status change plus a conditional sync_state switch on one
  // row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStateWithTime;

  // This and the next two statements move child rows (work-order assets, parts and tasks) from one
  // work-order id to another. They back updateAssets, updateParts and updateRefs.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssets;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParts;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRefs;

  // Backs purgeRefs, which renames a work order's remote_id and skips the row if the rename would
  // break a constraint.
  private final SharedSQLiteStatement __preparedStmtOfPurgeRefs;

  // Backs updateRemoteId, which replaces remote_id and sync_ref together.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteId;

  // Backs updateRecordSync, which writes wo_description and sync_state.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordSync;

  // Backs updateStatus, which recomputes the effort columns and task-count columns of one work
  // order from its fiix_task rows.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Builds every adapter and shared statement once, for the life of this DAO. Nothing touches the
  // database here, because each statement compiles its SQL only when it is first acquired.
  public WorkOrderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method here and those in the two adapters below must follow the order of their SQL
    // column list: placeholder n takes column n. Adding or moving a column therefore means editing
    // the SQL text and all three bind methods together.
    this.__insertionAdapterOfFiixWorkorder = new EntityInsertionAdapter<FiixWorkorder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 66 columns and 66 placeholders. With OR IGNORE, SQLite skips a conflicting row without
        // error, and insertAndReturnId then reports -1 for it.
        return "INSERT OR IGNORE INTO `fiix_workorder` (`site_id`,`sync_created`,`wo_account_name`,`wo_code`,`wo_scancode`,`wo_description`,`wo_type_id`,`wo_type_label`,`wo_type_colour`,`wo_priority_id`,`wo_priority_ord`,`wo_priority_label`,`suggested_start_date`,`effort_duedate`,`wo_start_millis`,`wo_duration_millis`,`account_id`,`account_code`,`account_description`,`charge_department_id`,`charge_department_code`,`charge_department_description`,`wo_sort_order`,`wo_revision`,`wo_location_summary`,`wo_asset_ids`,`wo_asset_summary`,`wo_asset_count`,`wo_asset_image_set_url`,`wo_assigned_label`,`wo_assigned_relationship_type`,`wo_assigned_icon_type`,`wo_submitter_id`,`wo_submitter_image_url`,`wo_submitter_label`,`wo_status_control`,`wo_status_id`,`wo_status_label`,`wo_status_ordinal`,`wo_requestor_name`,`wo_requestor_email`,`wo_requestor_phone`,`wo_date_completed`,`wo_completion_notes`,`wo_signature_required`,`wo_signed_on_date`,`wo_signed_by_user_id`,`wo_signed_by_user_name`,`wo_problem_id`,`wo_cause_id`,`wo_action_id`,`wo_assigned_id`,`wo_assignee_type`,`wo_title`,`wo_type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Null object values are bound as SQL NULL. Primitive getters (ordinals, millis, counts,
      // sort order, revision, the view fields, sync_updated, created and modified) are bound
      // directly, so those columns are never NULL after an insert. Enums are stored by name(), so
      // renaming an enum constant leaves old rows that __entityCursorConverter can no longer read.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixWorkorder value) {
        if (value.getSiteId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getSiteId());
        }
        if (value.getSyncCreated() == null) {
          _stmt.bindNull(2);
        } else {
          // sync_created is a nullable Long, so an entity without one stores NULL rather than 0.
          _stmt.bindLong(2, value.getSyncCreated());
        }
        if (value.getAccountName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getAccountName());
        }
        if (value.getCode() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getCode());
        }
        if (value.getScancode() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getScancode());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getDescription());
        }
        if (value.getTypeId() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getTypeId());
        }
        if (value.getTypeLabel() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getTypeLabel());
        }
        if (value.getTypeColour() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getTypeColour());
        }
        if (value.getPriorityId() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getPriorityId());
        }
        // Primitive priority ordinal. The sorted lists order by it after view_weight.
        _stmt.bindLong(11, value.getPriorityOrdinal());
        if (value.getPriorityLabel() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getPriorityLabel());
        }
        if (value.getSuggestedStartDate() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindLong(13, value.getSuggestedStartDate());
        }
        // The entity's due date goes into the effort_duedate column.
        if (value.getDueDate() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindLong(14, value.getDueDate());
        }
        // Start and duration are primitive millis, so they are always bound. A zero stays 0 and is
        // never stored as NULL.
        _stmt.bindLong(15, value.getStartMillis());
        _stmt.bindLong(16, value.getDurationMillis());
        if (value.getAccountId() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getAccountId());
        }
        if (value.getAccountCode() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getAccountCode());
        }
        if (value.getAccountDescription() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getAccountDescription());
        }
        if (value.getChargeDepartmentId() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindString(20, value.getChargeDepartmentId());
        }
        if (value.getChargeDepartmentCode() == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, value.getChargeDepartmentCode());
        }
        if (value.getChargeDepartmentDescription() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getChargeDepartmentDescription());
        }
        // Sort order and revision are primitive ints bound as longs. The mapper reads them back
        // with getInt.
        _stmt.bindLong(23, value.getSortOrder());
        _stmt.bindLong(24, value.getRevision());
        if (value.getLocationSummary() == null) {
          _stmt.bindNull(25);
        } else {
          _stmt.bindString(25, value.getLocationSummary());
        }
        if (value.getAssetIds() == null) {
          _stmt.bindNull(26);
        } else {
          _stmt.bindString(26, value.getAssetIds());
        }
        if (value.getAssetSummary() == null) {
          _stmt.bindNull(27);
        } else {
          _stmt.bindString(27, value.getAssetSummary());
        }
        // Primitive asset count, stored even when no asset ids are set.
        _stmt.bindLong(28, value.getAssetCount());
        if (value.getAssetImageSetUrl() == null) {
          _stmt.bindNull(29);
        } else {
          _stmt.bindString(29, value.getAssetImageSetUrl());
        }
        if (value.getAssignedDisplayLabel() == null) {
          _stmt.bindNull(30);
        } else {
          _stmt.bindString(30, value.getAssignedDisplayLabel());
        }
        if (value.getAssignedRelationshipType() == null) {
          _stmt.bindNull(31);
        } else {
          // The relationship type is stored by its enum name and read back through
          // __UserRelationshipType_stringToEnum, which throws on a name the enum lacks.
          _stmt.bindString(31, value.getAssignedRelationshipType().name());
        }
        if (value.getAssignedRelationshipIconType() == null) {
          _stmt.bindNull(32);
        } else {
          _stmt.bindString(32, value.getAssignedRelationshipIconType().name());
        }
        if (value.getSubmitterId() == null) {
          _stmt.bindNull(33);
        } else {
          _stmt.bindString(33, value.getSubmitterId());
        }
        if (value.getSubmitterImageUrl() == null) {
          _stmt.bindNull(34);
        } else {
          _stmt.bindString(34, value.getSubmitterImageUrl());
        }
        if (value.getSubmitterDisplayLabel() == null) {
          _stmt.bindNull(35);
        } else {
          _stmt.bindString(35, value.getSubmitterDisplayLabel());
        }
        if (value.getStatusControl() == null) {
          _stmt.bindNull(36);
        } else {
          // The status control is stored by its enum name. findLiveActive, countActive and
          // deleteByIds compare this column with the text 'CLOSED'.
          _stmt.bindString(36, value.getStatusControl().name());
        }
        if (value.getStatusId() == null) {
          _stmt.bindNull(37);
        } else {
          _stmt.bindString(37, value.getStatusId());
        }
        if (value.getStatusLabel() == null) {
          _stmt.bindNull(38);
        } else {
          _stmt.bindString(38, value.getStatusLabel());
        }
        // Primitive status ordinal, always bound.
        _stmt.bindLong(39, value.getStatusOrdinal());
        if (value.getRequestorName() == null) {
          _stmt.bindNull(40);
        } else {
          _stmt.bindString(40, value.getRequestorName());
        }
        if (value.getRequestorEmail() == null) {
          _stmt.bindNull(41);
        } else {
          _stmt.bindString(41, value.getRequestorEmail());
        }
        if (value.getRequestorPhone() == null) {
          _stmt.bindNull(42);
        } else {
          _stmt.bindString(42, value.getRequestorPhone());
        }
        if (value.getDateCompleted() == null) {
          _stmt.bindNull(43);
        } else {
          _stmt.bindLong(43, value.getDateCompleted());
        }
        if (value.getCompletionNotes() == null) {
          _stmt.bindNull(44);
        } else {
          _stmt.bindString(44, value.getCompletionNotes());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The mapper reads any
        // non-zero value as true.
        _stmt.bindLong(45, value.isSignatureRequired() ? 1 : 0);
        if (value.getSignedOnDate() == null) {
          _stmt.bindNull(46);
        } else {
          _stmt.bindLong(46, value.getSignedOnDate());
        }
        if (value.getSignedByUserId() == null) {
          _stmt.bindNull(47);
        } else {
          _stmt.bindString(47, value.getSignedByUserId());
        }
        if (value.getSignedByUserName() == null) {
          _stmt.bindNull(48);
        } else {
          _stmt.bindString(48, value.getSignedByUserName());
        }
        if (value.getProblemId() == null) {
          _stmt.bindNull(49);
        } else {
          _stmt.bindString(49, value.getProblemId());
        }
        if (value.getCauseId() == null) {
          _stmt.bindNull(50);
        } else {
          _stmt.bindString(50, value.getCauseId());
        }
        if (value.getActionId() == null) {
          _stmt.bindNull(51);
        } else {
          _stmt.bindString(51, value.getActionId());
        }
        if (value.getAssignedId() == null) {
          _stmt.bindNull(52);
        } else {
          _stmt.bindString(52, value.getAssignedId());
        }
        if (value.getAssigneeType() == null) {
          _stmt.bindNull(53);
        } else {
          _stmt.bindString(53, value.getAssigneeType().name());
        }
        if (value.getTitle() == null) {
          _stmt.bindNull(54);
        } else {
          _stmt.bindString(54, value.getTitle());
        }
        if (value.getSyncTrigger() == null) {
          // The wo_type column holds the SyncTrigger enum name, not a work-order type label.
          _stmt.bindNull(55);
        } else {
          _stmt.bindString(55, value.getSyncTrigger().name());
        }
        // The _id key. A null id is bound as NULL.
        if (value.getId() == null) {
          _stmt.bindNull(56);
        } else {
          _stmt.bindLong(56, value.getId());
        }
        // The sync_state text comes from SyncStateConverter, and a null result is bound as NULL. A
        // row with a NULL sync_state drops out of every sync_state IN and NOT IN filter in this
        // DAO.
        final String _tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_1 == null) {
          _stmt.bindNull(57);
        } else {
          _stmt.bindString(57, _tmp_1);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(58);
        } else {
          _stmt.bindString(58, value.getSyncRef());
        }
        _stmt.bindLong(59, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(60);
        } else {
          _stmt.bindString(60, value.getRemoteId());
        }
        // created and modified are primitive longs. modified is the timestamp compared by
        // countDeleted, deleteByRemoteId, updateSyncStateAt and observeLatestModified.
        _stmt.bindLong(61, value.getCreated());
        _stmt.bindLong(62, value.getModified());
        // The four view fields are primitive longs. view_weight is the first sort key of
        // findByFilters and findLiveActive.
        _stmt.bindLong(63, value.getViewGrouping());
        _stmt.bindLong(64, value.getViewOrdinal());
        _stmt.bindLong(65, value.getViewWeight());
        _stmt.bindLong(66, value.getViewPopularity());
      }
    };
    // Same 66 columns as the ignore adapter, but REPLACE removes the conflicting row first and
    // inserts a fresh one. Columns outside this list, such as effort_estimate and the task counts
    // that updateStatus writes, therefore do not keep their earlier values.
    this.__insertionAdapterOfFiixWorkorder_1 = new EntityInsertionAdapter<FiixWorkorder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_workorder` (`site_id`,`sync_created`,`wo_account_name`,`wo_code`,`wo_scancode`,`wo_description`,`wo_type_id`,`wo_type_label`,`wo_type_colour`,`wo_priority_id`,`wo_priority_ord`,`wo_priority_label`,`suggested_start_date`,`effort_duedate`,`wo_start_millis`,`wo_duration_millis`,`account_id`,`account_code`,`account_description`,`charge_department_id`,`charge_department_code`,`charge_department_description`,`wo_sort_order`,`wo_revision`,`wo_location_summary`,`wo_asset_ids`,`wo_asset_summary`,`wo_asset_count`,`wo_asset_image_set_url`,`wo_assigned_label`,`wo_assigned_relationship_type`,`wo_assigned_icon_type`,`wo_submitter_id`,`wo_submitter_image_url`,`wo_submitter_label`,`wo_status_control`,`wo_status_id`,`wo_status_label`,`wo_status_ordinal`,`wo_requestor_name`,`wo_requestor_email`,`wo_requestor_phone`,`wo_date_completed`,`wo_completion_notes`,`wo_signature_required`,`wo_signed_on_date`,`wo_signed_by_user_id`,`wo_signed_by_user_name`,`wo_problem_id`,`wo_cause_id`,`wo_action_id`,`wo_assigned_id`,`wo_assignee_type`,`wo_title`,`wo_type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind order is identical to the ignore adapter's, so the notes there hold here.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixWorkorder value) {
        if (value.getSiteId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getSiteId());
        }
        if (value.getSyncCreated() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, value.getSyncCreated());
        }
        if (value.getAccountName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getAccountName());
        }
        if (value.getCode() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getCode());
        }
        if (value.getScancode() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getScancode());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getDescription());
        }
        if (value.getTypeId() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getTypeId());
        }
        if (value.getTypeLabel() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getTypeLabel());
        }
        if (value.getTypeColour() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getTypeColour());
        }
        if (value.getPriorityId() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getPriorityId());
        }
        _stmt.bindLong(11, value.getPriorityOrdinal());
        if (value.getPriorityLabel() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getPriorityLabel());
        }
        if (value.getSuggestedStartDate() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindLong(13, value.getSuggestedStartDate());
        }
        if (value.getDueDate() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindLong(14, value.getDueDate());
        }
        _stmt.bindLong(15, value.getStartMillis());
        _stmt.bindLong(16, value.getDurationMillis());
        if (value.getAccountId() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getAccountId());
        }
        if (value.getAccountCode() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getAccountCode());
        }
        if (value.getAccountDescription() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getAccountDescription());
        }
        if (value.getChargeDepartmentId() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindString(20, value.getChargeDepartmentId());
        }
        if (value.getChargeDepartmentCode() == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, value.getChargeDepartmentCode());
        }
        if (value.getChargeDepartmentDescription() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getChargeDepartmentDescription());
        }
        _stmt.bindLong(23, value.getSortOrder());
        _stmt.bindLong(24, value.getRevision());
        if (value.getLocationSummary() == null) {
          _stmt.bindNull(25);
        } else {
          _stmt.bindString(25, value.getLocationSummary());
        }
        if (value.getAssetIds() == null) {
          _stmt.bindNull(26);
        } else {
          _stmt.bindString(26, value.getAssetIds());
        }
        if (value.getAssetSummary() == null) {
          _stmt.bindNull(27);
        } else {
          _stmt.bindString(27, value.getAssetSummary());
        }
        _stmt.bindLong(28, value.getAssetCount());
        if (value.getAssetImageSetUrl() == null) {
          _stmt.bindNull(29);
        } else {
          _stmt.bindString(29, value.getAssetImageSetUrl());
        }
        if (value.getAssignedDisplayLabel() == null) {
          _stmt.bindNull(30);
        } else {
          _stmt.bindString(30, value.getAssignedDisplayLabel());
        }
        if (value.getAssignedRelationshipType() == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindString(31, value.getAssignedRelationshipType().name());
        }
        if (value.getAssignedRelationshipIconType() == null) {
          _stmt.bindNull(32);
        } else {
          _stmt.bindString(32, value.getAssignedRelationshipIconType().name());
        }
        if (value.getSubmitterId() == null) {
          _stmt.bindNull(33);
        } else {
          _stmt.bindString(33, value.getSubmitterId());
        }
        if (value.getSubmitterImageUrl() == null) {
          _stmt.bindNull(34);
        } else {
          _stmt.bindString(34, value.getSubmitterImageUrl());
        }
        if (value.getSubmitterDisplayLabel() == null) {
          _stmt.bindNull(35);
        } else {
          _stmt.bindString(35, value.getSubmitterDisplayLabel());
        }
        if (value.getStatusControl() == null) {
          _stmt.bindNull(36);
        } else {
          _stmt.bindString(36, value.getStatusControl().name());
        }
        if (value.getStatusId() == null) {
          _stmt.bindNull(37);
        } else {
          _stmt.bindString(37, value.getStatusId());
        }
        if (value.getStatusLabel() == null) {
          _stmt.bindNull(38);
        } else {
          _stmt.bindString(38, value.getStatusLabel());
        }
        _stmt.bindLong(39, value.getStatusOrdinal());
        if (value.getRequestorName() == null) {
          _stmt.bindNull(40);
        } else {
          _stmt.bindString(40, value.getRequestorName());
        }
        if (value.getRequestorEmail() == null) {
          _stmt.bindNull(41);
        } else {
          _stmt.bindString(41, value.getRequestorEmail());
        }
        if (value.getRequestorPhone() == null) {
          _stmt.bindNull(42);
        } else {
          _stmt.bindString(42, value.getRequestorPhone());
        }
        if (value.getDateCompleted() == null) {
          _stmt.bindNull(43);
        } else {
          _stmt.bindLong(43, value.getDateCompleted());
        }
        if (value.getCompletionNotes() == null) {
          _stmt.bindNull(44);
        } else {
          _stmt.bindString(44, value.getCompletionNotes());
        }
        _stmt.bindLong(45, value.isSignatureRequired() ? 1 : 0);
        if (value.getSignedOnDate() == null) {
          _stmt.bindNull(46);
        } else {
          _stmt.bindLong(46, value.getSignedOnDate());
        }
        if (value.getSignedByUserId() == null) {
          _stmt.bindNull(47);
        } else {
          _stmt.bindString(47, value.getSignedByUserId());
        }
        if (value.getSignedByUserName() == null) {
          _stmt.bindNull(48);
        } else {
          _stmt.bindString(48, value.getSignedByUserName());
        }
        if (value.getProblemId() == null) {
          _stmt.bindNull(49);
        } else {
          _stmt.bindString(49, value.getProblemId());
        }
        if (value.getCauseId() == null) {
          _stmt.bindNull(50);
        } else {
          _stmt.bindString(50, value.getCauseId());
        }
        if (value.getActionId() == null) {
          _stmt.bindNull(51);
        } else {
          _stmt.bindString(51, value.getActionId());
        }
        if (value.getAssignedId() == null) {
          _stmt.bindNull(52);
        } else {
          _stmt.bindString(52, value.getAssignedId());
        }
        if (value.getAssigneeType() == null) {
          _stmt.bindNull(53);
        } else {
          _stmt.bindString(53, value.getAssigneeType().name());
        }
        if (value.getTitle() == null) {
          _stmt.bindNull(54);
        } else {
          _stmt.bindString(54, value.getTitle());
        }
        if (value.getSyncTrigger() == null) {
          _stmt.bindNull(55);
        } else {
          _stmt.bindString(55, value.getSyncTrigger().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(56);
        } else {
          _stmt.bindLong(56, value.getId());
        }
        final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_2 == null) {
          _stmt.bindNull(57);
        } else {
          _stmt.bindString(57, _tmp_2);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(58);
        } else {
          _stmt.bindString(58, value.getSyncRef());
        }
        _stmt.bindLong(59, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(60);
        } else {
          _stmt.bindString(60, value.getRemoteId());
        }
        _stmt.bindLong(61, value.getCreated());
        _stmt.bindLong(62, value.getModified());
        _stmt.bindLong(63, value.getViewGrouping());
        _stmt.bindLong(64, value.getViewOrdinal());
        _stmt.bindLong(65, value.getViewWeight());
        _stmt.bindLong(66, value.getViewPopularity());
      }
    };
    // OR ABORT: a constraint failure stops this statement with an exception, so update() never
    // marks its transaction successful and the change rolls back.
    this.__updateAdapterOfFiixWorkorder = new EntityDeletionOrUpdateAdapter<FiixWorkorder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All 66 columns, _id included, are rewritten. The row is found by the _id in placeholder
        // 67, so the entity must carry its _id.
        return "UPDATE OR ABORT `fiix_workorder` SET `site_id` = ?,`sync_created` = ?,`wo_account_name` = ?,`wo_code` = ?,`wo_scancode` = ?,`wo_description` = ?,`wo_type_id` = ?,`wo_type_label` = ?,`wo_type_colour` = ?,`wo_priority_id` = ?,`wo_priority_ord` = ?,`wo_priority_label` = ?,`suggested_start_date` = ?,`effort_duedate` = ?,`wo_start_millis` = ?,`wo_duration_millis` = ?,`account_id` = ?,`account_code` = ?,`account_description` = ?,`charge_department_id` = ?,`charge_department_code` = ?,`charge_department_description` = ?,`wo_sort_order` = ?,`wo_revision` = ?,`wo_location_summary` = ?,`wo_asset_ids` = ?,`wo_asset_summary` = ?,`wo_asset_count` = ?,`wo_asset_image_set_url` = ?,`wo_assigned_label` = ?,`wo_assigned_relationship_type` = ?,`wo_assigned_icon_type` = ?,`wo_submitter_id` = ?,`wo_submitter_image_url` = ?,`wo_submitter_label` = ?,`wo_status_control` = ?,`wo_status_id` = ?,`wo_status_label` = ?,`wo_status_ordinal` = ?,`wo_requestor_name` = ?,`wo_requestor_email` = ?,`wo_requestor_phone` = ?,`wo_date_completed` = ?,`wo_completion_notes` = ?,`wo_signature_required` = ?,`wo_signed_on_date` = ?,`wo_signed_by_user_id` = ?,`wo_signed_by_user_name` = ?,`wo_problem_id` = ?,`wo_cause_id` = ?,`wo_action_id` = ?,`wo_assigned_id` = ?,`wo_assignee_type` = ?,`wo_title` = ?,`wo_type` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixWorkorder value) {
        if (value.getSiteId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getSiteId());
        }
        if (value.getSyncCreated() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, value.getSyncCreated());
        }
        if (value.getAccountName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getAccountName());
        }
        if (value.getCode() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getCode());
        }
        if (value.getScancode() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getScancode());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getDescription());
        }
        if (value.getTypeId() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getTypeId());
        }
        if (value.getTypeLabel() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getTypeLabel());
        }
        if (value.getTypeColour() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getTypeColour());
        }
        if (value.getPriorityId() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getPriorityId());
        }
        _stmt.bindLong(11, value.getPriorityOrdinal());
        if (value.getPriorityLabel() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, value.getPriorityLabel());
        }
        if (value.getSuggestedStartDate() == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindLong(13, value.getSuggestedStartDate());
        }
        if (value.getDueDate() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindLong(14, value.getDueDate());
        }
        _stmt.bindLong(15, value.getStartMillis());
        _stmt.bindLong(16, value.getDurationMillis());
        if (value.getAccountId() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getAccountId());
        }
        if (value.getAccountCode() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getAccountCode());
        }
        if (value.getAccountDescription() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getAccountDescription());
        }
        if (value.getChargeDepartmentId() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindString(20, value.getChargeDepartmentId());
        }
        if (value.getChargeDepartmentCode() == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, value.getChargeDepartmentCode());
        }
        if (value.getChargeDepartmentDescription() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getChargeDepartmentDescription());
        }
        _stmt.bindLong(23, value.getSortOrder());
        _stmt.bindLong(24, value.getRevision());
        if (value.getLocationSummary() == null) {
          _stmt.bindNull(25);
        } else {
          _stmt.bindString(25, value.getLocationSummary());
        }
        if (value.getAssetIds() == null) {
          _stmt.bindNull(26);
        } else {
          _stmt.bindString(26, value.getAssetIds());
        }
        if (value.getAssetSummary() == null) {
          _stmt.bindNull(27);
        } else {
          _stmt.bindString(27, value.getAssetSummary());
        }
        _stmt.bindLong(28, value.getAssetCount());
        if (value.getAssetImageSetUrl() == null) {
          _stmt.bindNull(29);
        } else {
          _stmt.bindString(29, value.getAssetImageSetUrl());
        }
        if (value.getAssignedDisplayLabel() == null) {
          _stmt.bindNull(30);
        } else {
          _stmt.bindString(30, value.getAssignedDisplayLabel());
        }
        if (value.getAssignedRelationshipType() == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindString(31, value.getAssignedRelationshipType().name());
        }
        if (value.getAssignedRelationshipIconType() == null) {
          _stmt.bindNull(32);
        } else {
          _stmt.bindString(32, value.getAssignedRelationshipIconType().name());
        }
        if (value.getSubmitterId() == null) {
          _stmt.bindNull(33);
        } else {
          _stmt.bindString(33, value.getSubmitterId());
        }
        if (value.getSubmitterImageUrl() == null) {
          _stmt.bindNull(34);
        } else {
          _stmt.bindString(34, value.getSubmitterImageUrl());
        }
        if (value.getSubmitterDisplayLabel() == null) {
          _stmt.bindNull(35);
        } else {
          _stmt.bindString(35, value.getSubmitterDisplayLabel());
        }
        if (value.getStatusControl() == null) {
          _stmt.bindNull(36);
        } else {
          _stmt.bindString(36, value.getStatusControl().name());
        }
        if (value.getStatusId() == null) {
          _stmt.bindNull(37);
        } else {
          _stmt.bindString(37, value.getStatusId());
        }
        if (value.getStatusLabel() == null) {
          _stmt.bindNull(38);
        } else {
          _stmt.bindString(38, value.getStatusLabel());
        }
        _stmt.bindLong(39, value.getStatusOrdinal());
        if (value.getRequestorName() == null) {
          _stmt.bindNull(40);
        } else {
          _stmt.bindString(40, value.getRequestorName());
        }
        if (value.getRequestorEmail() == null) {
          _stmt.bindNull(41);
        } else {
          _stmt.bindString(41, value.getRequestorEmail());
        }
        if (value.getRequestorPhone() == null) {
          _stmt.bindNull(42);
        } else {
          _stmt.bindString(42, value.getRequestorPhone());
        }
        if (value.getDateCompleted() == null) {
          _stmt.bindNull(43);
        } else {
          _stmt.bindLong(43, value.getDateCompleted());
        }
        if (value.getCompletionNotes() == null) {
          _stmt.bindNull(44);
        } else {
          _stmt.bindString(44, value.getCompletionNotes());
        }
        _stmt.bindLong(45, value.isSignatureRequired() ? 1 : 0);
        if (value.getSignedOnDate() == null) {
          _stmt.bindNull(46);
        } else {
          _stmt.bindLong(46, value.getSignedOnDate());
        }
        if (value.getSignedByUserId() == null) {
          _stmt.bindNull(47);
        } else {
          _stmt.bindString(47, value.getSignedByUserId());
        }
        if (value.getSignedByUserName() == null) {
          _stmt.bindNull(48);
        } else {
          _stmt.bindString(48, value.getSignedByUserName());
        }
        if (value.getProblemId() == null) {
          _stmt.bindNull(49);
        } else {
          _stmt.bindString(49, value.getProblemId());
        }
        if (value.getCauseId() == null) {
          _stmt.bindNull(50);
        } else {
          _stmt.bindString(50, value.getCauseId());
        }
        if (value.getActionId() == null) {
          _stmt.bindNull(51);
        } else {
          _stmt.bindString(51, value.getActionId());
        }
        if (value.getAssignedId() == null) {
          _stmt.bindNull(52);
        } else {
          _stmt.bindString(52, value.getAssignedId());
        }
        if (value.getAssigneeType() == null) {
          _stmt.bindNull(53);
        } else {
          _stmt.bindString(53, value.getAssigneeType().name());
        }
        if (value.getTitle() == null) {
          _stmt.bindNull(54);
        } else {
          _stmt.bindString(54, value.getTitle());
        }
        if (value.getSyncTrigger() == null) {
          _stmt.bindNull(55);
        } else {
          _stmt.bindString(55, value.getSyncTrigger().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(56);
        } else {
          _stmt.bindLong(56, value.getId());
        }
        final String _tmp_3 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_3 == null) {
          _stmt.bindNull(57);
        } else {
          _stmt.bindString(57, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(58);
        } else {
          _stmt.bindString(58, value.getSyncRef());
        }
        _stmt.bindLong(59, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(60);
        } else {
          _stmt.bindString(60, value.getRemoteId());
        }
        _stmt.bindLong(61, value.getCreated());
        _stmt.bindLong(62, value.getModified());
        _stmt.bindLong(63, value.getViewGrouping());
        _stmt.bindLong(64, value.getViewOrdinal());
        _stmt.bindLong(65, value.getViewWeight());
        _stmt.bindLong(66, value.getViewPopularity());
        // Placeholder 67 repeats the id for the WHERE clause. With a null id the condition is _id
        // = NULL, which matches nothing, so handle returns 0.
        if (value.getId() == null) {
          _stmt.bindNull(67);
        } else {
          _stmt.bindLong(67, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes rows whose remote_id equals ?2 (the syncRef argument), unless it also equals ?1
        // (the remoteId argument), and only when modified is at or before ?3. Example:
        // deleteByRemoteId(1000, "A", "B") removes a "B" row with modified 900 but keeps one with
        // modified 1100. Passing "A" for both ids deletes nothing, and a null id compares as NULL
        // and also deletes nothing.
        final String _query = "DELETE FROM fiix_workorder WHERE remote_id = ?2 AND remote_id != ?1 AND modified <= ?3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStateOnly = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_workorder SET modified = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_workorder SET modified = ?, wo_completion_notes = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStateOnlyNew = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because of the 'CREATED' guard, a row that has already moved to another state is left
        // alone and the call changes nothing.
        final String _query = "UPDATE fiix_workorder SET modified = ?, sync_state = ? WHERE remote_id = ? AND sync_state = 'CREATED'";
        return _query;
      }
    };
    // Placeholder ?3 is the status id. It is written to wo_status_id and also used to look up the
    // fiix_lookup_wo_status row; ?4 is the remote_id of the work order to change. If no lookup row
    // has that id, both subselects yield NULL, so wo_status_label and wo_status_control become
    // NULL.
    this.__preparedStmtOfUpdateSyncStateWithTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // markSyncedTimestamp(workOrderId, statusId), the status change of the detail screen: the
        // work order takes the status (its name and control from the status table), and a synced
        // one (?2) becomes modified (?5) so the next work order sync sends it.
        final String _query = "UPDATE fiix_workorder SET modified = ?1, sync_state = CASE WHEN sync_state = ?2 THEN ?5 ELSE sync_state END, wo_status_id = ?3, wo_status_label = (SELECT wost_name FROM fiix_lookup_wo_status WHERE remote_id = ?3), wo_status_control = (SELECT wost_control FROM fiix_lookup_wo_status WHERE remote_id = ?3) WHERE remote_id = ?4";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Re-points fiix_wo_asset links from work-order id ?2 to ?3 and stamps them with modified
        // ?1. Links that point to any other work order are untouched.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?1, wa_workorder_rid = ?3 WHERE wa_workorder_rid = ?2";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same move for fiix_wo_part rows, keyed by wp_wo_id.
        final String _query = "UPDATE fiix_wo_part SET modified = ?1, wp_wo_id = ?3 WHERE wp_wo_id = ?2";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRefs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same move for fiix_task rows, keyed by tsk_workorder_rid.
        final String _query = "UPDATE fiix_task SET modified = ?1, tsk_workorder_rid = ?3 WHERE tsk_workorder_rid = ?2";
        return _query;
      }
    };
    // Bound by purgeRefs: ?1 takes its syncRef argument, ?2 its remoteId argument and ?3 its
    // syncTime.
    this.__preparedStmtOfPurgeRefs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // markSyncedRefs(local id, server id): the posted row takes the server's id; where a row of
        // that id is there already, it stays and deleteByRemoteId drops the local row.
        final String _query = "UPDATE OR IGNORE fiix_workorder SET remote_id = ?2, modified = ?3 WHERE remote_id = ?1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positional placeholders in order: the new remote_id, the new sync_ref, modified, and the
        // old remote_id that picks the row.
        final String _query = "UPDATE fiix_workorder SET remote_id = ?, sync_ref = ?, modified = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // ?2 selects the row by remote_id and ?4 is written to wo_description. updateRecordSync
        // binds its syncRef argument to ?2 and its remoteId argument to ?4.
        final String _query = "UPDATE fiix_workorder SET modified = ?1, wo_description = ?4, sync_state = ?3 WHERE remote_id = ?2";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Eight positional placeholders, bound by updateStatus in the order they appear. TOTAL
        // returns 0.0 instead of NULL when the work order has no tasks, and COUNT returns 0, so
        // none of the four columns is NULL after this runs. Tasks of type 'LABOR' are left out of
        // both counts but still go into the effort sums.
        final String _query = "UPDATE fiix_workorder SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state != ?), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_workorder_rid = ?), wo_tasks_total = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_type != 'LABOR'), wo_tasks_closed = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state = ? AND tsk_type != 'LABOR') WHERE remote_id = ?";
        return _query;
      }
    };
  }

  // Casts to FiixWorkorder, so any other BaseEntity subtype fails with ClassCastException before
  // anything is written. Returns the new row id, or -1 when the ignore rule skipped the row.
  @Override
  public long insert(final BaseEntity entity) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    // Every method that runs SQL here starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixWorkorder.insertAndReturnId((FiixWorkorder) entity);
      // Marked successful only after the insert returned. If the insert throws, this is skipped
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with the entity's _id exists and 0 otherwise.
  // The cast fails the same way as in insert(BaseEntity).
  @Override
  public int update(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfFiixWorkorder.handle((FiixWorkorder) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces or adds each record inside one transaction, so a failure partway through rolls back
  // the whole list.
  @Override
  void insertAll(final List<FiixWorkorder> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiixWorkorder_1.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Adds only the records that do not conflict with existing rows; existing rows keep their stored
  // values. The whole list goes in one transaction.
  @Override
  public void insertNew(final List<FiixWorkorder> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiixWorkorder.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Counts the ids returned. There is one id per input record, including records skipped by IGNORE
  // (reported as -1), so the result equals the list size, not the number of rows added. Example:
  // three records of which one conflicts gives 3.
  @Override
  public int insertList(final List<FiixWorkorder> workOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __insertionAdapterOfFiixWorkorder.insertAndReturnIdsList(workOrders).size();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Builds the IN list with one ? per id. The rows come back in no stated order, ids with no row
  // are simply absent, and an id listed twice still yields its row once.
  @Override
  List<FiixWorkorder> findByRemoteIds(final List<String> remoteIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_workorder WHERE remote_id IN (");
    // A null list still gets one placeholder, bound to NULL. remote_id IN (NULL) matches nothing,
    // so the result is empty.
    final int _inputSizeremoteIds = remoteIds == null ? 1 : remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeremoteIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // RoomSQLiteQuery objects are pooled by argument count, and the finally block hands this one
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeremoteIds);
    int _argIndex = 1;
    if (remoteIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : remoteIds) {
        // A null element binds NULL in its slot, which matches no row, while the other ids still
        // match.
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
      // The list is sized from the cursor's row count and then filled row by row through the
      // shared mapper.
      final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose sync_state is not in the given list. A null array, or a state that the
  // converter turns into null, puts NULL into the NOT IN list, and then no row qualifies. Rows
  // with a NULL sync_state are never returned either.
  @Override
  public List<FiixWorkorder> findByStates(final SyncState[] states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_workorder WHERE sync_state NOT IN (");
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
        // Each state is bound as the text SyncStateConverter produces, which is the same form the
        // adapters store in sync_state.
        final String _tmp_4 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_4 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Limits the rows to one site, matches searchText anywhere in wo_code or wo_description,
  // excludes the given states, and sorts by view_weight, then priority ordinal, then description.
  // Example: two states produce NOT IN (?,?) and five bound values: the site, the search text
  // twice, then the two states.
  @Override
  protected List<FiixWorkorder> findByFilters(final String siteId, final String searchText, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_workorder WHERE site_id = ");
    _stringBuilder.append("?");
    // The search text is spliced into a LIKE pattern with '%' on both sides. An empty string
    // matches every non-NULL code or description, and a null text makes both patterns NULL, so
    // nothing comes back. Any % or _ in the text acts as a wildcard. SQLite's LIKE ignores case
    // only for ASCII letters.
    _stringBuilder.append(" AND (wo_code LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR wo_description LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%') AND sync_state NOT IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") ORDER BY view_weight ASC, wo_priority_ord ASC, wo_description ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count is 1 for the site, plus 2 copies of the search text, plus the state
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + 1 + 1 + _inputSizestates);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex++;
    // The search text is bound twice, once for the code pattern and once for the description
    // pattern, so both placeholders always hold the same value.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex++;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LIMIT 1 returns the first matching row, or null when there is none. If several rows share a
  // remote_id, the query does not fix which one wins.
  @Override
  public FiixWorkorder findByRemoteId(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_workorder WHERE remote_id = ? LIMIT 1";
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
      final FiixWorkorder _result;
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

  // Same lookup, but the row must also be in syncState. Returns null when the row exists only in
  // another state.
  @Override
  public FiixWorkorder findByRemoteIdState(final String remoteId, final SyncState syncState) {
    final String _sql = "SELECT * FROM fiix_workorder WHERE remote_id = ? AND sync_state = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    // The state is converted exactly as the adapters convert it when writing, so the comparison is
    // on the same text.
    final String _tmp_6 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final FiixWorkorder _result;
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

  // Unlike findByStates, this keeps the rows whose sync_state is in the list, within one site. A
  // null entry matches nothing, so a null array returns nothing.
  @Override
  protected List<FiixWorkorder> findByStatesText(final String siteId, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_workorder WHERE site_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizestates);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_7 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_7 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_7);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of findByRemoteId. The callable re-runs the same bound query each time
  // fiix_workorder changes while the LiveData is active, and it emits null while no row matches.
  @Override
  public LiveData<FiixWorkorder> findLiveByRemoteId(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_workorder WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    // The table list decides when the query re-runs; changes to any other table do not refresh
    // this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_workorder"}, false, new Callable<FiixWorkorder>() {
      @Override
      public FiixWorkorder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FiixWorkorder _result;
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

      // The pooled query must stay bound for every re-run, so it is handed back only when the
      // garbage collector finalizes the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of the rows outside the given states that are not closed, sorted like findByFilters
  // but across every site.
  @Override
  LiveData<List<FiixWorkorder>> findLiveActive(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_workorder WHERE sync_state NOT IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    // ifnull turns a NULL status control into '', so such work orders count as open. Without it,
    // NULL != 'CLOSED' would evaluate to NULL and drop them.
    _stringBuilder.append(") AND ifnull(wo_status_control, '') != 'CLOSED' ORDER BY view_weight ASC, wo_priority_ord ASC, wo_description ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizestates);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_8 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_8 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex++;
      }
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_workorder"}, false, new Callable<List<FiixWorkorder>>() {
      @Override
      public List<FiixWorkorder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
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

  // Counts with the same filter as findLiveActive, so the count and the live list use one rule.
  // Returns 0 if the cursor has no row.
  @Override
  public long countActive(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_workorder WHERE sync_state NOT IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") AND ifnull(wo_status_control, '') != 'CLOSED'");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizestates);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_9 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_9 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex++;
      }
    }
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

  // The modified value is computed in SQL as milliseconds since the Unix epoch: julianday('now')
  // minus the epoch's Julian day, times 86400000 ms per day. Example: a julianday of 2440588.0
  // gives 0.5 × 86400000 = 43200000.
  @Override
  int countByFields(final String siteId, final String status, final String searchText, final String myWorkordersSearchText) {
    // countByFieldsMulti(workOrderId, accountId, code, description), the account picked on the work
    // order's misc costs tab (its description is the name the tab shows); the result is the rows changed.
    final String _sql = "UPDATE fiix_workorder SET account_id = ?1, account_code = ?2, account_description = ?3, wo_account_name = ?3, modified = CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER), sync_state = CASE WHEN sync_state = 'SYNCED' THEN 'MODIFIED' ELSE sync_state END WHERE remote_id = ?4";
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on each call rather than shared, and it runs in its own
    // transaction.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders follow the array order: status goes to ?1 account_id, searchText to ?2
    // account_code, myWorkordersSearchText to ?3 (both account_description and wo_account_name),
    // and siteId to ?4, the remote_id of the row to change. A null value writes NULL, and a null
    // siteId changes no row.
    for (final String _value : new String[] {status, searchText, myWorkordersSearchText, siteId}) {
      if (_value == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _value);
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

  // modified is set with the same julianday formula as countByFields. The count of changed rows is
  // 0 when no work order has the remote_id.
  @Override
  int countByState(final String remoteId, final String status, final String searchText, final String myWorkordersSearchText) {
    // countRecords(workOrderId, problemId, causeId, actionId), the failure codes' save: the work
    // order takes the picked codes and, when synced, becomes modified; the result is the rows changed.
    final String _sql = "UPDATE fiix_workorder SET wo_problem_id = ?, wo_cause_id = ?, wo_action_id = ?, modified = CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER), sync_state = CASE WHEN sync_state = 'SYNCED' THEN 'MODIFIED' ELSE sync_state END WHERE remote_id = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding order: status goes to wo_problem_id, searchText to wo_cause_id,
    // myWorkordersSearchText to wo_action_id, and remoteId picks the row by remote_id.
    for (final String _value : new String[] {status, searchText, myWorkordersSearchText, remoteId}) {
      if (_value == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _value);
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

  // Another in-SQL timestamp update using the formula from countByFields. Rows in any state other
  // than 'SYNCED' keep their sync_state.
  @Override
  int countBySync(final String remoteId, final String status, final String searchText, final String myWorkordersSearchText) {
    // countByFieldsRepo(workOrderId, chargeDepartmentId, code, description), the charge department
    // picked on the work order's misc costs tab; the result is the rows changed.
    final String _sql = "UPDATE fiix_workorder SET charge_department_id = ?, charge_department_code = ?, charge_department_description = ?, modified = CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER), sync_state = CASE WHEN sync_state = 'SYNCED' THEN 'MODIFIED' ELSE sync_state END WHERE remote_id = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // status goes to charge_department_id, searchText to charge_department_code,
    // myWorkordersSearchText to charge_department_description, and remoteId picks the row.
    for (final String _value : new String[] {status, searchText, myWorkordersSearchText, remoteId}) {
      if (_value == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _value);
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

  // Counts the rows marked 'DELETED' whose modified is at or before the given millis. The cutoff
  // is inclusive, unlike the strict < in updateSyncStateAt. Example: a DELETED row with modified
  // 1000 is counted by countDeleted(1000) but not removed by updateSyncStateAt(1000, ...), even
  // when its state is passed.
  @Override
  int countDeleted(final long milliseconds) {
    final String _sql = "SELECT COUNT(*) FROM fiix_workorder WHERE sync_state = 'DELETED' AND modified <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, milliseconds);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // The count is read as an int, so the result is limited to int range.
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

  @Override
  public void deleteByRemoteId(final long syncTime, final String remoteId, final String syncRef) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. Its bindings from the previous call are overwritten
    // slot by slot below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRemoteId.acquire();
    int _argIndex = 1;
    // The remoteId argument fills ?1, the id that must not match, and syncRef fills ?2, the id
    // whose rows are deleted.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, syncTime);
    _argIndex++;
    // The outer finally returns the shared statement even when the transaction throws, so a failed
    // call does not keep it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByRemoteId.release(_stmt);
    }
  }

  // Binds modified, the converted state, then remoteId. A state that converts to null goes in as
  // NULL, which drops the row from every sync_state filter here.
  @Override
  public void updateSyncStateOnly(final long modified, final String remoteId, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStateOnly.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    final String _tmp_10 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_10 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_10);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateSyncStateOnly.release(_stmt);
    }
  }

  // Binding: modified goes to ?1, syncRef to wo_completion_notes, syncState to sync_state, and
  // remoteId picks the row. The syncRef argument is therefore what gets stored as the completion
  // notes.
  @Override
  public void updateRecord(final long modified, final String remoteId, final String syncRef, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    final String _tmp_11 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_11 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_11);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateRecord.release(_stmt);
    }
  }

  // Returns nothing, so a caller cannot tell whether the 'CREATED' guard let the row change.
  @Override
  public void updateSyncStateOnlyNew(final long modified, final String remoteId, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStateOnlyNew.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    final String _tmp_12 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_12 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_12);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateSyncStateOnlyNew.release(_stmt);
    }
  }

  // Argument-to-placeholder mapping: modified goes to ?1, syncState to ?2 (the state tested),
  // remoteId to ?3 (the new status id), syncRef to ?4 (the work order's remote_id), and completed
  // to ?5 (the new state). Example: updateSyncStateWithTime(t, "WO9", "ST1", s, c) gives work
  // order WO9 the status ST1 and, if its state was s, moves it to state c.
  @Override
  public void updateSyncStateWithTime(final long modified, final String syncRef, final String remoteId, final SyncState syncState, final SyncState completed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStateWithTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    final String _tmp_13 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_13 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_13);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    // completed is converted like syncState. If it converts to null, a matching row gets a NULL
    // sync_state.
    final String _tmp_14 = SyncStateConverter.fromSyncState(completed);
    if (_tmp_14 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_14);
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
      __preparedStmtOfUpdateSyncStateWithTime.release(_stmt);
    }
  }

  // modified goes to ?1, syncRef to ?2 (the id the links point to now), and remoteId to ?3 (the id
  // they get). Example: updateAssets(t, "42", "L1") moves the asset links of L1 to 42.
  @Override
  public void updateAssets(final long modified, final String remoteId, final String syncRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssets.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateAssets.release(_stmt);
    }
  }

  // Same argument roles as updateAssets, applied to part rows.
  @Override
  public void updateParts(final long modified, final String remoteId, final String syncRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParts.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateParts.release(_stmt);
    }
  }

  // Same argument roles as updateAssets, applied to task rows.
  @Override
  public void updateRefs(final long modified, final String remoteId, final String syncRef) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRefs.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateRefs.release(_stmt);
    }
  }

  // The row whose remote_id is syncRef takes remoteId and the modified time syncTime; for example,
  // purgeRefs(t, "L1", "R7") renames L1 to R7. The argument positions differ from updateAssets,
  // where remoteId comes first, but in both methods syncRef is the old id and remoteId the new
  // one.
  @Override
  public void purgeRefs(final long syncTime, final String syncRef, final String remoteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeRefs.acquire();
    int _argIndex = 1;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, syncTime);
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
      __preparedStmtOfPurgeRefs.release(_stmt);
    }
  }

  // The rows whose remote_id is oldRemoteId get remoteId, syncRef and the modified time syncTime.
  // There is no OR IGNORE here, unlike purgeRefs, so any constraint failure raises and the
  // transaction rolls back.
  @Override
  public void updateRemoteId(final String remoteId, final String syncRef, final String oldRemoteId, final long syncTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteId.acquire();
    int _argIndex = 1;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    // syncTime goes to the third placeholder, modified, before the old id that picks the row.
    _stmt.bindLong(_argIndex, syncTime);
    _argIndex++;
    if (oldRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldRemoteId);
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
      __preparedStmtOfUpdateRemoteId.release(_stmt);
    }
  }

  // Observes the row by sync_ref rather than remote_id. The re-run and release rules are the same
  // as in findLiveByRemoteId.
  @Override
  public LiveData<FiixWorkorder> findLive(final String syncRef) {
    final String _sql = "SELECT * FROM fiix_workorder WHERE sync_ref = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncRef == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_workorder"}, false, new Callable<FiixWorkorder>() {
      @Override
      public FiixWorkorder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FiixWorkorder _result;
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

  // Recomputes ast_wo_count for every fiix_asset row, with no WHERE on the outer update, and
  // stamps each asset with modified. Only fiix_asset is written; no row is removed.
  @Override
  public void deleteByIds(final long modified, final SyncState... syncState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // After a work order is saved (a draft too), each asset's count of open work orders is worked
    // out again, as AssetDao.updateWoCount does: links in the given states are not counted.
    _stringBuilder.append("UPDATE fiix_asset SET ast_wo_count = (SELECT COUNT(*) FROM fiix_wo_asset AS woa, fiix_workorder AS wo WHERE woa.sync_state NOT IN (");
    final int _inputSizesyncState = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncState);
    // The CLOSED test has no ifnull here, so a work order with a NULL wo_status_control is not
    // counted, unlike the active filters above. An asset with no qualifying links gets 0, because
    // COUNT over no rows is 0.
    _stringBuilder.append(") AND wo.remote_id = woa.wa_workorder_rid AND wo.wo_status_control != 'CLOSED' AND woa.wa_asset_rid = fiix_asset.remote_id), modified = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (syncState == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncState) {
        final String _tmp_15 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_15 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_15);
        }
        _argIndex++;
      }
    }
    // modified is the placeholder after the state list, so its index is the state count plus 1.
    // With a null array it is 2.
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes work orders in the given states whose modified is strictly before the cutoff. It
  // returns nothing, so callers cannot see how many rows went. A null array binds NULL and deletes
  // nothing.
  @Override
  public void updateSyncStateAt(final long modified, final SyncState... syncState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_workorder WHERE sync_state IN (");
    final int _inputSizesyncState = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncState);
    // The comparison is strict: a row stamped exactly at the cutoff survives.
    _stringBuilder.append(") AND modified < ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (syncState == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncState) {
        final String _tmp_16 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_16 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_16);
        }
        _argIndex++;
      }
    }
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns all rows in exactly one state, across every site, in no stated order. A state that
  // converts to null binds NULL and returns nothing.
  @Override
  public List<FiixWorkorder> findByStateOnly(final SyncState syncState) {
    final String _sql = "SELECT * FROM fiix_workorder WHERE sync_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp_17 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binding: modified goes to ?1, syncRef to ?2 (which selects the row by remote_id), syncState to
  // ?3, and remoteId to ?4 (which becomes wo_description). Example: updateRecordSync(t, "WO9",
  // "new text", s) sets WO9's description to "new text" and its state to s.
  @Override
  public void updateRecordSync(final long modified, final String syncRef, final String remoteId, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordSync.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    final String _tmp_18 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_18 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_18);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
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
      __preparedStmtOfUpdateRecordSync.release(_stmt);
    }
  }

  // Flow counterpart of findLiveByRemoteId, built with CoroutinesRoom.createFlow and looked up by
  // remote_id. It emits the row, or null, when collected and again after each change to
  // fiix_workorder.
  @Override
  public Flow findSyncRef(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_workorder WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fiix_workorder"}, new Callable<FiixWorkorder>() {
      @Override
      public FiixWorkorder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FiixWorkorder _result;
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

      // As with the LiveData readers, the bound query is released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads only sync_state. Returns null when no row has the remote_id; otherwise it returns
  // whatever SyncStateConverter gives for the stored value, NULL included.
  @Override
  public SyncState getSyncState(final String remoteId) {
    final String _sql = "SELECT sync_state FROM fiix_workorder WHERE remote_id = ? LIMIT 1";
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
      final SyncState _result;
      if (_cursor.moveToFirst()) {
        _result = SyncStateConverter.toSyncState(_cursor.isNull(0) ? null : _cursor.getString(0));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds in SQL order: ts, id, state, id, id, id, state, id. Example with the passed state S:
  // task A (state S, not LABOR, estimate 1.5, applied 1.0), B (other state, LABOR, 2, 0.5) and C
  // (other state, not LABOR, 4, 0) give effort_estimate 6.0 (B + C, S excluded), effort_applied
  // 1.5, wo_tasks_total 2 (A and C) and wo_tasks_closed 1 (A).
  @Override
  public void updateStatus(final long ts, final String workorderId, final TaskStatus state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    // The state is compared by its enum name. A null state makes both state comparisons NULL,
    // which gives effort_estimate 0.0 and wo_tasks_closed 0.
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
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Insert-or-replace of one record. Returns 1 when the reported row id is above zero and 0
  // otherwise, so a replacement also counts as 1.
  @Override
  public int save(final FiixWorkorder record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixWorkorder_1.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result > 0 ? 1 : 0;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final FiixWorkorder record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Wraps the record in a one-element array, so the returned array holds exactly one id.
      final long[] _result = __insertionAdapterOfFiixWorkorder_1.insertAndReturnIdsArray(new FiixWorkorder[] {record});
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a caller-built query directly, outside any transaction, and hands back the open cursor,
  // which the caller must close.
  @Override
  public Cursor queryCursor(final SimpleSQLiteQuery query) {
    return __db.query(query);
  }

  // Observes a caller-built query; there is no pooled statement here, so nothing is released. Rows
  // go through the column-tolerant mapper, so the query may select a subset of columns, and
  // unselected fields keep their defaults.
  @Override
  public LiveData<List<FiixWorkorder>> findLiveByOptions(final SupportSQLiteQuery sqlQuery) {
    final SupportSQLiteQuery _internalQuery = sqlQuery;
    // The query re-runs only when fiix_workorder or fiix_task changes. A query that reads other
    // tables will not refresh when those tables change.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_workorder", "fiix_task"}, false, new Callable<List<FiixWorkorder>>() {
      @Override
      public List<FiixWorkorder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<FiixWorkorder> _result = new ArrayList<FiixWorkorder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Light projection of three columns into WorkOrderBusinessEntry, for ids that are in remoteIds
  // but not in customSynced. A null customSynced puts NULL into the NOT IN list, so no row is
  // returned, and a null remoteIds matches nothing.
  @Override
  List<WorkOrderBusinessEntry> findByRefs(final List<String> remoteIds, final List<String> customSynced) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id, _id, wo_title FROM fiix_workorder WHERE remote_id IN (");
    final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND remote_id NOT IN (");
    final int _inputSize_1 = customSynced == null ? 1 : customSynced.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total placeholder count is the sum of both list sizes, with each counting as 1 when its
    // list is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + _inputSize_1);
    int _argIndex = 1;
    if (remoteIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : remoteIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (customSynced == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_1 : customSynced) {
        if (_item_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_1);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WorkOrderBusinessEntry> _result = new ArrayList<WorkOrderBusinessEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkOrderBusinessEntry _item_2 = new WorkOrderBusinessEntry();
        // A NULL remote_id becomes "" as the key, while a NULL _id or title stays null.
        _item_2.setKey(_cursor.isNull(0) ? "" : _cursor.getString(0));
        _item_2.setSyncId(_cursor.isNull(1) ? null : _cursor.getLong(1));
        _item_2.setLabel(_cursor.isNull(2) ? null : _cursor.getString(2));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the current cursor row onto a new FiixWorkorder by column name. Each column is looked up
  // with CursorUtil.getColumnIndex and skipped when that returns -1, so cursors that hold only
  // some columns, as from findLiveByOptions, still map, and the skipped fields keep their
  // defaults. It reads the row the cursor is on and never moves the cursor.
  private FiixWorkorder __entityCursorConverter(@NonNull final Cursor _cursor) {
    final FiixWorkorder _entity = new FiixWorkorder();
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndex(_cursor, "site_id");
    if (_cursorIndexOfSiteId != -1) {
      final String _tmpSiteId;
      _tmpSiteId = _cursor.isNull(_cursorIndexOfSiteId) ? null : _cursor.getString(_cursorIndexOfSiteId);
      _entity.setSiteId(_tmpSiteId);
    }
    final int _cursorIndexOfSyncCreated = CursorUtil.getColumnIndex(_cursor, "sync_created");
    if (_cursorIndexOfSyncCreated != -1) {
      final Long _tmpSyncCreated;
      // Nullable Long fields check isNull first, so a NULL column comes back as null rather than
      // 0.
      _tmpSyncCreated = _cursor.isNull(_cursorIndexOfSyncCreated) ? null : _cursor.getLong(_cursorIndexOfSyncCreated);
      _entity.setSyncCreated(_tmpSyncCreated);
    }
    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndex(_cursor, "wo_account_name");
    if (_cursorIndexOfAccountName != -1) {
      final String _tmpAccountName;
      _tmpAccountName = _cursor.isNull(_cursorIndexOfAccountName) ? null : _cursor.getString(_cursorIndexOfAccountName);
      _entity.setAccountName(_tmpAccountName);
    }
    final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "wo_code");
    if (_cursorIndexOfCode != -1) {
      final String _tmpCode;
      _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
      _entity.setCode(_tmpCode);
    }
    final int _cursorIndexOfScancode = CursorUtil.getColumnIndex(_cursor, "wo_scancode");
    if (_cursorIndexOfScancode != -1) {
      final String _tmpScancode;
      _tmpScancode = _cursor.isNull(_cursorIndexOfScancode) ? null : _cursor.getString(_cursorIndexOfScancode);
      _entity.setScancode(_tmpScancode);
    }
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "wo_description");
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
      _entity.setDescription(_tmpDescription);
    }
    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(_cursor, "wo_type_id");
    if (_cursorIndexOfTypeId != -1) {
      final String _tmpTypeId;
      _tmpTypeId = _cursor.isNull(_cursorIndexOfTypeId) ? null : _cursor.getString(_cursorIndexOfTypeId);
      _entity.setTypeId(_tmpTypeId);
    }
    final int _cursorIndexOfTypeLabel = CursorUtil.getColumnIndex(_cursor, "wo_type_label");
    if (_cursorIndexOfTypeLabel != -1) {
      final String _tmpTypeLabel;
      _tmpTypeLabel = _cursor.isNull(_cursorIndexOfTypeLabel) ? null : _cursor.getString(_cursorIndexOfTypeLabel);
      _entity.setTypeLabel(_tmpTypeLabel);
    }
    final int _cursorIndexOfTypeColour = CursorUtil.getColumnIndex(_cursor, "wo_type_colour");
    if (_cursorIndexOfTypeColour != -1) {
      final String _tmpTypeColour;
      _tmpTypeColour = _cursor.isNull(_cursorIndexOfTypeColour) ? null : _cursor.getString(_cursorIndexOfTypeColour);
      _entity.setTypeColour(_tmpTypeColour);
    }
    final int _cursorIndexOfPriorityId = CursorUtil.getColumnIndex(_cursor, "wo_priority_id");
    if (_cursorIndexOfPriorityId != -1) {
      final String _tmpPriorityId;
      _tmpPriorityId = _cursor.isNull(_cursorIndexOfPriorityId) ? null : _cursor.getString(_cursorIndexOfPriorityId);
      _entity.setPriorityId(_tmpPriorityId);
    }
    final int _cursorIndexOfPriorityOrdinal = CursorUtil.getColumnIndex(_cursor, "wo_priority_ord");
    if (_cursorIndexOfPriorityOrdinal != -1) {
      final long _tmpPriorityOrdinal;
      // Primitive field with no NULL check; the value for NULL depends on what the Cursor returns
      // from getLong.
      _tmpPriorityOrdinal = _cursor.getLong(_cursorIndexOfPriorityOrdinal);
      _entity.setPriorityOrdinal(_tmpPriorityOrdinal);
    }
    final int _cursorIndexOfPriorityLabel = CursorUtil.getColumnIndex(_cursor, "wo_priority_label");
    if (_cursorIndexOfPriorityLabel != -1) {
      final String _tmpPriorityLabel;
      _tmpPriorityLabel = _cursor.isNull(_cursorIndexOfPriorityLabel) ? null : _cursor.getString(_cursorIndexOfPriorityLabel);
      _entity.setPriorityLabel(_tmpPriorityLabel);
    }
    final int _cursorIndexOfSuggestedStartDate = CursorUtil.getColumnIndex(_cursor, "suggested_start_date");
    if (_cursorIndexOfSuggestedStartDate != -1) {
      final Long _tmpSuggestedStartDate;
      _tmpSuggestedStartDate = _cursor.isNull(_cursorIndexOfSuggestedStartDate) ? null : _cursor.getLong(_cursorIndexOfSuggestedStartDate);
      _entity.setSuggestedStartDate(_tmpSuggestedStartDate);
    }
    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "effort_duedate");
    if (_cursorIndexOfDueDate != -1) {
      final Long _tmpDueDate;
      _tmpDueDate = _cursor.isNull(_cursorIndexOfDueDate) ? null : _cursor.getLong(_cursorIndexOfDueDate);
      _entity.setDueDate(_tmpDueDate);
    }
    final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndex(_cursor, "wo_start_millis");
    if (_cursorIndexOfStartMillis != -1) {
      final long _tmpStartMillis;
      _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
      _entity.setStartMillis(_tmpStartMillis);
    }
    final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndex(_cursor, "wo_duration_millis");
    if (_cursorIndexOfDurationMillis != -1) {
      final long _tmpDurationMillis;
      _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
      _entity.setDurationMillis(_tmpDurationMillis);
    }
    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "account_id");
    if (_cursorIndexOfAccountId != -1) {
      final String _tmpAccountId;
      _tmpAccountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId);
      _entity.setAccountId(_tmpAccountId);
    }
    final int _cursorIndexOfAccountCode = CursorUtil.getColumnIndex(_cursor, "account_code");
    if (_cursorIndexOfAccountCode != -1) {
      final String _tmpAccountCode;
      _tmpAccountCode = _cursor.isNull(_cursorIndexOfAccountCode) ? null : _cursor.getString(_cursorIndexOfAccountCode);
      _entity.setAccountCode(_tmpAccountCode);
    }
    final int _cursorIndexOfAccountDescription = CursorUtil.getColumnIndex(_cursor, "account_description");
    if (_cursorIndexOfAccountDescription != -1) {
      final String _tmpAccountDescription;
      _tmpAccountDescription = _cursor.isNull(_cursorIndexOfAccountDescription) ? null : _cursor.getString(_cursorIndexOfAccountDescription);
      _entity.setAccountDescription(_tmpAccountDescription);
    }
    final int _cursorIndexOfChargeDepartmentId = CursorUtil.getColumnIndex(_cursor, "charge_department_id");
    if (_cursorIndexOfChargeDepartmentId != -1) {
      final String _tmpChargeDepartmentId;
      _tmpChargeDepartmentId = _cursor.isNull(_cursorIndexOfChargeDepartmentId) ? null : _cursor.getString(_cursorIndexOfChargeDepartmentId);
      _entity.setChargeDepartmentId(_tmpChargeDepartmentId);
    }
    final int _cursorIndexOfChargeDepartmentCode = CursorUtil.getColumnIndex(_cursor, "charge_department_code");
    if (_cursorIndexOfChargeDepartmentCode != -1) {
      final String _tmpChargeDepartmentCode;
      _tmpChargeDepartmentCode = _cursor.isNull(_cursorIndexOfChargeDepartmentCode) ? null : _cursor.getString(_cursorIndexOfChargeDepartmentCode);
      _entity.setChargeDepartmentCode(_tmpChargeDepartmentCode);
    }
    final int _cursorIndexOfChargeDepartmentDescription = CursorUtil.getColumnIndex(_cursor, "charge_department_description");
    if (_cursorIndexOfChargeDepartmentDescription != -1) {
      final String _tmpChargeDepartmentDescription;
      _tmpChargeDepartmentDescription = _cursor.isNull(_cursorIndexOfChargeDepartmentDescription) ? null : _cursor.getString(_cursorIndexOfChargeDepartmentDescription);
      _entity.setChargeDepartmentDescription(_tmpChargeDepartmentDescription);
    }
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(_cursor, "wo_sort_order");
    if (_cursorIndexOfSortOrder != -1) {
      final int _tmpSortOrder;
      // Sort order is read with getInt, matching the int field, though it was bound as a long.
      _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
      _entity.setSortOrder(_tmpSortOrder);
    }
    final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "wo_revision");
    if (_cursorIndexOfRevision != -1) {
      final int _tmpRevision;
      _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
      _entity.setRevision(_tmpRevision);
    }
    final int _cursorIndexOfLocationSummary = CursorUtil.getColumnIndex(_cursor, "wo_location_summary");
    if (_cursorIndexOfLocationSummary != -1) {
      final String _tmpLocationSummary;
      _tmpLocationSummary = _cursor.isNull(_cursorIndexOfLocationSummary) ? null : _cursor.getString(_cursorIndexOfLocationSummary);
      _entity.setLocationSummary(_tmpLocationSummary);
    }
    final int _cursorIndexOfAssetIds = CursorUtil.getColumnIndex(_cursor, "wo_asset_ids");
    if (_cursorIndexOfAssetIds != -1) {
      final String _tmpAssetIds;
      _tmpAssetIds = _cursor.isNull(_cursorIndexOfAssetIds) ? null : _cursor.getString(_cursorIndexOfAssetIds);
      _entity.setAssetIds(_tmpAssetIds);
    }
    final int _cursorIndexOfAssetSummary = CursorUtil.getColumnIndex(_cursor, "wo_asset_summary");
    if (_cursorIndexOfAssetSummary != -1) {
      final String _tmpAssetSummary;
      _tmpAssetSummary = _cursor.isNull(_cursorIndexOfAssetSummary) ? null : _cursor.getString(_cursorIndexOfAssetSummary);
      _entity.setAssetSummary(_tmpAssetSummary);
    }
    final int _cursorIndexOfAssetCount = CursorUtil.getColumnIndex(_cursor, "wo_asset_count");
    if (_cursorIndexOfAssetCount != -1) {
      final long _tmpAssetCount;
      _tmpAssetCount = _cursor.getLong(_cursorIndexOfAssetCount);
      _entity.setAssetCount(_tmpAssetCount);
    }
    final int _cursorIndexOfAssetImageSetUrl = CursorUtil.getColumnIndex(_cursor, "wo_asset_image_set_url");
    if (_cursorIndexOfAssetImageSetUrl != -1) {
      final String _tmpAssetImageSetUrl;
      _tmpAssetImageSetUrl = _cursor.isNull(_cursorIndexOfAssetImageSetUrl) ? null : _cursor.getString(_cursorIndexOfAssetImageSetUrl);
      _entity.setAssetImageSetUrl(_tmpAssetImageSetUrl);
    }
    final int _cursorIndexOfAssignedDisplayLabel = CursorUtil.getColumnIndex(_cursor, "wo_assigned_label");
    if (_cursorIndexOfAssignedDisplayLabel != -1) {
      final String _tmpAssignedDisplayLabel;
      _tmpAssignedDisplayLabel = _cursor.isNull(_cursorIndexOfAssignedDisplayLabel) ? null : _cursor.getString(_cursorIndexOfAssignedDisplayLabel);
      _entity.setAssignedDisplayLabel(_tmpAssignedDisplayLabel);
    }
    final int _cursorIndexOfAssignedRelationshipType = CursorUtil.getColumnIndex(_cursor, "wo_assigned_relationship_type");
    if (_cursorIndexOfAssignedRelationshipType != -1) {
      final UserRelationshipType _tmpAssignedRelationshipType;
      // Enum text goes through a helper that throws IllegalArgumentException on an unknown name,
      // so one bad stored value fails the whole read.
      _tmpAssignedRelationshipType = _cursor.isNull(_cursorIndexOfAssignedRelationshipType) ? null : __UserRelationshipType_stringToEnum(_cursor.getString(_cursorIndexOfAssignedRelationshipType));
      _entity.setAssignedRelationshipType(_tmpAssignedRelationshipType);
    }
    final int _cursorIndexOfAssignedRelationshipIconType = CursorUtil.getColumnIndex(_cursor, "wo_assigned_icon_type");
    if (_cursorIndexOfAssignedRelationshipIconType != -1) {
      final AssignedRelationshipIconType _tmpAssignedRelationshipIconType;
      _tmpAssignedRelationshipIconType = _cursor.isNull(_cursorIndexOfAssignedRelationshipIconType) ? null : __AssignedRelationshipIconType_stringToEnum(_cursor.getString(_cursorIndexOfAssignedRelationshipIconType));
      _entity.setAssignedRelationshipIconType(_tmpAssignedRelationshipIconType);
    }
    final int _cursorIndexOfSubmitterId = CursorUtil.getColumnIndex(_cursor, "wo_submitter_id");
    if (_cursorIndexOfSubmitterId != -1) {
      final String _tmpSubmitterId;
      _tmpSubmitterId = _cursor.isNull(_cursorIndexOfSubmitterId) ? null : _cursor.getString(_cursorIndexOfSubmitterId);
      _entity.setSubmitterId(_tmpSubmitterId);
    }
    final int _cursorIndexOfSubmitterImageUrl = CursorUtil.getColumnIndex(_cursor, "wo_submitter_image_url");
    if (_cursorIndexOfSubmitterImageUrl != -1) {
      final String _tmpSubmitterImageUrl;
      _tmpSubmitterImageUrl = _cursor.isNull(_cursorIndexOfSubmitterImageUrl) ? null : _cursor.getString(_cursorIndexOfSubmitterImageUrl);
      _entity.setSubmitterImageUrl(_tmpSubmitterImageUrl);
    }
    final int _cursorIndexOfSubmitterDisplayLabel = CursorUtil.getColumnIndex(_cursor, "wo_submitter_label");
    if (_cursorIndexOfSubmitterDisplayLabel != -1) {
      final String _tmpSubmitterDisplayLabel;
      _tmpSubmitterDisplayLabel = _cursor.isNull(_cursorIndexOfSubmitterDisplayLabel) ? null : _cursor.getString(_cursorIndexOfSubmitterDisplayLabel);
      _entity.setSubmitterDisplayLabel(_tmpSubmitterDisplayLabel);
    }
    final int _cursorIndexOfStatusControl = CursorUtil.getColumnIndex(_cursor, "wo_status_control");
    if (_cursorIndexOfStatusControl != -1) {
      final WorkorderStatus _tmpStatusControl;
      _tmpStatusControl = _cursor.isNull(_cursorIndexOfStatusControl) ? null : __WorkorderStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatusControl));
      _entity.setStatusControl(_tmpStatusControl);
    }
    final int _cursorIndexOfStatusId = CursorUtil.getColumnIndex(_cursor, "wo_status_id");
    if (_cursorIndexOfStatusId != -1) {
      final String _tmpStatusId;
      _tmpStatusId = _cursor.isNull(_cursorIndexOfStatusId) ? null : _cursor.getString(_cursorIndexOfStatusId);
      _entity.setStatusId(_tmpStatusId);
    }
    final int _cursorIndexOfStatusLabel = CursorUtil.getColumnIndex(_cursor, "wo_status_label");
    if (_cursorIndexOfStatusLabel != -1) {
      final String _tmpStatusLabel;
      _tmpStatusLabel = _cursor.isNull(_cursorIndexOfStatusLabel) ? null : _cursor.getString(_cursorIndexOfStatusLabel);
      _entity.setStatusLabel(_tmpStatusLabel);
    }
    final int _cursorIndexOfStatusOrdinal = CursorUtil.getColumnIndex(_cursor, "wo_status_ordinal");
    if (_cursorIndexOfStatusOrdinal != -1) {
      final int _tmpStatusOrdinal;
      _tmpStatusOrdinal = _cursor.getInt(_cursorIndexOfStatusOrdinal);
      _entity.setStatusOrdinal(_tmpStatusOrdinal);
    }
    final int _cursorIndexOfRequestorName = CursorUtil.getColumnIndex(_cursor, "wo_requestor_name");
    if (_cursorIndexOfRequestorName != -1) {
      final String _tmpRequestorName;
      _tmpRequestorName = _cursor.isNull(_cursorIndexOfRequestorName) ? null : _cursor.getString(_cursorIndexOfRequestorName);
      _entity.setRequestorName(_tmpRequestorName);
    }
    final int _cursorIndexOfRequestorEmail = CursorUtil.getColumnIndex(_cursor, "wo_requestor_email");
    if (_cursorIndexOfRequestorEmail != -1) {
      final String _tmpRequestorEmail;
      _tmpRequestorEmail = _cursor.isNull(_cursorIndexOfRequestorEmail) ? null : _cursor.getString(_cursorIndexOfRequestorEmail);
      _entity.setRequestorEmail(_tmpRequestorEmail);
    }
    final int _cursorIndexOfRequestorPhone = CursorUtil.getColumnIndex(_cursor, "wo_requestor_phone");
    if (_cursorIndexOfRequestorPhone != -1) {
      final String _tmpRequestorPhone;
      _tmpRequestorPhone = _cursor.isNull(_cursorIndexOfRequestorPhone) ? null : _cursor.getString(_cursorIndexOfRequestorPhone);
      _entity.setRequestorPhone(_tmpRequestorPhone);
    }
    final int _cursorIndexOfDateCompleted = CursorUtil.getColumnIndex(_cursor, "wo_date_completed");
    if (_cursorIndexOfDateCompleted != -1) {
      final Long _tmpDateCompleted;
      _tmpDateCompleted = _cursor.isNull(_cursorIndexOfDateCompleted) ? null : _cursor.getLong(_cursorIndexOfDateCompleted);
      _entity.setDateCompleted(_tmpDateCompleted);
    }
    final int _cursorIndexOfCompletionNotes = CursorUtil.getColumnIndex(_cursor, "wo_completion_notes");
    if (_cursorIndexOfCompletionNotes != -1) {
      final String _tmpCompletionNotes;
      _tmpCompletionNotes = _cursor.isNull(_cursorIndexOfCompletionNotes) ? null : _cursor.getString(_cursorIndexOfCompletionNotes);
      _entity.setCompletionNotes(_tmpCompletionNotes);
    }
    final int _cursorIndexOfIsSignatureRequired = CursorUtil.getColumnIndex(_cursor, "wo_signature_required");
    if (_cursorIndexOfIsSignatureRequired != -1) {
      final boolean _tmpIsSignatureRequired;
      // Any non-zero integer maps to true, and 0 maps to false.
      _tmpIsSignatureRequired = _cursor.getInt(_cursorIndexOfIsSignatureRequired) != 0;
      _entity.setSignatureRequired(_tmpIsSignatureRequired);
    }
    final int _cursorIndexOfSignedOnDate = CursorUtil.getColumnIndex(_cursor, "wo_signed_on_date");
    if (_cursorIndexOfSignedOnDate != -1) {
      final Long _tmpSignedOnDate;
      _tmpSignedOnDate = _cursor.isNull(_cursorIndexOfSignedOnDate) ? null : _cursor.getLong(_cursorIndexOfSignedOnDate);
      _entity.setSignedOnDate(_tmpSignedOnDate);
    }
    final int _cursorIndexOfSignedByUserId = CursorUtil.getColumnIndex(_cursor, "wo_signed_by_user_id");
    if (_cursorIndexOfSignedByUserId != -1) {
      final String _tmpSignedByUserId;
      _tmpSignedByUserId = _cursor.isNull(_cursorIndexOfSignedByUserId) ? null : _cursor.getString(_cursorIndexOfSignedByUserId);
      _entity.setSignedByUserId(_tmpSignedByUserId);
    }
    final int _cursorIndexOfSignedByUserName = CursorUtil.getColumnIndex(_cursor, "wo_signed_by_user_name");
    if (_cursorIndexOfSignedByUserName != -1) {
      final String _tmpSignedByUserName;
      _tmpSignedByUserName = _cursor.isNull(_cursorIndexOfSignedByUserName) ? null : _cursor.getString(_cursorIndexOfSignedByUserName);
      _entity.setSignedByUserName(_tmpSignedByUserName);
    }
    final int _cursorIndexOfProblemId = CursorUtil.getColumnIndex(_cursor, "wo_problem_id");
    if (_cursorIndexOfProblemId != -1) {
      final String _tmpProblemId;
      _tmpProblemId = _cursor.isNull(_cursorIndexOfProblemId) ? null : _cursor.getString(_cursorIndexOfProblemId);
      _entity.setProblemId(_tmpProblemId);
    }
    final int _cursorIndexOfCauseId = CursorUtil.getColumnIndex(_cursor, "wo_cause_id");
    if (_cursorIndexOfCauseId != -1) {
      final String _tmpCauseId;
      _tmpCauseId = _cursor.isNull(_cursorIndexOfCauseId) ? null : _cursor.getString(_cursorIndexOfCauseId);
      _entity.setCauseId(_tmpCauseId);
    }
    final int _cursorIndexOfActionId = CursorUtil.getColumnIndex(_cursor, "wo_action_id");
    if (_cursorIndexOfActionId != -1) {
      final String _tmpActionId;
      _tmpActionId = _cursor.isNull(_cursorIndexOfActionId) ? null : _cursor.getString(_cursorIndexOfActionId);
      _entity.setActionId(_tmpActionId);
    }
    final int _cursorIndexOfAssignedId = CursorUtil.getColumnIndex(_cursor, "wo_assigned_id");
    if (_cursorIndexOfAssignedId != -1) {
      final String _tmpAssignedId;
      _tmpAssignedId = _cursor.isNull(_cursorIndexOfAssignedId) ? null : _cursor.getString(_cursorIndexOfAssignedId);
      _entity.setAssignedId(_tmpAssignedId);
    }
    final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndex(_cursor, "wo_assignee_type");
    if (_cursorIndexOfAssigneeType != -1) {
      final ParticipantType _tmpAssigneeType;
      _tmpAssigneeType = _cursor.isNull(_cursorIndexOfAssigneeType) ? null : __ParticipantType_stringToEnum(_cursor.getString(_cursorIndexOfAssigneeType));
      _entity.setAssigneeType(_tmpAssigneeType);
    }
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "wo_title");
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    final int _cursorIndexOfSyncTrigger = CursorUtil.getColumnIndex(_cursor, "wo_type");
    if (_cursorIndexOfSyncTrigger != -1) {
      final SyncTrigger _tmpSyncTrigger;
      _tmpSyncTrigger = _cursor.isNull(_cursorIndexOfSyncTrigger) ? null : __SyncTrigger_stringToEnum(_cursor.getString(_cursorIndexOfSyncTrigger));
      // A trigger is set only when non-null, so a NULL wo_type leaves the entity's own default in
      // place.
      if (_tmpSyncTrigger != null) {
        _entity.setSyncTrigger(_tmpSyncTrigger);
      }
    }
    // _id is a nullable Long, so update() and the ignore and replace adapters can bind NULL for
    // it.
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
      // Same rule for sync_state: a NULL column, or a conversion that returns null, keeps the
      // default.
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

  // Matches the exact, case-sensitive constant name that name() wrote. An unknown name is rethrown
  // with the value in the message, and the four helpers after it follow the same rule.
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

  private SyncTrigger __SyncTrigger_stringToEnum(@NonNull final String _value) {
    try {
      return SyncTrigger.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private WorkorderStatus __WorkorderStatus_stringToEnum(@NonNull final String _value) {
    try {
      return WorkorderStatus.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private AssignedRelationshipIconType __AssignedRelationshipIconType_stringToEnum(@NonNull final String _value) {
    try {
      return AssignedRelationshipIconType.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list: no converter classes have to be supplied for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs body inside one transaction; if body throws, setTransactionSuccessful is skipped and
  // everything it wrote rolls back. Write methods called from body nest their own begin and end
  // inside this one, and Android commits only when the outermost transaction ends successfully.
  @Override
  public void runInTransaction(final Runnable body) {
    __db.beginTransaction();
    try {
      super.runInTransaction(body);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWorkOrdersByRemoteIds(final List<String> remoteIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_workorder WHERE remote_id IN (");
    // No null check: a null list throws NullPointerException here, before any SQL runs. A null
    // element binds NULL, which removes nothing for its slot, and the method returns the count of
    // rows deleted.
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

  // Emits the newest modified value in the table and re-runs on every change. MAX over an empty
  // table yields one NULL row, which comes out as null.
  @Override
  public LiveData<Long> observeLatestModified() {
    final String _sql = "SELECT MAX(modified) FROM fiix_workorder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_workorder"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both checks are needed: moveToFirst guards against an empty cursor, and isNull guards
          // against the NULL that MAX gives over no rows.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getLong(0);
          }
          return null;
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

  // Returns the first row in the 'DRAFT' state for the site, or null. If a site has several
  // drafts, the query does not fix which one is returned.
  @Override
  public FiixWorkorder findDraftOfSite(final String siteId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_workorder WHERE site_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state = 'DRAFT' LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets sync_state and modified with no condition on the current state, unlike the 'SYNCED'-only
  // switch in countByFields. Returns the rows changed, which is 0 when no row has the remote_id.
  @Override
  public int setSyncStateOf(final String remoteId, final SyncState syncState, final long modified) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_workorder SET sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE remote_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The state is converted as everywhere else. A null conversion stores NULL, which removes the
    // row from all the sync_state filters.
    final String _tmp_syncState = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_syncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_syncState);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, modified);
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
}
