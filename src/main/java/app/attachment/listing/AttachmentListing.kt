package app.attachment.listing

import androidx.paging.PagingSource
import fiix.storage.attachment.FiixAttachment

/** The files of a record, loaded page by page. */
typealias AttachmentListing = PagingSource<Int, FiixAttachment>
