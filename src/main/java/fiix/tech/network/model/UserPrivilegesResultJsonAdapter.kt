/*
 * Converts UserPrivilegesResult to and from a JSON object with a numeric updated key and a boolean
 * administerWorkRequestsEnabled key. toJson always writes both keys. fromJson records in a bitmask
 * which keys were read and calls the plain constructor when both were. Otherwise it calls Kotlin's
 * defaults constructor through reflection and caches it, so any missing key takes the class's
 * default value.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * UserPrivilegesResultJsonAdapter
 *
 * Parse the JSON we expect to get like this:
 * {
 *     "administerWorkRequestsEnabled": false,
 *     "updated": 1588360160
 * }
 */
class UserPrivilegesResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPrivilegesResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "updated",
        "administerWorkRequestsEnabled"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "updated"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isAdministerWorkRequestsEnabled"
    )

    @Volatile
    private var constructorRef: Constructor<UserPrivilegesResult>? = null

    override fun toJson(writer: JsonWriter, value: UserPrivilegesResult?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("updated")
        longAdapter.toJson(writer, value.updated)
        writer.name("administerWorkRequestsEnabled")
        booleanAdapter.toJson(writer, value.isAdministerWorkRequestsEnabled)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserPrivilegesResult {
        var updated: Long? = 0
        var isAdministerWorkRequestsEnabled: Boolean? = false

        // Every bit starts set; bit 0 is cleared when updated is read and bit 1 when
        // administerWorkRequestsEnabled is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updated = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "updated", "updated", reader
                        )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    isAdministerWorkRequestsEnabled = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isAdministerWorkRequestsEnabled", "administerWorkRequestsEnabled", reader
                        )
                    mask0 = mask0 and 0x00000002.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both low bits cleared means both keys were present: -1 with bits 0 and 1 removed equals
        // 0xFFFFFFFC, so no default is needed.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return UserPrivilegesResult(updated!!, isAdministerWorkRequestsEnabled!!)
        }

        val localConstructor: Constructor<UserPrivilegesResult>
        constructorRef ?: run {
            constructorRef = UserPrivilegesResult::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            )
        }
        localConstructor = constructorRef!!
        // Set bits in mask0 tell the defaults constructor which parameters to replace with their
        // defaults; with only updated read, bit 1 stays set and the boolean becomes false. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(updated, isAdministerWorkRequestsEnabled, mask0, null)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPrivilegesResult)"
    }
}
