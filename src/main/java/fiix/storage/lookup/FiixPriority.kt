/*
 * A priority lookup entry holds only a display name beside the sync fields inherited from
 * BaseEntity.
 */
package fiix.storage.lookup

import app.storage.convert.SyncState
import android.provider.BaseColumns
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixPriority() : BaseEntity(), BaseColumns {

    @Json(name = "name") var name: String? = null

    /**
     * Fills every sync field at once from its arguments, widening the Int ordinal to the Long
     * viewOrdinal.
     */
    constructor (remoteId: String, name: String?, syncTime: Long, syncState: SyncState,
                 syncRef: String?, viewOrdinal: Int) : this() {
        this.name = name
        this.remoteId = remoteId
        this.syncUpdated = syncTime
        this.syncState = syncState
        this.syncRef = syncRef
        this.viewOrdinal = viewOrdinal.toLong()
    }
}
