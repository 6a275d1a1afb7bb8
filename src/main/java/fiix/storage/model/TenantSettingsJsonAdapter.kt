/*
 * Converts TenantSettings to and from a JSON object with nine keys, eight of them booleans and one
 * a string. fromJson scans the object once and holds each value in a nullable local until
 * endObject. It then builds TenantSettings and throws for any boolean that never appeared. toJson
 * writes the same nine keys in a fixed order. Some JSON keys differ from the property names; for
 * example, blockEmptyAssetInput fills isAssetInputRequired.
 */
package fiix.storage.model

import com.squareup.moshi.internal.Util as JsonUtil


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TenantSettingsJsonAdapter(
    moshi: Moshi
): JsonAdapter<TenantSettings>() {
    /**
     * selectName returns the key's position in this list, so this order decides which when branch
     * runs. "showPriority" is position 4 and lands in branch 4, and inserting a key here shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowGuestRequests",
        "showAsset", "blockEmptyAssetInput", "showMaintenanceType", "showPriority",
        "showSuggestedTime", "ssoEnabled", "guestRequestsUrl", "isV6Tenant")
    /**
     * One primitive boolean adapter serves all eight boolean keys, even though the name passed is
     * that of the first property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isAllowGuestRequests")
    /**
     * Only guestRequestsUrl uses this adapter, and it is the one value whose null is kept rather
     * than rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "guestRequestsUrl")
    override fun fromJson(reader: JsonReader): TenantSettings {
        // Each local stays null until its key is read, so null means absent here; a key that
        // appears twice keeps its last value.
        var allowGuestRequests: Boolean? = null
        var showAsset: Boolean? = null
        var blockEmptyAssetInput: Boolean? = null
        var showMaintenanceType: Boolean? = null
        var showPriority: Boolean? = null
        var showSuggestedTime: Boolean? = null
        var ssoEnabled: Boolean? = null
        var guestRequestsUrl: String? = null
        var isV6Tenant: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value together, so the loop moves on to
                    // the next key without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A read that yields null throws at once, and the error names both the
                    // property and the JSON key.
                    allowGuestRequests = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isAllowGuestRequests",
                        "allowGuestRequests", reader)
                }
                1 -> showAsset = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isShowAsset",
                    "showAsset", reader)
                2 -> blockEmptyAssetInput = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "isAssetInputRequired", "blockEmptyAssetInput", reader)
                3 -> showMaintenanceType = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "isShowMaintenanceType", "showMaintenanceType", reader)
                4 -> showPriority = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isShowPriority",
                    "showPriority", reader)
                5 -> showSuggestedTime = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "isShowSuggestedTime", "showSuggestedTime", reader)
                6 -> ssoEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isSSOEnabled",
                    "ssoEnabled", reader)
                // There is no null check here, so an explicit JSON null and a missing key both
                // leave guestRequestsUrl null.
                7 -> guestRequestsUrl = stringAdapter.fromJson(reader)
                8 -> isV6Tenant = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isV6Tenant",
                    "isV6Tenant", reader)
            }
        }
        reader.endObject()
        // Every boolean is required. If showSuggestedTime never appeared, missingProperty throws
        // here even when all other keys were present, and no partial object is returned.
        return TenantSettings(
            isAllowGuestRequests = allowGuestRequests ?: throw JsonUtil.missingProperty("isAllowGuestRequests",
                "allowGuestRequests", reader),
            isShowAsset = showAsset ?: throw JsonUtil.missingProperty("isShowAsset", "showAsset", reader),
            isAssetInputRequired = blockEmptyAssetInput ?: throw JsonUtil.missingProperty("isAssetInputRequired",
                "blockEmptyAssetInput", reader),
            isShowMaintenanceType = showMaintenanceType ?: throw JsonUtil.missingProperty("isShowMaintenanceType",
                "showMaintenanceType", reader),
            isShowPriority = showPriority ?: throw JsonUtil.missingProperty("isShowPriority", "showPriority", reader),
            isShowSuggestedTime = showSuggestedTime ?: throw JsonUtil.missingProperty("isShowSuggestedTime",
                "showSuggestedTime", reader),
            isSSOEnabled = ssoEnabled ?: throw JsonUtil.missingProperty("isSSOEnabled", "ssoEnabled", reader),
            guestRequestsUrl = guestRequestsUrl,
            isV6Tenant = isV6Tenant ?: throw JsonUtil.missingProperty("isV6Tenant", "isV6Tenant", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: TenantSettings?) {
        if (value_ == null) {
            // A null value is refused rather than written as JSON null; callers that need null
            // must go through nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowGuestRequests")
        booleanAdapter.toJson(writer, value_.isAllowGuestRequests)
        writer.name("showAsset")
        booleanAdapter.toJson(writer, value_.isShowAsset)
        writer.name("blockEmptyAssetInput")
        booleanAdapter.toJson(writer, value_.isAssetInputRequired)
        writer.name("showMaintenanceType")
        booleanAdapter.toJson(writer, value_.isShowMaintenanceType)
        writer.name("showPriority")
        booleanAdapter.toJson(writer, value_.isShowPriority)
        writer.name("showSuggestedTime")
        booleanAdapter.toJson(writer, value_.isShowSuggestedTime)
        writer.name("ssoEnabled")
        booleanAdapter.toJson(writer, value_.isSSOEnabled)
        writer.name("guestRequestsUrl")
        // guestRequestsUrl is written even when it is null, so the output always carries all nine
        // keys.
        stringAdapter.toJson(writer, value_.guestRequestsUrl)
        writer.name("isV6Tenant")
        booleanAdapter.toJson(writer, value_.isV6Tenant)
        writer.endObject()
    }
    /**
     * The label is fixed text; 36 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("TenantSettings").append(')') }
    }
}
