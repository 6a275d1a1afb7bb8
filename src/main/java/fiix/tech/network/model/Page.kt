/*
 * Pagination metadata read by Moshi, in which every property defaults to 0 or false, so a JSON
 * object missing any key still yields a Page.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "offset")
    var offset: Int = 0,
    @Json(name = "limit")
    var limit: Int = 0,
    @Json(name = "size")
    var size: Int = 0,
    @Json(name = "totalPages")
    var totalPages: Int = 0,
    @Json(name = "number")
    var number: Int = 0,
    @Json(name = "count")
    var count: Int = 0,
    @Json(name = "numberOfElements")
    var numberOfElements: Int = 0,
    @Json(name = "totalElements")
    var totalElements: Int = 0,
    @Json(name = "first")
    var isFirst: Boolean = false,
    @Json(name = "last")
    var isLast: Boolean = false
) {
    /**
     * Sets only offset, limit and count, and the rest keep their defaults.
     */
    constructor(offset: Int, limit: Int, count: Int) : this() {
        this.offset = offset
        this.limit = limit
        this.count = count
    }

    /**
     * Sets only count: for example, Page(5) has count 5 and every other property zero or false.
     */
    constructor(count: Int) : this() {
        this.count = count
    }

}
