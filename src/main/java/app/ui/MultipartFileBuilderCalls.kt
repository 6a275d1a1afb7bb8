package app.ui

import android.content.Context
import fiix.storage.attachment.FiixAttachment
import okhttp3.MultipartBody

/**
 * The multipart helper of MultipartFileBuilder.kt under the object name that callers qualify it
 * with.
 */
object MultipartFileBuilder {

    /** The attachment's file as a multipart part named paramName, streamed from its content Uri. */
    @JvmStatic
    fun multipartFileBuilder(attachment: FiixAttachment, context: Context, paramName: String): MultipartBody.Part =
        attachment.toMultipartPart(context, paramName)
}
