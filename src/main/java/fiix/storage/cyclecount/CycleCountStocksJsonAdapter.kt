/*
 * Converts CycleCountStocks to and from JSON objects with Moshi, mapping the keys updated, id and
 * ordinal onto the properties syncUpdated, remoteId and viewOrdinal. fromJson starts from a
 * CycleCountStocks built with its no-argument constructor and overwrites only the properties whose
 * keys appeared, so absent keys keep that constructor's defaults. toJson writes all eight keys in
 * a fixed order under the same names the reader matches, so an object written here can be read
 * back.
 */
package fiix.storage.cyclecount

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CycleCountStocksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CycleCountStocks>() {
    /**
     * Key order fixes the index that selectName returns in fromJson (countedBy is 0, ordinal is
     * 7), so reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countedBy",
            "cycleCountId", "dateCounted", "quantityStockCount", "stockId", "updated",
            "id", "ordinal")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "countedBy")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaObjectType,
            emptySet(), "quantityStockCount")

    /**
     * Reads and writes both the updated and the ordinal values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "syncUpdated")

    private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "remoteId")

    override fun fromJson(reader: JsonReader): CycleCountStocks {
        var countedBy: String? = null
        var cycleCountId: String? = null
        var dateCounted: String? = null
        var quantityStockCount: Double? = null
        var stockId: String? = null
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null
        // Set flags record that a key was seen, apart from its value, so a key whose value reads
        // as null still replaces the default while an absent key leaves it alone.
        var countedBySet: Int = 0
        var cycleCountIdSet: Int = 0
        var dateCountedSet: Int = 0
        var quantityStockCountSet: Int = 0
        var stockIdSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countedBy = stringAdapter.fromJson(reader)
                    countedBySet = 1
                }
                1 -> {
                    cycleCountId = stringAdapter.fromJson(reader)
                    cycleCountIdSet = 1
                }
                2 -> {
                    dateCounted = stringAdapter.fromJson(reader)
                    dateCountedSet = 1
                }
                3 -> {
                    quantityStockCount = doubleAdapter.fromJson(reader)
                    quantityStockCountSet = 1
                }
                4 -> {
                    stockId = stringAdapter.fromJson(reader)
                    stockIdSet = 1
                }
                // Unlike the first five keys, these three reject a null value outright instead of
                // storing it.
                5 -> {
                    syncUpdated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("syncUpdated",
                            "updated", reader)
                }
                6 -> {
                    remoteId = remoteIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
                            "id", reader)
                }
                7 -> {
                    viewOrdinal = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("viewOrdinal",
                            "ordinal", reader)
                }
                -1 -> {
                    // selectName gives -1 for any key not in options; both the name and its whole
                    // value must be consumed, or the next hasNext or selectName would read from
                    // inside that value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result : CycleCountStocks = CycleCountStocks()
        // Only properties present in the JSON replace the defaults
        if (countedBySet != 0) {
            result.countedBy = countedBy
        }
        if (cycleCountIdSet != 0) {
            result.cycleCountId = cycleCountId
        }
        if (dateCountedSet != 0) {
            result.dateCounted = dateCounted
        }
        if (quantityStockCountSet != 0) {
            result.quantityStockCount = quantityStockCount
        }
        if (stockIdSet != 0) {
            result.stockId = stockId
        }
        // No flag is needed here because null values already threw, so null can only mean the key
        // was absent, and the constructor's default is kept.
        result.syncUpdated = syncUpdated ?: result.syncUpdated
        result.remoteId = remoteId ?: result.remoteId
        result.viewOrdinal = viewOrdinal ?: result.viewOrdinal
        return result
    }

    override fun toJson(writer: JsonWriter, value: CycleCountStocks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countedBy")
        stringAdapter.toJson(writer, value.countedBy)
        writer.name("cycleCountId")
        stringAdapter.toJson(writer, value.cycleCountId)
        writer.name("dateCounted")
        stringAdapter.toJson(writer, value.dateCounted)
        writer.name("quantityStockCount")
        doubleAdapter.toJson(writer, value.quantityStockCount)
        writer.name("stockId")
        stringAdapter.toJson(writer, value.stockId)
        // The key updated carries syncUpdated, matching option index 5 in fromJson.
        writer.name("updated")
        longAdapter.toJson(writer, value.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value.viewOrdinal)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact output length: 21 characters of prefix, 16 of CycleCountStocks
        // and the closing parenthesis.
        val sb : StringBuilder = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("CycleCountStocks").append(')')
        return sb.toString()
    }
}
