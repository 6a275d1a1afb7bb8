/*
 * Reads tenant settings from two places: the settings object comes from the tenant record returned
 * by the DAO, and boolean flags come from TenantSettingsStore preferences.
 */
package fiix.storage.interactors

import app.serialization.TenantDao
import fiix.storage.model.TenantSettings

class TenantSettingsRepository(
        private val dao : TenantDao,
        private val prefs: TenantSettingsStore
) {
    private fun loadSettings(): TenantSettings? {
        return dao.getTenant()?.settings
    }

    /**
     * Goes only to the preferences store, so a key that was never saved reads as false.
     */
    fun isSettingEnabled(key: String): Boolean {
        val result: Boolean

        result = prefs.getBooleanSetting(key)
        return result
    }

    fun getSettings(): TenantSettings? = loadSettings()

}
