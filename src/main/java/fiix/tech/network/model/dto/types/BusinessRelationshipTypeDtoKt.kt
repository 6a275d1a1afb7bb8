/*
 * Converts between the network partner role enum and PartnerType in both directions, matching by
 * name.
 */
package fiix.tech.network.model.dto.types

import app.workorder5.PartnerType

/**
 * The return type is inferred as nullable because the else branch gives null, which includes null
 * input.
 */
fun BusinessRelationshipTypeDto?.toBusinessRelationshipType() = when (this) {
    BusinessRelationshipTypeDto.CUSTOMER -> PartnerType.CUSTOMER
    BusinessRelationshipTypeDto.VENDOR -> PartnerType.VENDOR
    else -> null
}

fun PartnerType?.toBusinessRelationshipTypeDto() = when (this) {
    PartnerType.CUSTOMER -> BusinessRelationshipTypeDto.CUSTOMER
    PartnerType.VENDOR -> BusinessRelationshipTypeDto.VENDOR
    else -> null
}
