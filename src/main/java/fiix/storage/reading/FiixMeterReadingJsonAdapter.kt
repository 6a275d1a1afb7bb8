/*
 * Converts FiixMeterReading to and from a JSON object by hand, key by key. Reading creates an
 * empty instance and sets each property whose key appears, so absent keys keep the class defaults.
 * Writing always emits all fourteen keys in one fixed order. The last three keys, updated, id and
 * ordinal, fill the inherited syncUpdated, remoteId and viewOrdinal properties under different
 * JSON names.
 */
package fiix.storage.reading

import app.maintenance.data.MeasureUnits
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.math.BigDecimal

class FiixMeterReadingJsonAdapter(moshi: Moshi) : JsonAdapter<FiixMeterReading>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson must
     * follow this exact order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetId",
        "userId",
        "userName",
        "timestamp",
        "name",
        "unitsId",
        "unitsSymbol",
        "unitsLabel",
        "units",
        "precision",
        "value",
        "updated",
        "id",
        "ordinal"
    )

    /**
     * One String adapter serves all seven text fields; the last argument only names the property
     * in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetId")

    /**
     * Also reused for the updated and ordinal keys, since those are Long values too.
     */
    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "timestamp"
    )

    private val unitsAdapter: JsonAdapter<MeasureUnits?> = moshi.adapter(
        MeasureUnits::class.java, emptySet(), "units"
    )

    private val precisionAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "precision"
    )

    private val valueAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "value"
    )

    /**
     * Unlike the shared stringAdapter, this one is declared non-null, and a null id is rejected in
     * fromJson instead of stored.
     */
    private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "remoteId"
    )

    override fun toString(): String {
        // Capacity 38 is the exact final length: 21 characters of prefix, 16 of class name and 1
        // for the parenthesis.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("FiixMeterReading")
            .append(')')
            .toString()
    }

    /**
     * A key that appears twice overwrites the earlier value, and input that does not start with an
     * object makes beginObject throw before anything is built.
     */
    override fun fromJson(reader: JsonReader): FiixMeterReading {
        reader.beginObject()
        var value = FiixMeterReading()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value.assetId = stringAdapter.fromJson(reader)
                1 -> value.userId = stringAdapter.fromJson(reader)
                2 -> value.userName = stringAdapter.fromJson(reader)
                // Timestamp, precision and the three sync fields are non-null, so a JSON null for
                // any of them aborts the whole read with an error naming both the property and the
                // JSON key.
                3 -> value.timestamp = timestampAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)
                4 -> value.name = stringAdapter.fromJson(reader)
                5 -> value.unitsId = stringAdapter.fromJson(reader)
                6 -> value.unitsSymbol = stringAdapter.fromJson(reader)
                7 -> value.unitsLabel = stringAdapter.fromJson(reader)
                8 -> value.units = unitsAdapter.fromJson(reader)
                9 -> value.precision = precisionAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("precision", "precision", reader)
                10 -> value.value = valueAdapter.fromJson(reader)
                11 -> value.syncUpdated = timestampAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                12 -> value.remoteId = remoteIdAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                13 -> value.viewOrdinal = timestampAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                -1 -> {
                    // Both skips are needed: dropping only the name would leave its value to be
                    // read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    /**
     * Output order here differs from nothing that matters to fromJson, because each key matches a
     * name in options, so written JSON reads back into the same properties.
     */
    override fun toJson(writer: JsonWriter, value_: FiixMeterReading?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("unitsId")
        stringAdapter.toJson(writer, value_.unitsId)
        writer.name("unitsSymbol")
        stringAdapter.toJson(writer, value_.unitsSymbol)
        writer.name("unitsLabel")
        stringAdapter.toJson(writer, value_.unitsLabel)
        writer.name("units")
        unitsAdapter.toJson(writer, value_.units)
        writer.name("precision")
        precisionAdapter.toJson(writer, value_.precision)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("updated")
        timestampAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        timestampAdapter.toJson(writer, value_.viewOrdinal)
        writer.endObject()
    }
}
