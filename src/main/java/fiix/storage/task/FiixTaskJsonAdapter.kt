/*
 * Converts a FiixTask to and from one JSON object. fromJson reads each known key into a local
 * variable, marks which nullable keys appeared in a bitmask, and only then builds the task,
 * copying values field by field. Non-null properties are handled differently: an explicit JSON
 * null makes the read throw, and an absent key falls back to the task's own default. toJson writes
 * all 22 keys back under the same names, so a written task can be read again by fromJson.
 */
package fiix.storage.task

import com.squareup.moshi.internal.Util as JsonUtil

import app.storage.participant.ParticipantType
import app.storage.participant.UserRelationshipType
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps FiixTask to and from a JSON object, under the same names the work order's task DTO reads.
 * Keys absent from the input leave the entity's own defaults in place, and unknown keys are
 * ignored.
 */
public class FiixTaskJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiixTask>() {
  /**
   * The capacity of 30 is the exact length of "GeneratedJsonAdapter(FiixTask)", which is 21 + 8 +
   * 1 characters.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FiixTask").append(')')
    }

  /**
   * The order of these names is the index that selectName returns, so it must match the when
   * branches in fromJson. "parentTaskId" feeds parentId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetId", "workOrderId",
      "description", "type", "config", "result", "effortEstimate", "effortApplied",
      "suggestedStartDate", "state", "completionUserId", "completionDate", "completionNotes",
      "assignedImageUrl", "assignedDisplayLabel", "assignedId", "assignedRelationshipType",
      "parentTaskId", "assigneeType", "updated", "id", "ordinal")

  /**
   * One adapter serves all ten nullable String properties. These are assetId, description, config,
   * result, completionUserId, completionNotes, assignedImageUrl, assignedDisplayLabel, assignedId
   * and parentId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetId")

  /**
   * Used only for workOrderId and id. In fromJson, each read from this adapter is followed by a
   * null check that throws, so the non-null workorderId never receives null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workorderId")

  private val nullableTaskTypeAdapter: JsonAdapter<TaskType?> = moshi.adapter(TaskType::class.java,
      emptySet(), "type")

  /**
   * javaObjectType requests the boxed Long adapter, so a JSON null can be read into
   * effortEstimate, effortApplied or suggestedStartDate.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "effortEstimate")

  private val taskStatusAdapter: JsonAdapter<TaskStatus> = moshi.adapter(TaskStatus::class.java,
      emptySet(), "state")

  /**
   * Serves completionDate, updated and ordinal. All three are non-null properties, so fromJson
   * throws if any of them is read as null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "completionDate")

  private val nullableUserRelationshipTypeAdapter: JsonAdapter<UserRelationshipType?> =
      moshi.adapter(UserRelationshipType::class.java, emptySet(), "assignedRelationshipType")

  private val nullableParticipantTypeAdapter: JsonAdapter<ParticipantType?> =
      moshi.adapter(ParticipantType::class.java, emptySet(), "assigneeType")

  /**
   * Every local starts as null. After the loop, a null local in a nullable slot cannot by itself
   * tell "absent" from "explicit null", which is why _mask0 exists alongside these locals.
   */
  public override fun fromJson(reader: JsonReader): FiixTask {
    var assetId: String? = null
    var workorderId: String? = null
    var description: String? = null
    var type: TaskType? = null
    var config: String? = null
    var result: String? = null
    var effortEstimate: Long? = null
    var effortApplied: Long? = null
    var suggestedStartDate: Long? = null
    var state: TaskStatus? = null
    var completionUserId: String? = null
    var completionDate: Long? = null
    var completionNotes: String? = null
    var assignedImageUrl: String? = null
    var assignedDisplayLabel: String? = null
    var assignedId: String? = null
    var assignedRelationshipType: UserRelationshipType? = null
    var parentId: String? = null
    var assigneeType: ParticipantType? = null
    var syncUpdated: Long? = null
    var remoteId: String? = null
    var viewOrdinal: Long? = null
    // A cleared bit marks a nullable key that was present in the JSON
    var _mask0 = -1
    // Bit i of _mask0 belongs to option index i. Only nullable keys clear their bit. Bits 1, 9, 11
    // and 19 to 21 are never touched, because those keys are non-null and rely on the ?: fallback
    // instead.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          assetId = nullableStringAdapter.fromJson(reader)
          // For example, {"assetId": null} sets the mask to -1 and 0xfffffffe = 0xfffffffe. Bit 0
          // is now 0, so the apply block assigns null. If the key is absent, bit 0 stays 1 and the
          // default is kept.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        // A present key with a null value throws here instead of quietly keeping the default.
        1 -> workorderId = stringAdapter.fromJson(reader) ?: throw
            // unexpectedNull names both the property and the JSON key, so the error points at the
            // exact input key that held null.
            JsonUtil.unexpectedNull("workorderId", "workOrderId", reader)
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableTaskTypeAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          config = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          effortEstimate = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          effortApplied = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          suggestedStartDate = nullableLongAdapter.fromJson(reader)
          // Index 8 clears bit 8 (mask 0xfffffeff). The apply block tests the same bit with 0x100,
          // so a key's index, its clearing mask and its test constant must change together.
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> state = taskStatusAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("state",
            "state", reader)
        10 -> {
          completionUserId = nullableStringAdapter.fromJson(reader)
          // Index 10 clears bit 10, and 0x400 tests it later. Bit 9 is skipped because state, at
          // index 9, is non-null and needs no presence bit.
          _mask0 = _mask0 and 0xfffffbff.toInt()
        }
        11 -> completionDate = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("completionDate", "completionDate", reader)
        12 -> {
          completionNotes = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffefff.toInt()
        }
        13 -> {
          assignedImageUrl = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          assignedDisplayLabel = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          assignedId = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          assignedRelationshipType = nullableUserRelationshipTypeAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          assigneeType = nullableParticipantTypeAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffbffff.toInt()
        }
        19 -> syncUpdated = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
        20 -> remoteId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
            "id", reader)
        21 -> viewOrdinal = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The entity is built only after the whole object is read, so any property the JSON left out
    // still holds the value set at construction.
    val result_ = FiixTask().apply {
      if ((_mask0 and 0x1) == 0) this.assetId = assetId
      // If workOrderId was absent, the local is null and the constructed default of "" is kept.
      this.workorderId = workorderId ?: this.workorderId
      if ((_mask0 and 0x4) == 0) this.description = description
      if ((_mask0 and 0x8) == 0) this.type = type
      if ((_mask0 and 0x10) == 0) this.config = config
      if ((_mask0 and 0x20) == 0) this.result = result
      if ((_mask0 and 0x40) == 0) this.effortEstimate = effortEstimate
      if ((_mask0 and 0x80) == 0) this.effortApplied = effortApplied
      if ((_mask0 and 0x100) == 0) this.suggestedStartDate = suggestedStartDate
      // An absent state keeps the default of INCOMPLETE. A present null never reaches this line,
      // because the read already threw.
      this.state = state ?: this.state
      if ((_mask0 and 0x400) == 0) this.completionUserId = completionUserId
      // An absent completionDate keeps the default of 0.
      this.completionDate = completionDate ?: this.completionDate
      if ((_mask0 and 0x1000) == 0) this.completionNotes = completionNotes
      if ((_mask0 and 0x2000) == 0) this.assignedImageUrl = assignedImageUrl
      if ((_mask0 and 0x4000) == 0) this.assignedDisplayLabel = assignedDisplayLabel
      if ((_mask0 and 0x8000) == 0) this.assignedId = assignedId
      if ((_mask0 and 0x10000) == 0) this.assignedRelationshipType = assignedRelationshipType
      if ((_mask0 and 0x20000) == 0) this.parentId = parentId
      if ((_mask0 and 0x40000) == 0) this.assigneeType = assigneeType
      // The three BaseEntity fields follow the same rule: an absent key keeps whatever value
      // construction gave them.
      this.syncUpdated = syncUpdated ?: this.syncUpdated
      this.remoteId = remoteId ?: this.remoteId
      this.viewOrdinal = viewOrdinal ?: this.viewOrdinal
    }
    return result_
  }

  /**
   * Every key is always written, with nullable properties written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: FiixTask?) {
    // A null task is refused. Writing a nullable task needs this adapter wrapped with nullSafe().
    if (value_ == null) {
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
    nullableTaskTypeAdapter.toJson(writer, value_.type)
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
    taskStatusAdapter.toJson(writer, value_.state)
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
    nullableUserRelationshipTypeAdapter.toJson(writer, value_.assignedRelationshipType)
    // parentId is written under "parentTaskId", the same name fromJson reads at index 17, so the
    // value survives a write followed by a read.
    writer.name("parentTaskId")
    nullableStringAdapter.toJson(writer, value_.parentId)
    writer.name("assigneeType")
    nullableParticipantTypeAdapter.toJson(writer, value_.assigneeType)
    writer.name("updated")
    // syncUpdated, remoteId and viewOrdinal are written under "updated", "id" and "ordinal". These
    // match the options names at indexes 19 to 21.
    longAdapter.toJson(writer, value_.syncUpdated)
    writer.name("id")
    stringAdapter.toJson(writer, value_.remoteId)
    writer.name("ordinal")
    longAdapter.toJson(writer, value_.viewOrdinal)
    writer.endObject()
  }
}
