/*
 * Moshi adapter that reads and writes CrumbBranch as an object with rootId, parentName and crumbs,
 * skipping unknown names. Constructor arguments are tracked in a bit mask so absent ones fall back
 * to Kotlin defaults. Crumbs is assigned after construction because it is a property rather than a
 * constructor parameter.
 */
package fiix.storage.breadcrumb

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class CrumbBranchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CrumbBranch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rootId",
            "parentName",
            "crumbs")

    private val rootIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "rootId")

    private val parentNameAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "parentName")

    private val crumbsAdapter: JsonAdapter<MutableList<Crumb>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Crumb::class.java),
            emptySet(), "crumbs")


    /**
     * Cached reflective default-argument constructor, looked up on first use and reused by later
     * calls.
     */
    @Volatile
    private var constructor: Constructor<CrumbBranch>? = null

    override fun fromJson(reader: JsonReader): CrumbBranch {
        var rootId: String? = null
        var parentName: String? = null
        var crumbs: MutableList<Crumb>? = null
        // Bit 0 stands for rootId and bit 1 for parentName; each bit is cleared when its name is
        // read, so reading both leaves 0xfffffffc.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for rootId is rejected, while parentName may be null.
                    rootId = this.rootIdAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("rootId", "rootId", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    parentName = this.parentNameAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                // Crumbs has no mask bit; a JSON null here is an error, but a missing entry is
                // not.
                2 -> crumbs = this.crumbsAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("crumbs", "crumbs", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructor
        // Example: reading only rootId leaves 0xfffffffe, which fails this check, so the synthetic
        // constructor receives the mask and supplies the default null parentName.
        val result = if (mask == 0xfffffffc.toInt()) {
            CrumbBranch(
                rootId = rootId as String,
                parentName = parentName,
            )
        } else {
            (localConstructor ?: CrumbBranch::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructor = it })
                    .newInstance(rootId, parentName, mask, null)
        }
        // Without a crumbs entry, the root-seeded list built by the constructor is kept.
        result.crumbs = crumbs ?: result.crumbs
        return result
    }

    override fun toJson(writer: JsonWriter, value: CrumbBranch?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rootId")
        this.rootIdAdapter.toJson(writer, value.rootId)
        writer.name("parentName")
        this.parentNameAdapter.toJson(writer, value.parentName)
        writer.name("crumbs")
        this.crumbsAdapter.toJson(writer, value.crumbs)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CrumbBranch").append(')')
    }
}
