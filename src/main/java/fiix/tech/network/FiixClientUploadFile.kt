/*
 * Uploads one attachment as a multipart part alongside the resource metadata serialized to JSON,
 * returning whatever the client's processResponse makes of the reply.
 */
package fiix.tech.network

import fiix.storage.JsonSerializer
import fiix.storage.attachment.FiixAttachment
import fiix.tech.network.model.FileUploadResource
import fiix.tech.network.model.Result
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FiixClientUploadFile constructor(private val resource: FileUploadResource,
                                       private val client: FiixClient,
                                       private val attachment: MultipartBody.Part) {

  suspend operator fun invoke(): Result<FiixAttachment>? {
    // A null media type leaves the JSON part without a Content-Type.
    val body = RequestBody.create(null, JsonSerializer.from(resource))
    val resp = client.service.filesUpload(body, attachment)
    return client.processResponse(resp)
  }
}
