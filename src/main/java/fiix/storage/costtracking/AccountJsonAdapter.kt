/*
 * Reads and writes Account as JSON with Moshi. fromJson collects values into locals, throws on an
 * explicit null for any key, and throws when id, code or description is missing, while updated may
 * be left out. A bitmask records whether updated was seen. If it was, the primary constructor is
 * called; if not, a cached reflective constructor lets Kotlin apply the default. toJson writes all
 * four keys.
 */
package fiix.storage.costtracking

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Account>() {

  private val options = JsonReader.Options.of("id", "code",
      "description", "updated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      setOf(), "updated")

  @Volatile
  private var constructorRef: Constructor<Account>? = null

  override fun fromJson(reader: JsonReader): Account {
    var id: String? = null
    var code: String? = null
    var description: String? = null
    var updated: Long = 0L
    // With every bit set, every defaulted parameter still counts as missing. Bit 3 (value 8)
    // stands for updated, the fourth constructor parameter.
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
          updated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("updated",
              "updated", reader)
          // This clears bit 3: -1 and -9 gives -9, which the check after the loop reads as updated
          // having been supplied.
          mask0 = mask0 and -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only updated has a default, so -9 means no default is needed and the constructor can be
    // called directly without reflection.
    if (mask0 == -9) {
      if (id == null) {
        throw JsonUtil.missingProperty("id", "id", reader)
      }
      if (code == null) {
        throw JsonUtil.missingProperty("code", "code", reader)
      }
      if (description == null) {
        throw JsonUtil.missingProperty("description", "description", reader)
      }
      return Account(
          id = id,
          code = code,
          description = description,
          updated = updated
      )
    } else {
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // The synthetic defaults constructor takes the declared parameters followed by the mask
        // int and a marker. This type list must match Account's parameters in order, or the lookup
        // throws NoSuchMethodException.
        localConstructorRef =
            Account::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      if (id == null) {
        throw JsonUtil.missingProperty("id", "id", reader)
      }
      if (code == null) {
        throw JsonUtil.missingProperty("code", "code", reader)
      }
      if (description == null) {
        throw JsonUtil.missingProperty("description", "description", reader)
      }
      // Here mask0 is still -1, so the synthetic constructor ignores the passed updated of 0 and
      // uses the declared default instead; the trailing null fills the marker slot.
      return localConstructorRef.newInstance(id, code, description, updated, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Account?) {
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
    writer.name("updated")
    longAdapter.toJson(writer, value_.updated)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Account)"
  }
}
