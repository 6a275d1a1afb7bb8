/*
 * Reads and writes FileUploadResource as a JSON object with parentId and holderType keys, handing
 * each value to an adapter obtained from the Moshi instance. fromJson matches key names by their
 * index in options, so the options order must stay parentId then holderType to line up with the
 * when branches.
 */
package fiix.tech.network.model

import app.attachment.db.ParentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FileUploadResourceJsonAdapter(moshi: Moshi) : JsonAdapter<FileUploadResource>() {

    private val options: JsonReader.Options = JsonReader.Options.of("parentId", "holderType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parentId")
    private val nullableAttachmentHolderTypeAdapter: JsonAdapter<ParentType?> =
        moshi.adapter(ParentType::class.java, emptySet(), "holderType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(FileUploadResource)"
    }

    override fun fromJson(reader: JsonReader): FileUploadResource {
        var parentId: String? = null
        var holderType: ParentType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parentId = this.nullableStringAdapter.fromJson(reader)
                1 -> holderType = this.nullableAttachmentHolderTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its field null.
        return FileUploadResource(parentId, holderType)
    }


    override fun toJson(writer: JsonWriter, value: FileUploadResource?) {
        if (value == null) {
            // Writing a null FileUploadResource itself fails; callers must wrap the adapter with
            // nullSafe() for that.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("parentId")
        // A null field is handed to the nullable adapter as null instead of being skipped here.
        this.nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("holderType")
        this.nullableAttachmentHolderTypeAdapter.toJson(writer, value.holderType)
        writer.endObject()
    }


}
