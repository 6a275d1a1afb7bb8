/*
 * Reads and writes FiixPart as a JSON object with 22 keys. These cover the part's own fields plus
 * updated, id and ordinal, which fill BaseEntity's syncUpdated, remoteId and viewOrdinal. fromJson
 * gathers values into locals while scanning, then copies them onto a fresh FiixPart(), so a key
 * that never appears keeps that object's default instead of causing an error. Each string field
 * has a Set flag that tells an explicit JSON null apart from an absent key; the other fields treat
 * null as absent. toJson writes all 22 keys under the same names.
 */
package fiix.storage.part

import com.squareup.moshi.internal.Util as JsonUtil

import app.part.dao.PartType


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixPartJsonAdapter(
    moshi: Moshi
): JsonAdapter<FiixPart>() {

    /**
     * selectName returns a position in this list, and each when branch below is numbered to match:
     * "lastPrice" is 10 and "id" is 20. Inserting or reordering keys means renumbering every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partType", "siteId", "code", "name", "description",
        "categoryLabel", "serialNumber", "parentId", "parentCode", "parentName", "lastPrice",
        "barcode", "barcodeUrl", "scanCode", "inventoryCode", "unspscCode", "imageUrl", "make",
        "model", "updated", "id", "ordinal")

    private val partTypeAdapter: JsonAdapter<PartType> = moshi.adapter(PartType::class.java,
        emptySet(), "partType")
    /**
     * All seventeen string keys share this adapter; "siteId" is only the name handed to Moshi, not
     * a limit on its use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "siteId")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "lastPrice")
    /**
     * Both "updated" and "ordinal" are read and written through this one adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "syncUpdated")
    /**
     * This String adapter is kept apart for "id", which, unlike the other strings, has its null
     * rejected in fromJson.
     */
    private val remoteIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "remoteId")

    override fun fromJson(reader: JsonReader): FiixPart {
        // For the non-string fields, null in these locals means the key was not read, since a null
        // read throws instead of being stored.
        var partType: PartType? = null
        var siteId: String? = null
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var categoryLabel: String? = null
        var serialNumber: String? = null
        var parentId: String? = null
        var parentCode: String? = null
        var parentName: String? = null
        var lastPrice: Double? = null
        var barcode: String? = null
        var barcodeUrl: String? = null
        var scanCode: String? = null
        var inventoryCode: String? = null
        var unspscCode: String? = null
        var imageUrl: String? = null
        var make: String? = null
        var model: String? = null
        var updated: Long? = null
        var remoteId: String? = null
        var ordinal: Long? = null
        // Strings may legitimately be null, so null alone cannot show whether the key appeared,
        // and each flag records that it did. For example, {"code": null} sets codeSet and stores
        // null, while an object without "code" leaves codeSet false.
        var siteIdSet = false
        var codeSet = false
        var nameSet = false
        var descriptionSet = false
        var categoryLabelSet = false
        var serialNumberSet = false
        var parentIdSet = false
        var parentCodeSet = false
        var parentNameSet = false
        var barcodeSet = false
        var barcodeUrlSet = false
        var scanCodeSet = false
        var inventoryCodeSet = false
        var unspscCodeSet = false
        var imageUrlSet = false
        var makeSet = false
        var modelSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra server fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike the string fields, a null here throws unexpectedNull, naming the property
                // and the JSON key.
                0 -> partType = partTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("partType",
                    "partType", reader)
                1 -> { siteId = stringAdapter.fromJson(reader); siteIdSet = true }
                2 -> { code = stringAdapter.fromJson(reader); codeSet = true}
                3 -> { name = stringAdapter.fromJson(reader); nameSet = true}
                4 -> { description = stringAdapter.fromJson(reader); descriptionSet = true }
                5 -> { categoryLabel = stringAdapter.fromJson(reader); categoryLabelSet = true }
                6 -> { serialNumber = stringAdapter.fromJson(reader); serialNumberSet = true }
                7 -> { parentId = stringAdapter.fromJson(reader); parentIdSet = true }
                8 -> { parentCode = stringAdapter.fromJson(reader); parentCodeSet = true }
                9 -> { parentName = stringAdapter.fromJson(reader); parentNameSet = true }
                10 -> lastPrice = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lastPrice",
                    "lastPrice", reader)
                11 -> { barcode = stringAdapter.fromJson(reader); barcodeSet = true }
                12 -> { barcodeUrl = stringAdapter.fromJson(reader); barcodeUrlSet = true }
                13 -> { scanCode = stringAdapter.fromJson(reader); scanCodeSet = true }
                14 -> { inventoryCode = stringAdapter.fromJson(reader); inventoryCodeSet = true }
                15 -> { unspscCode = stringAdapter.fromJson(reader); unspscCodeSet = true }
                16 -> { imageUrl = stringAdapter.fromJson(reader); imageUrlSet = true }
                17 -> { make = stringAdapter.fromJson(reader); makeSet = true }
                18 -> { model = stringAdapter.fromJson(reader); modelSet = true }
                19 -> updated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("syncUpdated",
                    "updated", reader)
                // A null "id" is reported under the property name remoteId.
                20 -> remoteId = remoteIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
                    "id", reader)
                21 -> ordinal = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("viewOrdinal",
                    "ordinal", reader)
            }
        }
        // endObject must close the object before any value is applied to the part.
        reader.endObject()
        // No key is required, so {} yields a part with PartType.PART, lastPrice 0.0 and null
        // strings. For {"lastPrice": 12.5, "code": "A1"}, only lastPrice and code change from
        // those defaults.
        return FiixPart().also { part ->
            part.partType = partType ?: part.partType
            part.siteId = if(siteIdSet) siteId else part.siteId
            part.code = if(codeSet) code else part.code
            part.name = if(nameSet) name else part.name
            part.description = if(descriptionSet) description else part.description
            part.categoryLabel = if(categoryLabelSet) categoryLabel else part.categoryLabel
            part.serialNumber = if(serialNumberSet) serialNumber else part.serialNumber
            part.parentId = if(parentIdSet) parentId else part.parentId
            part.parentCode = if(parentCodeSet) parentCode else part.parentCode
            part.parentName = if(parentNameSet) parentName else part.parentName
            part.lastPrice = lastPrice ?: part.lastPrice
            part.barcode = if(barcodeSet) barcode else part.barcode
            part.barcodeUrl = if(barcodeUrlSet) barcodeUrl else part.barcodeUrl
            part.scancode = if(scanCodeSet) scanCode else part.scancode
            part.inventoryCode = if(inventoryCodeSet) inventoryCode else part.inventoryCode
            part.unspscCode = if(unspscCodeSet) unspscCode else part.unspscCode
            part.imageUrl = if(imageUrlSet) imageUrl else part.imageUrl
            part.make = if(makeSet) make else part.make
            part.model = if(modelSet) model else part.model
            // The three BaseEntity fields follow the same rule: an absent key leaves whatever
            // FiixPart() set.
            part.syncUpdated = updated ?: part.syncUpdated
            part.remoteId = remoteId ?: part.remoteId
            part.viewOrdinal = ordinal ?: part.viewOrdinal
        }
    }

    override fun toJson(writer: JsonWriter, value: FiixPart?) {
        if (value == null) {
            // A null part is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null strings, under the same names that options matches
        // on.
        writer.beginObject()
        writer.name("partType")
        partTypeAdapter.toJson(writer, value.partType)
        writer.name("siteId")
        stringAdapter.toJson(writer, value.siteId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("categoryLabel")
        stringAdapter.toJson(writer, value.categoryLabel)
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value.serialNumber)
        writer.name("parentId")
        stringAdapter.toJson(writer, value.parentId)
        writer.name("parentCode")
        stringAdapter.toJson(writer, value.parentCode)
        writer.name("parentName")
        stringAdapter.toJson(writer, value.parentName)
        writer.name("lastPrice")
        doubleAdapter.toJson(writer, value.lastPrice)
        writer.name("barcode")
        stringAdapter.toJson(writer, value.barcode)
        writer.name("barcodeUrl")
        stringAdapter.toJson(writer, value.barcodeUrl)
        writer.name("scanCode")
        stringAdapter.toJson(writer, value.scancode)
        writer.name("inventoryCode")
        stringAdapter.toJson(writer, value.inventoryCode)
        writer.name("unspscCode")
        stringAdapter.toJson(writer, value.unspscCode)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("make")
        stringAdapter.toJson(writer, value.make)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("updated")
        longAdapter.toJson(writer, value.syncUpdated)
        writer.name("id")
        remoteIdAdapter.toJson(writer, value.remoteId)
        writer.name("ordinal")
        longAdapter.toJson(writer, value.viewOrdinal)
        writer.endObject()
    }

    /**
     * The label is fixed text; 30 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("FiixPart").append(')')
        }
    }
}
