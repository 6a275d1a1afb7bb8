/*
 * Request whose sync call fetches custom fields for one entity through the client.
 */
package fiix.tech.network.nonsync

import app.storage.convert.EntityType
import fiix.storage.customfield.CustomFieldResponse
import fiix.tech.network.FiixClient

class CustomFieldsRequest(
  val client: FiixClient
) : ServiceRequest<Result<List<CustomFieldResponse>>>() {
  /**
   * Both fields are read only when the call runs, so set them before requesting.
   */
  var entityId: String? = null
  var entityType: EntityType = EntityType.WORKORDER

  init {
    serviceCall = {
      client.getCustomFields(entityType, entityId)
    }
  }
}
