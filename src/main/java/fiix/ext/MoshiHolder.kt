package fiix.ext

import com.squareup.moshi.Moshi
import fiix.storage.MoshiProvider

/**
 * Hands out the app's one shared Moshi instance, the one [MoshiProvider] builds with the app's
 * adapters.
 */
object MoshiHolder {
    @JvmStatic
    fun moshi(): Moshi = MoshiProvider.moshi

    @JvmStatic
    fun getMoshi(): Moshi = MoshiProvider.moshi

    @JvmStatic
    fun get(): Moshi = MoshiProvider.moshi
}
