/*
 * Request whose sync call sends one asset move through the client and returns its ResultOf.
 */
package fiix.tech.network.nonsync

import fiix.storage.asset.moveasset.network.MoveAsset
import fiix.tech.network.FiixClient
import fiix.tech.network.model.ResultOf

class MoveAssetRequest(
  private val moveAsset: MoveAsset,
  val client: FiixClient
) : ServiceRequest<ResultOf<MoveAsset>>() {
  init {
    serviceCall = {
      client.moveAsset(moveAsset)
    }
  }
}
