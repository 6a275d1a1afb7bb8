/*
 * Reads and writes AssetStateChange as a JSON object through Moshi, with one key per property.
 * fromJson reads keys in any order, fills local variables, and tracks which keys it saw in a
 * bitmask. When every key was present it calls the primary constructor directly; otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, found once and cached, so that
 * absent properties take their declared defaults. toJson writes all eight keys in a fixed order.
 */
package fiix.storage.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import app.asset.dao.AssetStatus

class AssetStateChangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetStateChange>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetId",
            "changeNotes", "changeReasonId", "changeTimestamp", "changedByUserId",
            "changedState", "productionTimeAffected", "workOrderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "assetId")

    /**
     * The boxed Long type lets JSON null be read and written for the two nullable timestamp and
     * duration fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType,
            emptySet(), "changeTimestamp")

    private val changedStateAdapter: JsonAdapter<AssetStatus> =
            moshi.adapter<AssetStatus>(AssetStatus::class.java, emptySet(), "changedState")

    /**
     * Holds the reflective defaults constructor after the first lookup; volatile so other threads
     * see it once it is stored, and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AssetStateChange>? = null

    override fun fromJson(reader: JsonReader): AssetStateChange? {
        reader.beginObject()
        var assetId: String? = null
        var changeNotes: String? = null
        var changeReasonId: String? = null
        var changeTimestamp: Long? = null
        var changedByUserId: String? = null
        var changedState: AssetStatus? = null
        var productionTimeAffected: Long? = null
        var workOrderId: String? = null
        // Starts with every bit set; each key read clears its own bit, bit 0 for assetId up to bit
        // 7 for workOrderId, so a bit still set marks a property to default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                (-1) -> {
                    // selectName returns -1 for unknown keys without consuming the name, so both
                    // the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = stringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and an explicit JSON null still
                    // clears the bit and passes null, which matches the declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    changeNotes = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    changeReasonId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    changeTimestamp = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    changedByUserId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    changedState = changedStateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    productionTimeAffected = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    workOrderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // All eight keys seen leaves only the upper 24 bits set. Example: with only assetId and
        // changedState present, bits 0 and 5 are cleared, the mask is 0xffffffde, and the else
        // branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            return AssetStateChange(assetId, changeNotes,
                    changeReasonId, changeTimestamp, changedByUserId, changedState,
                    productionTimeAffected, workOrderId)
        } else {
            // The extra Int and marker parameters select Kotlin's synthetic constructor, which
            // substitutes the declared default for every parameter whose mask bit is still set.
            val localConstructor: Constructor<AssetStateChange>? = this.constructorRef
            val constructor: Constructor<AssetStateChange> =
            localConstructor ?: AssetStateChange::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaObjectType, String::class.java, AssetStatus::class.java,
                    Long::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which the synthetic constructor only
            // uses to tell itself apart from the primary one.
            return constructor.newInstance(assetId, changeNotes, changeReasonId,
                        changeTimestamp, changedByUserId, changedState, productionTimeAffected,
                        workOrderId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AssetStateChange?) {
        if (value_ == null) {
            // A null value is rejected here rather than written as JSON null; the message names
            // nullSafe() as the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("assetId")
            stringAdapter.toJson(writer, value_.assetId)
            writer.name("changeNotes")
            stringAdapter.toJson(writer, value_.changeNotes)
            writer.name("changeReasonId")
            stringAdapter.toJson(writer, value_.changeReasonId)
            writer.name("changeTimestamp")
            longAdapter.toJson(writer, value_.changeTimestamp)
            writer.name("changedByUserId")
            stringAdapter.toJson(writer, value_.changedByUserId)
            writer.name("changedState")
            changedStateAdapter.toJson(writer, value_.changedState)
            writer.name("productionTimeAffected")
            longAdapter.toJson(writer, value_.productionTimeAffected)
            writer.name("workOrderId")
            stringAdapter.toJson(writer, value_.workOrderId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssetStateChange)".toString()
    }
}
