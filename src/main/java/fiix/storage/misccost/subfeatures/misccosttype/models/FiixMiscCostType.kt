/*
 * A named misc cost type; FiixMiscCostTypeJsonAdapter reads and writes it as JSON.
 */
package fiix.storage.misccost.subfeatures.misccosttype.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixMiscCostType : BaseEntity() {
     @Json(name = "name") var name: String? = null
}
