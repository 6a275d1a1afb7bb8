/*
 * Network task state, where SWIPE_IN_PROGRESS has no @Json name, so Moshi uses the constant name
 * itself.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class TaskStateDto {
    @Json(name = "INCOMPLETE")
    INCOMPLETE,
    @Json(name = "COMPLETE")
    COMPLETE,
    SWIPE_IN_PROGRESS
}
