/*
 * Converts AppUpgradeRequest to and from a JSON object with "appVersion" and "deviceOs" keys.
 * appVersion is required and has no default, so it gets no mask bit, and its absence throws
 * missingProperty when the object is built. deviceOs has a default and uses bit 1. A JSON null for
 * either key throws unexpectedNull as soon as it is read, and toJson writes both keys.
 */
package fiix.tech.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AppUpgradeRequestJsonAdapter (moshi: Moshi) : JsonAdapter<AppUpgradeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appVersion",
        "deviceOs")

    /**
     * One non-null String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appVersion")

    @Volatile
    private var constructorRef: Constructor<AppUpgradeRequest>? = null
    override fun fromJson(reader: JsonReader): AppUpgradeRequest {
        var appVersion: String? = null
        var deviceOs: String? = null
        // Only bit 1 (deviceOs) is ever cleared; bit 0 stays set because appVersion never falls
        // back to a default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appVersion = this.stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("appVersion", "appVersion", reader)
                }
                1 -> {
                    deviceOs = this.stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("deviceOs", "deviceOs", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }


        reader.endObject()
        // deviceOs was read, so both values are known and the plain constructor is used; for
        // example, -1 and 0xfffffffd gives 0xfffffffd.
        if (mask0 == 0xfffffffd.toInt()) {

            return AppUpgradeRequest(
                appVersion = appVersion ?: throw JsonUtil.missingProperty("appVersion",
                        "appVersion", reader),
                deviceOs = deviceOs!!)
        } else {
            // deviceOs is absent here: the null passed for it is ignored because bit 1 is still
            // set, and the constructor fills in "ANDROID".
            val localConstructor: Constructor<AppUpgradeRequest> = this.constructorRef ?:
            AppUpgradeRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // appVersion is checked on this path too, so a missing version fails the same way on
            // both paths.
            return localConstructor.newInstance(
                appVersion ?: throw JsonUtil.missingProperty("appVersion", "appVersion",
                    reader),
                deviceOs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppUpgradeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appVersion")
        this.stringAdapter.toJson(writer, value.appVersion)

        writer.name("deviceOs")
        this.stringAdapter.toJson(writer, value.deviceOs)

        writer.endObject()
    }

    override fun toString(): String {
        // 39 is 21 + 17 + 1 characters.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("AppUpgradeRequest").append(')')
        }
    }
}
