/*
 * Request whose sync call patches a single stock record and returns the client's Boolean.
 */
package fiix.tech.network.nonsync

import fiix.storage.stock.FiixStock
import fiix.tech.network.FiixClient

class StockQoHRequest(
  val stock: FiixStock,
  val client: FiixClient
) : ServiceRequest<Boolean>() {
  init {
    serviceCall = {
      client.stockPatch(listOf(stock))
    }
  }
}
