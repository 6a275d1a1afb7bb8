/*
 * An entity extending BaseEntity whose name and control properties map to the JSON keys of the
 * same names, with a generated Moshi adapter.
 */
package fiix.storage.lookup

import android.provider.BaseColumns
import app.workorder5.WorkorderStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixWorkorderStatus : BaseEntity(), BaseColumns {
  @Json(name = "name")
  var name: String? = null

  @Json(name = "control")
  var control: WorkorderStatus? = null
}
