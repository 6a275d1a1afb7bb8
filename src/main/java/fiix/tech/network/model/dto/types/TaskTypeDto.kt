/*
 * Network task types, each bound by @Json to the wire string Moshi reads and writes, including an
 * UNSUPPORTED value.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class TaskTypeDto {
    @Json(name = "GENERAL")
    GENERAL,
    @Json(name = "TEXT")
    TEXT,
    @Json(name = "READING")
    READING,
    @Json(name = "INSPECTION")
    INSPECTION,
    @Json(name = "LABOR")
    LABOR,

    @Json(name = "UNSUPPORTED")
    UNSUPPORTED
}
