/*
 * Sends a delete request for the given file assets under the entity path, after trimSlashes, and
 * returns the server's confirmations.
 */
package fiix.tech.network

import fiix.ext.trimSlashes
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.model.DeleteFileAssetData
import fiix.tech.network.model.Result

class FiixClientDeleteFiles constructor(private val entityPath: String,
                                        private val client: FiixClient,
                                        private val ids: List<DeleteFileAssetData>) {

  suspend operator fun invoke(): List<ConfirmationResponse> {

    val resp = client.run {
      service.filesDelete(entityPath.trimSlashes(), Result(ids)).processResultResponseForData()
    }

    // response should have empty data so this take this into account
    return resp ?: emptyList()
  }
}
