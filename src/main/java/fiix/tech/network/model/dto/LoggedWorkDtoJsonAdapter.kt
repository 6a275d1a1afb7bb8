/*
 * Converts LoggedWorkDto to and from JSON objects for Moshi. fromJson walks the object's keys and
 * matches each one against options by index. It reads the value through one of four delegate
 * adapters and records which keys appeared in a bitmask. toJson writes all ten keys in a fixed
 * order. When any key was absent, parsing builds the object through a cached reflective defaults
 * constructor instead of the primary one.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only during construction, to look up the delegate adapters, and is
 * not kept.
 */
public class LoggedWorkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoggedWorkDto>() {
  /**
   * Holds the defaults constructor, which is looked up on the first parse that lacks a key. It is
   * volatile so that a value cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<LoggedWorkDto>? = null

  /**
   * The position of each name here fixes the selectName results 0 to 9 handled in fromJson, so
   * reordering the names requires renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "taskId", "workOrderId",
      "assetId", "completedByUser", "notes", "effortApplied", "completionDate", "updated", "ordinal")

  /**
   * The last argument is the property name that Moshi reports in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remoteId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "taskId")

  /**
   * Uses the boxed Long type so that a JSON null is read as a null value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "effortApplied")

  /**
   * Primitive long adapter, shared by the two non-nullable numeric properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "syncUpdated")

  override fun fromJson(reader: JsonReader): LoggedWorkDto {
    // The defaults constructor ignores these values wherever the mask bit is still set.
    var remoteId: String? = null
    var taskId: String? = null
    var workOrderId: String? = null
    var assetId: String? = null
    var completedByUser: String? = null
    var notes: String? = null
    var effortApplied: Long? = null
    var completionDate: Long? = null
    var syncUpdated: Long = 0L
    var viewOrdinal: Long = 0L
    // Each field that is read clears its bit; set bits mark fields left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a key not in options.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null id throws a data error naming both the property and the key, whereas
          // a missing id defaults to an empty string.
          remoteId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("remoteId",
              "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          taskId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          workOrderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          assetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          completedByUser = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // An explicit null is kept and clears the bit, whereas a missing key leaves the bit set
          // and yields the default 0L.
          effortApplied = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          completionDate = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          syncUpdated = longAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("syncUpdated", "updated", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          viewOrdinal = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "viewOrdinal", "ordinal", reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has only bits 0 to 9 clear, so it matches only when all ten keys were read. For
    // example, a body with just id and updated clears 0x1 and 0x100, which gives 0xfffffefe, so
    // the defaults path runs.
    if (mask0 == 0xfffffc00.toInt()) {
      // All fields were present.
      return LoggedWorkDto(
          remoteId = remoteId as String,
          taskId = taskId,
          workOrderId = workOrderId,
          assetId = assetId,
          completedByUser = completedByUser,
          notes = notes,
          effortApplied = effortApplied,
          completionDate = completionDate,
          syncUpdated = syncUpdated,
          viewOrdinal = viewOrdinal,
      )
    } else {
      // Some fields are missing; the defaults constructor fills them in.
      val localConstructor: Constructor<LoggedWorkDto> = this.constructorRef
          ?: LoggedWorkDto::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Long::class.javaObjectType,
              Long::class.javaObjectType,
              Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask, where each set bit makes
      // the constructor use that parameter's default, and finally a null marker.
      return localConstructor.newInstance(
          remoteId,
          taskId,
          workOrderId,
          assetId,
          completedByUser,
          notes,
          effortApplied,
          completionDate,
          syncUpdated,
          viewOrdinal,
          mask0,
          null,
      )
    }
  }

  /**
   * When the writer does not serialize nulls, keys with null values are dropped. Reading that
   * output back then turns a null effortApplied or completionDate into 0L.
   */
  override fun toJson(writer: JsonWriter, value_: LoggedWorkDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.remoteId)
    writer.name("taskId")
    nullableStringAdapter.toJson(writer, value_.taskId)
    writer.name("workOrderId")
    nullableStringAdapter.toJson(writer, value_.workOrderId)
    writer.name("assetId")
    nullableStringAdapter.toJson(writer, value_.assetId)
    writer.name("completedByUser")
    nullableStringAdapter.toJson(writer, value_.completedByUser)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("effortApplied")
    nullableLongAdapter.toJson(writer, value_.effortApplied)
    writer.name("completionDate")
    nullableLongAdapter.toJson(writer, value_.completionDate)
    writer.name("updated")
    longAdapter.toJson(writer, value_.syncUpdated)
    writer.name("ordinal")
    longAdapter.toJson(writer, value_.viewOrdinal)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(LoggedWorkDto): 21 plus 13 plus 1
   * characters.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("LoggedWorkDto").append(')')
  }
}
