/*
 * Flattens a tenant settings result into SharedPreferences entries and reads individual entries
 * back by key. saveSettings is the main path. It first activates remote config and loads the
 * previously tracked permission values. It then queues work-order, failure-code, stock, per-site
 * and remote-config values on one editor and compares the tracked values with the new ones. The
 * trackedPermissionChanges map is kept between calls and is written back as JSON, so the next save
 * can tell which of those values changed.
 */
package fiix.storage.interactors

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import fiix.ext.clearSiteRules
import fiix.storage.MoshiProvider
import fiix.storage.TenantSettingsResult
import preferences.PreferencesProvider

class TenantSettingsStore(context: Context) {
    /**
     * A single remote config instance supplies isStateControlEnabled both for the stored setting
     * and for the permission change comparison.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val sharedPreferences: SharedPreferences = PreferencesProvider.getSharedPreferences(context)
    /**
     * Holds the last saved value of each tracked permission. It is filled from the stored JSON and
     * overwritten with the new values on every save.
     */
    private val trackedPermissionChanges = HashMap<String, Boolean>()
    /**
     * Boolean::class.javaObjectType gives the boxed java.lang.Boolean, which a type argument of
     * the parameterized Map type must use.
     */
    private val permissionMapAdapter: JsonAdapter<Map<String, Boolean>> = MoshiProvider.moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType))

    /**
     * Per-site entries are stored under the prefix with the site id appended. A caller therefore
     * passes the prefix with its trailing underscore, for example key "edit_part_permission_" and
     * siteId "12" read "edit_part_permission_12". With the default empty siteId, the key is read
     * as given.
     */
    fun getSiteBooleanSetting(key: String, siteId: String="", defaultValue: Boolean=false) =
            sharedPreferences.getBoolean(key+siteId, defaultValue)

    fun getLongSetting(key: String, defaultValue: Long=0L) =
            sharedPreferences.getLong(key, defaultValue)

    fun getStringSetting(key: String, defaultValue: String?=null) =
            sharedPreferences.getString(key, defaultValue)

    fun getStringSetSetting(key: String, defaultValue: Set<String>?=null) =
            sharedPreferences.getStringSet(key, defaultValue)

    /**
     * Missing keys read as false; unlike the site variant, this has no caller-supplied default.
     */
    fun getBooleanSetting(key: String) = sharedPreferences.getBoolean(key, false)

    /**
     * Each put helper opens and applies its own editor, so its value is written independently of
     * any editor in use elsewhere.
     */
    fun putBooleanSetting(key: String, settingValue: Boolean) = sharedPreferences.edit()
            .putBoolean(key, settingValue).apply()


    fun putLongSetting(key: String, settingValue: Long) = sharedPreferences.edit()
            .putLong(key, settingValue).apply()


    fun putStringSetting(key: String, value: String) = sharedPreferences.edit()
            .putString(key, value).apply()


    fun putStringSetSetting(key: String, set: Set<String>) = sharedPreferences.edit()
            .putStringSet(key, set).apply()


    /**
     * Only queues values on the caller's editor; nothing is stored until that editor is applied.
     * It also queues the failure-code entries.
     */
    private fun putWorkOrderSettings(pm: SharedPreferences.Editor, tenantSettings: TenantSettingsResult) {
        pm.putString("fiix_defaultWorkOrderStatusId", tenantSettings.defaultWorkOrderStatusId)
                .putString("fiix_defaultWorkRequestStatusId", tenantSettings.defaultWorkRequestStatusId)
                .putBoolean("fiix_AllowMultiAssetWorkOrders", tenantSettings.isAllowMultiAssetWorkOrders)
                .putBoolean("fiix_customFieldsEnabled", tenantSettings.isCustomFieldsEnabled)
                .putBoolean("fiix_eSignaturesEnabled", tenantSettings.isESignaturesEnabled)
                .putBoolean("fiix_displayBusinessTracking", tenantSettings.isDisplayBusinessTracking)
                .putBoolean("fiix_all_active_work_orders_enabled", tenantSettings.isAllActiveWorkOrdersEnabled)
        putFailureCodeSettings(pm, tenantSettings)
    }

    /**
     * A null failureCodeSettings stores false for both sub-flags, while failureCodesEnabled is
     * read from the top-level result.
     */
    private fun putFailureCodeSettings(pm: SharedPreferences.Editor, tenantSettings: TenantSettingsResult) {
        val failureCodeSettings = tenantSettings.failureCodeSettings
        pm.putBoolean("failureCodesEnabled", tenantSettings.isFailureCodeEnabled)
                .putBoolean("failureCodesAllowSeeClosedWOs", failureCodeSettings?.isAllowSeeClosedWOs == true)
                .putBoolean("failureCodesApplyRules", failureCodeSettings?.isApplyRules == true)
    }

    /**
     * Queued one by one rather than chained; the effect on the editor is the same.
     */
    private fun putStockSettings(pm: SharedPreferences.Editor, tenantSettings: TenantSettingsResult) {
        pm.putBoolean("fiix_allowNegativeStock", tenantSettings.isAllowNegativeStock)
        pm.putBoolean("fiix_blockWhenOutOfStock", tenantSettings.isBlockWhenOutOfStock)
        pm.putBoolean("fiix_promptWhenOutOfStock", tenantSettings.isPromptWhenOutOfStock)
    }

    /**
     * Writes one set of permission flags for every site in the map, and a null entry for a site
     * stores false for each of them. It also works out one aggregate flag across all sites.
     */
    private fun putSiteSettings(pm: SharedPreferences.Editor, result: TenantSettingsResult) {
        var allowMiscCostApiCall=false
        // With site ids "1" and "2", each prefix is written twice, for example
        // "edit_tool_permission_1" and "edit_tool_permission_2".
        for (siteId in result.siteSettings.keys) {
            val siteSettings = result.siteSettings[siteId]

            //Site Level Settings
            pm.putBoolean("fiix_site_canAccessWorkRequests_" + siteId, siteSettings?.canAccessWorkOrdersAdministration ?: false)
                    .putBoolean("edit_part_permission_" + siteId, siteSettings?.isEditPartAllowed ?: false)
                    .putBoolean("edit_equipment_permission_" + siteId, siteSettings?.isEquipmentEditAllowed ?: false)
                    .putBoolean("edit_location_permission_" + siteId, siteSettings?.isLocationEditAllowed ?: false)
                    .putBoolean("edit_tool_permission_" + siteId, siteSettings?.isToolEditAllowed ?: false)
                    .putBoolean("edit_api_asset_permission_" + siteId, siteSettings?.isEditApiAssetAllowed ?: false)
                    .putBoolean("fiix_site_canDeleteWorkorderFiles_" + siteId, siteSettings?.isWorkOrderFileDeleteAllowed ?: false)
                    .putBoolean("fiix_site_canDeleteEquipmentFiles_" + siteId, siteSettings?.isEquipmentFileDeleteAllowed ?: false)
                    .putBoolean("fiix_site_canDeleteLocationFiles_" + siteId, siteSettings?.isLocationFileDeleteAllowed ?: false)
                    .putBoolean("fiix_site_canDeleteToolFiles_" + siteId, siteSettings?.isToolFileDeleteAllowed ?: false)
                    .putBoolean("fiix_site_canDeletePartFiles_" + siteId, siteSettings?.isPartFileDeleteAllowed ?: false)
                    .putBoolean("fiix_site_isAllowEquipmentMeterReadingAdd_" + siteId, siteSettings?.isAllowEquipmentMeterReadingAdd
                            ?: false)
                    .putBoolean("fiix_site_isAllowV6EquipmentMeterReadingAdd_" + siteId, siteSettings?.isAllowV6EquipmentMeterReadingAdd
                            ?: false)
                    .putBoolean("fiix_site_isAllowToolMeterReadingAdd_" + siteId, siteSettings?.isAllowToolMeterReadingAdd
                            ?: false)
                    .putBoolean("fiix_site_isAllowLocationMeterReadingAdd_" + siteId, siteSettings?.isAllowLocationMeterReadingAdd
                            ?: false)
                    .putBoolean("fiix_site_isAllowMeterReadingTaskAdd_" + siteId, siteSettings?.isAllowMeterReadingTaskAdd
                            ?: false)
                    .putBoolean("fiix_site_allowEquipmentStatusChange_" + siteId, siteSettings?.isAllowEquipmentStatusChange
                            ?: false)
                    .putBoolean("fiix_site_allowLocationStatusChange_" + siteId, siteSettings?.isAllowLocationStatusChange
                            ?: false)
                    .putBoolean("fiix_site_allowToolStatusChange_" + siteId, siteSettings?.isAllowToolStatusChange
                            ?: false)
                    .putBoolean("fiix_site_allowEquipmentFileAdd_" + siteId, siteSettings?.isAllowEquipmentFileAdd
                            ?: false)
                    .putBoolean("fiix_site_allowLocationFileAdd_" + siteId, siteSettings?.isAllowLocationFileAdd
                            ?: false)
                    .putBoolean("fiix_site_allowToolFileAdd_" + siteId, siteSettings?.isAllowToolFileAdd
                            ?: false)
                    .putBoolean("fiix_site_allowPartFileAdd_" + siteId, siteSettings?.isAllowPartFileAdd
                            ?: false)
                    .putBoolean("fiix_site_allowWorkOrderFileAdd_" + siteId, siteSettings?.isAllowWorkOrderFileAdd
                            ?: false)
                    .putBoolean("fiix_site_allowNorbeVelView_" + siteId, siteSettings?.isAllowMiscCostView
                            ?: false)
                    .putBoolean("fiix_site_allowNorbeVelAdd_" + siteId, siteSettings?.isAllowMiscCostAdd
                            ?: false)
                    .putBoolean("fiix_site_allowNorbeVelEdit_" + siteId, siteSettings?.isAllowMiscCostEdit
                            ?: false)
                    .putBoolean("fiix_site_allowWorkOrderPartsView_" + siteId, siteSettings?.isWorkOrderPartViewAllow
                            ?: false)
                    .putBoolean("fiix_site_allowWorkOrderPartsEdit_" + siteId, siteSettings?.isWorkOrderPartEditAllow
                            ?: false)
                    .putBoolean("fiix_site_allowWorkOrderPartsAdd_" + siteId, siteSettings?.isWorkOrderPartAddAllow
                            ?: false)
                    .putBoolean("fiix_site_allowDorteZo_" + siteId, siteSettings?.isAllowMoveAsset
                            ?: false)
                    .putBoolean("fiix_site_allowAccountCodeEdit_" + siteId, siteSettings?.isAllowWorkOrderAccountEdit
                            ?: false)
                    .putBoolean("fiix_site_allowChargeDepartmentEdit_" + siteId, siteSettings?.isAllowWorkOrderChargeDepartmentEdit
                            ?: false)
                    .putBoolean("canViewV6WorkOrder_" + siteId, siteSettings?.isAllowV6WorkOrderView
                            ?: false)
                    .putBoolean("canCreateV6WorkOrder_" + siteId, siteSettings?.isAllowV6WorkOrderCreation
                            ?: false)
                    .putBoolean("canEditV6WorkOrderDetails_" + siteId, siteSettings?.isAllowV6WorkOrderEditDetails
                            ?: false)
                    .putBoolean("canEditV6WorkOrderAssignedUser_" + siteId, siteSettings?.isAllowV6WorkOrderEditAssignedUser
                            ?: false)
                    .putBoolean("canEditV6WorkOrderSuggestedDate_" + siteId, siteSettings?.isAllowV6WorkOrderEditSuggestedDate
                            ?: false)
                    .putBoolean("canCreateV6WorkOrderTask_" + siteId, siteSettings?.isAllowV6WorkOrderTaskCreation
                            ?: false)
                    .putBoolean("canEditV6WorkOrderTaskDetails_" + siteId, siteSettings?.isAllowV6WorkOrderEditTaskDetails
                            ?: false)
                    .putBoolean("canEditV6WorkOrderTaskAssignedUser_" + siteId, siteSettings?.isAllowV6WorkOrderEditTaskAssignedUser
                            ?: false)
                    .putBoolean("canEditV6WorkOrderTaskSuggestedDate_" + siteId, siteSettings?.isAllowV6WorkOrderEditTaskSuggestedDate
                            ?: false)
            // Once any site allows the view flag, the aggregate stays true. For example, sites
            // reporting false then true give true. An empty site map gives false.
            if(siteSettings?.isAllowMiscCostView==true&&!allowMiscCostApiCall){
                allowMiscCostApiCall=true
            }

        }
        // Stored once after the loop, so it reflects all sites rather than the last one.
        pm.putBoolean("fiix_allowNorbeVelApiCall",allowMiscCostApiCall)
    }

    /**
     * Merges stored values into the in-memory map with putAll. With no stored string, or JSON that
     * parses to null, the map keeps its current contents.
     */
    private fun loadTrackedPermissionChanges(sharedPreferences: SharedPreferences) {
        val trackedPermissionChanges = sharedPreferences.getString("fiix_prefs_track_permission_changes", null)
        if (trackedPermissionChanges != null) {
            val jsonMap = permissionMapAdapter.fromJson(trackedPermissionChanges)
            if (jsonMap != null) {
                this.trackedPermissionChanges.putAll(jsonMap)
            }
        }
    }

    /**
     * Reads remote config, so it is meaningful only after saveSettings has awaited activate().
     */
    private fun putRemoteConfigSettings(pm: SharedPreferences.Editor, remoteConfig: FirebaseRemoteConfig) {
        pm.putBoolean("isStateControlEnabled", remoteConfig.getBoolean("isStateControlEnabled"))
    }

    /**
     * Compares each tracked previous value with the new one and collects the keys that differ. For
     * example, if tracked isStateControlEnabled is false and remote config now returns true, the
     * stored set contains "isStateControlEnabled". Keys with no tracked value are never reported.
     * As a result, the first save with no stored JSON writes an empty set.
     */
    private fun updatePermissionChanges(pm: SharedPreferences.Editor, tenantSettings: TenantSettingsResult) {
        val changedPermission = LinkedHashSet<String>()
        for (permission in trackedPermissionChanges) {
            if (permission.key == "fiix_inspection_task_na_option_enabled" && tenantSettings.isInspectionTaskNAOptionEnabled != permission.value) {
                changedPermission.add("fiix_inspection_task_na_option_enabled")
            }
            if (permission.key == "isStateControlEnabled" && remoteConfig.getBoolean("isStateControlEnabled") != permission.value) {
                changedPermission.add("isStateControlEnabled")
            }

        }
        // Overwrites the set on every save, so keys from an earlier save drop out unless they
        // changed again.
        pm.putStringSet(KEY_PERMISSION_CHANGE_RESTART, changedPermission)
    }

    fun registerPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    fun clearPreferences() {
        sharedPreferences.clearSiteRules()
    }

    fun hasSetting(key: String) = sharedPreferences.contains(key)

    /**
     * Builds all settings on one editor and applies them together at the end.
     */
    fun saveSettings(settings: TenantSettingsResult) {
        val pm = this.sharedPreferences.edit()
        // Remote config values are read below only once activate() has completed; the save runs
        // on the settings worker's thread, which waits for it.
        Tasks.await(remoteConfig.activate())
        // Must run before updatePermissionChanges, so that the comparison sees the values from the
        // previous save.
        loadTrackedPermissionChanges(sharedPreferences)
        pm.putLong("fiix_updated", settings.updated)
        putWorkOrderSettings(pm, settings)
        putStockSettings(pm, settings)
        putSiteSettings(pm,settings)
        putRemoteConfigSettings(pm, remoteConfig)
        // These three use putBooleanSetting, which applies its own editor immediately rather than
        // waiting for pm.apply().
        putBooleanSetting("v6_work_orders", settings.isV6WorkOrdersEnabled)
        putBooleanSetting("v6_equipments", settings.isV6EquipmentEnabled)
        putBooleanSetting("fiix_quickCompleteTasks", settings.isQuickCompleteTasksEnabled)
        // Must precede saveTrackedPermissionChanges, which replaces the tracked values with the
        // new ones; in the reverse order no change would be detected.
        updatePermissionChanges(pm,settings)
        saveTrackedPermissionChanges(settings, pm)
        // apply() writes asynchronously, so listeners registered through
        // registerPreferenceListener are notified after this returns.
        pm.apply()
    }


    /**
     * Uses its own editor and does not depend on saveSettings having run.
     */
    fun saveUpgradeStatus(tenantUpgradeStatus: Boolean, version: String) {
        val pm = this.sharedPreferences.edit()
        pm.putBoolean("fiix_app_upgrade_status", tenantUpgradeStatus)
        pm.putString("fiix_app_upgrade_status_version", version)
        pm.apply()

    }
    /**
     * Updates the in-memory map and queues its JSON form on the given editor. That JSON is what
     * loadTrackedPermissionChanges parses on the next save.
     */
    private fun saveTrackedPermissionChanges(result: TenantSettingsResult, prefEditor: SharedPreferences.Editor) {
        trackedPermissionChanges["fiix_inspection_task_na_option_enabled"] = result.isInspectionTaskNAOptionEnabled
        trackedPermissionChanges["isStateControlEnabled"] = remoteConfig.getBoolean("isStateControlEnabled")
        val permissionMap = permissionMapAdapter.toJson(trackedPermissionChanges)
        prefEditor.putString("fiix_prefs_track_permission_changes", permissionMap)
    }

    companion object {
        /**
         * Holds the set of permission keys whose value changed in the latest save.
         */
        private const val KEY_PERMISSION_CHANGE_RESTART = "fiix_prefs_is_permission_changed"
    }
}
