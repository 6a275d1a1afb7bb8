/*
 * Converts LogWork to and from a JSON object whose keys match the entity's properties, plus
 * "updated", "id" and "ordinal" for the inherited syncUpdated, remoteId and viewOrdinal. fromJson
 * first reads each known key into a local variable. It then builds one LogWork and copies over
 * only the values whose key appeared, so absent keys keep the entity's defaults. toJson writes all
 * thirteen keys in a fixed order. The options list and the when branches in fromJson share index
 * numbers, so they must change together.
 */
package fiix.storage.logwork

import com.squareup.moshi.internal.Util as JsonUtil
import app.storage.participant.ParticipantType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogWorkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogWork>() {
    /**
     * Order matters here: selectName returns a name's position in this list, and each when branch
     * in fromJson is keyed to that number, for example "completionDate" is 5 and "ordinal" is 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workOrderId", "taskId",
        "assetId", "effortEstimate", "effortApplied", "completionDate", "assignedId",
        "completedByUser", "assigneeType", "notes", "updated", "id", "ordinal")

    /**
     * A single nullable String adapter serves all six optional string fields. The last argument
     * only names the property in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "workOrderId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "effortEstimate")

    /**
     * Declared non-null, this adapter decodes completionDate, updated and ordinal. fromJson
     * rejects a null from any of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "completionDate")

    private val assigneeTypeAdapter: JsonAdapter<ParticipantType?> =
        moshi.adapter(ParticipantType::class.java, emptySet(), "assigneeType")

    /**
     * It has the same String type as stringAdapter but is declared non-null, and is used only for
     * the "id" key.
     */
    private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "remoteId")

    /**
     * Reads exactly one JSON object from beginObject to endObject. Keys may come in any order, and
     * a repeated key overwrites the earlier value because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): LogWork {
        var workOrderId: String? = null
        var taskId: String? = null
        var assetId: String? = null
        var effortEstimate: Long? = null
        var effortApplied: Long? = null
        var completionDate: Long? = null
        var assignedId: String? = null
        var completedByUser: String? = null
        var assigneeType: ParticipantType? = null
        var notes: String? = null
        var syncUpdated: Long? = null
        var remoteId: String? = null
        var viewOrdinal: Long? = null
        // Each flag records that its key appeared at all, even with a JSON null, so an explicit
        // null still overwrites the default while a missing key leaves it alone. The non-null
        // fields need no flag because a null local already means the key was absent.
        var workOrderIdSet = 0
        var taskIdSet = 0
        var assetIdSet = 0
        var effortEstimateSet = 0
        var effortAppliedSet = 0
        var assignedIdSet = 0
        var completedByUserSet = 0
        var assigneeTypeSet = 0
        var notesSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside options is dropped together with its whole value, nested
                    // objects or arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    workOrderId = stringAdapter.fromJson(reader)
                    workOrderIdSet = 1
                }
                1 -> {
                    taskId = stringAdapter.fromJson(reader)
                    taskIdSet = 1
                }
                2 -> {
                    assetId = stringAdapter.fromJson(reader)
                    assetIdSet = 1
                }
                3 -> {
                    effortEstimate = nullableLongAdapter.fromJson(reader)
                    effortEstimateSet = 1
                }
                4 -> {
                    effortApplied = nullableLongAdapter.fromJson(reader)
                    effortAppliedSet = 1
                }
                // A JSON null for completionDate aborts the whole parse with an error naming the
                // property and the key. A missing key is allowed and falls back to 0L below.
                5 -> {
                    completionDate = longAdapter.fromJson(reader)
                    if (completionDate == null) {
                        throw JsonUtil.unexpectedNull("completionDate", "completionDate", reader)
                    }
                }
                6 -> {
                    assignedId = stringAdapter.fromJson(reader)
                    assignedIdSet = 1
                }
                7 -> {
                    completedByUser = stringAdapter.fromJson(reader)
                    completedByUserSet = 1
                }
                8 -> {
                    assigneeType = assigneeTypeAdapter.fromJson(reader)
                    assigneeTypeSet = 1
                }
                9 -> {
                    notes = stringAdapter.fromJson(reader)
                    notesSet = 1
                }
                // The last three keys feed properties inherited from BaseEntity under other JSON
                // names: "updated" goes to syncUpdated, "id" to remoteId and "ordinal" to
                // viewOrdinal.
                10 -> {
                    syncUpdated = longAdapter.fromJson(reader)
                    if (syncUpdated == null) {
                        throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                    }
                }
                11 -> {
                    remoteId = remoteIdAdapter.fromJson(reader)
                    if (remoteId == null) {
                        throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                    }
                }
                12 -> {
                    viewOrdinal = longAdapter.fromJson(reader)
                    if (viewOrdinal == null) {
                        throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The entity is built only after the whole object is read, through its no-arg constructor,
        // so defaults set there survive for absent keys.
        val `result` = LogWork()
        if (workOrderIdSet != 0) {
            `result`.workOrderId = workOrderId
        }
        if (taskIdSet != 0) {
            `result`.taskId = taskId
        }
        if (assetIdSet != 0) {
            `result`.assetId = assetId
        }
        if (effortEstimateSet != 0) {
            `result`.effortEstimate = effortEstimate
        }
        if (effortAppliedSet != 0) {
            `result`.effortApplied = effortApplied
        }
        // The elvis keeps the constructor default when the key never appeared, so a payload
        // without completionDate yields 0L.
        `result`.completionDate = completionDate ?: `result`.completionDate
        if (assignedIdSet != 0) {
            `result`.assignedId = assignedId
        }
        if (completedByUserSet != 0) {
            `result`.completedByUser = completedByUser
        }
        if (assigneeTypeSet != 0) {
            `result`.assigneeType = assigneeType
        }
        if (notesSet != 0) {
            `result`.notes = notes
        }
        // When their key is missing, these three keep whatever value BaseEntity's constructor gave
        // them.
        `result`.syncUpdated = syncUpdated ?: `result`.syncUpdated
        `result`.remoteId = remoteId ?: `result`.remoteId
        `result`.viewOrdinal = viewOrdinal ?: `result`.viewOrdinal
        return `result`
    }

    /**
     * Capacity 29 fits the label exactly: 21 characters of prefix, 7 for LogWork and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LogWork").append(')')
    }

    /**
     * Writes every property, null or not, in a fixed order that does not depend on how the object
     * was read. A null LogWork is refused rather than written as JSON null. Whether null fields
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LogWork?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workOrderId")
        stringAdapter.toJson(writer, value_.workOrderId)
        writer.name("taskId")
        stringAdapter.toJson(writer, value_.taskId)
        writer.name("assetId")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("effortEstimate")
        nullableLongAdapter.toJson(writer, value_.effortEstimate)
        writer.name("effortApplied")
        nullableLongAdapter.toJson(writer, value_.effortApplied)
        writer.name("completionDate")
        longAdapter.toJson(writer, value_.completionDate)
        writer.name("assignedId")
        stringAdapter.toJson(writer, value_.assignedId)
        writer.name("completedByUser")
        stringAdapter.toJson(writer, value_.completedByUser)
        writer.name("assigneeType")
        assigneeTypeAdapter.toJson(writer, value_.assigneeType)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        // Inherited properties go out under the same short names fromJson expects, so this output
        // can be read back by fromJson.
        writer.name("updated")
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)
        writer.endObject()
    }
}
