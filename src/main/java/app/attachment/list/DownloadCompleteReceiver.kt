package app.attachment.list

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.attachment.db.TransferState
import fiix.storage.DaoProviders
import logging.Logger

/**
 * Told by the system DownloadManager that a file download ended: the attachment whose download id
 * it was no longer waits in [pendingRemoteIds], and a file that arrived is kept as the
 * attachment's local copy, so the next open shows it without downloading again.
 */
class DownloadCompleteReceiver(private val pendingRemoteIds: MutableList<String>) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (downloadId == -1L) return
        val repository = DaoProviders.provideLocationDao(context)
        val attachment = repository.findById(downloadId) ?: return
        pendingRemoteIds.remove(attachment.remoteId)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val fileUri = manager.getUriForDownloadedFile(downloadId)
        Logger.debug("Download complete: remoteId=${attachment.remoteId}, downloadId=$downloadId, uri=$fileUri")
        if (fileUri != null) {
            attachment.systemContentUri = fileUri
            attachment.transferHint = TransferState.CACHED
            repository.update(attachment)
        }
    }
}
