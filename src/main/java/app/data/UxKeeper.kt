package app.data

import android.content.Context
import fiix.tech.auth.AuthManager

class UxKeeper(private val context: Context) : KeyValueStore(context) {
    override fun getCategory(): String = "UX"

    fun shouldShowOfflineBanner() =
        !getBoolean(KEY_FILE_OFFLINE_BANNER)

    fun shouldShowTaskCompleteTooltip(userId: String) =
        !getBoolean(KEY_TASK_COMPLETE_TOOLTIP_BASE_NAME + userId)

    /**
     * Without a user id there is no per-user key, so this returns false.
     */
    fun shouldShowFileDeleteTooltip(): Boolean {
        return AuthManager.instance.getUserId(context)?.let {
            !getBoolean(KEY_FILE_DELETE_TOOLTIP_BASE_NAME + it)
        } ?: false
    }

    fun setOfflineBannerDisplayed(alreadyDisplayed: Boolean) =
        putBoolean(KEY_FILE_OFFLINE_BANNER, alreadyDisplayed)

    fun markTaskCompleteTooltipShown(userId: String) =
        putBoolean(KEY_TASK_COMPLETE_TOOLTIP_BASE_NAME + userId, true)

    /**
     * Does nothing when no user id is available.
     */
    fun markFileDeleteTooltipShown() {
        AuthManager.instance.getUserId(context)?.let {
            putBoolean(KEY_FILE_DELETE_TOOLTIP_BASE_NAME + it, true)
        }
    }


    companion object {
        private const val KEY_FILE_OFFLINE_BANNER = "has_displayed_file_offline_banner"
        /**
         * Tooltip keys get the user id appended, so each user is tracked separately; the offline
         * banner key is shared by all users.
         */
        private const val KEY_TASK_COMPLETE_TOOLTIP_BASE_NAME = "display_task_complete_tooltip"
        private const val KEY_FILE_DELETE_TOOLTIP_BASE_NAME = "display_file_delete_tooltip"
    }

    // Whether files may be synced while offline, and whether a sync was asked for and is pending.
    fun isOfflineSyncEnabled(): Boolean = getBoolean(KEY_OFFLINE_SYNC_ENABLED)

    fun setOfflineSyncEnabled(enabled: Boolean) = putBoolean(KEY_OFFLINE_SYNC_ENABLED, enabled)

    fun isSyncRequested(): Boolean = getBoolean(KEY_SYNC_REQUESTED)

    fun markSyncRequested() = putBoolean(KEY_SYNC_REQUESTED, true)

    // The signed-in user whose assets' locks are read.
    private var userId: String? = null

    fun setUser(userId: String) {
        this.userId = userId
    }

    /** An asset is locked for the user while a change of its status waits to be sent. */
    fun isAssetLocked(assetId: String): Boolean = getBoolean(KEY_ASSET_LOCKED + userId + "_" + assetId)
}

private const val KEY_ASSET_LOCKED = "asset_locked_"

private const val KEY_OFFLINE_SYNC_ENABLED = "offline_sync_enabled"
private const val KEY_SYNC_REQUESTED = "sync_requested"
