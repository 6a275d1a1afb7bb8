/*
 * Reads and writes FiixWorkOrderBusiness as JSON with Moshi. The four constructor fields and the
 * three inherited keys updated, id and ordinal go through shared type adapters. fromJson reads
 * every key into a nullable local before it builds the object. Then it sets the three inherited
 * values afterwards. toJson writes all seven keys in a fixed order.
 */
package fiix.storage.workorder

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.workorder5.PartnerType

class FiixWorkOrderBusinessJsonAdapter(moshi: Moshi) : JsonAdapter<FiixWorkOrderBusiness>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "workOrderId",
        "assetId",
        "relationshipType",
        "businessId",
        "updated",
        "id",
        "ordinal"
    )

    /**
     * Serves workOrderId, businessId and id alike; the last argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "workorderId"
    )

    /**
     * Used only for assetId, the one constructor field that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "assetId"
    )

    private val relationshipTypeAdapter: JsonAdapter<PartnerType> = moshi.adapter(
        PartnerType::class.java,
        emptySet(),
        "relationshipType"
    )

    /**
     * Shared by the updated and ordinal keys.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "syncUpdated"
    )

    /**
     * A required key with an explicit JSON null fails at once with unexpectedNull, while a
     * required key that is absent fails after the loop with missingProperty. If a key appears
     * twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): FiixWorkOrderBusiness {
        var workorderId: String? = null
        var assetId: String? = null
        var relationshipType: PartnerType? = null
        var businessId: String? = null
        // These three are not constructor parameters, so they are held here and set on the built
        // object.
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options by position.
            when (reader.selectName(this.options)) {
                0 -> {
                    workorderId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "workorderId",
                        "workOrderId",
                        reader
                    )
                }
                1 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    relationshipType = relationshipTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "relationshipType",
                        "relationshipType",
                        reader
                    )
                }
                3 -> {
                    businessId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "businessId",
                        "businessId",
                        reader
                    )
                }
                4 -> {
                    syncUpdated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "syncUpdated",
                        "updated",
                        reader
                    )
                }
                5 -> {
                    remoteId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "remoteId",
                        "id",
                        reader
                    )
                }
                6 -> {
                    viewOrdinal = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "viewOrdinal",
                        "ordinal",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested ones
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // assetId may stay null if it is absent or null; the other three must be present.
        val workOrderBusiness = FiixWorkOrderBusiness(
            workorderId = workorderId ?: throw JsonUtil.missingProperty("workorderId", "workOrderId", reader),
            assetId = assetId,
            relationshipType = relationshipType ?: throw JsonUtil.missingProperty("relationshipType", "relationshipType", reader),
            businessId = businessId ?: throw JsonUtil.missingProperty("businessId", "businessId", reader)
        )
        // If "updated" is absent, the object keeps whatever value BaseEntity gives it. For
        // example, input without "updated" leaves syncUpdated unchanged.
        workOrderBusiness.syncUpdated = syncUpdated ?: workOrderBusiness.syncUpdated
        workOrderBusiness.remoteId = remoteId ?: workOrderBusiness.remoteId
        workOrderBusiness.viewOrdinal = viewOrdinal ?: workOrderBusiness.viewOrdinal
        return workOrderBusiness
    }

    /**
     * Writes the keys in the same order as options, including assetId even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: FiixWorkOrderBusiness?) {
        if (value == null) {
            // A null top-level value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workOrderId")
        stringAdapter.toJson(writer, value.workorderId)
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value.assetId)
        writer.name("relationshipType")
        relationshipTypeAdapter.toJson(writer, value.relationshipType)
        writer.name("businessId")
        stringAdapter.toJson(writer, value.businessId)
        writer.name("updated")
        // The inherited values are always written, so a read then write round trip keeps all seven
        // keys.
        longAdapter.toJson(writer, value.syncUpdated)
        writer.name("id")
        stringAdapter.toJson(writer, value.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value.viewOrdinal)
        writer.endObject()
    }

    /**
     * Gives a fixed label for this adapter when it is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FiixWorkOrderBusiness)"
}
