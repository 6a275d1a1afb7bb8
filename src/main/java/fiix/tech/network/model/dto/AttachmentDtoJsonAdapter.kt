/*
 * Converts AttachmentDto to and from JSON objects with Moshi, using one delegate adapter per value
 * type, each built once from the Moshi instance passed in. fromJson matches keys against a fixed
 * option list, keeps each value in a local and records in a bit mask which keys it saw; unknown
 * keys are skipped. When all twelve keys appear it calls the primary constructor. Otherwise it
 * calls Kotlin's default-argument constructor through reflection, so unseen properties take their
 * declared defaults. toJson writes the properties under their wire keys in the same order, and the
 * only mutable state is the cached constructor.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fiix.tech.network.model.dto.types.AttachmentHolderTypeDto
import fiix.tech.network.model.dto.types.AttachmentParentTypeDto
import fiix.tech.network.model.dto.types.AttachmentTypeDto
import java.lang.reflect.Constructor

public class AttachmentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttachmentDto>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order, and inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "parentId",
        "parentType",
        "holderType",
        "type",
        "contentType",
        "size",
        "secured",
        "retrievalUri",
        "timestamp",
        "updated"
    )

    /**
     * One String adapter serves all five string fields: id, name, parentId, contentType and
     * retrievalUri.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "remoteId")
    private val nullableAttachmentParentTypeDtoAdapter: JsonAdapter<AttachmentParentTypeDto?> =
        moshi.adapter(AttachmentParentTypeDto::class.java, emptySet(), "parentType")
    private val nullableAttachmentHolderTypeDtoAdapter: JsonAdapter<AttachmentHolderTypeDto?> =
        moshi.adapter(AttachmentHolderTypeDto::class.java, emptySet(), "holderType")
    private val nullableAttachmentTypeDtoAdapter: JsonAdapter<AttachmentTypeDto?> =
        moshi.adapter(AttachmentTypeDto::class.java, emptySet(), "type")

    /**
     * A boxed Long lets a JSON null decode to null; size, timestamp and updated all share this
     * adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "size")
    /**
     * The secured branch in fromJson turns a null result from this adapter into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "secured")

    /**
     * Holds the default-argument constructor, looked up by reflection on the first partial decode
     * and reused afterwards; it is volatile so a value written by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<AttachmentDto>? = null

    override fun fromJson(reader: JsonReader): AttachmentDto {
        var remoteId: String? = null
        var name: String? = null
        var parentId: String? = null
        var parentType: AttachmentParentTypeDto? = null
        var holderType: AttachmentHolderTypeDto? = null
        var type: AttachmentTypeDto? = null
        var contentType: String? = null
        // Locals start as null, not as the data class defaults; for a key that never appears, its
        // still-set mask bit makes the constructor ignore this value.
        var size: Long? = null
        var secured = false
        var retrievalUri: String? = null
        var timestamp: Long? = null
        var syncUpdated: Long? = null
        // Each read field clears its bit; bits still set select constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key and -1 for any other.
            when (reader.selectName(options)) {
                0 -> {
                    remoteId = nullableStringAdapter.fromJson(reader)
                    // Bit n belongs to option n and to constructor parameter n; this branch clears
                    // bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    parentType = nullableAttachmentParentTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    holderType = nullableAttachmentHolderTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    type = nullableAttachmentTypeDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // An explicit JSON null is kept as null, while a missing size key leaves bit 7
                    // set so the constructor default of 0L applies.
                    size = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // A JSON null for secured is rejected instead of falling back to false.
                    secured = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("secured", "secured", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    retrievalUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // The local is named syncUpdated but feeds the updated parameter.
                    syncUpdated = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all twelve low bits leaves 0xFFFFF000, which is -4096 as an Int, so every key
        // was present. Example: input with only id and secured clears bits 0 and 8, which gives
        // 0xFFFFFEFE and sends the decode to the else branch.
        return if (mask0 == -4096) {
            AttachmentDto(
                remoteId = remoteId,
                name = name,
                parentId = parentId,
                parentType = parentType,
                holderType = holderType,
                type = type,
                contentType = contentType,
                size = size,
                secured = secured,
                retrievalUri = retrievalUri,
                timestamp = timestamp,
                updated = syncUpdated,
                )
        } else {
            // The parameter types follow the data class in declaration order, then the Int mask
            // and the marker that Kotlin adds to a constructor with default arguments. Any change
            // to AttachmentDto's parameters has to be repeated here.
            val localConstructor: Constructor<AttachmentDto> = this.constructorRef ?: AttachmentDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                AttachmentParentTypeDto::class.java,
                AttachmentHolderTypeDto::class.java,
                AttachmentTypeDto::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Each set mask bit makes the constructor discard the passed value and use the
            // declared default, and the trailing null fills the marker slot. In the example above,
            // size, timestamp and updated become 0L and the unseen strings stay null.
            localConstructor.newInstance(
                remoteId,
                name,
                parentId,
                parentType,
                holderType,
                type,
                contentType,
                size,
                secured,
                retrievalUri,
                timestamp,
                syncUpdated,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AttachmentDto?) {
        // Null input is rejected; callers that need to write null wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written in option order; whether null values appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.remoteId)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("parentId")
        this.nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("parentType")
        this.nullableAttachmentParentTypeDtoAdapter.toJson(writer, value_.parentType)
        writer.name("holderType")
        this.nullableAttachmentHolderTypeDtoAdapter.toJson(writer, value_.holderType)
        writer.name("type")
        this.nullableAttachmentTypeDtoAdapter.toJson(writer, value_.type)
        writer.name("contentType")
        this.nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("size")
        this.nullableLongAdapter.toJson(writer, value_.size)
        writer.name("secured")
        this.booleanAdapter.toJson(writer, value_.secured)
        writer.name("retrievalUri")
        this.nullableStringAdapter.toJson(writer, value_.retrievalUri)
        writer.name("timestamp")
        this.nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.name("updated")
        this.nullableLongAdapter.toJson(writer, value_.updated)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AttachmentDto" + ')'
    }
}
