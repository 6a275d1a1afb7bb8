/*
 * Moshi-serialized site entity extending BaseEntity, adding only a nullable name that stays null
 * when omitted.
 */
package fiix.storage.site

import android.provider.BaseColumns
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixSite : BaseEntity(), BaseColumns {

    @Json(name = "name")
    var name: String? = null
}
