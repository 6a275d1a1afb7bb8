/*
 * Names three transfer states: download, upload and cached.
 */
package app.attachment.db;

public enum TransferState {
    DOWNLOAD, UPLOAD, CACHED
}
