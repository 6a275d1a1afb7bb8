/*
 * Maps each asset status to a resource id for status display. Both when expressions cover all four
 * statuses with no else branch, so a new status must be added here before it compiles.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.asset.dao.AssetStatus
import fiix.tech.core.ColorIds
import fiix.tech.core.Drawables

/**
 * Returns a color resource id from ColorIds.
 */
@get:ColorRes
val AssetStatus.statusLabelRes: Int
    get() = when (this) {
        AssetStatus.ONLINE -> ColorIds.status_online
        AssetStatus.OFFLINE -> ColorIds.status_offline
        AssetStatus.STANDBY -> ColorIds.status_standby
        AssetStatus.RETIRED -> ColorIds.status_retired
    }

/**
 * Returns a drawable resource id from Drawables.
 */
@get:DrawableRes
val AssetStatus.statusColorRes: Int
    get() = when (this) {
        AssetStatus.ONLINE -> Drawables.status_online
        AssetStatus.OFFLINE -> Drawables.status_offline
        AssetStatus.STANDBY -> Drawables.status_standby
        AssetStatus.RETIRED -> Drawables.status_retired
    }
