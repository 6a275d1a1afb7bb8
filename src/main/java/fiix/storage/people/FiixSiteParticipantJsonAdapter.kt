/*
 * Converts FiixSiteParticipant to and from JSON for Moshi. fromJson walks the object once, matches
 * each key by its index in a fixed name table and collects values into locals. It then builds a
 * fresh entity and copies over only what arrived, so omitted keys keep the entity's defaults. The
 * four string keys accept an explicit null, while type, active, updated, id and ordinal throw on
 * null with an error naming the property and JSON key. toJson writes all nine keys in a fixed
 * order, including updated, id and ordinal, which are not declared in FiixSiteParticipant itself.
 */
package fiix.storage.people

import com.squareup.moshi.internal.Util as JsonUtil
import app.storage.participant.ParticipantType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixSiteParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<FiixSiteParticipant>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * siteId through 8 for ordinal, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "siteId",
        "participantId",
        "displayName",
        "avatarUrl",
        "type",
        "active",
        "updated",
        "id",
        "ordinal"
    )

    /**
     * One String adapter serves all four string keys; the siteId name only labels the lookup.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "siteId"
    )

    private val typeAdapter = moshi.adapter<ParticipantType?>(
        ParticipantType::class.java,
        emptySet<Annotation>(),
        "type"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "isActive"
    )

    /**
     * Shared by both updated and ordinal, which are read and written as primitive longs.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "syncUpdated"
    )

    /**
     * Kept apart from stringAdapter, but fromJson treats a null id as an error instead of storing
     * it.
     */
    private val remoteIdAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "remoteId"
    )

    override fun fromJson(reader: JsonReader): FiixSiteParticipant {
        var siteId: String? = null
        var participantId: String? = null
        var displayName: String? = null
        var imageUrl: String? = null

        var type: ParticipantType? = null
        var isActive: Boolean? = null
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null

        // These flags tell an explicit JSON null apart from an absent key: for {"displayName":
        // null} displayNameSet becomes true and null is copied, while without the key the property
        // keeps its default.
        var siteIdSet = false
        var participantIdSet = false
        var displayNameSet = false
        var imageUrlSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    siteId = stringAdapter.fromJson(reader)
                    siteIdSet = true
                }
                1 -> {
                    participantId = stringAdapter.fromJson(reader)
                    participantIdSet = true
                }
                2 -> {
                    displayName = stringAdapter.fromJson(reader)
                    displayNameSet = true
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    imageUrlSet = true
                }
                // For this key and the four after it, a JSON null throws at once, while a missing
                // key leaves the local null so that the default is kept below.
                4 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                }
                5 -> {
                    isActive = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isActive", "active", reader)
                }
                6 -> {
                    syncUpdated = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                }
                7 -> {
                    remoteId = remoteIdAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                }
                8 -> {
                    viewOrdinal = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                }
                -1 -> {
                    // Unknown keys such as "role" are dropped together with their whole value,
                    // nested objects included, so the reader stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        // Consumes the closing brace; if a key repeats, its later value has already overwritten
        // the earlier local.
        reader.endObject()
        // A new instance supplies the defaults: for input {"active": true} only isActive changes,
        // type stays USER and siteId stays null.
        return FiixSiteParticipant().apply {
            if (siteIdSet) this.siteId = siteId
            if (participantIdSet) this.participantId = participantId
            if (displayNameSet) this.displayName = displayName
            if (imageUrlSet) this.imageUrl = imageUrl
            // Here the Elvis fallback is the constructor default, because these locals can be null
            // only when their keys were absent.
            this.type = type ?: this.type
            this.isActive = isActive ?: this.isActive
            this.syncUpdated = syncUpdated ?: this.syncUpdated
            this.remoteId = remoteId ?: this.remoteId
            this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
        }
    }


    /**
     * A null value is refused; callers that need null output must use the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value_: FiixSiteParticipant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key order is fixed and follows the options table, so siteId is written first and ordinal
        // last.
        writer.beginObject()
        writer.name("siteId")
        stringAdapter.toJson(writer, value_.siteId)
        writer.name("participantId")
        stringAdapter.toJson(writer, value_.participantId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("updated")
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            // capacity is equal to length of `GeneratedJsonAdapter(` + length of `FiixSiteParticipant` + length of `)`.
            append("GeneratedJsonAdapter(")
            append("FiixSiteParticipant")
            append(')')
        }
    }
}
