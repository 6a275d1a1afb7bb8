/*
 * Holds one participant's membership in a site as a Moshi-serializable entity whose label is its
 * display name; the JSON key avatarUrl is stored in imageUrl.
 */
package fiix.storage.people

import android.provider.BaseColumns
import app.storage.participant.ParticipantType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity
import fiix.storage.Labeled

@JsonClass(generateAdapter = true)
class FiixSiteParticipant() : BaseEntity(), BaseColumns, Labeled {

    @Json(name = "siteId") var siteId: String? = null
    @Json(name = "participantId") var participantId: String? = null
    @Json(name = "displayName") var displayName: String? = null
    @Json(name = "avatarUrl") var imageUrl: String? = null

    /**
     * The adapter keeps USER and false when the JSON omits these keys.
     */
    @Json(name = "type") var type: ParticipantType = ParticipantType.USER
    @Json(name = "active") var isActive: Boolean = false

    override fun getLabel() = displayName
}
