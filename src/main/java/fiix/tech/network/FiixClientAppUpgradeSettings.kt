/*
 * Asks the server whether this app version must upgrade and maps the answer to an
 * AppUpgradeStatus. The status comes from the success body's data code or, on an HTTP error, from
 * the first API error's code, matched exactly against constant names. An unmatched HTTP error
 * becomes a failure carrying the resolved NetworkError and message.
 */
package fiix.tech.network

import fiix.tech.network.model.AppUpgradeRequest
import fiix.tech.network.model.AppUpgradeResult
import fiix.tech.network.model.AppUpgradeStatus
import fiix.tech.network.model.Result
import fiix.tech.network.model.ResultOf
import fiix.tech.network.util.NetworkError

class FiixClientAppUpgradeSettings constructor(private val appVersion: String,
                                               private val client: FiixClient) {

  suspend operator fun invoke(): ResultOf<AppUpgradeStatus> {
    // process "appUpgradeVerification" endpoint response
    val resp = client.service.appUpgradeVerification(Result(AppUpgradeRequest(appVersion)))

    if (resp.isSuccessful) {
      resp.body()?.let { appUpgradeResult ->
        appUpgradeResult.data?.code?.let {
          if (!it.isNullOrBlank()) {
            // A code that names no AppUpgradeStatus constant falls through to the failure below.
            AppUpgradeStatus.values().firstOrNull { s -> s.name == it }?.let { s -> return ResultOf.Success(s) }
          }
        }

      }
    } else {
      // process API error
      resp.errorBody()?.let { errBody ->
        with(ApiErrorInfoMapper.entityToModel(errBody)) {
          code?.let {
            if (!it.isNullOrBlank()) {
              AppUpgradeStatus.values().firstOrNull { s -> s.name == it }?.let { s -> return ResultOf.Success(s) }
            }
          }
        }
      }

      // process HTTP error
      return ResultOf.Failure(NetworkError.resolve(resp.code()), resp.message())
    }

    // Reached only on a successful response with no body, no code, a blank code or an unmatched
    // code; this failure has no error details.
    return ResultOf.Failure()
  }
}
