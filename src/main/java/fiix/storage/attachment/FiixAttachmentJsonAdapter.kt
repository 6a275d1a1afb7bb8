/*
 * Converts FiixAttachment to and from a JSON object. The object holds the class's own properties,
 * including the download-manager and selection fields, plus three properties written under the
 * keys updated, id and ordinal. fromJson collects each key into a local, then builds an attachment
 * with the no-argument constructor and copies over only what was read, so absent keys keep the
 * defaults the object starts with. Nullable properties track presence with a flag, so an explicit
 * null still overwrites a default, while non-null properties reject JSON null and fall back with
 * the elvis operator when absent. toJson writes every key in a fixed order.
 */
package fiix.storage.attachment

import android.net.Uri
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.db.TransferState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiixAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<FiixAttachment>() {
  /**
   * The branch numbers in fromJson are indexes into this list, so adding or reordering a name must
   * be matched there. The last three keys feed syncUpdated, remoteId and viewOrdinal.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentType", 
      "name", 
      "notes", 
      "type", 
      "retrievalUri", 
      "parentType", 
      "parentId", 
      "holderType", 
      "size", 
      "timestamp", 
      "secured", 
      "systemDownloadId", 
      "systemContentUri", 
      "systemDownloadStatus", 
      "systemDownloadReason", 
      "transferHint", 
      "transferName", 
      "isSelected", 
      "updated", 
      "id", 
      "ordinal")

  /**
   * Each adapter is resolved from the given Moshi once, when this adapter is built, and reused for
   * every read and write. This one String adapter serves all the nullable string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentType")

  private val typeAdapter: JsonAdapter<AttachmentType> = moshi.adapter(AttachmentType::class.java,
      emptySet(), "type")

  private val parentTypeAdapter: JsonAdapter<OwnerType> = moshi.adapter(OwnerType::class.java,
      emptySet(), "parentType")

  private val holderTypeAdapter: JsonAdapter<ParentType> = moshi.adapter(ParentType::class.java,
      emptySet(), "holderType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSecured")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(),
      "systemContentUri")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "systemDownloadStatus")

  private val transferHintAdapter: JsonAdapter<TransferState> =
      moshi.adapter(TransferState::class.java, emptySet(), "transferHint")

  private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FiixAttachment").append(')')
    }

  override fun fromJson(reader: JsonReader): FiixAttachment {
    // For the non-null properties, a local still null after the loop means the key never appeared.
    // For the nullable properties, the matching flag below makes that distinction instead.
    var contentType: String? = null
    var name: String? = null
    var notes: String? = null
    var type: AttachmentType? = null
    var retrievalUri: String? = null
    var parentType: OwnerType? = null
    var parentId: String? = null
    var holderType: ParentType? = null
    var size: Long? = null
    var timestamp: Long? = null
    var isSecured: Boolean? = null
    var systemDownloadId: Long? = null
    var systemContentUri: Uri? = null
    var systemDownloadStatus: Int? = null
    var systemDownloadReason: Int? = null
    var transferHint: TransferState? = null
    var transferName: String? = null
    var isSelected: Boolean? = null
    var syncUpdated: Long? = null
    var remoteId: String? = null
    var viewOrdinal: Long? = null
    // These flags separate an explicit JSON null from an absent key. With "parentType": null the
    // attachment ends with parentType null, while with no parentType key it keeps ORPHAN.
    var contentTypeSet = false
    var nameSet = false
    var notesSet = false
    var retrievalUriSet = false
    var parentTypeSet = false
    var parentIdSet = false
    var holderTypeSet = false
    var systemContentUriSet = false
    var transferNameSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            contentType = stringAdapter.fromJson(reader)
            contentTypeSet = true
        }
        1 -> {
            name = stringAdapter.fromJson(reader)
            nameSet = true
        }
        2 -> {
            notes = stringAdapter.fromJson(reader)
            notesSet = true
        }
        3 -> {
            // type cannot hold null, so a JSON null here throws through Util.unexpectedNull,
            // naming both the property and the JSON key. Every branch written with this pattern
            // behaves the same way.
            type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        }
        4 -> {
            retrievalUri = stringAdapter.fromJson(reader)
            retrievalUriSet = true
        }
        5 -> {
            parentType = parentTypeAdapter.fromJson(reader)
            parentTypeSet = true
        }
        6 -> {
            parentId = stringAdapter.fromJson(reader)
            parentIdSet = true
        }
        7 -> {
            holderType = holderTypeAdapter.fromJson(reader)
            holderTypeSet = true
        }
        8 -> {
            size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                reader)
        }
        9 -> {
            timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                "timestamp", reader)
        }
        10 -> {
            // The property isSecured is read from the key secured, which is why the error names
            // two different strings.
            isSecured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSecured", "secured", reader)
        }
        11 -> {
            systemDownloadId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemDownloadId", "systemDownloadId", reader)
        }
        // Same presence tracking as the other nullable fields, written as one expression.
        12 -> systemContentUri = uriAdapter.fromJson(reader).also { systemContentUriSet = true }
        13 -> {
            systemDownloadStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemDownloadStatus", "systemDownloadStatus", reader)
        }
        14 -> {
            systemDownloadReason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemDownloadReason", "systemDownloadReason", reader)
        }
        15 -> {
            transferHint = transferHintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferHint", "transferHint", reader)
        }
        16 -> {
            transferName = stringAdapter.fromJson(reader)
            transferNameSet = true
        }
        17 -> {
            isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
        }
        18 -> {
            // syncUpdated, remoteId and viewOrdinal are not declared in FiixAttachment's own body.
            // They are reached through BaseEntity under the keys updated, id and ordinal.
            syncUpdated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncUpdated", "updated", reader)
        }
        19 -> {
            remoteId = remoteIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteId", "id", reader)
        }
        20 -> {
            viewOrdinal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewOrdinal", "ordinal", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Keys missing from options are skipped together with their whole value, nested
            // objects and arrays included. A repeated known key simply overwrites the earlier
            // value.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the defaults. For example, {"size":1024} yields size
    // 1024, while timestamp stays 0, type stays NOTE and transferHint stays DOWNLOAD.
    return FiixAttachment().apply {
      if (contentTypeSet) {
        this.contentType = contentType
      }
      if (nameSet) {
        this.name = name
      }
      if (notesSet) {
        this.notes = notes
      }
      // For non-null properties a null local can only mean the key was absent, since a JSON null
      // would already have thrown, so the value set at construction is kept.
      this.type = type ?: this.type
      if (retrievalUriSet) {
        this.retrievalUri = retrievalUri
      }
      if (parentTypeSet) {
        this.parentType = parentType
      }
      if (parentIdSet) {
        this.parentId = parentId
      }
      if (holderTypeSet) {
        this.holderType = holderType
      }
      this.size = size ?: this.size
      this.timestamp = timestamp ?: this.timestamp
      this.isSecured = isSecured ?: this.isSecured
      this.systemDownloadId = systemDownloadId ?: this.systemDownloadId
      if (systemContentUriSet) {
        this.systemContentUri = systemContentUri
      }
      this.systemDownloadStatus = systemDownloadStatus ?: this.systemDownloadStatus
      this.systemDownloadReason = systemDownloadReason ?: this.systemDownloadReason
      this.transferHint = transferHint ?: this.transferHint
      if (transferNameSet) {
        this.transferName = transferName
      }
      this.isSelected = isSelected ?: this.isSelected
      // The inherited properties follow the same rule: when their key is missing they keep
      // whatever value they hold after construction.
      this.syncUpdated = syncUpdated ?: this.syncUpdated
      this.remoteId = remoteId ?: this.remoteId
      this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
    }
  }

  override fun toJson(writer: JsonWriter, value: FiixAttachment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("notes")
    stringAdapter.toJson(writer, value.notes)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("retrievalUri")
    stringAdapter.toJson(writer, value.retrievalUri)
    writer.name("parentType")
    parentTypeAdapter.toJson(writer, value.parentType)
    writer.name("parentId")
    stringAdapter.toJson(writer, value.parentId)
    writer.name("holderType")
    holderTypeAdapter.toJson(writer, value.holderType)
    writer.name("size")
    longAdapter.toJson(writer, value.size)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("secured")
    booleanAdapter.toJson(writer, value.isSecured)
    writer.name("systemDownloadId")
    longAdapter.toJson(writer, value.systemDownloadId)
    writer.name("systemContentUri")
    uriAdapter.toJson(writer, value.systemContentUri)
    writer.name("systemDownloadStatus")
    intAdapter.toJson(writer, value.systemDownloadStatus)
    writer.name("systemDownloadReason")
    intAdapter.toJson(writer, value.systemDownloadReason)
    writer.name("transferHint")
    transferHintAdapter.toJson(writer, value.transferHint)
    writer.name("transferName")
    stringAdapter.toJson(writer, value.transferName)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value.isSelected)
    // The inherited properties go last, under the short keys updated, id and ordinal rather than
    // their property names.
    writer.name("updated")
    longAdapter.toJson(writer, value.syncUpdated)
    writer.name("id")
    remoteIdAdapter.toJson(writer, value.remoteId)
    writer.name("ordinal")
    longAdapter.toJson(writer, value.viewOrdinal)
    writer.endObject()
  }
}
