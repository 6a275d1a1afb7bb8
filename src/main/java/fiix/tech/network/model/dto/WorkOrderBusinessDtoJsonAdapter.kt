/*
 * Converts WorkOrderBusinessDto to and from JSON, binding the key id to remoteId and keeping the
 * other names as declared. toJson writes all six keys in a fixed order through delegate adapters
 * fetched once from Moshi. fromJson reads keys in any order and clears a mask bit per key seen. A
 * fully populated object goes to the primary constructor; otherwise a cached reflective defaults
 * constructor fills in the missing properties.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import fiix.tech.network.model.dto.types.BusinessRelationshipTypeDto

import java.lang.reflect.Constructor

public class WorkOrderBusinessDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkOrderBusinessDto>() {
  /**
   * Index order is what selectName returns, so branches 0 to 5 below must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("relationshipType", "updated",
      "id", "assetId", "businessId", "workOrderId")

  /**
   * Delegate for relationshipType, obtained from the Moshi instance; whatever that adapter accepts
   * decides which JSON values parse.
   */
  private val nullableBusinessRelationshipTypeDtoAdapter:
      JsonAdapter<BusinessRelationshipTypeDto?> =
      moshi.adapter(BusinessRelationshipTypeDto::class.java, emptySet(), "relationshipType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "remoteId")

  /**
   * Set on the first partial object and reused; concurrent callers resolve the same constructor,
   * so a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WorkOrderBusinessDto>? = null

  /**
   * Throws on a null value; wrapping with nullSafe is how null is written.
   */
  override fun toJson(writer: JsonWriter, value_: WorkOrderBusinessDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relationshipType")
    this.nullableBusinessRelationshipTypeDtoAdapter.toJson(writer, value_.relationshipType)
    writer.name("updated")
    this.longAdapter.toJson(writer, value_.updated)
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.remoteId)
    writer.name("assetId")
    this.nullableStringAdapter.toJson(writer, value_.assetId)
    writer.name("businessId")
    this.nullableStringAdapter.toJson(writer, value_.businessId)
    writer.name("workOrderId")
    this.nullableStringAdapter.toJson(writer, value_.workOrderId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WorkOrderBusinessDto? {
    // Bit 0 stands for relationshipType up to bit 5 for workOrderId; a bit left set means that key
    // never appeared.
    var mask0 = -1
    var relationshipType: BusinessRelationshipTypeDto? = null
    // Placeholder only; when updated is absent the constructor uses the declared default of 0
    // instead.
    var updated: Long? = 0L
    var remoteId: String? = null
    var assetId: String? = null
    var businessId: String? = null
    var workOrderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          relationshipType = this.nullableBusinessRelationshipTypeDtoAdapter.fromJson(reader)
          // $mask = $mask and (1.inv() and -1)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          updated = this.longAdapter.fromJson(reader)
          if (updated == null) {
            // Only updated is non-null, so this is the single branch that rejects an explicit JSON
            // null, reporting both the property and the key.
            throw JsonUtil.unexpectedNull("updated", "updated", reader)
          }
          // $mask = $mask and (2.inv() and -1)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // remoteId is nullable in this type, so a JSON null is stored as null without error.
          remoteId = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (4.inv() and -1)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          assetId = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (8.inv() and -1)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          businessId = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (16.inv() and -1)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          workOrderId = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (32.inv() and -1)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Equals -1 with the low six bits cleared, so all keys appeared. JSON with only updated and id
    // clears bits 1 and 2, leaving 0xfffffff9, so the reflective constructor runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val retVal = fiix.tech.network.model.dto.WorkOrderBusinessDto(relationshipType =
          relationshipType, updated = updated!!, remoteId = remoteId, assetId = assetId,
          businessId = businessId, workOrderId = workOrderId)
      return retVal
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor = this.constructorRef
    if (localConstructor == null) {
      // Types match the six constructor parameters, with primitive long for updated, followed by
      // the int mask and the marker parameter.
      localConstructor = fiix.tech.network.model.dto.WorkOrderBusinessDto::class.java.getDeclaredConstructor(fiix.tech.network.model.dto.types.BusinessRelationshipTypeDto::class.java, kotlin.Long::class.javaPrimitiveType, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Each set mask bit makes the constructor discard the value passed here and use that
    // property's default.
    val retVal = localConstructor.newInstance(relationshipType, updated, remoteId, assetId,
        businessId, workOrderId, mask0, null)
    return retVal
  }

  /**
   * Capacity 42 is the 21-character prefix, the 20-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WorkOrderBusinessDto").append(')') }
}
