/*
 * Base class for stored entities, holding a local id, view ordering values, sync status and
 * timestamps. Only viewOrdinal, remoteId and syncUpdated have JSON names, and the generated
 * adapter reads and writes just those three; created and modified start at construction time.
 */
package fiix.storage

import androidx.annotation.Keep
import app.storage.convert.SyncState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class BaseEntity {
    @Transient
    var id: Long? = null

    @Transient
    var viewGrouping: Long = 0

    @Transient
    var viewPopularity: Long = 0

    @Transient
    var viewWeight: Long = 0

    @Json(name = "ordinal")
    var viewOrdinal: Long = 0

    @Transient
    var syncState: SyncState = SyncState.DRAFT

    @Json(name = "id")
    var remoteId: String = ""

    @Json(name = "updated")
    var syncUpdated: Long = 0

    @Transient
    var syncRef: String? = null
    @Transient
    var created: Long = System.currentTimeMillis()
    @Transient
    var modified: Long = System.currentTimeMillis()
}
