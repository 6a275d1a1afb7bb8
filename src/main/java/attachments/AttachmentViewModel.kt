package attachments

/** The files (attachments) view model of a work order or asset, as the work order editor names it. */
typealias AttachmentViewModel = app.attachment.list.AttachmentViewModel
