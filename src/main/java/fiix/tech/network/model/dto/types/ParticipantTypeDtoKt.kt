/*
 * Maps participant kinds between the network enum and the stored ParticipantType, USER to USER and
 * GROUP to GROUP, and null or an unmatched value gives null, so both inferred return types are
 * nullable.
 */
package fiix.tech.network.model.dto.types

import app.storage.participant.ParticipantType

fun ParticipantTypeDto?.toParticipantType() = when (this) {
    ParticipantTypeDto.USER -> ParticipantType.USER
    ParticipantTypeDto.GROUP -> ParticipantType.GROUP
    else -> null
}

fun ParticipantType?.toParticipantTypeDto() = when (this) {
    ParticipantType.USER -> ParticipantTypeDto.USER
    ParticipantType.GROUP -> ParticipantTypeDto.GROUP
    else -> null
}
