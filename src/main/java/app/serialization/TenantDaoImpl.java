/*
 * Stores a FiixTenant as one row of the fiix_tenant table through Room and reads a row back into
 * the nested model. The constructor builds three statement adapters over the same database: an
 * insert-or-replace, a delete by id and an update by id. Each adapter flattens the tenant, its
 * TenantSettings and its optional TenantSSOSettings into sixteen columns, turning booleans into 1
 * or 0 and auth connections into a JSON string through the shared converter. saveTenant runs the
 * insert adapter inside a transaction. getTenant reads the first row and rebuilds the nested
 * objects, treating an all-NULL set of SSO columns as no SSO settings.
 */
package app.serialization;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import fiix.storage.model.AuthConnections;
import fiix.storage.model.FiixTenant;
import fiix.storage.model.TenantSSOSettings;
import fiix.storage.model.TenantSettings;

import java.util.Collections;
import java.util.List;

public final class TenantDaoImpl implements TenantDao {
	private final RoomDatabase database;
	private final EntityInsertionAdapter<FiixTenant> insertAdapter;
	private final EntityDeletionOrUpdateAdapter<FiixTenant> deleteAdapter;
	private final EntityDeletionOrUpdateAdapter<FiixTenant> updateAdapter;
	/**
	 * One converter instance serves both writing and reading, so the JSON that toJson writes is
	 * what fromJson must parse in getTenant.
	 */
	private final AuthConnectionsJson authConnectionsConverter = new AuthConnectionsJson();
	public TenantDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter<FiixTenant>(database) {
			@Override
			protected String createQuery() {
				// nullif(?, 0) stores an id of 0 as NULL instead of 0, leaving the column's own
				// rule to supply the value, and OR REPLACE makes a row that conflicts on a
				// constraint overwrite the old row instead of failing.
				return "INSERT OR REPLACE INTO `fiix_tenant` (`id`,`tenantId`,`name`,`isAllowGuestRequests`,`isShowAsset`,`isAssetInputRequired`,`isShowMaintenanceType`,`isShowPriority`,`isShowSuggestedTime`,`isSSOEnabled`,`guestRequestsUrl`,`isV6Tenant`,`authDomain`,`authClientId`,`authConnections`,`isFederatedLogout`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(SupportSQLiteStatement stmt, FiixTenant value) {
				// Placeholder positions 1 to 16 follow the column order of the INSERT text, so a
				// column added or moved there must be matched here and in the update adapter.
				stmt.bindLong(1, value.getId());
				if (value.getTenantId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getTenantId());
				}
				if (value.getName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getName());
				}
				// getSettings is read without a null check, so a tenant with no settings object
				// throws a NullPointerException here.
				final TenantSettings settings = value.getSettings();
				// Each boolean is stored as 1 or 0, and getTenant turns any non-zero value back
				// into true.
				stmt.bindLong(4, settings.isAllowGuestRequests() ? 1 : 0);
				stmt.bindLong(5, settings.isShowAsset() ? 1 : 0);
				stmt.bindLong(6, settings.isAssetInputRequired() ? 1 : 0);
				stmt.bindLong(7, settings.isShowMaintenanceType() ? 1 : 0);
				stmt.bindLong(8, settings.isShowPriority() ? 1 : 0);
				stmt.bindLong(9, settings.isShowSuggestedTime() ? 1 : 0);
				stmt.bindLong(10, settings.isSSOEnabled() ? 1 : 0);
				if (settings.getGuestRequestsUrl() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, settings.getGuestRequestsUrl());
				}
				stmt.bindLong(12, settings.isV6Tenant() ? 1 : 0);
				// SSO settings are optional: when they are absent, all four SSO columns get NULL,
				// which is the exact pattern getTenant reads as "no SSO settings".
				final TenantSSOSettings ssoSettings = value.getSsoSettings();
				if (ssoSettings != null) {
					if (ssoSettings.getAuthDomain() == null) {
						stmt.bindNull(13);
					} else {
						stmt.bindString(13, ssoSettings.getAuthDomain());
					}
					if (ssoSettings.getAuthClientId() == null) {
						stmt.bindNull(14);
					} else {
						stmt.bindString(14, ssoSettings.getAuthClientId());
					}
					// The converter result is checked for null, and a null result is written as a
					// SQL NULL.
					final String authConnectionsJson = authConnectionsConverter.toJson(ssoSettings.getAuthConnections());
					if (authConnectionsJson == null) {
						stmt.bindNull(15);
					} else {
						stmt.bindString(15, authConnectionsJson);
					}
					// When SSO settings exist, this column always holds 0 or 1 and is never NULL.
					// That is why getTenant rebuilds the SSO object even when domain, client id
					// and connections are all null.
					stmt.bindLong(16, ssoSettings.isFederatedLogout() ? 1 : 0);
				} else {
					stmt.bindNull(13);
					stmt.bindNull(14);
					stmt.bindNull(15);
					stmt.bindNull(16);
				}
			}
		};
		// The delete statement binds only the id, so it removes the row whose id matches and
		// ignores every other field.
		this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FiixTenant>(database) {
			@Override
			protected String createQuery() {
				return "DELETE FROM `fiix_tenant` WHERE `id` = ?";
			}

			@Override
			protected void bind(SupportSQLiteStatement stmt, FiixTenant value) {
				stmt.bindLong(1, value.getId());
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<FiixTenant>(database) {
			@Override
			protected String createQuery() {
				// The statement has 17 placeholders: the 16 SET values in the same order as the
				// insert, then the id again for the WHERE clause. OR ABORT makes a constraint
				// conflict fail the statement.
				return "UPDATE OR ABORT `fiix_tenant` SET `id` = ?,`tenantId` = ?,`name` = ?,`isAllowGuestRequests` = ?,`isShowAsset` = ?,`isAssetInputRequired` = ?,`isShowMaintenanceType` = ?,`isShowPriority` = ?,`isShowSuggestedTime` = ?,`isSSOEnabled` = ?,`guestRequestsUrl` = ?,`isV6Tenant` = ?,`authDomain` = ?,`authClientId` = ?,`authConnections` = ?,`isFederatedLogout` = ? WHERE `id` = ?";
			}

			@Override
			protected void bind(SupportSQLiteStatement stmt, FiixTenant value) {
				// Positions 1 to 16 repeat the insert adapter's binding line for line, including
				// the all-NULL SSO case, so both copies must change together.
				stmt.bindLong(1, value.getId());
				if (value.getTenantId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getTenantId());
				}
				if (value.getName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getName());
				}
				final TenantSettings settings = value.getSettings();
				stmt.bindLong(4, settings.isAllowGuestRequests() ? 1 : 0);
				stmt.bindLong(5, settings.isShowAsset() ? 1 : 0);
				stmt.bindLong(6, settings.isAssetInputRequired() ? 1 : 0);
				stmt.bindLong(7, settings.isShowMaintenanceType() ? 1 : 0);
				stmt.bindLong(8, settings.isShowPriority() ? 1 : 0);
				stmt.bindLong(9, settings.isShowSuggestedTime() ? 1 : 0);
				stmt.bindLong(10, settings.isSSOEnabled() ? 1 : 0);
				if (settings.getGuestRequestsUrl() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, settings.getGuestRequestsUrl());
				}
				stmt.bindLong(12, settings.isV6Tenant() ? 1 : 0);
				final TenantSSOSettings ssoSettings = value.getSsoSettings();
				if (ssoSettings != null) {
					if (ssoSettings.getAuthDomain() == null) {
						stmt.bindNull(13);
					} else {
						stmt.bindString(13, ssoSettings.getAuthDomain());
					}
					if (ssoSettings.getAuthClientId() == null) {
						stmt.bindNull(14);
					} else {
						stmt.bindString(14, ssoSettings.getAuthClientId());
					}
					final String authConnectionsJson = authConnectionsConverter.toJson(ssoSettings.getAuthConnections());
					if (authConnectionsJson == null) {
						stmt.bindNull(15);
					} else {
						stmt.bindString(15, authConnectionsJson);
					}
					stmt.bindLong(16, ssoSettings.isFederatedLogout() ? 1 : 0);
				} else {
					stmt.bindNull(13);
					stmt.bindNull(14);
					stmt.bindNull(15);
					stmt.bindNull(16);
				}
				// WHERE `id` = ?
				stmt.bindLong(17, value.getId());
			}
		};
	}

	/**
	 * Returns the shared immutable empty list, so callers that try to add to it get
	 * UnsupportedOperationException.
	 */
	public static List<FiixTenant> emptyTenantList(){
		return Collections.emptyList();
	}

	@Override
	public FiixTenant getTenant() {
		// LIMIT 1 without ORDER BY returns whichever row SQLite yields first, so the result is one
		// row, or none when the table is empty.
		final String _sql = "SELECT * FROM FIIX_TENANT LIMIT 1";
		// The query has zero bind arguments; the pooled statement is given back in the finally
		// block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Room's guard against running this blocking read inside a suspending transaction.
		database.assertNotSuspendingTransaction();
		// false means the cursor is not copied into memory first, and null means the query has no
		// cancellation signal.
		final Cursor cursor = DBUtil.query(database, _statement, false, null);
		try {
			// All column indexes are resolved once before any row is read. A renamed or missing
			// column throws here instead of returning wrong data.
			final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			final int tenantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
			final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			// 設定
			final int allowGuestRequestsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAllowGuestRequests");
			final int showAssetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShowAsset");
			final int assetInputRequiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAssetInputRequired");
			final int showMaintenanceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMaintenanceType");
			final int showPriorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShowPriority");
			final int showSuggestedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isShowSuggestedTime");
			final int ssoEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSSOEnabled");
			final int guestRequestsUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guestRequestsUrl");
			final int v6TenantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isV6Tenant");
			final int authDomainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authDomain");
			final int authClientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authClientId");
			final int authConnectionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authConnections");
			final int federatedLogoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFederatedLogout");
			final FiixTenant result;

			// An empty table leaves moveToFirst false, so getTenant returns null rather than
			// throwing.
			if(cursor.moveToFirst()) {
				final int tempId;
				// The id is read with getInt although it was bound as a long, so only ids within
				// int range come back unchanged.
				tempId=cursor.getInt(idIndex);
				final String tempTenantId;
				if (cursor.isNull(tenantIdIndex)) {
					tempTenantId = null;
				} else {
					tempTenantId = cursor.getString(tenantIdIndex);
				}
				final String tempName;
				if (cursor.isNull(nameIndex)) {
					tempName = null;
				} else {
					tempName = cursor.getString(nameIndex);
				}
				final boolean tmpIsAllowGuestRequests;
				final int _tmp;
				_tmp = cursor.getInt(allowGuestRequestsIndex);
				// Reverses the 1/0 encoding used on write: for example, a stored 1 gives true and
				// a stored 0 gives false.
				tmpIsAllowGuestRequests = _tmp != 0;
				final boolean tmpIsShowAsset;
				final int _tmp_1;
				_tmp_1 = cursor.getInt(showAssetIndex);
				tmpIsShowAsset = _tmp_1 != 0;
				final boolean tmpIsAssetInputRequired;
				final int _tmp_2;
				_tmp_2 = cursor.getInt(assetInputRequiredIndex);
				tmpIsAssetInputRequired = _tmp_2 != 0;
				final boolean tmpIsShowMaintenanceType;
				final int _tmp_3;
				_tmp_3 = cursor.getInt(showMaintenanceTypeIndex);
				tmpIsShowMaintenanceType = _tmp_3 != 0;
				final boolean tmpIsShowPriority;
				final int _tmp_4;
				_tmp_4 = cursor.getInt(showPriorityIndex);
				tmpIsShowPriority = _tmp_4 != 0;
				final boolean tmpIsShowSuggestedTime;
				final int _tmp_5;
				_tmp_5 = cursor.getInt(showSuggestedTimeIndex);
				tmpIsShowSuggestedTime = _tmp_5 != 0;
				final boolean tmpIsSSOEnabled;
				final int _tmp_6;
				_tmp_6 = cursor.getInt(ssoEnabledIndex);
				tmpIsSSOEnabled = _tmp_6 != 0;
				final String tmpGuestRequestsUrl;
				if (cursor.isNull(guestRequestsUrlIndex)) {
					tmpGuestRequestsUrl = null;
				} else {
					tmpGuestRequestsUrl = cursor.getString(guestRequestsUrlIndex);
				}
				final boolean tmpIsV6Tenant;
				final int _tmp_7;
				_tmp_7 = cursor.getInt(v6TenantIndex);
				tmpIsV6Tenant = _tmp_7 != 0;
				// The settings object is always built, because the insert adapter always writes
				// values for these columns.
				final TenantSettings tempSettings=new TenantSettings(tmpIsAllowGuestRequests,tmpIsShowAsset,tmpIsAssetInputRequired,tmpIsShowMaintenanceType,tmpIsShowPriority,tmpIsShowSuggestedTime,tmpIsSSOEnabled,tmpGuestRequestsUrl,tmpIsV6Tenant);
				final TenantSSOSettings tempSsoSettings;
				// The SSO object is skipped only when all four SSO columns are NULL. Example:
				// domain NULL, client id NULL, connections NULL and federated logout 0 still
				// builds an SSO object with null strings and false, because the insert adapter
				// writes 0 or 1 to that column whenever SSO settings exist.
				if (!(cursor.isNull(authDomainIndex) && cursor.isNull(authClientIdIndex) && cursor.isNull(authConnectionsIndex) && cursor.isNull(federatedLogoutIndex))) {
					final String tmpAuthDomain;
					if (cursor.isNull(authDomainIndex)) {
						tmpAuthDomain = null;
					} else {
						tmpAuthDomain = cursor.getString(authDomainIndex);
					}
					final String tmpAuthClientId;
					if (cursor.isNull(authClientIdIndex)) {
						tmpAuthClientId = null;
					} else {
						tmpAuthClientId = cursor.getString(authClientIdIndex);
					}
					final String _tmp_8;
					if (cursor.isNull(authConnectionsIndex)) {
						_tmp_8 = null;
					} else {
						_tmp_8 = cursor.getString(authConnectionsIndex);
					}
					final AuthConnections[] tmpAuthConnections;
					// A NULL column is passed on as null to fromJson.
					tmpAuthConnections = authConnectionsConverter.fromJson(_tmp_8);
					final boolean tmpIsFederatedLogout;
					final int _tmp_9;
					_tmp_9 = cursor.getInt(federatedLogoutIndex);
					tmpIsFederatedLogout = _tmp_9 != 0;
					// The connections array comes from fromJson on the stored string, keeping the
					// JSON round trip symmetric with toJson in the adapters.
					tempSsoSettings = new TenantSSOSettings(tmpAuthDomain,tmpAuthClientId,tmpAuthConnections,tmpIsFederatedLogout);
				} else {
					tempSsoSettings = null;
				}
				// The tenant is built from the id, tenant id, name, settings and the SSO settings,
				// which may be null.
				result=new FiixTenant(tempId,tempTenantId,tempName,tempSettings,tempSsoSettings);
			}
			else {
				result=null;
			}
			return result;
		} finally {
			// Runs even when a column lookup throws, so the cursor is always closed and the
			// statement always released.
			cursor.close();
			_statement.release();
		}
	}

	@Override
	public void saveTenant(final FiixTenant data) {
		// Applies the same Room blocking-call guard as the read path before the transaction is
		// opened.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			insertAdapter.insert(data);
			// The insert commits only when this flag is set before endTransaction. If insert
			// throws, endTransaction runs without it and the write is rolled back.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
}
