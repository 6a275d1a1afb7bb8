/*
 * Tracks a field's original value and sync state, which starts as SYNCED, while subclasses decide
 * isMemoryModified.
 */
package fiix.storage.common

import androidx.annotation.Keep
import app.storage.convert.SyncState

@Keep
abstract class ModifiableField<T> {

    var originalValue: T? = null

    abstract fun isMemoryModified(): Boolean

    var syncState: SyncState = SyncState.SYNCED
}
