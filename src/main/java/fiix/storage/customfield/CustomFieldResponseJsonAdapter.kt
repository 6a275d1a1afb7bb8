/*
 * Converts CustomFieldResponse to and from JSON for Moshi, handing each property to an adapter
 * obtained from the Moshi instance, including a parameterized List adapter for the entries. All
 * three properties are required: an explicit JSON null throws unexpectedNull while reading, and a
 * key still missing at the end throws missingProperty. Unknown keys are skipped rather than
 * rejected.
 */
package fiix.storage.customfield

import com.squareup.moshi.internal.Util as JsonUtil
import app.storage.convert.EntityType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomFieldResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomFieldResponse>() {

    /**
     * The order of names fixes the indices that selectName returns: 0 is entityId, 1 is entityType
     * and 2 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entityId", "entityType", "data")
    private val entityIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "entityId")
    private val entityTypeAdapter: JsonAdapter<EntityType> =
        moshi.adapter(EntityType::class.java, emptySet(), "entityType")
    /**
     * The element type is built with Types, so the list adapter hands each entry to whatever
     * CustomFieldResponseData adapter Moshi resolves.
     */
    private val fieldsAdapter: JsonAdapter<List<CustomFieldResponseData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CustomFieldResponseData::class.java
        ), emptySet(), "fields"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CustomFieldResponse {
        var entityId: String? = null
        var entityType: EntityType? = null
        var fields: List<CustomFieldResponseData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityId = entityIdAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("entityId", "entityId", reader)
                1 -> entityType = entityTypeAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("entityType", "entityType", reader)
                2 -> fields = fieldsAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("fields", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so when several keys are absent the error
        // names entityId first.
        return CustomFieldResponse(
            entityId ?: throw JsonUtil.missingProperty("entityId", "entityId", reader),
            entityType ?: throw JsonUtil.missingProperty("entityType", "entityType", reader),
            fields ?: throw JsonUtil.missingProperty("fields", "data", reader)
        )
    }

    /**
     * Writes every key each time, in the order entityId, entityType, data, whatever order they had
     * when read.
     */
    override fun toJson(writer: JsonWriter, value: CustomFieldResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("entityId")
        entityIdAdapter.toJson(writer, value.entityId)
        writer.name("entityType")
        entityTypeAdapter.toJson(writer, value.entityType)
        writer.name("data")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CustomFieldResponse")
        append(')')
    }
}
