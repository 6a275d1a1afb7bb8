/*
 * Moshi JSON model holding a nullable parent id and a nullable holder type for a file upload.
 */
package fiix.tech.network.model

import app.attachment.db.ParentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileUploadResource(
    @Json(name = "parentId") var parentId: String?,
    @Json(name = "holderType") var holderType: ParentType?
)
