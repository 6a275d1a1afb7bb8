/*
 * Carries a participant's remote id, display name, avatar URL and type, defaulting to USER; the
 * second constructor sets all four at once, while the no-argument one is what the JSON adapter
 * uses.
 */
package fiix.storage.people

import app.storage.participant.ParticipantType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Participant {

    @Json(name = "remoteId") var remoteId: String? = null
    @Json(name = "displayName") var displayName: String? = null
    @Json(name = "avatarUrl") var avatarUrl: String? = null

    @Json(name = "type") var type: ParticipantType = ParticipantType.USER

    constructor()

    constructor(remoteId: String?, displayName: String?, avatarUrl: String?, type: ParticipantType) : this()
    {
        this.remoteId = remoteId
        this.displayName = displayName
        this.avatarUrl = avatarUrl
        this.type = type
    }
}
