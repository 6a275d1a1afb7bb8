/*
 * Converts each enum that the database keeps as text to and from its constant name, through one
 * @TypeConverter pair per type. SyncState and OwnerType also have methods without the annotation
 * that give the same results. Every reader calls parse, so a null input, or a name that no
 * constant carries, gives null. The methods are @JvmStatic, so Java code such as
 * BaseFailureCodeRuleDao_Impl calls them on the class.
 */
package app.storage.convert

import androidx.room.TypeConverter
import app.asset.dao.AssetStatus
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.db.TransferState
import app.maintenance.data.MeasureUnits
import app.part.dao.PartType
import app.storage.participant.ParticipantType
import app.workorder5.PartnerType
import app.workorder5.WorkorderStatus
import com.google.zxing.BarcodeFormat
import app.asset.dao.AssetType

/**
 * Room type converters of the database: each enum is stored by its name, and a name that matches
 * no constant reads back as null.
 */
object SyncStateConverter {

    /**
     * Scans enumValues instead of calling valueOf, so an unknown name gives null rather than an
     * exception; the match is exact and case-sensitive, so "synced" does not read as SYNCED.
     */
    private inline fun <reified T : Enum<T>> parse(value: String?): T? =
        value?.let { name -> enumValues<T>().firstOrNull { it.name == name } }

    @JvmStatic @TypeConverter fun fromSyncState(state: SyncState?): String? = state?.name
    /**
     * Aliases of fromSyncState: MODIFIED gives "MODIFIED", and null gives null.
     */
    @JvmStatic fun syncStateToString(state: SyncState?): String? = state?.name
    @JvmStatic fun toDbValue(state: SyncState?): String? = state?.name
    @JvmStatic fun toDatabaseValue(state: SyncState?): String? = state?.name
    @JvmStatic fun toStoredValue(state: SyncState?): String? = state?.name
    @JvmStatic fun toValue(state: SyncState?): String? = state?.name

    /**
     * Reads the sync_state text: "DELETED" gives SyncState.DELETED, and an empty or unknown string
     * gives null.
     */
    @JvmStatic @TypeConverter fun toSyncState(value: String?): SyncState? = parse<SyncState>(value)
    @JvmStatic fun stringToSyncState(value: String?): SyncState? = parse<SyncState>(value)
    @JvmStatic fun syncStateFromString(value: String?): SyncState? = parse<SyncState>(value)
    @JvmStatic fun fromStoredValue(value: String?): SyncState? = parse<SyncState>(value)
    @JvmStatic fun fromDbValue(value: String?): SyncState? = parse<SyncState>(value)
    @JvmStatic fun fromDatabaseValue(value: String?): SyncState? = parse<SyncState>(value)
    @JvmStatic fun fromValue(value: String?): SyncState? = parse<SyncState>(value)

    /**
     * A stored format name that no BarcodeFormat constant carries reads back as null.
     */
    @JvmStatic @TypeConverter fun barcodeFormatToString(format: BarcodeFormat?): String? = format?.name
    @JvmStatic @TypeConverter fun stringToBarcodeFormat(value: String?): BarcodeFormat? = parse<BarcodeFormat>(value)

    @JvmStatic @TypeConverter fun assetTypeToString(type: AssetType?): String? = type?.name
    @JvmStatic @TypeConverter fun stringToAssetType(value: String?): AssetType? = parse<AssetType>(value)

    @JvmStatic @TypeConverter fun onlineStateToString(state: AssetStatus?): String? = state?.name
    @JvmStatic @TypeConverter fun stringToOnlineState(value: String?): AssetStatus? = parse<AssetStatus>(value)

    @JvmStatic @TypeConverter fun fromTransferHint(hint: TransferState?): String? = hint?.name
    @JvmStatic @TypeConverter fun toTransferHint(value: String?): TransferState? = parse<TransferState>(value)

    @JvmStatic @TypeConverter fun fromParentType(type: ParentType?): String? = type?.name
    @JvmStatic @TypeConverter fun toParentType(value: String?): ParentType? = parse<ParentType>(value)

    @JvmStatic @TypeConverter fun fromOwnerType(type: OwnerType?): String? = type?.name
    /**
     * Same result as fromOwnerType, left without the annotation so that OwnerType keeps one Room
     * converter.
     */
    @JvmStatic fun ownerTypeToString(type: OwnerType?): String? = type?.name
    @JvmStatic @TypeConverter fun toOwnerType(value: String?): OwnerType? = parse<OwnerType>(value)

    @JvmStatic @TypeConverter fun fromAttachmentType(type: AttachmentType?): String? = type?.name
    @JvmStatic @TypeConverter fun toAttachmentType(value: String?): AttachmentType? = parse<AttachmentType>(value)

    @JvmStatic @TypeConverter fun unitsToString(units: MeasureUnits?): String? = units?.name
    @JvmStatic @TypeConverter fun stringToUnits(value: String?): MeasureUnits? = parse<MeasureUnits>(value)

    @JvmStatic @TypeConverter fun partTypeToString(type: PartType?): String? = type?.name
    @JvmStatic @TypeConverter fun partTypeFromString(value: String?): PartType? = parse<PartType>(value)

    @JvmStatic @TypeConverter fun fromPartnerType(type: PartnerType?): String? = type?.name
    @JvmStatic @TypeConverter fun toPartnerType(value: String?): PartnerType? = parse<PartnerType>(value)

    @JvmStatic @TypeConverter fun fromParticipantType(type: ParticipantType?): String? = type?.name
    @JvmStatic @TypeConverter fun toParticipantType(value: String?): ParticipantType? = parse<ParticipantType>(value)

    /**
     * Used for the entityType column of failure_code_rules: WORKORDER is stored as "WORKORDER",
     * and NULL or unknown text reads back as null.
     */
    @JvmStatic @TypeConverter fun entityTypeToString(type: EntityType?): String? = type?.name
    @JvmStatic @TypeConverter fun stringToEntityType(value: String?): EntityType? = parse<EntityType>(value)

    @JvmStatic @TypeConverter fun workorderStatusToString(status: WorkorderStatus?): String? = status?.name
    @JvmStatic @TypeConverter fun stringToWorkorderStatus(value: String?): WorkorderStatus? = parse<WorkorderStatus>(value)
}
