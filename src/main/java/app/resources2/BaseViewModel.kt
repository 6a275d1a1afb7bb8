package app.resources2

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.workorder5.WorkOrderScope
import fiix.storage.MoshiProvider
import fiix.storage.WOFilterOptions
import fiix.storage.interactors.TenantSettingsStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Base of the filter pages' view models. The filter options of each list are kept as JSON in the
 * tenant settings, under "wo_filter_prefs" for work orders and "wr_filter_prefs" for work
 * requests; the lists hear a save through their preference listeners.
 */
abstract class BaseViewModel(private val prefs: TenantSettingsStore) : ViewModel() {

    private val adapter = MoshiProvider.moshi.adapter(WOFilterOptions::class.java)

    private var workItemKind: WorkItemKind = WorkItemKind.WORK_ORDERS

    private val prefsKey: String
        get() = if (workItemKind == WorkItemKind.WORK_REQUESTS) "wr_filter_prefs" else "wo_filter_prefs"

    fun setWorkOrderTab(tab: WorkItemKind) {
        workItemKind = tab
    }

    fun setWorkItemKind(tab: WorkItemKind) = setWorkOrderTab(tab)

    fun setSelectedTab(tab: WorkItemKind) = setWorkOrderTab(tab)

    fun settingsStore(): TenantSettingsStore = prefs

    /**
     * The stored options of the selected list; nothing stored yet reads as no filter at all, and
     * a value that no longer parses reads as null.
     */
    fun getCurrentOptions(): WOFilterOptions? {
        val json = prefs.getStringSetting(prefsKey) ?: return WOFilterOptions(
            WorkOrderScope.MY_WORK_ORDERS, false,
            LinkedHashSet(), LinkedHashSet(), LinkedHashSet(), LinkedHashSet()
        )
        return runCatching { adapter.fromJson(json) }.getOrNull()
    }

    fun getFilterOptions(): WOFilterOptions? = getCurrentOptions()

    @get:JvmName("filterOptions")
    val filterOptions: WOFilterOptions?
        get() = getCurrentOptions()

    fun saveOrUpdate(options: WOFilterOptions) {
        prefs.putStringSetting(prefsKey, adapter.toJson(options))
    }

    fun saveFilterOptions(options: WOFilterOptions) = saveOrUpdate(options)

    fun saveOptions(options: WOFilterOptions) = saveOrUpdate(options)

    /**
     * Each changed tenant setting as (preferences, key), for as long as the collector runs.
     */
    fun prefChanges(): Flow<Pair<SharedPreferences, String?>?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key -> trySend(p to key) }
        prefs.registerPreferenceListener(listener)
        awaitClose { prefs.unregisterPreferenceListener(listener) }
    }

    /** Reads the given list's stored options from now on (the filter pages call it as they open). */
    fun load(tab: WorkItemKind) = setWorkOrderTab(tab)
}
