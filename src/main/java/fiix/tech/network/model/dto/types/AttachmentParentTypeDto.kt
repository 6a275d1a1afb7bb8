/*
 * Network enum for an attachment's owner, whose @Json names give Moshi the exact wire strings.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class AttachmentParentTypeDto {
    @Json(name = "ORPHAN")
    ORPHAN,
    @Json(name = "ASSET")
    ASSET,
    @Json(name = "WORK_ORDER")
    WORK_ORDER,
    @Json(name = "PART")
    PART
}
