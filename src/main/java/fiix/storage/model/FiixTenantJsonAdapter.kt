/*
 * Converts FiixTenant to and from JSON with Moshi, delegating each field type to an adapter
 * fetched once at construction. fromJson fills local nullables from matched keys, ignores unknown
 * keys, and checks required fields only after the closing brace. toJson writes all five fields in
 * declaration order, including ssoSettings when it is null.
 */
package fiix.storage.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixTenantJsonAdapter(moshi: Moshi) : JsonAdapter<FiixTenant>() {
  /**
   * Positions here are the indices selectName returns, so they must line up with the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tenantId", "name",
      "settings", "ssoSettings")

  /**
   * javaPrimitiveType requests the primitive int adapter, matching the non-null Int property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tenantId")

  private val tenantSettingsAdapter: JsonAdapter<TenantSettings> =
      moshi.adapter(TenantSettings::class.java, emptySet(), "settings")

  private val nullableTenantSSOSettingsAdapter: JsonAdapter<TenantSSOSettings?> =
      moshi.adapter(TenantSSOSettings::class.java, emptySet(), "ssoSettings")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FiixTenant").append(')') }

  override fun fromJson(reader: JsonReader): FiixTenant {
    var id: Int? = null
    var tenantId: String? = null
    var name: String? = null
    var settings: TenantSettings? = null
    var ssoSettings: TenantSSOSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for a required key throws unexpectedNull; a repeated key keeps the last value.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
            reader)
        1 -> tenantId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tenantId",
            "tenantId", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name",
            "name", reader)
        3 -> settings = tenantSettingsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
            "settings", "settings", reader)
        // No null check here, since ssoSettings is the only nullable property.
        4 -> ssoSettings = nullableTenantSSOSettingsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys fail here; for example {"id":1,"tenantId":"t","name":"n"} throws
    // missingProperty for settings, while a missing ssoSettings stays null.
    return FiixTenant(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        tenantId = tenantId ?: throw JsonUtil.missingProperty("tenantId", "tenantId", reader),
        name = name ?: throw JsonUtil.missingProperty("name", "name", reader),
        settings = settings ?: throw JsonUtil.missingProperty("settings", "settings", reader),
        ssoSettings = ssoSettings
    )
  }

  override fun toJson(writer: JsonWriter, value_: FiixTenant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("tenantId")
    stringAdapter.toJson(writer, value_.tenantId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("settings")
    tenantSettingsAdapter.toJson(writer, value_.settings)
    writer.name("ssoSettings")
    nullableTenantSSOSettingsAdapter.toJson(writer, value_.ssoSettings)
    writer.endObject()
  }
}
