package app.attachment.list

/**
 * A screen listing the files of a record, whose rows report the selection and the access they
 * need through [AssetPair.Listener].
 */
interface AttachmentListListener : AssetPair.Listener
