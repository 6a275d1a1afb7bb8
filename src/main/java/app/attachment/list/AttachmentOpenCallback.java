/*
 * Handles the permission result for opening a document-like attachment. A denial shows a toast. A
 * grant needs a non-empty auth token, and then either opens a local copy through the adapter or
 * starts a download through it. The adapter's pending remote id list is updated along the way, so
 * repeated taps during a download show a progress toast instead of enqueueing again.
 */
package app.attachment.list;

import app.attachment.db.TransferState;
import logging.Logger;
import permissions.PermissionCallback;
import app.ui.FileBytesReader;
import app.ui.util.DialogHelper;
import app.util.StringUtils;
import app.util3.IntentUtils;

import android.content.Intent;
import android.widget.Toast;

import fiix.storage.attachment.FiixAttachment;
import fiix.tech.auth.AuthManager;
import fiix.tech.network.util.NetworkUtil;

/**
 * Holds the adapter and the attachment captured when the row was tapped.
 */
class AttachmentOpenCallback implements PermissionCallback
{
    final FiixAttachment attachment;
    final AttachmentAdapter adapter;

    AttachmentOpenCallback(AttachmentAdapter adapter, FiixAttachment attachment)
    {
        this.adapter = adapter;
        this.attachment = attachment;
    }

    @Override
    public void onDenied()
    {
        FileBytesReader.showToast(adapter.getContext(), Strings.PERMISSION_DENIED, Toast.LENGTH_LONG);
    }

    /**
     * A local copy counts only when the transfer hint is UPLOAD or CACHED and a content URI
     * exists. Otherwise a retrieval URI is needed, and the network must be up before a download
     * can start.
     */
    @Override
    public void onGranted()
    {
        final String token = AuthManager.getAuthToken(adapter.getContext());

        if (StringUtils.isNotEmpty(token)) {
            if ((TransferState.UPLOAD.equals(attachment.getTransferHint()) || TransferState.CACHED.equals(attachment.getTransferHint())) && attachment.getSystemContentUri() != null) {
                Logger.debug("We have a local URI: remoteId=" + attachment.getRemoteId() + ", mimeType=" + attachment.getContentType() + ", contentUri=" + attachment.getSystemContentUri());
                // Clears any pending marker, because a local copy is being opened instead of a
                // download.
                adapter.getPendingRemoteIds().remove(attachment.getRemoteId());

                final Intent intent = IntentUtils.createIntent(Intent.ACTION_VIEW, attachment.getContentType(), attachment.getSystemContentUri());
                adapter.launchFileIntent(intent, attachment.getContentType());
            } else {
                if (attachment.getRetrievalUri() != null) {
                    Logger.debug("We have to download the file: remoteId=" + attachment.getRemoteId() + ", downloadUri=" + attachment.getRetrievalUri());
                    if (NetworkUtil.checkNetworkActive(adapter.getContext())) {
                        if (!adapter.getPendingRemoteIds().contains(attachment.getRemoteId())) {
                            Logger.debug("Attempting to start download: remoteId=" + attachment.getRemoteId() + ", downloadUri=" + attachment.getRetrievalUri());
                            // The id is added before enqueueing, so a second tap while the
                            // download is queued reaches the in-progress toast.
                            adapter.getPendingRemoteIds().add(attachment.getRemoteId());
                            adapter.enqueueDownload(token, adapter.parseUri(attachment.getRetrievalUri()), attachment.getContentType(), attachment.getNotes(), attachment.getName(), attachment.getRemoteId());
                        } else {
                            Logger.debug("We have to download the file: remoteId=" + attachment.getRemoteId() + ", mimeType=" + attachment.getContentType() + ", contentUri=" + attachment.getSystemContentUri());
                            Toast.makeText(adapter.getContext(), Strings.DOWNLOAD_IN_PROGRESS, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.debug("Download aborted, network is down.");
                        // Dropping the id lets a later tap try the download again once the network
                        // is back.
                        adapter.getPendingRemoteIds().remove(attachment.getRemoteId());
                        DialogHelper.showNetworkDownAlert(adapter.getContext());
                    }
                } else {
                    // With no local copy and no retrieval URI, the attempt is only logged.
                    Logger.debug("Nothing to download or display: remoteId=" + attachment.getRemoteId() + ", contentUri=" + attachment.getSystemContentUri() + ", downloadUri=" + attachment.getRetrievalUri());
                }
            }
        } else {
            // Without a token no download can be authorised, so the user is told they are not
            // logged in.
            Toast.makeText(adapter.getContext(), Strings.NOT_LOGGED_IN, Toast.LENGTH_LONG).show();
        }
    }
}
