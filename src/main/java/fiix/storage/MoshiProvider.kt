/*
 * Holds one shared Moshi instance handling Kotlin classes plus Uri and BigDecimal values.
 */
package fiix.storage

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as AdapterFactory

object MoshiProvider {
    val moshi: Moshi = Moshi.Builder()
        .add(AdapterFactory())
        .add(UriAdapter)
        .add(BigDecimalAdapter)
        .build()
}
