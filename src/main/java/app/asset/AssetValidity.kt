package app.asset

import androidx.annotation.StringRes
import fiix.storage.asset.FiixAsset

/**
 * Whether a scanned or picked asset can be used: the asset, or the message that says why not.
 */
sealed class AssetValidity {
    class Valid(val asset: FiixAsset) : AssetValidity()

    class Invalid(@StringRes val messageRes: Int) : AssetValidity()
}
