/*
 * Converts user relationship types in both directions between the Moshi enum
 * UserRelationshipTypeDto and the app's UserRelationshipType. Each of the four ASSIGNED_BY
 * constants maps to the one with the same name.
 */
package fiix.tech.network.model.dto.types

import app.storage.participant.UserRelationshipType

fun UserRelationshipTypeDto?.toUserRelationshipType(): UserRelationshipType? {
    return when (this) {
        UserRelationshipTypeDto.ASSIGNED_BY_USER -> {
            UserRelationshipType.ASSIGNED_BY_USER
        }
        UserRelationshipTypeDto.ASSIGNED_BY_GROUP -> {
            UserRelationshipType.ASSIGNED_BY_GROUP
        }
        UserRelationshipTypeDto.ASSIGNED_BY_SUBORDINATE -> {
            UserRelationshipType.ASSIGNED_BY_SUBORDINATE
        }
        UserRelationshipTypeDto.ASSIGNED_BY_OTHER -> {
            UserRelationshipType.ASSIGNED_BY_OTHER
        }
        else -> {
            // Catches null and any constant without its own branch. A constant added to either
            // enum later still compiles here and maps to null instead of failing.
            null
        }
    }
}

fun UserRelationshipType?.toUserRelationshipTypeDto(): UserRelationshipTypeDto? {
    return when (this) {
        UserRelationshipType.ASSIGNED_BY_USER -> {
            UserRelationshipTypeDto.ASSIGNED_BY_USER
        }
        UserRelationshipType.ASSIGNED_BY_GROUP -> {
            UserRelationshipTypeDto.ASSIGNED_BY_GROUP
        }
        UserRelationshipType.ASSIGNED_BY_SUBORDINATE -> {
            UserRelationshipTypeDto.ASSIGNED_BY_SUBORDINATE
        }
        UserRelationshipType.ASSIGNED_BY_OTHER -> {
            UserRelationshipTypeDto.ASSIGNED_BY_OTHER
        }
        else -> {
            // Same fallback as the other direction: null or an unlisted UserRelationshipType
            // yields null.
            null
        }
    }
}
