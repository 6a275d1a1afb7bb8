/*
 * Converts FiixBusiness to and from a JSON object with Moshi. fromJson reads each known key into a
 * local and skips unknown keys. It then builds the entity from its five string fields and copies
 * updated, id and ordinal onto syncUpdated, remoteId and viewOrdinal, but only for keys that
 * appeared. toJson writes all eight keys in the same order as the options table.
 */
package fiix.storage.business

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixBusinessJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FiixBusiness>() {

    /**
     * The order here fixes the index that selectName returns in fromJson, so reordering keys
     * without updating the when branches would send values into the wrong fields.
     */
    private val options = JsonReader.Options.of("name", "primaryContact", "email", "phone", "imageUrl", "updated", "id", "ordinal")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf(), "syncUpdated")

    private val remoteIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "remoteId")

    override fun fromJson(reader: JsonReader): FiixBusiness {
        var name: String? = null
        var primaryContact: String? = null
        var email: String? = null
        var phone: String? = null
        var imageUrl: String? = null
        // These locals start as null so the code after the loop can tell a missing key from a
        // present one and leave the entity's own values in place for missing keys.
        var updated: Long? = null
        var id: String? = null
        var ordinal: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    primaryContact = stringAdapter.fromJson(reader)
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                }
                3 -> {
                    phone = stringAdapter.fromJson(reader)
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }
                // A JSON null for updated, id or ordinal throws here, while the five string fields
                // above accept null.
                5 -> {
                    updated = longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                }
                6 -> {
                    id = remoteIdAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                }
                7 -> {
                    ordinal = longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes only the string fields, so the sync fields are assigned on the new
        // object afterward.
        val result = FiixBusiness(
                name = name,
                primaryContact = primaryContact,
                email = email,
                phone = phone,
                imageUrl = imageUrl
        )

        // The Elvis operator keeps whatever value the entity already had when the key was absent;
        // for example, JSON without an ordinal key leaves viewOrdinal untouched.
        result.syncUpdated = updated ?: result.syncUpdated
        result.remoteId = id ?: result.remoteId
        result.viewOrdinal = ordinal ?: result.viewOrdinal

        return result
    }

    /**
     * This adapter rejects a null value outright, so writing a nullable FiixBusiness needs the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: FiixBusiness?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("primaryContact")
        stringAdapter.toJson(writer, value_.primaryContact)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("updated")
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FiixBusiness)"
    }

}
