/*
 * Converts a WorkOrderDto to and from a JSON object with Moshi, mapping 58 JSON keys onto
 * constructor parameters, several of which are spelled differently from the property they fill.
 * Writing walks the properties in a fixed order and hands each value to a per-type delegate
 * adapter built once from the Moshi instance. Reading matches each key against a precomputed
 * options table, stores the value in a local and clears that parameter's bit in one of two Int
 * masks. When every key was seen, the object is built through the plain constructor; otherwise the
 * masks go to Kotlin's defaults constructor, found by reflection and cached, so absent keys take
 * their declared defaults.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import fiix.tech.network.model.dto.types.AssignedRelationshipIconTypeDto
import fiix.tech.network.model.dto.types.ParticipantTypeDto
import fiix.tech.network.model.dto.types.UserRelationshipTypeDto
import fiix.tech.network.model.dto.types.WorkOrderStatusControlDto

import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct value type, and both directions share them; the Moshi
 * instance is only used to resolve those delegates while the adapter is built and is not stored as
 * a property.
 */
class WorkOrderDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkOrderDto>() {
    /**
     * A key's position in this table is the index selectName returns, and the when branches in
     * fromJson and the bit each branch clears are keyed to that index, so a key may only be added
     * or moved together with its branch and mask bit. Index 0 "siteId" maps to bit 0 of mask1,
     * index 31 "statusId" to bit 31, and from index 32 "statusLabel" the bits continue in mask2
     * starting again at bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "siteId", "created", "code", "scanCode", "description", "typeId", "typeLabel",
        "typeColour", "priorityId", "priorityOrdinal", "priorityLabel", "suggestedStartDate",
        "dueDate", "accountId", "accountCode", "accountDescription", "chargeDepartmentId",
        "chargeDepartmentCode", "chargeDepartmentDescription", "locationSummary", "assetIds",
        "assetSummary", "assetCount", "assetImageUrls", "assignedDisplayLabel",
        "assignedRelationshipType", "assignedRelationshipIconType", "submitterId",
        "submitterImageUrl", "submitterDisplayLabel", "statusControl", "statusId", "statusLabel",
        "requestorName", "requestorEmail", "requestorPhone", "completed", "completionNotes",
        "signatureRequired", "signedOnDate", "signedByUserId", "signedByUserName", "tasks",
        "workOrderParts", "workOrderAssets", "failureCodeProblemId", "failureCodeCauseId",
        "failureCodeActionId", "assignedId", "assigneeType", "assets", "updated", "id", "ordinal",
        "workOrderBusinesses", "workOrderFiles", "workOrderMiscCosts", "loggedWork"
    )

    /**
     * Shared by every nullable String property, not only siteId; the third argument only names a
     * field in the message Moshi gives when no adapter can be found, so it does not limit where
     * the adapter is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "siteId")
    /**
     * Boxed Long adapter for the nullable timestamps such as created, suggestedStartDate, dueDate,
     * completed and signedOnDate, so a JSON null becomes a Kotlin null for these keys.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "syncCreated")
    /**
     * Primitive Long adapter for the non-null numbers priorityOrdinal, assetCount, updated and
     * ordinal; the branches that read with it throw rather than store a null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "priorityOrdinal")
    /**
     * The enum-like types below are resolved from the Moshi instance when this adapter is built,
     * so a type without a usable adapter fails at construction rather than on the first read.
     */
    private val nullableUserRelationshipTypeDtoAdapter: JsonAdapter<UserRelationshipTypeDto?> =
        moshi.adapter(UserRelationshipTypeDto::class.java, emptySet(), "assignedRelationshipType")
    private val nullableAssignedRelationshipIconTypeDtoAdapter: JsonAdapter<AssignedRelationshipIconTypeDto?> =
        moshi.adapter(AssignedRelationshipIconTypeDto::class.java, emptySet(), "assignedRelationshipIconType")
    private val nullableWorkOrderStatusControlDtoAdapter: JsonAdapter<WorkOrderStatusControlDto?> =
        moshi.adapter(WorkOrderStatusControlDto::class.java, emptySet(), "statusControl")
    /**
     * Used only for signatureRequired, whose property isSignatureRequired is a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSignatureRequired")
    /**
     * Each list adapter is looked up with a parameterized List<T> type so Moshi can resolve the
     * element adapter; the declared List<T>? type lets a missing or null list stay null instead of
     * becoming empty.
     */
    private val nullableListOfTaskDtoAdapter: JsonAdapter<List<TaskDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TaskDto::class.java), emptySet(), "tasks")
    private val nullableListOfWorkOrderPartDtoAdapter: JsonAdapter<List<WorkOrderPartDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkOrderPartDto::class.java), emptySet(), "workOrderParts")
    /**
     * The name passed here follows the property spelling workorderAssets, while the key written
     * and read is "workOrderAssets".
     */
    private val nullableListOfWorkOrderAssetDtoAdapter: JsonAdapter<List<WorkOrderAssetDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkOrderAssetDto::class.java), emptySet(), "workorderAssets")
    /**
     * Non-null String adapter for the three failure code ids and the "id" key; the branches that
     * use it reject a JSON null instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "problemId")
    private val nullableParticipantTypeDtoAdapter: JsonAdapter<ParticipantTypeDto?> =
        moshi.adapter(ParticipantTypeDto::class.java, emptySet(), "assigneeType")
    private val nullableListOfAssetDtoAdapter: JsonAdapter<List<AssetDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AssetDto::class.java), emptySet(), "assets")
    private val nullableListOfWorkOrderBusinessDtoAdapter: JsonAdapter<List<WorkOrderBusinessDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkOrderBusinessDto::class.java), emptySet(), "workOrderBusinesses")
    private val nullableListOfAttachmentDtoAdapter: JsonAdapter<List<AttachmentDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java), emptySet(), "workOrderFiles")
    private val nullableListOfMiscCostDtoAdapter: JsonAdapter<List<MiscCostDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MiscCostDto::class.java), emptySet(), "workOrderMiscCosts")
    private val nullableListOfLoggedWorkDtoAdapter: JsonAdapter<List<LoggedWorkDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoggedWorkDto::class.java), emptySet(), "loggedWork")

    @Volatile
    private var constructorRef: Constructor<WorkOrderDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WorkOrderDto)"

    override fun toJson(writer: JsonWriter, value: WorkOrderDto?) {
        // Null handling is left to a nullSafe() wrapper, so a bare call with null fails before
        // anything is written to the writer.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as the options table; whether a null from a nullable
        // delegate appears as JSON null or is dropped along with its name depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("siteId"); nullableStringAdapter.toJson(writer, value.siteId)
        // The key "created" carries syncCreated; other keys below also differ from their property,
        // for example scanCode/scancode, assetImageUrls/assetImageSetUrl, completed/dateCompleted,
        // updated/syncUpdated, id/remoteId and ordinal/viewOrdinal, so renaming a property does
        // not change the JSON.
        writer.name("created"); nullableLongAdapter.toJson(writer, value.syncCreated)
        writer.name("code"); nullableStringAdapter.toJson(writer, value.code)
        writer.name("scanCode"); nullableStringAdapter.toJson(writer, value.scancode)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("typeId"); nullableStringAdapter.toJson(writer, value.typeId)
        writer.name("typeLabel"); nullableStringAdapter.toJson(writer, value.typeLabel)
        writer.name("typeColour"); nullableStringAdapter.toJson(writer, value.typeColour)
        writer.name("priorityId"); nullableStringAdapter.toJson(writer, value.priorityId)
        // priorityOrdinal and assetCount go through the primitive adapter because the properties
        // are non-null, so they are written as numbers, never as null.
        writer.name("priorityOrdinal"); longAdapter.toJson(writer, value.priorityOrdinal)
        writer.name("priorityLabel"); nullableStringAdapter.toJson(writer, value.priorityLabel)
        writer.name("suggestedStartDate"); nullableLongAdapter.toJson(writer, value.suggestedStartDate)
        writer.name("dueDate"); nullableLongAdapter.toJson(writer, value.dueDate)
        writer.name("accountId"); nullableStringAdapter.toJson(writer, value.accountId)
        writer.name("accountCode"); nullableStringAdapter.toJson(writer, value.accountCode)
        writer.name("accountDescription"); nullableStringAdapter.toJson(writer, value.accountDescription)
        writer.name("chargeDepartmentId"); nullableStringAdapter.toJson(writer, value.chargeDepartmentId)
        writer.name("chargeDepartmentCode"); nullableStringAdapter.toJson(writer, value.chargeDepartmentCode)
        writer.name("chargeDepartmentDescription"); nullableStringAdapter.toJson(writer, value.chargeDepartmentDescription)
        writer.name("locationSummary"); nullableStringAdapter.toJson(writer, value.locationSummary)
        writer.name("assetIds"); nullableStringAdapter.toJson(writer, value.assetIds)
        writer.name("assetSummary"); nullableStringAdapter.toJson(writer, value.assetSummary)
        writer.name("assetCount"); longAdapter.toJson(writer, value.assetCount)
        writer.name("assetImageUrls"); nullableStringAdapter.toJson(writer, value.assetImageSetUrl)
        writer.name("assignedDisplayLabel"); nullableStringAdapter.toJson(writer, value.assignedDisplayLabel)
        writer.name("assignedRelationshipType"); nullableUserRelationshipTypeDtoAdapter.toJson(writer, value.assignedRelationshipType)
        writer.name("assignedRelationshipIconType"); nullableAssignedRelationshipIconTypeDtoAdapter.toJson(writer, value.assignedRelationshipIconType)
        writer.name("submitterId"); nullableStringAdapter.toJson(writer, value.submitterId)
        writer.name("submitterImageUrl"); nullableStringAdapter.toJson(writer, value.submitterImageUrl)
        writer.name("submitterDisplayLabel"); nullableStringAdapter.toJson(writer, value.submitterDisplayLabel)
        writer.name("statusControl"); nullableWorkOrderStatusControlDtoAdapter.toJson(writer, value.statusControl)
        writer.name("statusId"); nullableStringAdapter.toJson(writer, value.statusId)
        writer.name("statusLabel"); nullableStringAdapter.toJson(writer, value.statusLabel)
        writer.name("requestorName"); nullableStringAdapter.toJson(writer, value.requestorName)
        writer.name("requestorEmail"); nullableStringAdapter.toJson(writer, value.requestorEmail)
        writer.name("requestorPhone"); nullableStringAdapter.toJson(writer, value.requestorPhone)
        writer.name("completed"); nullableLongAdapter.toJson(writer, value.dateCompleted)
        writer.name("completionNotes"); nullableStringAdapter.toJson(writer, value.completionNotes)
        // signatureRequired is the JSON key for the property isSignatureRequired, and it is always
        // written as true or false.
        writer.name("signatureRequired"); booleanAdapter.toJson(writer, value.isSignatureRequired)
        writer.name("signedOnDate"); nullableLongAdapter.toJson(writer, value.signedOnDate)
        writer.name("signedByUserId"); nullableStringAdapter.toJson(writer, value.signedByUserId)
        writer.name("signedByUserName"); nullableStringAdapter.toJson(writer, value.signedByUserName)
        writer.name("tasks"); nullableListOfTaskDtoAdapter.toJson(writer, value.tasks)
        writer.name("workOrderParts"); nullableListOfWorkOrderPartDtoAdapter.toJson(writer, value.workOrderParts)
        // The property is spelled workorderAssets, but it is written under the key
        // "workOrderAssets" that fromJson reads back at index 44.
        writer.name("workOrderAssets"); nullableListOfWorkOrderAssetDtoAdapter.toJson(writer, value.workorderAssets)
        // problemId, causeId and actionId are written under failureCode-prefixed keys with the
        // non-null String adapter, so these three are always written as strings.
        writer.name("failureCodeProblemId"); stringAdapter.toJson(writer, value.problemId)
        writer.name("failureCodeCauseId"); stringAdapter.toJson(writer, value.causeId)
        writer.name("failureCodeActionId"); stringAdapter.toJson(writer, value.actionId)
        writer.name("assignedId"); nullableStringAdapter.toJson(writer, value.assignedId)
        writer.name("assigneeType"); nullableParticipantTypeDtoAdapter.toJson(writer, value.assigneeType)
        writer.name("assets"); nullableListOfAssetDtoAdapter.toJson(writer, value.assets)
        writer.name("updated"); longAdapter.toJson(writer, value.syncUpdated)
        // "id" holds remoteId and "ordinal" holds viewOrdinal; both use the non-null adapters, so
        // they are never written as null.
        writer.name("id"); stringAdapter.toJson(writer, value.remoteId)
        writer.name("ordinal"); longAdapter.toJson(writer, value.viewOrdinal)
        writer.name("workOrderBusinesses"); nullableListOfWorkOrderBusinessDtoAdapter.toJson(writer, value.workOrderBusinesses)
        writer.name("workOrderFiles"); nullableListOfAttachmentDtoAdapter.toJson(writer, value.workOrderFiles)
        writer.name("workOrderMiscCosts"); nullableListOfMiscCostDtoAdapter.toJson(writer, value.workOrderMiscCosts)
        writer.name("loggedWork"); nullableListOfLoggedWorkDtoAdapter.toJson(writer, value.loggedWork)
        writer.endObject()
    }

    /**
     * Reads one JSON object into a WorkOrderDto. Unknown keys are skipped and a repeated key keeps
     * its last value. A JSON null for any of the nine non-null properties (priorityOrdinal,
     * assetCount, isSignatureRequired, the three failure code ids, syncUpdated, remoteId,
     * viewOrdinal) ends reading with a JsonDataException that names both the property and the key.
     * A missing key is not rejected here; its bit stays set, and the constructor chosen at the end
     * supplies the default.
     */
    override fun fromJson(reader: JsonReader): WorkOrderDto {
        // One bit per constructor parameter; a bit is cleared once its field has been read.
        var mask1 = 0.inv()
        // mask2 only uses its low 26 bits, for the 26 parameters from statusLabel to loggedWork;
        // the top six bits are never cleared and stay set.
        var mask2 = 0.inv()
        var siteId: String? = null
        var syncCreated: Long? = null
        var code: String? = null
        var scanCode: String? = null
        var description: String? = null
        var typeId: String? = null
        var typeLabel: String? = null
        var typeColour: String? = null
        var priorityId: String? = null
        // Non-null primitives start at a placeholder 0L or false rather than null because, on the
        // defaults path, they are passed by reflection into primitive long and boolean parameters,
        // which cannot be unboxed from null; while the bit is still set the constructor discards
        // the placeholder and uses its own default.
        var priorityOrdinal: Long? = 0L
        var priorityLabel: String? = null
        var suggestedStartDate: Long? = null
        var dueDate: Long? = null
        var accountId: String? = null
        var accountCode: String? = null
        var accountDescription: String? = null
        var chargeDepartmentId: String? = null
        var chargeDepartmentCode: String? = null
        var chargeDepartmentDescription: String? = null
        var locationSummary: String? = null
        var assetIds: String? = null
        var assetSummary: String? = null
        var assetCount: Long? = 0L
        var assetImageSetUrl: String? = null
        var assignedDisplayLabel: String? = null
        var assignedRelationshipType: UserRelationshipTypeDto? = null
        var assignedRelationshipIconType: AssignedRelationshipIconTypeDto? = null
        var submitterId: String? = null
        var submitterImageUrl: String? = null
        var submitterDisplayLabel: String? = null
        var statusControl: WorkOrderStatusControlDto? = null
        var statusId: String? = null
        var statusLabel: String? = null
        var requestorName: String? = null
        var requestorEmail: String? = null
        var requestorPhone: String? = null
        var dateCompleted: Long? = null
        var completionNotes: String? = null
        var isSignatureRequired: Boolean? = false
        var signedOnDate: Long? = null
        var signedByUserId: String? = null
        var signedByUserName: String? = null
        var tasks: List<TaskDto>? = null
        var workOrderParts: List<WorkOrderPartDto>? = null
        var workOrderAssets: List<WorkOrderAssetDto>? = null
        // The non-null String parameters start at null; a bit for one of them is cleared only
        // after a non-null value was stored, which keeps the later `as String` casts on the direct
        // path valid.
        var problemId: String? = null
        var causeId: String? = null
        var actionId: String? = null
        var assignedId: String? = null
        var assigneeType: ParticipantTypeDto? = null
        var assets: List<AssetDto>? = null
        var syncUpdated: Long? = 0L
        var remoteId: String? = null
        var viewOrdinal: Long? = 0L
        var workOrderBusinesses: List<WorkOrderBusinessDto>? = null
        var workOrderFiles: List<AttachmentDto>? = null
        var workOrderMiscCosts: List<MiscCostDto>? = null
        var loggedWork: List<LoggedWorkDto>? = null

        // beginObject throws a JsonDataException if the next token is not an object, so an array
        // or scalar in place of a work order fails here.
        reader.beginObject()
        // hasNext turns false at the closing brace, so the loop visits each name in the object
        // exactly once, in document order.
        while (reader.hasNext()) {
            // selectName returns the table index of a known key or -1. For -1 both the unknown
            // name and its whole value, including nested objects or arrays, are skipped so the
            // reader stays aligned on the next name.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A bit is cleared even when the value is JSON null, so an explicit null on a
                // nullable key overrides the constructor default with null, while an absent key
                // keeps its bit set and gets the default.
                0 -> { siteId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0001.inv() }
                1 -> { syncCreated = nullableLongAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0002.inv() }
                2 -> { code = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0004.inv() }
                3 -> { scanCode = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0008.inv() }
                4 -> { description = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0010.inv() }
                5 -> { typeId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0020.inv() }
                6 -> { typeLabel = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0040.inv() }
                7 -> { typeColour = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0080.inv() }
                8 -> { priorityId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0100.inv() }
                // For non-null keys the null check comes before the mask update, so a cleared bit
                // on these keys always means a real value is held; a failed read leaves the bit
                // set, but the exception ends parsing anyway.
                9 -> {
                    priorityOrdinal = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("priorityOrdinal", "priorityOrdinal", reader)
                    mask1 = mask1 and 0x0000_0200.inv()
                }
                10 -> { priorityLabel = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0400.inv() }
                11 -> { suggestedStartDate = nullableLongAdapter.fromJson(reader); mask1 = mask1 and 0x0000_0800.inv() }
                12 -> { dueDate = nullableLongAdapter.fromJson(reader); mask1 = mask1 and 0x0000_1000.inv() }
                13 -> { accountId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_2000.inv() }
                14 -> { accountCode = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_4000.inv() }
                15 -> { accountDescription = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0000_8000.inv() }
                16 -> { chargeDepartmentId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0001_0000.inv() }
                17 -> { chargeDepartmentCode = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0002_0000.inv() }
                18 -> { chargeDepartmentDescription = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0004_0000.inv() }
                19 -> { locationSummary = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0008_0000.inv() }
                20 -> { assetIds = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0010_0000.inv() }
                21 -> { assetSummary = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0020_0000.inv() }
                22 -> {
                    assetCount = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("assetCount", "assetCount", reader)
                    mask1 = mask1 and 0x0040_0000.inv()
                }
                23 -> { assetImageSetUrl = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0080_0000.inv() }
                24 -> { assignedDisplayLabel = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0100_0000.inv() }
                25 -> { assignedRelationshipType = nullableUserRelationshipTypeDtoAdapter.fromJson(reader); mask1 = mask1 and 0x0200_0000.inv() }
                26 -> { assignedRelationshipIconType = nullableAssignedRelationshipIconTypeDtoAdapter.fromJson(reader); mask1 = mask1 and 0x0400_0000.inv() }
                27 -> { submitterId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x0800_0000.inv() }
                28 -> { submitterImageUrl = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x1000_0000.inv() }
                29 -> { submitterDisplayLabel = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x2000_0000.inv() }
                30 -> { statusControl = nullableWorkOrderStatusControlDtoAdapter.fromJson(reader); mask1 = mask1 and 0x4000_0000.inv() }
                // 0x7FFF_FFFF is the complement of bit 31 (0x8000_0000) written out directly, and
                // it clears statusId's sign bit the same way the other branches clear theirs with
                // inv().
                31 -> { statusId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and 0x7FFF_FFFF }
                // From here the mask2 bit is the table index minus 32: statusLabel at index 32 is
                // bit 0 (0x0000_0001), and loggedWork at index 57 is bit 25 (0x0200_0000).
                32 -> { statusLabel = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0001.inv() }
                33 -> { requestorName = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0002.inv() }
                34 -> { requestorEmail = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0004.inv() }
                35 -> { requestorPhone = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0008.inv() }
                36 -> { dateCompleted = nullableLongAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0010.inv() }
                37 -> { completionNotes = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0020.inv() }
                38 -> {
                    isSignatureRequired = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isSignatureRequired", "signatureRequired", reader)
                    mask2 = mask2 and 0x0000_0040.inv()
                }
                39 -> { signedOnDate = nullableLongAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0080.inv() }
                40 -> { signedByUserId = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0100.inv() }
                41 -> { signedByUserName = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0200.inv() }
                42 -> { tasks = nullableListOfTaskDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0400.inv() }
                43 -> { workOrderParts = nullableListOfWorkOrderPartDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0000_0800.inv() }
                44 -> { workOrderAssets = nullableListOfWorkOrderAssetDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0000_1000.inv() }
                45 -> {
                    problemId = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("problemId", "failureCodeProblemId", reader)
                    mask2 = mask2 and 0x0000_2000.inv()
                }
                46 -> {
                    causeId = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("causeId", "failureCodeCauseId", reader)
                    mask2 = mask2 and 0x0000_4000.inv()
                }
                47 -> {
                    actionId = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("actionId", "failureCodeActionId", reader)
                    mask2 = mask2 and 0x0000_8000.inv()
                }
                48 -> { assignedId = nullableStringAdapter.fromJson(reader); mask2 = mask2 and 0x0001_0000.inv() }
                49 -> { assigneeType = nullableParticipantTypeDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0002_0000.inv() }
                50 -> { assets = nullableListOfAssetDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0004_0000.inv() }
                51 -> {
                    syncUpdated = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("syncUpdated", "updated", reader)
                    mask2 = mask2 and 0x0008_0000.inv()
                }
                52 -> {
                    remoteId = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("remoteId", "id", reader)
                    mask2 = mask2 and 0x0010_0000.inv()
                }
                53 -> {
                    viewOrdinal = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("viewOrdinal", "ordinal", reader)
                    mask2 = mask2 and 0x0020_0000.inv()
                }
                54 -> { workOrderBusinesses = nullableListOfWorkOrderBusinessDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0040_0000.inv() }
                55 -> { workOrderFiles = nullableListOfAttachmentDtoAdapter.fromJson(reader); mask2 = mask2 and 0x0080_0000.inv() }
                // 0xFEFF_FFFF and 0xFDFF_FFFF are the complements of bits 24 and 25; the .toInt()
                // is needed because these literals exceed Int.MAX_VALUE and Kotlin types them as
                // Long.
                56 -> { workOrderMiscCosts = nullableListOfMiscCostDtoAdapter.fromJson(reader); mask2 = mask2 and 0xFEFF_FFFF.toInt() }
                57 -> { loggedWork = nullableListOfLoggedWorkDtoAdapter.fromJson(reader); mask2 = mask2 and 0xFDFF_FFFF.toInt() }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for any enclosing adapter, such as a list of work orders.
        reader.endObject()

        // Seeing all 58 keys leaves mask1 at 0 and mask2 at 0xFC00_0000, the six unused high bits.
        // Example: a payload missing only "loggedWork" leaves mask2 at 0xFC00_0000 or 0x0200_0000
        // = 0xFE00_0000, fails this test and takes the reflective path, where bit 25 tells the
        // constructor to default loggedWork.
        if (mask1 == 0 && mask2 == 0xFC00_0000.toInt()) {
            // Every parameter was read, so no default is needed and the plain constructor runs
            // without reflection. The !! and as-casts cannot fail here, because each non-null
            // key's bit is cleared only after a non-null value was stored.
            return WorkOrderDto(
                siteId = siteId, syncCreated = syncCreated, code = code, scancode = scanCode,
                description = description, typeId = typeId, typeLabel = typeLabel, typeColour = typeColour,
                priorityId = priorityId, priorityOrdinal = priorityOrdinal!!, priorityLabel = priorityLabel,
                suggestedStartDate = suggestedStartDate, dueDate = dueDate, accountId = accountId,
                accountCode = accountCode, accountDescription = accountDescription,
                chargeDepartmentId = chargeDepartmentId, chargeDepartmentCode = chargeDepartmentCode,
                chargeDepartmentDescription = chargeDepartmentDescription, locationSummary = locationSummary,
                assetIds = assetIds, assetSummary = assetSummary, assetCount = assetCount!!,
                assetImageSetUrl = assetImageSetUrl, assignedDisplayLabel = assignedDisplayLabel,
                assignedRelationshipType = assignedRelationshipType,
                assignedRelationshipIconType = assignedRelationshipIconType, submitterId = submitterId,
                submitterImageUrl = submitterImageUrl, submitterDisplayLabel = submitterDisplayLabel,
                statusControl = statusControl, statusId = statusId, statusLabel = statusLabel,
                requestorName = requestorName, requestorEmail = requestorEmail,
                requestorPhone = requestorPhone, dateCompleted = dateCompleted,
                completionNotes = completionNotes, isSignatureRequired = isSignatureRequired!!,
                signedOnDate = signedOnDate, signedByUserId = signedByUserId,
                signedByUserName = signedByUserName, tasks = tasks, workOrderParts = workOrderParts,
                workorderAssets = workOrderAssets, problemId = problemId as String, causeId = causeId as String,
                actionId = actionId as String, assignedId = assignedId, assigneeType = assigneeType,
                assets = assets, syncUpdated = syncUpdated!!, remoteId = remoteId as String,
                viewOrdinal = viewOrdinal!!, workOrderBusinesses = workOrderBusinesses,
                workOrderFiles = workOrderFiles, workOrderMiscCosts = workOrderMiscCosts,
                loggedWork = loggedWork
            )
        } else {
            // The type list mirrors the constructor's 58 parameters in order. It uses primitive
            // long and boolean where the property is non-null and boxed Long where it is nullable,
            // then the two Int masks and the marker class that Kotlin appends to its defaults
            // constructor. Any mismatch with WorkOrderDto's parameters makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val ctor = constructorRef ?: JsonUtil.DEFAULT_CONSTRUCTOR_MARKER.let { ctorClass ->
                WorkOrderDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    UserRelationshipTypeDto::class.java,
                    AssignedRelationshipIconTypeDto::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    WorkOrderStatusControlDto::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Boolean::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ParticipantTypeDto::class.java,
                    List::class.java,
                    Long::class.java,
                    String::class.java,
                    Long::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ctorClass
                ).also { constructorRef = it }
            }
            // Arguments follow the same order as the type list. mask1 and mask2 tell the
            // constructor which parameters to replace with their defaults, and the trailing null
            // fills the marker slot. An exception thrown inside the constructor reaches the caller
            // wrapped in InvocationTargetException, as Constructor.newInstance does for any
            // reflective call.
            return ctor.newInstance(
                siteId,
                syncCreated,
                code,
                scanCode,
                description,
                typeId,
                typeLabel,
                typeColour,
                priorityId,
                priorityOrdinal,
                priorityLabel,
                suggestedStartDate,
                dueDate,
                accountId,
                accountCode,
                accountDescription,
                chargeDepartmentId,
                chargeDepartmentCode,
                chargeDepartmentDescription,
                locationSummary,
                assetIds,
                assetSummary,
                assetCount,
                assetImageSetUrl,
                assignedDisplayLabel,
                assignedRelationshipType,
                assignedRelationshipIconType,
                submitterId,
                submitterImageUrl,
                submitterDisplayLabel,
                statusControl,
                statusId,
                statusLabel,
                requestorName,
                requestorEmail,
                requestorPhone,
                dateCompleted,
                completionNotes,
                isSignatureRequired,
                signedOnDate,
                signedByUserId,
                signedByUserName,
                tasks,
                workOrderParts,
                workOrderAssets,
                problemId,
                causeId,
                actionId,
                assignedId,
                assigneeType,
                assets,
                syncUpdated,
                remoteId,
                viewOrdinal,
                workOrderBusinesses,
                workOrderFiles,
                workOrderMiscCosts,
                loggedWork,
                mask1,
                mask2,
                null
            )
        }
    }
}
