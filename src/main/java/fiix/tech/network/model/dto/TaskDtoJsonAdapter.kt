/*
 * Converts TaskDto objects to and from JSON with Moshi, reading and writing each field explicitly.
 * One JsonReader.Options table maps the 22 wire names to indices, and delegate adapters built once
 * in the constructor handle each value type. fromJson records which fields appeared in a bit mask.
 * When every field appeared it calls the primary constructor directly; otherwise it calls Kotlin's
 * default-argument constructor through reflection so absent fields take TaskDto's declared
 * defaults. toJson writes all 22 names in the same order as the table.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import fiix.tech.network.model.dto.types.ParticipantTypeDto
import fiix.tech.network.model.dto.types.TaskStateDto
import fiix.tech.network.model.dto.types.TaskTypeDto
import fiix.tech.network.model.dto.types.UserRelationshipTypeDto

import java.lang.reflect.Constructor

class TaskDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TaskDto>() {
    /**
     * Order matters: selectName returns a name's index in this list, and fromJson's when branches
     * and mask bits are keyed to those indices, so inserting a name shifts every later branch.
     * Some wire names differ from property names, e.g. "updated" fills syncUpdated and "id" fills
     * remoteId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetId",
        "workOrderId",
        "description",
        "type",
        "config",
        "result",
        "effortEstimate",
        "effortApplied",
        "suggestedStartDate",
        "state",
        "completionUserId",
        "completionDate",
        "completionNotes",
        "assignedImageUrl",
        "assignedDisplayLabel",
        "assignedId",
        "assignedRelationshipType",
        "parentTaskId",
        "assigneeType",
        "updated",
        "id",
        "ordinal"
    )

    /**
     * Shared by the ten nullable String fields in both directions; a JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "assetId"
    )

    /**
     * Used for workOrderId and id; it can still return null for a JSON null, so each caller checks
     * the result and throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "workorderId"
    )

    private val nullableTaskTypeDtoAdapter: JsonAdapter<TaskTypeDto?> = moshi.adapter(
        TaskTypeDto::class.java,
        emptySet(),
        "type"
    )

    /**
     * Boxed Long type, so a JSON null is accepted and yields null for effortEstimate,
     * effortApplied and suggestedStartDate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "effortEstimate"
    )

    private val taskStateDtoAdapter: JsonAdapter<TaskStateDto> = moshi.adapter(
        TaskStateDto::class.java,
        emptySet(),
        "state"
    )

    /**
     * Primitive long type, shared by completionDate, updated and ordinal; callers also guard a
     * null result with unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "completionDate"
    )

    private val nullableUserRelationshipTypeDtoAdapter: JsonAdapter<UserRelationshipTypeDto?> =
        moshi.adapter(
            UserRelationshipTypeDto::class.java,
            emptySet(),
            "assignedRelationshipType"
        )

    private val nullableParticipantTypeDtoAdapter: JsonAdapter<ParticipantTypeDto?> =
        moshi.adapter(
            ParticipantTypeDto::class.java,
            emptySet(),
            "assigneeType"
        )

    @Volatile
    private var constructorRef: Constructor<TaskDto>? = null

    override fun fromJson(reader: JsonReader): TaskDto? {
        // Starts with all bits set; reading the field at index n clears bit n (1 shl n), so a bit
        // still set marks a field absent from the JSON. Bits above 21 are never cleared.
        var mask0 = -1
        reader.beginObject()
        var assetId: String? = null
        var workorderId: String? = null
        var description: String? = null
        var type: TaskTypeDto? = null
        var config: String? = null
        var result: String? = null
        var effortEstimate: Long? = null
        var effortApplied: Long? = null
        var suggestedStartDate: Long? = null
        var state: TaskStateDto? = null
        var completionUserId: String? = null
        var completionDate: Long? = 0
        var completionNotes: String? = null
        var assignedImageUrl: String? = null
        var assignedDisplayLabel: String? = null
        var assignedId: String? = null
        var assignedRelationshipType: UserRelationshipTypeDto? = null
        var parentTaskId: String? = null
        var assigneeType: ParticipantTypeDto? = null
        // Non-null locals start at placeholder values; if their field is absent, its bit stays set
        // and the default-constructor path uses TaskDto's own default instead of the placeholder.
        var syncUpdated: Long = 0L
        var remoteId: String = ""
        var viewOrdinal: Long = 0L
        while (reader.hasNext()) {
            // Names not in the options table give -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader aligned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A JSON null for this non-null field fails here with a JsonDataException that
                    // reports both the property name and the wire name.
                    workorderId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "workorderId", "workOrderId", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    type = nullableTaskTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    config = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    result = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    effortEstimate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    effortApplied = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    suggestedStartDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    state = taskStateDtoAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("state", "state", reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    completionUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    completionDate = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "completionDate",
                            "completionDate",
                            reader
                        )
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    completionNotes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    assignedImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    assignedDisplayLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    assignedId = nullableStringAdapter.fromJson(reader)
                    // -32769 equals 32768.inv(), which clears bit 15; the later branches write
                    // their inverted constants directly in the same way.
                    mask0 = mask0 and -32769
                }

                16 -> {
                    assignedRelationshipType =
                        nullableUserRelationshipTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }

                17 -> {
                    parentTaskId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }

                18 -> {
                    assigneeType = nullableParticipantTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }

                19 -> {
                    // The wire name "updated" lands in syncUpdated; the error message reports both
                    // names.
                    syncUpdated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "syncUpdated", "updated", reader
                    )
                    mask0 = mask0 and -524289
                }

                20 -> {
                    remoteId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "remoteId", "id", reader
                    )
                    mask0 = mask0 and -1048577
                }

                21 -> {
                    viewOrdinal = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "viewOrdinal", "ordinal", reader
                    )
                    mask0 = mask0 and -2097153
                }
            }
        }
        reader.endObject()
        // -0x400000 has every bit set except bits 0 to 21, so it matches only when all 22 fields
        // were read. Example: omitting only "ordinal" leaves bit 21 set, mask0 becomes -0x200000,
        // and decoding takes the reflective branch.
        if (mask0 == -0x400000) {
            // Every field was present, so the primary constructor is called with no reflection;
            // the !! assertions hold because each of those branches throws on a null value.
            return TaskDto(
                assetId,
                workorderId!!,
                description,
                type,
                config,
                result,
                effortEstimate,
                effortApplied,
                suggestedStartDate,
                state!!,
                completionUserId,
                completionDate!!,
                completionNotes,
                assignedImageUrl,
                assignedDisplayLabel,
                assignedId,
                assignedRelationshipType,
                parentTaskId,
                assigneeType,
                syncUpdated,
                remoteId,
                viewOrdinal
            )
        } else {
            // The parameter list mirrors the constructor Kotlin emits for default arguments: the
            // 22 property types in order, then an Int bit mask and a marker type. Primitive long
            // appears where the property is a non-null Long. The first call looks it up and stores
            // it in constructorRef, and later calls reuse it.
            val localConstructor: Constructor<TaskDto> = this.constructorRef ?: TaskDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                TaskTypeDto::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                TaskStateDto::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                UserRelationshipTypeDto::class.java,
                String::class.java,
                ParticipantTypeDto::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passing mask0 tells that constructor which parameters to replace with their declared
            // defaults, and the trailing null fills the marker slot. Reflection wraps any
            // exception thrown inside TaskDto's constructor in an InvocationTargetException.
            return localConstructor.newInstance(
                assetId,
                workorderId,
                description,
                type,
                config,
                result,
                effortEstimate,
                effortApplied,
                suggestedStartDate,
                state,
                completionUserId,
                completionDate,
                completionNotes,
                assignedImageUrl,
                assignedDisplayLabel,
                assignedId,
                assignedRelationshipType,
                parentTaskId,
                assigneeType,
                syncUpdated,
                remoteId,
                viewOrdinal,
                mask0,
                null
            )
        }
    }

    /**
     * Writes fields in the same order as the options table; whether entries with null values are
     * emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TaskDto?) {
        if (value_ == null) {
            // A null TaskDto is rejected here; wrapping this adapter with nullSafe() is how a JSON
            // null gets written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value_.assetId)
        writer.name("workOrderId")
        stringAdapter.toJson(writer, value_.workorderId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("type")
        nullableTaskTypeDtoAdapter.toJson(writer, value_.type)
        writer.name("config")
        nullableStringAdapter.toJson(writer, value_.config)
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.name("effortEstimate")
        nullableLongAdapter.toJson(writer, value_.effortEstimate)
        writer.name("effortApplied")
        nullableLongAdapter.toJson(writer, value_.effortApplied)
        writer.name("suggestedStartDate")
        nullableLongAdapter.toJson(writer, value_.suggestedStartDate)
        writer.name("state")
        taskStateDtoAdapter.toJson(writer, value_.state)
        writer.name("completionUserId")
        nullableStringAdapter.toJson(writer, value_.completionUserId)
        writer.name("completionDate")
        longAdapter.toJson(writer, value_.completionDate)
        writer.name("completionNotes")
        nullableStringAdapter.toJson(writer, value_.completionNotes)
        writer.name("assignedImageUrl")
        nullableStringAdapter.toJson(writer, value_.assignedImageUrl)
        writer.name("assignedDisplayLabel")
        nullableStringAdapter.toJson(writer, value_.assignedDisplayLabel)
        writer.name("assignedId")
        nullableStringAdapter.toJson(writer, value_.assignedId)
        writer.name("assignedRelationshipType")
        nullableUserRelationshipTypeDtoAdapter.toJson(writer, value_.assignedRelationshipType)
        writer.name("parentTaskId")
        // The parentId property is written under the parentTaskId name that fromJson reads.
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("assigneeType")
        nullableParticipantTypeDtoAdapter.toJson(writer, value_.assigneeType)
        writer.name("updated")
        // syncUpdated, remoteId and viewOrdinal go out under updated, id and ordinal, matching the
        // names fromJson reads.
        longAdapter.toJson(writer, value_.syncUpdated)
        writer.name("id")
        stringAdapter.toJson(writer, value_.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value_.viewOrdinal)
        writer.endObject()
    }

    /**
     * 29 is the exact length of the text GeneratedJsonAdapter(TaskDto), so the builder never needs
     * to grow.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("TaskDto").append(')')
    }
}
