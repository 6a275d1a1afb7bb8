/*
 * Converts TenantSiteSettingsResult to and from a flat JSON object of 42 boolean flags, using
 * Moshi. Reading walks the object once and matches each key against a fixed option list. The key's
 * index decides which local variable is set and which bit is cleared in one of two Int masks. When
 * every key was seen, the class is built through its ordinary constructor. Otherwise the masks go
 * to the Kotlin default-argument constructor, found by reflection once and cached in a volatile
 * field, so absent keys take the class's declared defaults. Writing emits all 42 keys in the order
 * the reader lists them.
 */
package fiix.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Takes a Moshi instance only to get the boolean adapter. It keeps no per-call state apart from
 * the cached constructor, so one instance can serve repeated reads and writes.
 */
class TenantSiteSettingsResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantSiteSettingsResult>() {
  /**
   * Despite its name, this caches the reflective default-argument constructor of
   * TenantSiteSettingsResult, filled by the first read that misses a key. Volatile makes a stored
   * constructor visible to other threads. Two threads racing on the first such read may both look
   * it up, but they find the same constructor, so the only cost is a repeated lookup.
   */
  @Volatile
  private var nullableTenantSiteSettingsResultAdapter: Constructor<TenantSiteSettingsResult>? =
      null

  /**
   * The position of each key here is the number selectName returns, and the when branches in
   * fromJson depend on that order. Indexes 0 to 31 map to bits 0 to 31 of mask0, and indexes 32 to
   * 41 map to bits 0 to 9 of mask1. Inserting, removing or reordering a key means renumbering
   * branches and bits and keeping the constructor's parameter order in step. Several keys differ
   * from the property they fill; for example, allowDorteZo fills isAllowMoveAsset.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "canAccessWorkOrdersAdministration", "allowApiAssetEdit", "allowPartEdit",
      "allowEquipmentEdit", "allowToolEdit", "allowLocationEdit", "allowWorkOrderFileDelete",
      "allowEquipmentFileDelete", "allowLocationFileDelete", "allowToolFileDelete",
      "allowPartFileDelete", "allowEquipmentMeterReadingAdd",
      "allowV6EquipmentMeterReadingAdd", "allowToolMeterReadingAdd",
      "allowLocationMeterReadingAdd", "allowMeterReadingTaskAdd",
      "allowEquipmentStatusChange", "allowToolStatusChange", "allowLocationStatusChange",
      "allowEquipmentFileAdd", "allowLocationFileAdd", "allowToolFileAdd",
      "allowPartFileAdd", "allowWorkOrderFileAdd", "allowNorbeVelAdd", "allowNorbeVelEdit",
      "allowNorbeVelView", "allowWorkOrderPartView", "allowWorkOrderPartEdit",
      "allowWorkOrderPartAdd", "allowDorteZo", "allowWorkOrderAccountEdit",
      "allowWorkOrderChargeDepartmentEdit", "allowV6WorkOrderView",
      "allowV6WorkOrderCreation", "allowV6WorkOrderTaskCreation",
      "allowV6WorkOrderEditDetails", "allowV6WorkOrderEditTaskDetails",
      "allowV6WorkOrderEditAssignedUser", "allowV6WorkOrderEditTaskAssignedUser",
      "allowV6WorkOrderEditSuggestedDate", "allowV6WorkOrderEditTaskSuggestedDate")

  /**
   * One adapter is shared by all 42 properties. The name passed is only the one Moshi uses in its
   * own messages; fromJson reports nulls with each property's own name through unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet<Annotation>(), "canAccessWorkOrdersAdministration")

  /**
   * Expects the reader at the start of an object. Keys may come in any order and unknown keys are
   * skipped. A repeated key overwrites the earlier value, and its bit is already cleared. A
   * present key whose value comes back null aborts the whole read with the exception built by
   * unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): TenantSiteSettingsResult? {
    // Each local starts as false only so there is a value to pass. On the reflective path the
    // constructor ignores any parameter whose mask bit is still set and uses the class default
    // instead, so this false never reaches the result for an absent key.
    var canAccessWorkOrdersAdministration: Boolean? = false
    var isEditApiAssetAllowed: Boolean? = false
    var isEditPartAllowed: Boolean? = false
    var isEquipmentEditAllowed: Boolean? = false
    var isToolEditAllowed: Boolean? = false
    var isLocationEditAllowed: Boolean? = false
    var isWorkOrderFileDeleteAllowed: Boolean? = false
    var isEquipmentFileDeleteAllowed: Boolean? = false
    var isLocationFileDeleteAllowed: Boolean? = false
    var isToolFileDeleteAllowed: Boolean? = false
    var isPartFileDeleteAllowed: Boolean? = false
    var isAllowEquipmentMeterReadingAdd: Boolean? = false
    var isAllowV6EquipmentMeterReadingAdd: Boolean? = false
    var isAllowToolMeterReadingAdd: Boolean? = false
    var isAllowLocationMeterReadingAdd: Boolean? = false
    var isAllowMeterReadingTaskAdd: Boolean? = false
    var isAllowEquipmentStatusChange: Boolean? = false
    var isAllowToolStatusChange: Boolean? = false
    var isAllowLocationStatusChange: Boolean? = false
    var isAllowEquipmentFileAdd: Boolean? = false
    var isAllowLocationFileAdd: Boolean? = false
    var isAllowToolFileAdd: Boolean? = false
    var isAllowPartFileAdd: Boolean? = false
    var isAllowWorkOrderFileAdd: Boolean? = false
    var isAllowMiscCostAdd: Boolean? = false
    var isAllowMiscCostEdit: Boolean? = false
    var isAllowMiscCostView: Boolean? = false
    var isWorkOrderPartViewAllow: Boolean? = false
    var isWorkOrderPartEditAllow: Boolean? = false
    var isWorkOrderPartAddAllow: Boolean? = false
    var isAllowMoveAsset: Boolean? = false
    var isAllowWorkOrderAccountEdit: Boolean? = false
    var isAllowWorkOrderChargeDepartmentEdit: Boolean? = false
    var isAllowV6WorkOrderView: Boolean? = false
    var isAllowV6WorkOrderCreation: Boolean? = false
    var isAllowV6WorkOrderTaskCreation: Boolean? = false
    var isAllowV6WorkOrderEditDetails: Boolean? = false
    var isAllowV6WorkOrderEditTaskDetails: Boolean? = false
    var isAllowV6WorkOrderEditAssignedUser: Boolean? = false
    var isAllowV6WorkOrderEditTaskAssignedUser: Boolean? = false
    var isAllowV6WorkOrderEditSuggestedDate: Boolean? = false
    var isAllowV6WorkOrderEditTaskSuggestedDate: Boolean? = false
    // A cleared bit marks a property read from JSON; set bits make the constructor use defaults
    var mask0 = 0x0.inv()
    // Both masks start as -1, with all 32 bits set. Only ten bits of mask1 are used, so its top 22
    // bits stay set, which is why the check after the loop compares against 0xfffffc00.
    var mask1 = 0x0.inv()
    // beginObject throws if the next token is not an object, so a JSON null or an array fails here
    // rather than producing a result.
    reader.beginObject()
    // The loop ends when the object's closing brace is next. An empty object leaves both masks at
    // -1, so every property gets its default through the reflective constructor.
    while (reader.hasNext()) {
      // selectName compares the next name against the prepared options and returns its index, or
      // -1 when the name is not in the list, which the last branch handles.
      when (reader.selectName(options)) {
        0 -> {
          // A missing key and a null value are handled differently. A missing key keeps the class
          // default, while an explicit null throws here with the property name and the JSON key,
          // and no partial result is returned.
          canAccessWorkOrdersAdministration = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("canAccessWorkOrdersAdministration",
              "canAccessWorkOrdersAdministration", reader)
          // Clearing bit 0 records that canAccessWorkOrdersAdministration came from JSON. Each
          // later branch clears the bit equal to its index within its mask.
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          isEditApiAssetAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isEditApiAssetAllowed", "allowApiAssetEdit", reader)
          // The assignment and this bit change must stay together. Clearing without assigning
          // would make the constructor keep the placeholder false. Assigning without clearing
          // would make it replace the read value with the default.
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          isEditPartAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isEditPartAllowed", "allowPartEdit", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          isEquipmentEditAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isEquipmentEditAllowed", "allowEquipmentEdit", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
          isToolEditAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isToolEditAllowed", "allowToolEdit", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> {
          isLocationEditAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isLocationEditAllowed", "allowLocationEdit", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
          isWorkOrderFileDeleteAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isWorkOrderFileDeleteAllowed", "allowWorkOrderFileDelete",
              reader)
          mask0 = mask0 and (1 shl 6).inv()
        }

        7 -> {
          isEquipmentFileDeleteAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isEquipmentFileDeleteAllowed", "allowEquipmentFileDelete",
              reader)
          mask0 = mask0 and (1 shl 7).inv()
        }

        8 -> {
          isLocationFileDeleteAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isLocationFileDeleteAllowed", "allowLocationFileDelete",
              reader)
          mask0 = mask0 and (1 shl 8).inv()
        }

        9 -> {
          isToolFileDeleteAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isToolFileDeleteAllowed", "allowToolFileDelete", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }

        10 -> {
          isPartFileDeleteAllowed = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isPartFileDeleteAllowed", "allowPartFileDelete", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }

        11 -> {
          isAllowEquipmentMeterReadingAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowEquipmentMeterReadingAdd",
              "allowEquipmentMeterReadingAdd", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }

        12 -> {
          // Like every option in the first 32, index 12 clears the bit with the same number in
          // mask0.
          isAllowV6EquipmentMeterReadingAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6EquipmentMeterReadingAdd",
              "allowV6EquipmentMeterReadingAdd", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }

        13 -> {
          isAllowToolMeterReadingAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowToolMeterReadingAdd", "allowToolMeterReadingAdd",
              reader)
          mask0 = mask0 and (1 shl 13).inv()
        }

        14 -> {
          isAllowLocationMeterReadingAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowLocationMeterReadingAdd",
              "allowLocationMeterReadingAdd", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }

        15 -> {
          isAllowMeterReadingTaskAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowMeterReadingTaskAdd", "allowMeterReadingTaskAdd",
              reader)
          mask0 = mask0 and (1 shl 15).inv()
        }

        16 -> {
          isAllowEquipmentStatusChange = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowEquipmentStatusChange", "allowEquipmentStatusChange",
              reader)
          mask0 = mask0 and (1 shl 16).inv()
        }

        17 -> {
          isAllowToolStatusChange = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowToolStatusChange", "allowToolStatusChange", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }

        18 -> {
          isAllowLocationStatusChange = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowLocationStatusChange", "allowLocationStatusChange",
              reader)
          mask0 = mask0 and (1 shl 18).inv()
        }

        19 -> {
          isAllowEquipmentFileAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowEquipmentFileAdd", "allowEquipmentFileAdd", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }

        20 -> {
          isAllowLocationFileAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowLocationFileAdd", "allowLocationFileAdd", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }

        21 -> {
          isAllowToolFileAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowToolFileAdd", "allowToolFileAdd", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }

        22 -> {
          isAllowPartFileAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowPartFileAdd", "allowPartFileAdd", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }

        23 -> {
          isAllowWorkOrderFileAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowWorkOrderFileAdd", "allowWorkOrderFileAdd", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }

        // Reads the allowNorbeVelAdd key into isAllowMiscCostAdd. The names differ, and toJson
        // writes the same key back from this property.
        24 -> {
          isAllowMiscCostAdd = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowNorbeVelAdd", "allowNorbeVelAdd", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }

        25 -> {
          isAllowMiscCostEdit = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowNorbeVelEdit", "allowNorbeVelEdit", reader)
          mask0 = mask0 and (1 shl 25).inv()
        }

        26 -> {
          isAllowMiscCostView = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowNorbeVelView", "allowNorbeVelView", reader)
          mask0 = mask0 and (1 shl 26).inv()
        }

        27 -> {
          isWorkOrderPartViewAllow = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isWorkOrderPartViewAllow", "allowWorkOrderPartView", reader)
          mask0 = mask0 and (1 shl 27).inv()
        }

        28 -> {
          isWorkOrderPartEditAllow = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isWorkOrderPartEditAllow", "allowWorkOrderPartEdit", reader)
          mask0 = mask0 and (1 shl 28).inv()
        }

        29 -> {
          isWorkOrderPartAddAllow = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isWorkOrderPartAddAllow", "allowWorkOrderPartAdd", reader)
          mask0 = mask0 and (1 shl 29).inv()
        }

        // Key allowDorteZo, at option index 30, fills isAllowMoveAsset.
        30 -> {
          isAllowMoveAsset = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowDorteZo", "allowDorteZo", reader)
          mask0 = mask0 and (1 shl 30).inv()
        }

        // Index 31 uses the top bit. 1 shl 31 is Int.MIN_VALUE (0x80000000), and its inverse
        // 0x7FFFFFFF clears only the sign bit of mask0.
        31 -> {
          isAllowWorkOrderAccountEdit = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowWorkOrderAccountEdit", "allowWorkOrderAccountEdit",
              reader)
          mask0 = mask0 and (1 shl 31).inv()
        }

        // From index 32 on, bits go into mask1 starting again at bit 0, so option index n clears
        // bit n minus 32. Here 32 becomes bit 0.
        32 -> {
          isAllowWorkOrderChargeDepartmentEdit = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowWorkOrderChargeDepartmentEdit",
              "allowWorkOrderChargeDepartmentEdit", reader)
          mask1 = mask1 and (1 shl 0).inv()
        }

        33 -> {
          isAllowV6WorkOrderView = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderView", "allowV6WorkOrderView", reader)
          mask1 = mask1 and (1 shl 1).inv()
        }

        34 -> {
          isAllowV6WorkOrderCreation = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderCreation", "allowV6WorkOrderCreation",
              reader)
          mask1 = mask1 and (1 shl 2).inv()
        }

        35 -> {
          isAllowV6WorkOrderTaskCreation = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderTaskCreation",
              "allowV6WorkOrderTaskCreation", reader)
          mask1 = mask1 and (1 shl 3).inv()
        }

        36 -> {
          isAllowV6WorkOrderEditDetails = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderEditDetails",
              "allowV6WorkOrderEditDetails", reader)
          mask1 = mask1 and (1 shl 4).inv()
        }

        37 -> {
          isAllowV6WorkOrderEditTaskDetails = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderEditTaskDetails",
              "allowV6WorkOrderEditTaskDetails", reader)
          mask1 = mask1 and (1 shl 5).inv()
        }

        38 -> {
          isAllowV6WorkOrderEditAssignedUser = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderEditAssignedUser",
              "allowV6WorkOrderEditAssignedUser", reader)
          mask1 = mask1 and (1 shl 6).inv()
        }

        39 -> {
          isAllowV6WorkOrderEditTaskAssignedUser = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderEditTaskAssignedUser",
              "allowV6WorkOrderEditTaskAssignedUser", reader)
          mask1 = mask1 and (1 shl 7).inv()
        }

        40 -> {
          isAllowV6WorkOrderEditSuggestedDate = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderEditSuggestedDate",
              "allowV6WorkOrderEditSuggestedDate", reader)
          mask1 = mask1 and (1 shl 8).inv()
        }

        // The last option, index 41, clears bit 9 of mask1. That is the highest bit the 0xfffffc00
        // check expects to be cleared.
        41 -> {
          isAllowV6WorkOrderEditTaskSuggestedDate = booleanAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("isAllowV6WorkOrderEditTaskSuggestedDate",
              "allowV6WorkOrderEditTaskSuggestedDate", reader)
          mask1 = mask1 and (1 shl 9).inv()
        }

        -1 -> {
          // skipName and then skipValue discard both the unknown key and its whole value,
          // including nested objects or arrays, so extra fields do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }

    }

    // endObject consumes the closing brace. It needs hasNext to have returned false, which the
    // loop guarantees.
    reader.endObject()

    // True only when all 42 keys were read: mask0 must be 0 (bits 0 to 31 cleared), and mask1 must
    // have exactly bits 0 to 9 cleared, giving 0xfffffc00 since its upper 22 bits were never
    // touched. For example, if only allowV6WorkOrderView is missing, bit 1 of mask1 stays set,
    // mask1 is 0xfffffc02, and the reflective path runs instead.
    if (mask0 == 0x0 && mask1 == 0xfffffc00.toInt()) {
       // On this path every variable was assigned a non-null Boolean, so each cast succeeds and
       // the ordinary constructor runs without reflection.
       return TenantSiteSettingsResult(
          canAccessWorkOrdersAdministration = canAccessWorkOrdersAdministration as
              kotlin.Boolean,
          isEditApiAssetAllowed = isEditApiAssetAllowed as kotlin.Boolean,
          isEditPartAllowed = isEditPartAllowed as kotlin.Boolean,
          isEquipmentEditAllowed = isEquipmentEditAllowed as kotlin.Boolean,
          isToolEditAllowed = isToolEditAllowed as kotlin.Boolean,
          isLocationEditAllowed = isLocationEditAllowed as kotlin.Boolean,
          isWorkOrderFileDeleteAllowed = isWorkOrderFileDeleteAllowed as kotlin.Boolean,
          isEquipmentFileDeleteAllowed = isEquipmentFileDeleteAllowed as kotlin.Boolean,
          isLocationFileDeleteAllowed = isLocationFileDeleteAllowed as kotlin.Boolean,
          isToolFileDeleteAllowed = isToolFileDeleteAllowed as kotlin.Boolean,
          isPartFileDeleteAllowed = isPartFileDeleteAllowed as kotlin.Boolean,
          isAllowEquipmentMeterReadingAdd = isAllowEquipmentMeterReadingAdd as kotlin.Boolean,
          isAllowV6EquipmentMeterReadingAdd = isAllowV6EquipmentMeterReadingAdd as kotlin.Boolean,
          isAllowToolMeterReadingAdd = isAllowToolMeterReadingAdd as kotlin.Boolean,
          isAllowLocationMeterReadingAdd = isAllowLocationMeterReadingAdd as kotlin.Boolean,
          isAllowMeterReadingTaskAdd = isAllowMeterReadingTaskAdd as kotlin.Boolean,
          isAllowEquipmentStatusChange = isAllowEquipmentStatusChange as kotlin.Boolean,
          isAllowToolStatusChange = isAllowToolStatusChange as kotlin.Boolean,
          isAllowLocationStatusChange = isAllowLocationStatusChange as kotlin.Boolean,
          isAllowEquipmentFileAdd = isAllowEquipmentFileAdd as kotlin.Boolean,
          isAllowLocationFileAdd = isAllowLocationFileAdd as kotlin.Boolean,
          isAllowToolFileAdd = isAllowToolFileAdd as kotlin.Boolean,
          isAllowPartFileAdd = isAllowPartFileAdd as kotlin.Boolean,
          isAllowWorkOrderFileAdd = isAllowWorkOrderFileAdd as kotlin.Boolean,
          isAllowMiscCostAdd = isAllowMiscCostAdd as kotlin.Boolean,
          isAllowMiscCostEdit = isAllowMiscCostEdit as kotlin.Boolean,
          isAllowMiscCostView = isAllowMiscCostView as kotlin.Boolean,
          isWorkOrderPartViewAllow = isWorkOrderPartViewAllow as kotlin.Boolean,
          isWorkOrderPartEditAllow = isWorkOrderPartEditAllow as kotlin.Boolean,
          isWorkOrderPartAddAllow = isWorkOrderPartAddAllow as kotlin.Boolean,
          isAllowMoveAsset = isAllowMoveAsset as kotlin.Boolean,
          isAllowWorkOrderAccountEdit = isAllowWorkOrderAccountEdit as kotlin.Boolean,
          isAllowWorkOrderChargeDepartmentEdit = isAllowWorkOrderChargeDepartmentEdit as
              kotlin.Boolean,
          isAllowV6WorkOrderView = isAllowV6WorkOrderView as kotlin.Boolean,
          isAllowV6WorkOrderCreation = isAllowV6WorkOrderCreation as kotlin.Boolean,
          isAllowV6WorkOrderTaskCreation = isAllowV6WorkOrderTaskCreation as kotlin.Boolean,
          isAllowV6WorkOrderEditDetails = isAllowV6WorkOrderEditDetails as kotlin.Boolean,
          isAllowV6WorkOrderEditTaskDetails = isAllowV6WorkOrderEditTaskDetails as kotlin.Boolean,
          isAllowV6WorkOrderEditAssignedUser = isAllowV6WorkOrderEditAssignedUser as
              kotlin.Boolean,
          isAllowV6WorkOrderEditTaskAssignedUser = isAllowV6WorkOrderEditTaskAssignedUser as
              kotlin.Boolean,
          isAllowV6WorkOrderEditSuggestedDate = isAllowV6WorkOrderEditSuggestedDate as
              kotlin.Boolean,
          isAllowV6WorkOrderEditTaskSuggestedDate = isAllowV6WorkOrderEditTaskSuggestedDate as
              kotlin.Boolean,
       )
    }

    // Looks up the constructor Kotlin emits for default arguments. Its parameters are the 42
    // Booleans in declaration order, then two Int masks (42 parameters need two 32-bit masks),
    // then the DefaultConstructorMarker type. The list must match the class's constructor exactly,
    // or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<TenantSiteSettingsResult> =
        this.nullableTenantSiteSettingsResultAdapter ?:
        TenantSiteSettingsResult::class.java.getDeclaredConstructor(
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            kotlin.Boolean::class.java,
            Int::class.java,
            Int::class.java,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so later partial reads skip the reflective lookup.
        this.nullableTenantSiteSettingsResultAdapter = it
        }
    // Arguments go in constructor order, followed by the two masks and a null marker. For example,
    // JSON holding only allowPartEdit leaves mask0 as 0xFFFFFFFB (only bit 2 cleared) and mask1 as
    // -1. The result takes isEditPartAllowed from JSON and every other property from its declared
    // default. An exception thrown inside the constructor reaches the caller wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
        canAccessWorkOrdersAdministration,
        isEditApiAssetAllowed,
        isEditPartAllowed,
        isEquipmentEditAllowed,
        isToolEditAllowed,
        isLocationEditAllowed,
        isWorkOrderFileDeleteAllowed,
        isEquipmentFileDeleteAllowed,
        isLocationFileDeleteAllowed,
        isToolFileDeleteAllowed,
        isPartFileDeleteAllowed,
        isAllowEquipmentMeterReadingAdd,
        isAllowV6EquipmentMeterReadingAdd,
        isAllowToolMeterReadingAdd,
        isAllowLocationMeterReadingAdd,
        isAllowMeterReadingTaskAdd,
        isAllowEquipmentStatusChange,
        isAllowToolStatusChange,
        isAllowLocationStatusChange,
        isAllowEquipmentFileAdd,
        isAllowLocationFileAdd,
        isAllowToolFileAdd,
        isAllowPartFileAdd,
        isAllowWorkOrderFileAdd,
        isAllowMiscCostAdd,
        isAllowMiscCostEdit,
        isAllowMiscCostView,
        isWorkOrderPartViewAllow,
        isWorkOrderPartEditAllow,
        isWorkOrderPartAddAllow,
        isAllowMoveAsset,
        isAllowWorkOrderAccountEdit,
        isAllowWorkOrderChargeDepartmentEdit,
        isAllowV6WorkOrderView,
        isAllowV6WorkOrderCreation,
        isAllowV6WorkOrderTaskCreation,
        isAllowV6WorkOrderEditDetails,
        isAllowV6WorkOrderEditTaskDetails,
        isAllowV6WorkOrderEditAssignedUser,
        isAllowV6WorkOrderEditTaskAssignedUser,
        isAllowV6WorkOrderEditSuggestedDate,
        isAllowV6WorkOrderEditTaskSuggestedDate,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes a non-null value as one object in which all 42 keys are always present, each with its
   * current property value. The keys match the option list used for reading, so output read back
   * by fromJson clears every bit and takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value: TenantSiteSettingsResult?) {
    // A null value throws instead of writing JSON null. Callers that need null support must wrap
    // this adapter with nullSafe.
    val value_ = value ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("canAccessWorkOrdersAdministration")
    booleanAdapter.toJson(writer, value_.canAccessWorkOrdersAdministration)
    writer.name("allowApiAssetEdit")
    booleanAdapter.toJson(writer, value_.isEditApiAssetAllowed)
    writer.name("allowPartEdit")
    booleanAdapter.toJson(writer, value_.isEditPartAllowed)
    writer.name("allowEquipmentEdit")
    booleanAdapter.toJson(writer, value_.isEquipmentEditAllowed)
    writer.name("allowToolEdit")
    booleanAdapter.toJson(writer, value_.isToolEditAllowed)
    writer.name("allowLocationEdit")
    booleanAdapter.toJson(writer, value_.isLocationEditAllowed)
    writer.name("allowWorkOrderFileDelete")
    booleanAdapter.toJson(writer, value_.isWorkOrderFileDeleteAllowed)
    writer.name("allowEquipmentFileDelete")
    booleanAdapter.toJson(writer, value_.isEquipmentFileDeleteAllowed)
    writer.name("allowLocationFileDelete")
    booleanAdapter.toJson(writer, value_.isLocationFileDeleteAllowed)
    writer.name("allowToolFileDelete")
    booleanAdapter.toJson(writer, value_.isToolFileDeleteAllowed)
    writer.name("allowPartFileDelete")
    booleanAdapter.toJson(writer, value_.isPartFileDeleteAllowed)
    writer.name("allowEquipmentMeterReadingAdd")
    booleanAdapter.toJson(writer, value_.isAllowEquipmentMeterReadingAdd)
    writer.name("allowV6EquipmentMeterReadingAdd")
    booleanAdapter.toJson(writer, value_.isAllowV6EquipmentMeterReadingAdd)
    writer.name("allowToolMeterReadingAdd")
    booleanAdapter.toJson(writer, value_.isAllowToolMeterReadingAdd)
    writer.name("allowLocationMeterReadingAdd")
    booleanAdapter.toJson(writer, value_.isAllowLocationMeterReadingAdd)
    writer.name("allowMeterReadingTaskAdd")
    booleanAdapter.toJson(writer, value_.isAllowMeterReadingTaskAdd)
    writer.name("allowEquipmentStatusChange")
    booleanAdapter.toJson(writer, value_.isAllowEquipmentStatusChange)
    writer.name("allowToolStatusChange")
    booleanAdapter.toJson(writer, value_.isAllowToolStatusChange)
    writer.name("allowLocationStatusChange")
    booleanAdapter.toJson(writer, value_.isAllowLocationStatusChange)
    writer.name("allowEquipmentFileAdd")
    booleanAdapter.toJson(writer, value_.isAllowEquipmentFileAdd)
    writer.name("allowLocationFileAdd")
    booleanAdapter.toJson(writer, value_.isAllowLocationFileAdd)
    writer.name("allowToolFileAdd")
    booleanAdapter.toJson(writer, value_.isAllowToolFileAdd)
    writer.name("allowPartFileAdd")
    booleanAdapter.toJson(writer, value_.isAllowPartFileAdd)
    writer.name("allowWorkOrderFileAdd")
    booleanAdapter.toJson(writer, value_.isAllowWorkOrderFileAdd)
    // The three allowNorbeVel keys are written from the isAllowMiscCost properties, mirroring the
    // mapping used when reading.
    writer.name("allowNorbeVelAdd")
    booleanAdapter.toJson(writer, value_.isAllowMiscCostAdd)
    writer.name("allowNorbeVelEdit")
    booleanAdapter.toJson(writer, value_.isAllowMiscCostEdit)
    writer.name("allowNorbeVelView")
    booleanAdapter.toJson(writer, value_.isAllowMiscCostView)
    writer.name("allowWorkOrderPartView")
    booleanAdapter.toJson(writer, value_.isWorkOrderPartViewAllow)
    writer.name("allowWorkOrderPartEdit")
    booleanAdapter.toJson(writer, value_.isWorkOrderPartEditAllow)
    writer.name("allowWorkOrderPartAdd")
    booleanAdapter.toJson(writer, value_.isWorkOrderPartAddAllow)
    // allowDorteZo is written from isAllowMoveAsset, the same pairing fromJson uses at index 30.
    writer.name("allowDorteZo")
    booleanAdapter.toJson(writer, value_.isAllowMoveAsset)
    writer.name("allowWorkOrderAccountEdit")
    booleanAdapter.toJson(writer, value_.isAllowWorkOrderAccountEdit)
    writer.name("allowWorkOrderChargeDepartmentEdit")
    booleanAdapter.toJson(writer, value_.isAllowWorkOrderChargeDepartmentEdit)
    writer.name("allowV6WorkOrderView")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderView)
    writer.name("allowV6WorkOrderCreation")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderCreation)
    writer.name("allowV6WorkOrderTaskCreation")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderTaskCreation)
    writer.name("allowV6WorkOrderEditDetails")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderEditDetails)
    writer.name("allowV6WorkOrderEditTaskDetails")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderEditTaskDetails)
    writer.name("allowV6WorkOrderEditAssignedUser")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderEditAssignedUser)
    writer.name("allowV6WorkOrderEditTaskAssignedUser")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderEditTaskAssignedUser)
    writer.name("allowV6WorkOrderEditSuggestedDate")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderEditSuggestedDate)
    writer.name("allowV6WorkOrderEditTaskSuggestedDate")
    booleanAdapter.toJson(writer, value_.isAllowV6WorkOrderEditTaskSuggestedDate)
    // Closes the object opened by beginObject. Each name call before it must be followed by
    // exactly one value, and every booleanAdapter call here supplies one.
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the result: 21 characters for the prefix and its
   * opening parenthesis, 24 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TenantSiteSettingsResult").append(')')
  }
}
