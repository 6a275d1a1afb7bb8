/*
 * Deletes work order assets on the server by turning each one into a DeleteTaskData of its remote
 * id and work order id, sending the list wrapped in a Result, and returning the confirmations.
 */
package fiix.tech.network

import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.network.model.ConfirmationResponse
import fiix.tech.network.model.DeleteTaskData
import fiix.tech.network.model.inResult

class FiixClientWorkOrderAssetDelete constructor(
  private val workOrderAssetList: List<FiixWorkorderAsset>,
  private val client: FiixClient
) {

  suspend operator fun invoke(): List<ConfirmationResponse> {
    val deleteTaskData = mutableListOf<DeleteTaskData>()

    for (workOrderAsset in workOrderAssetList) {
      deleteTaskData.add(DeleteTaskData(workOrderAsset.remoteId, workOrderAsset.workorderId))
    }

    val resp = client.service.workOrderAssetDelete(deleteTaskData.inResult())
    // processResultResponseForData is called inside with(client) because it resolves against the
    // client as receiver.
    val response = with(client) { resp.processResultResponseForData() }

    // response should have empty data so this take this into account
    return response ?: emptyList()
  }
}
