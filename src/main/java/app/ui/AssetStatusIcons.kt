package app.ui

import androidx.annotation.DrawableRes
import app.asset.dao.AssetStatus

object AssetStatusIcons {

    /**
     * The status dot an asset row shows for the status.
     */
    @DrawableRes
    fun iconFor(status: AssetStatus): Int = status.statusColorRes
}
