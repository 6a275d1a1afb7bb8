package assetstate

import androidx.annotation.StringRes
import fiix.storage.asset.FiixAsset

/**
 * The outcome of looking up a scanned or picked asset: the asset found, or the text resource of
 * why it cannot be used. [get] gives either.
 */
sealed class AssetEvent {
    abstract fun get(): Any?

    class Found(private val asset: FiixAsset) : AssetEvent() {
        override fun get(): FiixAsset = asset
    }

    class Failed(@StringRes private val messageRes: Int?) : AssetEvent() {
        override fun get(): Int? = messageRes
    }
}
