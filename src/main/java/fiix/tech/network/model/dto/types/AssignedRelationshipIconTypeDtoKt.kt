/*
 * Converts assigned-relationship icon types both ways between the JSON enum and
 * AssignedRelationshipIconType, pairing constants that share a name. Unlike the asset state
 * conversions, a null input stays null here rather than taking a default.
 */
package fiix.tech.network.model.dto.types

import participant.AssignedRelationshipIconType

/**
 * A null DTO gives null, not NONE, so a missing value stays distinct from the NONE constant.
 */
fun AssignedRelationshipIconTypeDto?.toAssignedRelationshipIconType(): AssignedRelationshipIconType? =
    when (this) {
        AssignedRelationshipIconTypeDto.USER -> AssignedRelationshipIconType.USER
        AssignedRelationshipIconTypeDto.USER_AND_OTHERS -> AssignedRelationshipIconType.USER_AND_OTHERS
        AssignedRelationshipIconTypeDto.GROUP -> AssignedRelationshipIconType.GROUP
        AssignedRelationshipIconTypeDto.NONE -> AssignedRelationshipIconType.NONE
        else -> null
    }

/**
 * The reverse direction keeps the same rule, so a null type yields a null DTO.
 */
fun AssignedRelationshipIconType?.toAssignedRelationshipIconTypeDto(): AssignedRelationshipIconTypeDto? =
    when (this) {
        AssignedRelationshipIconType.USER -> AssignedRelationshipIconTypeDto.USER
        AssignedRelationshipIconType.USER_AND_OTHERS -> AssignedRelationshipIconTypeDto.USER_AND_OTHERS
        AssignedRelationshipIconType.GROUP -> AssignedRelationshipIconTypeDto.GROUP
        AssignedRelationshipIconType.NONE -> AssignedRelationshipIconTypeDto.NONE
        else -> null
    }
