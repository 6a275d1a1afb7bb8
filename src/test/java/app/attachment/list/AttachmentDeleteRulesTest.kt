/*
 * Builds attachments straight in the device repository and calls AttachmentSync.syncSelectedFiles
 * without any server setup, so only the local effect of deleting a selection is checked. The
 * helper file varies just the remote id and the sync state. The test reads the rows back by id,
 * and by holder type and state.
 */
package app.attachment.list

import android.net.Uri
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.storage.convert.SyncState
import fiix.storage.DaoProviders
import fiix.storage.attachment.FiixAttachment
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.SyncRig.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What deleting the checked files of a record does on the device, before the delete's sync. */
@RunWith(RobolectricTestRunner::class)
class AttachmentDeleteRulesTest {

    private fun file(id: String, state: SyncState) = FiixAttachment().apply {
        remoteId = id
        name = "$id.jpg"
        type = AttachmentType.IMAGE
        parentId = "a1"
        parentType = OwnerType.ASSET
        holderType = ParentType.EQUIPMENT
        systemContentUri = Uri.parse("content://fiix.cmms.mobile.file.provider/cache/$id.jpg")
        syncState = state
    }

    @Test
    fun aFileNeverUploadedIsDroppedAndAnUploadedOneWaitsForTheServer() {
        val attachments = DaoProviders.provideAttachmentRepository(app)
        attachments.insert(file("local", SyncState.CREATED))
        attachments.insert(file("f1", SyncState.SYNCED))

        // The one repository fills both repository parameters, so its rows show every local change
        // the call makes.
        AttachmentSync(FiixClient(app), attachments, attachments)
            .syncSelectedFiles(false, listOf(SelectedFile("local", SyncState.CREATED), SelectedFile("f1", SyncState.SYNCED)))

        assertTrue(attachments.findByIds(listOf("local")).isEmpty())
        assertEquals(SyncState.DELETED, attachments.findByIds(listOf("f1")).single().syncState)
        // The DELETED f1 is found through holder type EQUIPMENT, the holderType the helper sets.
        assertEquals(listOf("f1"), attachments.listAllRemoteIdsByHolderTypeWithStates(ParentType.EQUIPMENT, SyncState.DELETED))
    }
}
