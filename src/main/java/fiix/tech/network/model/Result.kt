/*
 * Generic response wrapper around data of type T, with errors, meta and page starting as null, an
 * empty map and a default Page.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Result<T>(
    @Json(name = "data")
    var data: T
) {

    @Json(name = "errors")
    var errors: Array<Error>? = null

    @Json(name = "meta")
    var meta: Map<String, Any> = HashMap()

    @Json(name = "page")
    var page: Page = Page()

    fun hasError(): Boolean {
        // Returns false both when errors is null and when it is empty.
        return errors?.isNotEmpty() == true
    }

}
