package app.ui

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fiix.storage.attachment.FiixAttachment
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

/** Returns a multipart request body for uploading to the server.
 *
 * @param paramName
 *      , the part's param name (F.ex. "photo")
 * @return the [MultipartBody.Part] (calls an [RequestBody] internally)
 */
fun FiixAttachment.toMultipartPart(context: Context, paramName: String) : MultipartBody.Part {

    // The file is streamed when the request is written, not when the part is built, so the content
    // Uri must still be readable at upload time.
    val streamingBody = object : RequestBody() {
        override fun contentType(): MediaType? {
            return contentType?.toMediaTypeOrNull()
        }

        override fun contentLength(): Long {
            // Must equal the number of bytes writeTo sends.
            return size
        }

        override fun writeTo(sink: BufferedSink) {
            try {
                // With no content Uri, nothing is written.
                systemContentUri?.let {
                    // IOExceptions are logged and rethrown, so the request fails rather than
                    // going on with whatever bytes were written.
                    context.openSource(it).buffer().use { source ->
                        sink.writeAll(source);
                    }
                }
            } catch (e: IOException) {
                // Log the failure to Crashlytics
                e.message?.let { FirebaseCrashlytics.getInstance().log(it) } ?: FirebaseCrashlytics.getInstance()
                    .log("Failed to write stream bytes")
                throw e
            }
        }
    }
    // Return multipart form data
    return MultipartBody.Part.createFormData(paramName, name, streamingBody)
}
