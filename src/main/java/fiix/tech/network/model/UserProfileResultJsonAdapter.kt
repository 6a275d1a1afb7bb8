/*
 * Converts UserProfileResult to and from JSON objects with Moshi, handing each property to an
 * adapter for its type that is obtained from the Moshi instance. Reading walks the object's keys
 * and records in a bitmask which properties appeared. It then calls the primary constructor if
 * every key was present; otherwise it calls the default-argument constructor, so the data class
 * defaults fill the gaps. Writing emits every property under its JSON name in a fixed order.
 */
package fiix.tech.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserProfileResultJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileResult>() {
  /**
   * The key order here sets the indices that selectName returns and that the when branches in
   * fromJson match on, so the two lists must stay in step. JSON key userId maps to property id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "userId", "username", "displayName",
      "avatarUrl", "tenantId", "tenantCoreId", "scopes", "siteGroupAssignments", "lastSiteId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "updated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "scopes")

  private val nullableListOfSiteGroupAssignmentAdapter:
      JsonAdapter<MutableList<SiteGroupAssignment>?> = moshi.adapter(Types.newParameterizedType(
      MutableList::class.java, SiteGroupAssignment::class.java), emptySet(),
      "siteGroupAssignments")

  /**
   * Reflective handle on the default-argument constructor, looked up on the first read that has
   * missing keys and reused afterwards. It is volatile so other threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<UserProfileResult>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserProfileResult").append(')')
  }

  override fun fromJson(reader: JsonReader): UserProfileResult {
      // Bit i stays set while the key at options index i is absent. Starting from -1, all bits are
      // set, and each branch below clears only its own bit.
      var mask0 = -1
      var updated: Long? = 0L
      var id: String? = null
      var username: String? = null
      var displayName: String? = null
      var avatarUrl: String? = null
      var tenantId: String? = null
      var tenantCoreId: String? = null
      var scopes: MutableList<String>? = null
      var siteGroupAssignments: MutableList<SiteGroupAssignment>? = null
      var lastSiteId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // An explicit null for updated throws, although an absent key is allowed,
                  // because the property is a non-null Long.
                  updated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated",
                      reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  id = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  username = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  displayName = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  avatarUrl = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              5 -> {
                  tenantId = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
              6 -> {
                  tenantCoreId = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              // Same rule as updated: a null scopes value throws, while siteGroupAssignments below
              // accepts null.
              7 -> {
                  scopes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes",
                      "scopes", reader)
                  mask0 = mask0 and 0xffffff7f.toInt()
              }
              8 -> {
                  siteGroupAssignments = nullableListOfSiteGroupAssignmentAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffeff.toInt()
              }
              9 -> {
                  lastSiteId = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffdff.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipName has already consumed the unknown key. Skipping its value keeps the
                  // reader on the next key, so unknown fields are ignored without error.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffc00 means bits 0 to 9 are all cleared, so every key appeared and no default is
      // needed. The !! calls below cannot fail because the branches that set updated and scopes
      // throw on null.
      if (mask0 == 0xfffffc00.toInt()) {
          return UserProfileResult(
              updated = updated!!,
              id = id,
              username = username,
              displayName = displayName,
              avatarUrl = avatarUrl,
              tenantId = tenantId,
              tenantCoreId = tenantCoreId,
              scopes = scopes!!,
              siteGroupAssignments = siteGroupAssignments,
              lastSiteId = lastSiteId
          )
      }
      // Some keys were missing. The default-argument constructor takes the ten values, the mask
      // and a marker, and uses the data class default for each parameter whose bit is still set.
      // For example, JSON with only userId and scopes clears bits 1 and 7, giving mask 0xffffff7d,
      // so updated becomes 0 and siteGroupAssignments becomes an empty list.
      val localConstructorRef = this.constructorRef ?: UserProfileResult::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, MutableList::class.java, MutableList::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      return localConstructorRef.newInstance(updated, id, username, displayName, avatarUrl, tenantId,
          tenantCoreId, scopes, siteGroupAssignments, lastSiteId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UserProfileResult?) {
      // A null value is refused rather than written as JSON null; callers who need that wrap the
      // adapter with nullSafe().
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every property is written, including the nullable ones. Whether a null value shows up in
      // the output depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("updated")
      longAdapter.toJson(writer, value_.updated)
      writer.name("userId")
      nullableStringAdapter.toJson(writer, value_.id)
      writer.name("username")
      nullableStringAdapter.toJson(writer, value_.username)
      writer.name("displayName")
      nullableStringAdapter.toJson(writer, value_.displayName)
      writer.name("avatarUrl")
      nullableStringAdapter.toJson(writer, value_.avatarUrl)
      writer.name("tenantId")
      nullableStringAdapter.toJson(writer, value_.tenantId)
      writer.name("tenantCoreId")
      nullableStringAdapter.toJson(writer, value_.tenantCoreId)
      writer.name("scopes")
      listOfStringAdapter.toJson(writer, value_.scopes)
      writer.name("siteGroupAssignments")
      nullableListOfSiteGroupAssignmentAdapter.toJson(writer, value_.siteGroupAssignments)
      writer.name("lastSiteId")
      nullableStringAdapter.toJson(writer, value_.lastSiteId)
      writer.endObject()
  }
}
