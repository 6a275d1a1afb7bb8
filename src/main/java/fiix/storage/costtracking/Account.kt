/*
 * Account record with required id, code and description strings and a Long updated that defaults
 * to 0 when the JSON omits it.
 */
package fiix.storage.costtracking

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class Account(
        @Json(name = "id")
        var id: String,

        @Json(name = "code")
        var code: String,

        @Json(name = "description")
        var description: String,

        @Json(name = "updated")
        var updated: Long = 0
)
