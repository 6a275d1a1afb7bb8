/*
 * Converts CycleCount, together with its inherited syncUpdated, remoteId and viewOrdinal
 * properties, to and from JSON. fromJson reads each known key into a local variable and clears one
 * bit of mask0 per key, with the bit number equal to the key's index in options. Once the object
 * ends, it creates CycleCount with the no-argument constructor and assigns only the properties
 * whose bits were cleared, so absent keys keep the class's initial values. toJson writes all
 * twelve keys in a fixed order, nulls included.
 */
package fiix.storage.cyclecount

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CycleCountJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CycleCount>() {
    /**
     * Each name's index here is its case number in fromJson and its bit position in mask0. Adding,
     * removing or reordering a name means changing all three together, plus toJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "completedBy", "created", "includeClassA", "includeClassB", "includeClassC",
                    "includeNotClassified", "isCompleted", "siteId", "cycleCountStocks", "updated",
                    "id", "ordinal")

    /**
     * Shared by completedBy, created and siteId. stringAdapter0 serves only the "id" key, whose
     * null fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "completedBy"
    )

    /**
     * Boxed Boolean adapter used for all five flag keys, so a JSON null is kept as null.
     */
    private val booleanObjectAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(
                    Boolean::class.javaObjectType,
                    emptySet(),
                    "includeClassA"
            )

    private val listOfCycleCountStocksAdapter: JsonAdapter<List<CycleCountStocks>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, CycleCountStocks::class.java),
                    emptySet(),
                    "cycleCountStocks"
            )

    /**
     * Serves both "updated" and "ordinal"; fromJson turns a null result for either into an error.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "syncUpdated")

    private val stringAdapter0: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "remoteId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CycleCount)"

    override fun fromJson(reader: JsonReader): CycleCount {
        var CycleCountCompletedBy: String? = null
        var CycleCountDateCreated: String? = null
        var CycleCountIncludeClassA: Boolean? = null
        var CycleCountIncludeClassB: Boolean? = null
        var CycleCountIncludeClassC: Boolean? = null
        var CycleCountIncludeNotClassified: Boolean? = null
        var CycleCountIsCompleted: Boolean? = null
        var CycleCountSiteId: String? = null
        var CycleCountCycleCountStocks: List<CycleCountStocks>? = null
        var BasicEntitySyncUpdated: Long? = null
        var BasicEntityRemoteId: String? = null
        var BasicEntityViewOrdinal: Long? = null

        // Starts with all bits set, and each key read clears its own bit. Example:
        // {"siteId":"S1","updated":5} clears 0x80 and 0x200, leaving 0xFFFFFD7F, so only siteId
        // and syncUpdated are assigned later.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    CycleCountCompletedBy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    CycleCountDateCreated = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A present key always overwrites the default: "includeClassA": null leaves
                    // the property null, not false.
                    CycleCountIncludeClassA = booleanObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    CycleCountIncludeClassB = booleanObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    CycleCountIncludeClassC = booleanObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    CycleCountIncludeNotClassified = booleanObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    CycleCountIsCompleted = booleanObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    CycleCountSiteId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    CycleCountCycleCountStocks = listOfCycleCountStocksAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // The three inherited properties refuse JSON null and throw unexpectedNull
                    // with the property and JSON names. A cleared bit for them therefore always
                    // comes with a non-null local.
                    BasicEntitySyncUpdated = longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated",
                                    reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    BasicEntityRemoteId = stringAdapter0.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    BasicEntityViewOrdinal = longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal",
                                    reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown keys, including any "stock" key, are skipped along with their
                    // values, so the transient stock list is never filled here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // CycleCount is built only after the whole object is read, so the order of keys in the
        // input does not matter.
        val result = CycleCount().also {
            if (mask0 and 0x1 == 0) {
                it.completedBy = CycleCountCompletedBy
            }
            if (mask0 and 0x2 == 0) {
                it.dateCreated = CycleCountDateCreated
            }
            if (mask0 and 0x4 == 0) {
                it.includeClassA = CycleCountIncludeClassA
            }
            if (mask0 and 0x8 == 0) {
                it.includeClassB = CycleCountIncludeClassB
            }
            if (mask0 and 0x10 == 0) {
                it.includeClassC = CycleCountIncludeClassC
            }
            if (mask0 and 0x20 == 0) {
                it.includeNotClassified = CycleCountIncludeNotClassified
            }
            if (mask0 and 0x40 == 0) {
                it.isCompleted = CycleCountIsCompleted
            }
            if (mask0 and 0x80 == 0) {
                it.siteId = CycleCountSiteId
            }
            if (mask0 and 0x100 == 0) {
                it.cycleCountStocks = CycleCountCycleCountStocks
            }
            // These three are always assigned; when the key was absent, they fall back to the
            // value the new instance already holds. The !! cannot fail, because a null value
            // already threw above.
            it.syncUpdated =
                    if (mask0 and 0x200 == 0) BasicEntitySyncUpdated!!.toLong() else it.syncUpdated

            it.remoteId =
                    if (mask0 and 0x400 == 0) BasicEntityRemoteId!! else it.remoteId
            it.viewOrdinal =
                    if (mask0 and 0x800 == 0) BasicEntityViewOrdinal!!.toLong() else it.viewOrdinal
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CycleCount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null, so the output keeps all twelve
        // names; stock is not written.
        writer.beginObject()
        writer.name("completedBy")
        stringAdapter.toJson(writer, value.completedBy)
        writer.name("created")
        stringAdapter.toJson(writer, value.dateCreated)
        writer.name("includeClassA")
        booleanObjectAdapter.toJson(writer, value.includeClassA)
        writer.name("includeClassB")
        booleanObjectAdapter.toJson(writer, value.includeClassB)
        writer.name("includeClassC")
        booleanObjectAdapter.toJson(writer, value.includeClassC)
        writer.name("includeNotClassified")
        booleanObjectAdapter.toJson(writer, value.includeNotClassified)
        writer.name("isCompleted")
        booleanObjectAdapter.toJson(writer, value.isCompleted)
        writer.name("siteId")
        stringAdapter.toJson(writer, value.siteId)
        writer.name("cycleCountStocks")
        listOfCycleCountStocksAdapter.toJson(writer, value.cycleCountStocks)
        writer.name("updated")
        // syncUpdated goes out under the JSON name "updated", matching case 9 in fromJson.
        longAdapter.toJson(writer, value.syncUpdated)
        writer.name("id")
        stringAdapter0.toJson(writer, value.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value.viewOrdinal)
        writer.endObject()
    }
}
