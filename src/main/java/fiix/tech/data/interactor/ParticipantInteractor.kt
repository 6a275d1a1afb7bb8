/*
 * Passes participant lookups, by one id or by a list of ids, straight to the participant
 * repository with no added logic.
 */
package fiix.tech.data.interactor

import app.storage.participant.ParticipantRepository

import fiix.storage.people.FiixSiteParticipant

class ParticipantInteractor(private val repository: ParticipantRepository) {

    fun loadUserByRemoteId(userId: String?): FiixSiteParticipant? = repository.loadUserByRemoteId(userId)

    fun loadUserDetails(participantIds: List<String>): List<FiixSiteParticipant> = repository.loadUserDetails(participantIds)
}
