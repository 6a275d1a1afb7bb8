package app.storage.participant

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteQuery
import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState
import fiix.storage.people.FiixSiteParticipant

/**
 * Users and groups of the sites, as the participant sync stores them.
 */
open class ParticipantRepository(private val dao: FiixSiteParticipantDao) : BaseSyncRepository<FiixSiteParticipant>(dao) {

    open fun cursorViaRawQuery(query: SupportSQLiteQuery): Cursor = dao.query(query)

    open fun loadUserByRemoteId(remoteId: String?): FiixSiteParticipant? = dao.findByRemoteId(remoteId)

    open fun loadUserDetails(participantIds: List<String>): List<FiixSiteParticipant> =
        dao.findByParticipantIds(participantIds)

    open fun searchParticipants(remoteId: String?): LiveData<FiixSiteParticipant> = dao.observeByRemoteId(remoteId)

    open fun resolveRemoteId(siteId: String?, participantId: String?): String? = dao.findRemoteId(siteId, participantId)

    open fun countSiteParticipants(siteId: String?, participantId: String?): Int =
        dao.countByParticipantAndSite(participantId, siteId)

    /**
     * Latest server update time of the participants already synced.
     */
    open fun getSyncTimestamp(): Long? = dao.getLatestSyncUpdated(SyncState.CREATED, SyncState.DRAFT)

    /**
     * Remote ids of the participants whose sync state is none of the given ones.
     */
    open fun getByStates(vararg excludedStates: SyncState): List<String> = dao.getRemoteIdsNotInStates(arrayOf(*excludedStates))

    open fun deleteByIds(remoteIds: List<String>): Int = deleteInBatches(remoteIds) { dao.deleteByRemoteIds(it) }

    /**
     * Stores the participants of a pull under the sync reference (the pull workers' hand-over).
     */
    override fun deleteByRemoteIds(syncRef: String, entities: List<FiixSiteParticipant>) {
        dao.syncBatch(null, syncRef, entities)
    }
}
