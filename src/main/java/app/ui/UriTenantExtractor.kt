/*
 * Builds attachment records from URIs, takes the first label of a URI's host, and reads a content
 * URI's file path from MediaStore's data column. getContentPath queries only URIs whose scheme is
 * content, in any letter case, and returns an empty string for all others.
 */
@file:JvmName("UriTenantExtractor")

package app.ui

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.storage.convert.SyncState
import fiix.storage.attachment.FiixAttachment
import logging.Logger

/**
 * A path of /a/b/photo.jpg gives the name photo.jpg. With no path, the name is parentId plus the
 * extension, such as 42.png.
 */
fun Uri.toAttachment(parentId: String, parentType: OwnerType, attachmentType: AttachmentType, extension: String = "png"): FiixAttachment {
    return FiixAttachment().apply {
        this.parentId = parentId
        this.type = attachmentType
        this.parentType = parentType
        name = this@toAttachment.path?.split("/")?.last() ?: "$parentId.$extension"
        systemContentUri = this@toAttachment
        syncState = SyncState.CREATED
    }
}


/**
 * A host of a.b.c gives a, a host without dots is returned whole, and no host gives null.
 */
fun Uri.getHostSubdomain(): String? {
    return host?.split(".")?.get(0)
}

private fun Uri?.isContentUri() = "content".equals(this?.scheme, true)

/**
 * Returns the string data path for this URI, works only for content scheme.
 *
 * @param context an application context
 */
fun Uri.getContentPath(context: Context?) =
        if (isContentUri()) {
            queryDataColumn(context?.contentResolver, this)
        } else {
            ""
        }

/**
 * Returns an empty string when the uri is null, there is no cursor or no row, or any exception is
 * thrown and logged. A missing data column is one such exception. Only the first row is read.
 */
private fun queryDataColumn(contentResolver: ContentResolver?, uri: Uri?, selection: String? = null): String {
    var result = ""
    uri?.let {
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DATA
        try {
            cursor = contentResolver?.query(uri, null, selection, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                if (uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        || uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                }
                result = cursor.getString(columnIndex)
            }
        } catch (ex: Exception) {
            Logger.w("Cannot get media real path: ${ex.message}")
        } finally {
            cursor?.close()
        }
    }
    return result
}
