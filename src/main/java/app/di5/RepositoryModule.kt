/*
 * Creates the attachment and connectivity view models from dependencies that are already built.
 * DaggerAttachmentComponent reaches it through the two provider classes and memoizes their
 * results.
 */
package app.di5

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.attachment.db.AttachmentRepository
import app.attachment.list.AttachmentSync
import app.attachment.list.AttachmentViewModel
import app.data.UxKeeper
import fiix.storage.interactors.TenantSettingsStore
import network.status.ConnectivityViewModel

/**
 * Builds the files screen's view models; a new one on every call.
 */
class RepositoryModule {
    fun createAttachmentViewModel(
        application: Application,
        attachmentSync: AttachmentSync,
        attachmentRepository: AttachmentRepository,
        fiixPrefs: TenantSettingsStore,
        uxKeeper: UxKeeper
    ): AttachmentViewModel {
        return AttachmentViewModel(application, attachmentSync, attachmentRepository, fiixPrefs, uxKeeper)
    }

    fun createConnectivityViewModel(context: Context): ConnectivityViewModel {
        // The as? cast gives null instead of throwing when getSystemService returns null or
        // another type, so ConnectivityViewModel must accept a null manager.
        return ConnectivityViewModel(context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
    }
}
