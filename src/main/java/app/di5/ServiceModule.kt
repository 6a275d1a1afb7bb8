package app.di5

import app.attachment.db.AttachmentRepository
import app.attachment.list.AttachmentSync
import fiix.tech.network.FiixClient

/**
 * Builds the files' sync: the in-memory repository first, then the persistent one.
 */
class ServiceModule {
    fun provideAttachmentSync(
        client: FiixClient,
        inMemoryAttachmentRepository: AttachmentRepository,
        attachmentRepository: AttachmentRepository
    ): AttachmentSync {
        return AttachmentSync(client, inMemoryAttachmentRepository, attachmentRepository)
    }
}
