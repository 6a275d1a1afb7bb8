/*
 * Converts between an OkHttp response body and a single ApiErrorInfo through Moshi, using an
 * ApiError wrapper whose first errorInfos entry carries the data in both directions.
 */
package fiix.tech.network

import fiix.storage.MoshiProvider
import fiix.tech.network.model.ApiError
import fiix.tech.network.model.ApiErrorInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

object ApiErrorInfoMapper {

  private const val MEDIA_TYPE = "application/json"

  fun entityToModel(entity: ResponseBody): ApiErrorInfo {
    val source = entity.string()

    // An empty body yields a default ApiErrorInfo without trying to parse it; so do
    // unparsable-to-null JSON and an empty error list.
    if (source.isEmpty()) return ApiErrorInfo()

    val apiError = MoshiProvider.moshi.adapter(ApiError::class.java).fromJson(source)

    val infoList = apiError?.errorInfos ?: emptyList()
    return if (infoList.isNotEmpty())
      infoList[0]
    else
      ApiErrorInfo()
  }


  fun modelToEntity(model: ApiErrorInfo): ResponseBody {
    val err = ApiError(listOf(model))

    val jsonStr = MoshiProvider.moshi.adapter(ApiError::class.java).toJson(err)

    return jsonStr.toResponseBody(MEDIA_TYPE.toMediaTypeOrNull())
  }
}
