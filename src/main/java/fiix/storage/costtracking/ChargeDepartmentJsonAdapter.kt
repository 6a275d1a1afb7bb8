/*
 * Serializes ChargeDepartment to and from JSON with Moshi. fromJson fills locals from known keys
 * and throws on a null or absent id, code or description, while facilityId may be null or missing.
 * A bitmask notes whether updated arrived. If it did, the primary constructor is called; if not, a
 * cached reflective constructor applies the declared default. toJson always writes all five keys,
 * including facilityId even when it is null.
 */
package fiix.storage.costtracking

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChargeDepartmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeDepartment>() {

  /**
   * The key order sets the indices matched by the when branches in fromJson, so the two must
   * change together.
   */
  private val options = JsonReader.Options.of("id", "code",
      "description", "facilityId", "updated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(), "id")

  /**
   * Kept apart from stringAdapter because no null check follows its reads, unlike the required
   * keys.
   */
  private val facilityIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "facilityId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      setOf(), "updated")

  @Volatile
  private var constructorRef: Constructor<ChargeDepartment>? = null

  override fun fromJson(reader: JsonReader): ChargeDepartment {
    var id: String? = null
    var code: String? = null
    var description: String? = null
    var facilityId: String? = null
    var updated: Long = 0L
    // Bit 4 (value 16) tracks updated, the fifth constructor parameter, and all bits set means it
    // has not been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          id ?: throw JsonUtil.unexpectedNull("id", "id", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          code ?: throw JsonUtil.unexpectedNull("code", "code", reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          description ?: throw JsonUtil.unexpectedNull("description", "description", reader)
        }
        3 -> {
          // Both a JSON null and a missing key leave facilityId as null.
          facilityId = facilityIdAdapter.fromJson(reader)
        }
        4 -> {
          updated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("updated",
              "updated", reader)
          // -1 and -17 gives -17, which clears bit 4 so the later check treats updated as
          // supplied.
          mask0 = mask0 and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -17 means the only defaulted parameter was supplied, so the direct constructor call is
    // enough.
    if (mask0 == -17) {
      if (id == null) {
        throw JsonUtil.missingProperty("id", "id", reader)
      }
      if (code == null) {
        throw JsonUtil.missingProperty("code", "code", reader)
      }
      if (description == null) {
        throw JsonUtil.missingProperty("description", "description", reader)
      }
      return ChargeDepartment(
          id = id,
          code = code,
          description = description,
          facilityId = facilityId,
          updated = updated
      )
    } else {
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // The parameter types must follow ChargeDepartment's declared order, with the mask int and
        // marker appended, or getDeclaredConstructor throws NoSuchMethodException.
        localConstructorRef =
            ChargeDepartment::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // The required-field checks are repeated in this branch because the earlier ones only guard
      // the direct constructor path.
      if (id == null) {
        throw JsonUtil.missingProperty("id", "id", reader)
      }
      if (code == null) {
        throw JsonUtil.missingProperty("code", "code", reader)
      }
      if (description == null) {
        throw JsonUtil.missingProperty("description", "description", reader)
      }
      // Here mask0 is -1, telling the synthetic constructor to replace the passed updated with its
      // default; null fills the marker argument.
      return localConstructorRef.newInstance(id, code, description, facilityId, updated, mask0, null)
    }
  }

  /**
   * A null value throws instead of writing JSON null, so nullable use needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ChargeDepartment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("facilityId")
    facilityIdAdapter.toJson(writer, value_.facilityId)
    writer.name("updated")
    longAdapter.toJson(writer, value_.updated)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ChargeDepartment)"
  }
}
