/*
 * Converts TenantSettingsResult to and from a JSON object using Moshi. When reading, it matches
 * each key against a single option table, decodes the value with an adapter held in a field, and
 * stores it in a local variable. After the object closes, it builds a fresh TenantSettingsResult,
 * and only keys that appeared overwrite that object's defaults. Unknown keys are skipped, and a
 * null value is rejected for every field that cannot be null. When writing, it emits every field
 * under its JSON name in one fixed order.
 */
package fiix.storage

import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Permits unknown values and honors Kotlin's default value constructs.
 */
public class TenantSettingsResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TenantSettingsResult>() {
  /**
   * A name's position in this list is its branch number in fromJson's when, so reordering or
   * inserting a name must be matched there; for example, "siteSettings" is index 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "allowNegativeStock",
      "blockWhenOutOfStock", "promptWhenOutOfStock", "failureCodeEnabled",
      "displayBusinessTracking", "customFieldsEnabled", "defaultWorkRequestStatusId",
      "defaultWorkOrderStatusId", "allowMultiAssetWorkOrders", "esignaturesEnabled", "siteSettings",
      "failureCodeSettings", "isV6WorkOrdersEnabled", "isV6EquipmentEnabled",
      "quickCompleteTasksEnabled", "allActiveWorkOrdersEnabled", "inspectionTaskNAOptionEnabled")

  /**
   * Each adapter is looked up once from the given Moshi and then reused for every read and write.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "updated")

  /**
   * This one adapter serves every Boolean field in both directions.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAllowNegativeStock")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultWorkRequestStatusId")

  /**
   * The map type is built with type parameters, so Moshi supplies a map adapter whose values go
   * through TenantSiteSettingsResult's own adapter.
   */
  private val siteSettingsAdapter: JsonAdapter<Map<String, TenantSiteSettingsResult>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TenantSiteSettingsResult::class.java), emptySet(), "siteSettings")

  private val failureCodeSettingsAdapter: JsonAdapter<FailureCodeSettings> =
      moshi.adapter(FailureCodeSettings::class.java, emptySet(), "failureCodeSettings")



  /**
   * Each local stays null until its key is read, so null means the key was absent and the class
   * default is kept; a field whose value may itself be null needs a separate seen flag.
   */
  override fun fromJson(reader: JsonReader): TenantSettingsResult {
    reader.beginObject()
    var updated: Long? = null
    var allowNegativeStock: Boolean? = null
    var blockWhenOutOfStock: Boolean? = null
    var promptWhenOutOfStock: Boolean? = null
    var failureCodeEnabled: Boolean? = null
    var displayBusinessTracking: Boolean? = null
    var customFieldsEnabled: Boolean? = null
    var defaultWorkRequestStatusId: String? = null
    // Set to 1 when the key appears, even if its value is null, so that an explicit null can be
    // told apart from a missing key.
    var seenWorkRequestStatusId: Byte = 0
    var defaultWorkOrderStatusId: String? = null
    var seenWorkOrderStatusId: Byte = 0
    var allowMultiAssetWorkOrders: Boolean? = null
    var esignaturesEnabled: Boolean? = null
    var siteSettings: Map<String, TenantSiteSettingsResult>? = null
    var failureCodeSettings: FailureCodeSettings? = null
    var seenFailureCodeSettings: Byte = 0
    var isV6WorkOrdersEnabled: Boolean? = null
    var isV6EquipmentEnabled: Boolean? = null
    var quickCompleteTasksEnabled: Boolean? = null
    var allActiveWorkOrdersEnabled: Boolean? = null
    var inspectionTaskNAOptionEnabled: Boolean? = null
    // Reads one name per pass until the object ends; if a key is repeated, it is decoded again and
    // the later value wins.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not in the table.
      when (reader.selectName(options)) {
        // A JSON null for a field that cannot be null throws through unexpectedNull, which names
        // both the Kotlin property and the JSON key; for example, "updated": null fails instead of
        // leaving 0.
        0 -> updated = longAdapter.fromJson(reader) ?: throw unexpectedNull("updated", "updated",
            reader)
        1 -> allowNegativeStock = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("isAllowNegativeStock", "allowNegativeStock", reader)
        2 -> blockWhenOutOfStock = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("isBlockWhenOutOfStock", "blockWhenOutOfStock", reader)
        3 -> promptWhenOutOfStock = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("isPromptWhenOutOfStock", "promptWhenOutOfStock", reader)
        4 -> failureCodeEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isFailureCodeEnabled", "failureCodeEnabled", reader)
        5 -> displayBusinessTracking = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isDisplayBusinessTracking", "displayBusinessTracking", reader)
        6 -> customFieldsEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isCustomFieldsEnabled", "customFieldsEnabled", reader)
        // There is no null check here because the target field is String?; the seen flag records
        // that the key was present.
        7 -> {
          defaultWorkRequestStatusId = stringAdapter.fromJson(reader)
          seenWorkRequestStatusId = 0b1
        }
        8 -> {
          defaultWorkOrderStatusId = stringAdapter.fromJson(reader)
          seenWorkOrderStatusId = 0b1
        }
        9 -> allowMultiAssetWorkOrders = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isAllowMultiAssetWorkOrders", "allowMultiAssetWorkOrders", reader)
        10 -> esignaturesEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isESignaturesEnabled", "esignaturesEnabled", reader)
        11 -> siteSettings = siteSettingsAdapter.fromJson(reader) ?:
            throw unexpectedNull("siteSettings", "siteSettings", reader)
        12 -> {
          // A null is accepted here as well, because failureCodeSettings is nullable.
          failureCodeSettings = failureCodeSettingsAdapter.fromJson(reader)
          seenFailureCodeSettings = 0b1
        }
        13 -> isV6WorkOrdersEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isV6WorkOrdersEnabled", "isV6WorkOrdersEnabled", reader)
        14 -> isV6EquipmentEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isV6EquipmentEnabled", "isV6EquipmentEnabled", reader)
        15 -> quickCompleteTasksEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isQuickCompleteTasksEnabled", "quickCompleteTasksEnabled", reader)
        16 -> allActiveWorkOrdersEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isAllActiveWorkOrdersEnabled", "allActiveWorkOrdersEnabled", reader)
        17 -> inspectionTaskNAOptionEnabled = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isInspectionTaskNAOptionEnabled", "inspectionTaskNAOptionEnabled",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, so that the next hasNext and selectName
          // start at the following key.
          reader.skipValue()
        }
      }
    }
    // Closes the object opened by beginObject; the two calls must pair so that an enclosing reader
    // resumes at the right token.
    reader.endObject()
    // For example, {"updated":5,"esignaturesEnabled":true} gives updated 5 and
    // isESignaturesEnabled true, leaves every other flag false and siteSettings empty, and leaves
    // both status ids null.
    return TenantSettingsResult().apply {
      this.updated = updated ?: this.updated
      this.isAllowNegativeStock = allowNegativeStock ?: this.isAllowNegativeStock
      this.isBlockWhenOutOfStock = blockWhenOutOfStock ?: this.isBlockWhenOutOfStock
      this.isPromptWhenOutOfStock = promptWhenOutOfStock ?: this.isPromptWhenOutOfStock
      this.isFailureCodeEnabled = failureCodeEnabled ?: this.isFailureCodeEnabled
      this.isDisplayBusinessTracking = displayBusinessTracking ?: this.isDisplayBusinessTracking
      this.isCustomFieldsEnabled = customFieldsEnabled ?: this.isCustomFieldsEnabled
      // Only a key that was seen overwrites the field, so an explicit null and a missing key both
      // end up as null here, but by different paths.
      if (seenWorkRequestStatusId.toInt() != 0) {
        this.defaultWorkRequestStatusId = defaultWorkRequestStatusId
      }
      if (seenWorkOrderStatusId.toInt() != 0) {
        this.defaultWorkOrderStatusId = defaultWorkOrderStatusId
      }
      this.isAllowMultiAssetWorkOrders = allowMultiAssetWorkOrders ?: this.isAllowMultiAssetWorkOrders
      this.isESignaturesEnabled = esignaturesEnabled ?: this.isESignaturesEnabled
      // A missing siteSettings key leaves the empty-map default in place.
      this.siteSettings = siteSettings ?: this.siteSettings
      if (seenFailureCodeSettings.toInt() != 0) {
        this.failureCodeSettings = failureCodeSettings
      }
      this.isV6WorkOrdersEnabled = isV6WorkOrdersEnabled ?: this.isV6WorkOrdersEnabled
      this.isV6EquipmentEnabled = isV6EquipmentEnabled ?: this.isV6EquipmentEnabled
      this.isQuickCompleteTasksEnabled = quickCompleteTasksEnabled ?: this.isQuickCompleteTasksEnabled
      this.isAllActiveWorkOrdersEnabled = allActiveWorkOrdersEnabled ?: this.isAllActiveWorkOrdersEnabled
      this.isInspectionTaskNAOptionEnabled = inspectionTaskNAOptionEnabled ?:
          this.isInspectionTaskNAOptionEnabled
    }
  }

  /**
   * A null value throws rather than producing JSON null, so callers that need null support must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TenantSettingsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as options, even when its value equals
    // the default.
    writer.beginObject()
    writer.name("updated")
    longAdapter.toJson(writer, value_.updated)
    writer.name("allowNegativeStock")
    booleanAdapter.toJson(writer, value_.isAllowNegativeStock)
    writer.name("blockWhenOutOfStock")
    booleanAdapter.toJson(writer, value_.isBlockWhenOutOfStock)
    writer.name("promptWhenOutOfStock")
    booleanAdapter.toJson(writer, value_.isPromptWhenOutOfStock)
    writer.name("failureCodeEnabled")
    booleanAdapter.toJson(writer, value_.isFailureCodeEnabled)
    writer.name("displayBusinessTracking")
    booleanAdapter.toJson(writer, value_.isDisplayBusinessTracking)
    writer.name("customFieldsEnabled")
    booleanAdapter.toJson(writer, value_.isCustomFieldsEnabled)
    writer.name("defaultWorkRequestStatusId")
    // The nullable id is passed straight to stringAdapter, and no default replaces it when it is
    // null.
    stringAdapter.toJson(writer, value_.defaultWorkRequestStatusId)
    writer.name("defaultWorkOrderStatusId")
    stringAdapter.toJson(writer, value_.defaultWorkOrderStatusId)
    writer.name("allowMultiAssetWorkOrders")
    booleanAdapter.toJson(writer, value_.isAllowMultiAssetWorkOrders)
    writer.name("esignaturesEnabled")
    booleanAdapter.toJson(writer, value_.isESignaturesEnabled)
    writer.name("siteSettings")
    siteSettingsAdapter.toJson(writer, value_.siteSettings)
    writer.name("failureCodeSettings")
    failureCodeSettingsAdapter.toJson(writer, value_.failureCodeSettings)
    writer.name("isV6WorkOrdersEnabled")
    booleanAdapter.toJson(writer, value_.isV6WorkOrdersEnabled)
    writer.name("isV6EquipmentEnabled")
    booleanAdapter.toJson(writer, value_.isV6EquipmentEnabled)
    writer.name("quickCompleteTasksEnabled")
    booleanAdapter.toJson(writer, value_.isQuickCompleteTasksEnabled)
    writer.name("allActiveWorkOrdersEnabled")
    booleanAdapter.toJson(writer, value_.isAllActiveWorkOrdersEnabled)
    writer.name("inspectionTaskNAOptionEnabled")
    booleanAdapter.toJson(writer, value_.isInspectionTaskNAOptionEnabled)
    writer.endObject()
  }

  /**
   * Names the adapter by the class it converts.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("TenantSettingsResult").append(')')
  }
}
