/*
 * Reads and writes Participant as a four-key JSON object for Moshi. fromJson records each string
 * key along with whether it appeared, then copies only present values onto a new Participant, so
 * absent keys keep the class defaults. A JSON null for type throws, while an absent type leaves
 * USER. toJson emits the four keys in the same order as the options table.
 */
package fiix.storage.people

import com.squareup.moshi.internal.Util as JsonUtil
import app.storage.participant.ParticipantType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {
    /**
     * Positions 0 to 3 here are the branch numbers used in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "remoteId", "displayName", "avatarUrl", "type"
    )

    /**
     * One String adapter is reused for remoteId, displayName and avatarUrl.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "remoteId")

    private val typeAdapter =
        moshi.adapter<ParticipantType>(ParticipantType::class.java, emptySet<Annotation>(), "type")


    override fun fromJson(reader: JsonReader): Participant {
        var remoteId: String? = null
        var displayName: String? = null
        var imageUrl: String? = null
        var type: ParticipantType? = null

        var remoteIdSet = false
        var displayNameSet = false
        var imageUrlSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    remoteId = stringAdapter.fromJson(reader)
                    remoteIdSet = true
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader)
                    displayNameSet = true
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    imageUrlSet = true
                }
                3 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unlisted keys are skipped with their values, so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        return Participant().apply {
            if (remoteIdSet) this.remoteId = remoteId
            if (displayNameSet) this.displayName = displayName
            // The JSON key avatarUrl reaches the avatarUrl property through the local imageUrl.
            if (imageUrlSet) this.avatarUrl = imageUrl
            // A missing type leaves USER; a null type has already thrown during the loop.
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value_: Participant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("remoteId")
        stringAdapter.toJson(writer, value_.remoteId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is 21 characters for GeneratedJsonAdapter( plus 11 for Participant plus 1
        // for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("Participant")
            append(')')
        }
    }
}
