/*
 * Reads and writes FailureCodes JSON with Moshi. fromJson requires id, type, active and updated,
 * throwing for a null value as soon as it is read and for an absent key once the object ends,
 * while code and description may be null or absent and then stay null. No constructor parameter
 * has a default, so the object is built directly with no mask or reflection. toJson writes all six
 * keys in the order of options.
 */
package fiix.storage.failurecodes

import com.squareup.moshi.internal.Util as JsonUtil
import app.storage.failurecodes.RuleCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FailureCodesJsonAdapter(moshi: Moshi) : JsonAdapter<FailureCodes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code",
            "description", "type", "active", "updated")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Its results are stored without a null check, so a null code or description is kept, whereas
     * the stringAdapter result for id is checked and rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "code")

    private val typeAdapter: JsonAdapter<RuleCategory> = moshi.adapter<RuleCategory>(RuleCategory::class.java,
            emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "active")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "updated")

    override fun fromJson(reader: JsonReader): FailureCodes {
        var id: String? = null
        var code: String? = null
        var description: String? = null
        var type: RuleCategory? = null
        // Required values start as null so an absent key can be told apart after the loop and
        // reported with missingProperty.
        var active: Boolean? = null
        var updated: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    // No null check here, so a null code stays null; description is handled the
                    // same way.
                    code = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    type = typeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type",
                            "type", reader)
                }
                4 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("active",
                            "active", reader)
                }
                5 -> {
                    updated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("updated",
                            "updated", reader)
                }
                -1 -> {
                    // Keys outside options yield -1; the name and its value are both consumed so
                    // reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so when several keys are missing only the
        // first of them in this order is reported.
        return FailureCodes(id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
                code = code, description = description, type = type ?: throw JsonUtil.missingProperty("type",
                "type", reader), active = active ?: throw JsonUtil.missingProperty("active", "active", reader),
                updated = updated ?: throw JsonUtil.missingProperty("updated", "updated", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FailureCodes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("updated")
        longAdapter.toJson(writer, value.updated)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the 21 prefix characters, 12 for FailureCodes and the closing
        // parenthesis.
        val sb : StringBuilder = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("FailureCodes").append(')')
        return sb.toString()
    }
}
