/*
 * Converts CFMetaResponse to and from a JSON object with the keys entityId, entityType and
 * metadata, where entityId fills assetCategoryId. fromJson reads known keys through Moshi adapters
 * and records in a bitmask which defaulted properties appeared. It builds the object directly when
 * both appeared, and otherwise through Kotlin's defaults-aware constructor found by reflection and
 * cached. Each metadata element is parsed by the adapter Moshi provides for CFMeta. toJson writes
 * all three keys in order.
 */
package fiix.storage.customfield

import app.storage.convert.EntityType
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CFMetaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CFMetaResponse>() {
    /**
     * The position of each name must match its when index in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "entityId",
            "entityType",
            "metadata",
        )

    private val assetCategoryIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "assetCategoryId",
        )

    private val entityTypeAdapter: JsonAdapter<EntityType> =
        moshi.adapter(
            EntityType::class.java,
            emptySet(),
            "entityType",
        )

    private val metadataAdapter: JsonAdapter<List<CFMeta>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CFMeta::class.java,
            ),
            emptySet(),
            "metadata",
        )

    @Volatile
    private var constructorCache: Constructor<CFMetaResponse>? = null

    override fun fromJson(reader: JsonReader): CFMetaResponse =
        reader.run {
            beginObject()
            var assetCategoryId: String? = null
            var entityType: EntityType? = null
            var metadata: List<CFMeta>? = null
            // Bit 0x1 tracks entityId and bit 0x4 tracks metadata, both defaulted. entityType is
            // required, so its bit 0x2 is never cleared.
            var mask = -0x1
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A JSON null entityId is stored as null rather than replaced by the
                        // default, because the bit is cleared either way.
                        assetCategoryId = assetCategoryIdAdapter.fromJson(reader)
                        mask = mask and 0x1.inv()
                    }
                    // entityType has no default, so both a JSON null here and a missing key later
                    // throw.
                    1 -> entityType =
                        entityTypeAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("entityType", "entityType", reader)
                    2 -> {
                        metadata = metadataAdapter.fromJson(reader)
                        mask = mask and 0x4.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // 0xFFFFFFFA is the inverse of 0x1|0x4, meaning both defaulted keys were seen. For
            // example, {"entityType":…} alone leaves the mask at -1, so the reflective path gives
            // assetCategoryId its declared default and metadata null.
            if (mask == 0xfffffffa.toInt()) {
                @Suppress("UNCHECKED_CAST")
                CFMetaResponse(
                    assetCategoryId = assetCategoryId,
                    entityType =
                        entityType
                            ?: throw JsonUtil.missingProperty("entityType", "entityType", reader),
                    metadata = metadata,
                )
            } else {
                // The parameters are the three properties, the Int bitmask and Kotlin's
                // default-argument marker. The trailing null passed to newInstance fills the
                // marker.
                val localConstructor: Constructor<CFMetaResponse> =
                    this@CFMetaResponseJsonAdapter.constructorCache
                        ?: CFMetaResponse::class.java.getDeclaredConstructor(
                            String::class.java,
                            EntityType::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this@CFMetaResponseJsonAdapter.constructorCache = it }
                localConstructor.newInstance(
                    assetCategoryId,
                    entityType
                        ?: throw JsonUtil.missingProperty("entityType", "entityType", reader),
                    metadata,
                    mask,
                    null,
                )
            }
        }

    override fun toJson(
        writer: JsonWriter,
        value: CFMetaResponse?,
    ) {
        // Writing a null CFMetaResponse throws. Wrap the adapter with nullSafe to write null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            // entityId and metadata are written even when their values are null, so all three keys
            // always appear.
            beginObject()
            name("entityId")
            assetCategoryIdAdapter.toJson(writer, value.assetCategoryId)
            name("entityType")
            entityTypeAdapter.toJson(writer, value.entityType)
            name("metadata")
            metadataAdapter.toJson(writer, value.metadata)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CFMetaResponse" + ")"
}
