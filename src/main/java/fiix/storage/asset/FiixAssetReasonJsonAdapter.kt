/*
 * Converts FiixAssetReason to and from JSON, matching names by index in a fixed option list,
 * gathering values in locals and handing them to a fresh entity at the end. coreId and name accept
 * JSON null and keep a Set flag to tell null apart from absent. statusChangeType, updated, id and
 * ordinal reject null. Writing goes through writeReason, which emits all six keys in option order.
 */
package fiix.storage.asset

import com.squareup.moshi.internal.Util as JsonUtil
import app.asset.dao.AssetStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixAssetReasonJsonAdapter(moshi: Moshi) : JsonAdapter<FiixAssetReason>() {
    /**
     * Indices 0 to 5 here are the when cases in fromJson, so changing the order requires
     * renumbering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("coreId", "name", "statusChangeType", "updated", "id", "ordinal")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coreId")

    /**
     * AssetStatus values are read from statusChangeType and stored in the entity's type property.
     */
    private val statusChangeTypeAdapter: JsonAdapter<AssetStatus> =
        moshi.adapter(AssetStatus::class.java, emptySet(), "type")

    /**
     * Used for both updated and ordinal, which are read and written as Long values.
     */
    private val syncUpdatedAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "syncUpdated")

    private val remoteIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "remoteId")

    override fun fromJson(reader: JsonReader): FiixAssetReason {
        reader.beginObject()
        var coreId: String? = null
        var coreIdSet = false
        var name: String? = null
        var nameSet = false
        var statusChangeType: AssetStatus? = null
        var updated: Long? = null
        var id: String? = null
        var ordinal: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coreId = stringAdapter.fromJson(reader)
                    coreIdSet = true
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    nameSet = true
                }
                // A JSON null statusChangeType throws. An absent one leaves type at its ONLINE
                // default through the elvis below.
                2 -> statusChangeType = statusChangeTypeAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("type", "statusChangeType", reader)
                3 -> updated = syncUpdatedAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                4 -> id = remoteIdAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                5 -> ordinal = syncUpdatedAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                -1 -> {
                    // An unknown key is skipped together with its value rather than failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FiixAssetReason().apply {
            if (coreIdSet) this.coreId = coreId
            if (nameSet) this.name = name
            this.type = statusChangeType ?: this.type
            this.syncUpdated = updated ?: this.syncUpdated
            this.remoteId = id ?: this.remoteId
            this.viewOrdinal = ordinal ?: this.viewOrdinal
        }
    }

    /**
     * Rejects a null reason with an exception instead of writing JSON null; the object itself is
     * written by writeReason.
     */
    override fun toJson(writer: JsonWriter, value: FiixAssetReason?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writeReason(writer, value)
    }

    /**
     * The capacity of 37 is the length of GeneratedJsonAdapter(FiixAssetReason): 21 + 15 + 1
     * characters.
     */
    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(").append("FiixAssetReason").append(')').toString()


    /**
     * Writes keys under the same names that fromJson reads. So type goes out as statusChangeType,
     * and syncUpdated, remoteId and viewOrdinal go out as updated, id and ordinal.
     */
    private fun writeReason(writer: JsonWriter, value: FiixAssetReason) {
        writer.beginObject()
        with(writer) {
            name("coreId")
            stringAdapter.toJson(this, value.coreId)
            name("name")
            stringAdapter.toJson(this, value.name)
            name("statusChangeType")
            statusChangeTypeAdapter.toJson(this, value.type)
            name("updated")
            syncUpdatedAdapter.toJson(this, value.syncUpdated)
            name("id")
            remoteIdAdapter.toJson(this, value.remoteId)
            name("ordinal")
            syncUpdatedAdapter.toJson(this, value.viewOrdinal)
        }
        writer.endObject()
    }

}
