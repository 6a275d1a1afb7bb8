/*
 * Stateless checks on a work order: whether its sync state is CREATED, and whether its asset ID
 * field holds any IDs.
 */
package app.esignature

import app.storage.convert.SyncState
import app.ui.util.AttachmentUtils
import fiix.storage.workorder.FiixWorkorder

object WorkorderChecks {

    fun isCreated(workorder: FiixWorkorder): Boolean {
        return SyncState.CREATED == workorder.syncState
    }

    fun hasAssets(workorder: FiixWorkorder): Boolean {
        return !AttachmentUtils.split(workorder.assetIds).isNullOrEmpty()
    }
}
