package fiix.storage.attachment

import android.net.Uri
import android.provider.BaseColumns
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.db.TransferState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

/**
 * Moshi builds this through its no-arg constructor and assigns only the keys that were present, so
 * absent keys keep the defaults below.
 */
@JsonClass(generateAdapter = true)
class FiixAttachment() : BaseEntity(), BaseColumns {

    /** The file type such as jpeg, gif, or pdf. */
    @Json(name = "contentType")
    var contentType: String? = null

    /** Attachment name. */
    @Json(name = "name")
    var name: String? = null

    @Json(name = "notes")
    var notes: String? = null

    @Json(name = "type")
    var type: AttachmentType = AttachmentType.NOTE

    /** The serialized content link of the attachment. */
    @Json(name = "retrievalUri")
    var retrievalUri: String? = null

    @Json(name = "parentType")
    var parentType: OwnerType? = OwnerType.ORPHAN

    @Json(name = "parentId")
    var parentId: String? = null

    /** Holder of the parent entity. */
    @Json(name = "holderType")
    var holderType: ParentType? = null

    @Json(name = "size")
    var size: Long = 0

    @Json(name = "timestamp")
    var timestamp: Long = 0

    @Json(name = "secured")
    var isSecured: Boolean = false

    /** Download id to retrieve attachment from OS DownloadManager */
    var systemDownloadId: Long = 0

    /** Uri from OS DownloadManager */
    var systemContentUri: Uri? = null

    /** Metadata from OS DownloadManager */
    var systemDownloadStatus: Int = 0
    var systemDownloadReason: Int = 0

    /** Custom reason to track attachment status/transfer. */
    var transferHint: TransferState = TransferState.DOWNLOAD

    /** Optional overwrite of file name for transfer */
    var transferName: String? = null

    var isSelected: Boolean = false
}
