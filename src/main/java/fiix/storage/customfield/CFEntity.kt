/*
 * Pairs an entity's id with its EntityType as an immutable value.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import app.storage.convert.EntityType

@Keep
data class CFEntity(val entityId: String, val entityType: EntityType)
