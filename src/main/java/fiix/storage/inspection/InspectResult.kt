/*
 * A syncable record of the option chosen during an inspection and the disposition that resulted
 * from it.
 */
package fiix.storage.inspection

import fiix.storage.SyncableEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InspectResult : SyncableEntity() {
    @Json(name = "option")
    var option: InspectOption? = null

    @Json(name = "disposition")
    var disposition: InspectDisposition = InspectDisposition.UNSET
}
