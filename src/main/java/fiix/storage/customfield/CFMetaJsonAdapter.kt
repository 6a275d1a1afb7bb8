/*
 * Converts CFMeta to and from a JSON object with the keys id, label, type, options, entityType and
 * assetCategoryId. fromJson reads each known key through an adapter that Moshi supplies when this
 * adapter is built. It records in a bitmask which defaulted properties appeared. It then calls the
 * primary constructor directly, or, when some defaulted keys were absent, calls Kotlin's
 * defaults-aware constructor through reflection so those properties keep their declared defaults.
 * toJson writes all six keys in a fixed order. The reflected constructor is looked up once and
 * cached on the adapter instance.
 */
package fiix.storage.customfield

import app.customfield.CustomFieldType
import app.storage.convert.EntityType
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CFMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CFMeta>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * are keyed on that position. Inserting or reordering names would route values into the wrong
     * property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "label",
            "type",
            "options",
            "entityType",
            "assetCategoryId",
        )

    /**
     * Used for both id and assetCategoryId because both are non-null strings. fromJson rejects a
     * JSON null for either before the object is built.
     */
    private val uniqueFieldNameAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uniqueFieldName",
        )

    /**
     * The same String type as above, but typed nullable. label may be absent or JSON null, and in
     * both cases it ends up null.
     */
    private val fieldLabelAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fieldLabel",
        )

    private val fieldTypeAdapter: JsonAdapter<CustomFieldType> =
        moshi.adapter(
            CustomFieldType::class.java,
            emptySet(),
            "fieldType",
        )

    private val fieldOptionsAdapter: JsonAdapter<List<MetaDataOptions>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MetaDataOptions::class.java,
            ),
            emptySet(),
            "fieldOptions",
        )

    private val entityTypeAdapter: JsonAdapter<EntityType> =
        moshi.adapter(
            EntityType::class.java,
            emptySet(),
            "entityType",
        )

    @Volatile
    private var constructorCache: Constructor<CFMeta>? = null

    override fun fromJson(reader: JsonReader): CFMeta =
        reader.run {
            beginObject()
            var uniqueFieldName: String? = null
            var fieldLabel: String? = null
            var fieldType: CustomFieldType? = null
            var fieldOptions: List<MetaDataOptions>? = null
            var entityType: EntityType? = null
            var assetCategoryId: String? = null
            // Starts with every bit set. Reading a defaulted key clears its bit: label 0x2,
            // options 0x8, entityType 0x10, assetCategoryId 0x20. A bit still set later means "use
            // the declared default". The required keys id and type never clear theirs.
            var mask = -0x1
            while (hasNext()) {
                when (reader.selectName(options)) {
                    // A JSON null id fails here at once, while a missing id fails only after the
                    // whole object has been read.
                    0 -> uniqueFieldName =
                        uniqueFieldNameAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("uniqueFieldName", "id", reader)
                    1 -> {
                        // A JSON null label is kept as null and still clears the bit, which yields
                        // the same value the default would.
                        fieldLabel = fieldLabelAdapter.fromJson(reader)
                        mask = mask and 0x2.inv()
                    }
                    2 -> fieldType =
                        fieldTypeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("fieldType", "type", reader)
                    3 -> {
                        fieldOptions = fieldOptionsAdapter.fromJson(reader)
                        mask = mask and 0x8.inv()
                    }
                    4 -> {
                        // Although entityType has a default, an explicit JSON null is an error
                        // here rather than a fallback to WORKORDER.
                        entityType = entityTypeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("entityType", "entityType", reader)
                        mask = mask and 0x10.inv()
                    }
                    5 -> {
                        assetCategoryId = uniqueFieldNameAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("assetCategoryId", "assetCategoryId", reader)
                        mask = mask and 0x20.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // 0x2|0x8|0x10|0x20 is 0x3A, and its inverse is 0xFFFFFFC5. The mask matches only when
            // every defaulted key appeared, so the plain constructor can take every value as read.
            if (mask == 0xffffffc5.toInt()) {
                // The casts never see null here. Bits 0x10 and 0x20 are cleared only after a
                // non-null read of entityType and assetCategoryId.
                @Suppress("UNCHECKED_CAST")
                CFMeta(
                    uniqueFieldName =
                        uniqueFieldName
                            ?: throw JsonUtil.missingProperty("uniqueFieldName", "id", reader),
                    fieldLabel = fieldLabel,
                    fieldType =
                        fieldType
                            ?: throw JsonUtil.missingProperty("fieldType", "type", reader),
                    fieldOptions = fieldOptions,
                    entityType = entityType as EntityType,
                    assetCategoryId = assetCategoryId as String,
                )
            } else {
                // The parameters are the six properties, then the Int bitmask, then the marker
                // type Kotlin adds to constructors with default values. For example,
                // {"id":…,"type":…} alone leaves the mask at -1. That gives label null, options
                // null, entityType WORKORDER and the declared assetCategoryId default.
                val localConstructor: Constructor<CFMeta> =
                    this@CFMetaJsonAdapter.constructorCache
                        ?: CFMeta::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            CustomFieldType::class.java,
                            List::class.java,
                            EntityType::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this@CFMetaJsonAdapter.constructorCache = it }
                // The callee ignores the value passed for any defaulted parameter whose bit is
                // still set, so those nulls never reach the object. The final null fills the
                // marker parameter.
                localConstructor.newInstance(
                    uniqueFieldName ?: throw JsonUtil.missingProperty("uniqueFieldName", "id", reader),
                    fieldLabel,
                    fieldType ?: throw JsonUtil.missingProperty("fieldType", "type", reader),
                    fieldOptions,
                    entityType,
                    assetCategoryId,
                    mask,
                    null,
                )
            }
        }

    override fun toJson(
        writer: JsonWriter,
        value: CFMeta?,
    ) {
        // Writing a null CFMeta throws. Callers that need null output must use the nullSafe
        // wrapper named in the message.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            // Every key is written even when its value is null or still the default, so the output
            // always carries all six names in this order.
            beginObject()
            name("id")
            uniqueFieldNameAdapter.toJson(writer, value.uniqueFieldName)
            name("label")
            fieldLabelAdapter.toJson(writer, value.fieldLabel)
            name("type")
            fieldTypeAdapter.toJson(writer, value.fieldType)
            name("options")
            fieldOptionsAdapter.toJson(writer, value.fieldOptions)
            name("entityType")
            entityTypeAdapter.toJson(writer, value.entityType)
            name("assetCategoryId")
            uniqueFieldNameAdapter.toJson(writer, value.assetCategoryId)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CFMeta" + ")"
}
