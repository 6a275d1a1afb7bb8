/*
 * Network enum for a business partner role, which Moshi writes as the listed @Json strings.
 */
package fiix.tech.network.model.dto.types

import com.squareup.moshi.Json

enum class BusinessRelationshipTypeDto {
    @Json(name = "CUSTOMER")
    CUSTOMER,
    @Json(name = "VENDOR")
    VENDOR
}
