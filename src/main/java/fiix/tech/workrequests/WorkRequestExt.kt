package fiix.tech.workrequests

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding2.CardBinding
import app.storage.convert.SyncState
import fiix.storage.workorder.FiixWorkorder

/** Whether the server holds the work request as it is here. */
internal val FiixWorkorder.isSynced: Boolean get() = syncState == SyncState.SYNCED

/** The request's label: its description. */
internal val FiixWorkorder.assigneeId: String? get() = description

/** The request's asset line: the names of its assets. */
internal val FiixWorkorder.scanCode: String? get() = assetSummary

/** Who asked for the work. */
internal val FiixWorkorder.submitterName: String? get() = submitterDisplayLabel ?: requestorName

// The work request card (card): the binding's views under the names the card gives them.

internal val CardBinding.item: View get() = contentLayout

internal val CardBinding.requestor: TextView get() = captionText

internal val CardBinding.priority: TextView get() = rightText

internal val CardBinding.label: TextView get() = titleText

internal val CardBinding.code: TextView get() = leftText

internal val CardBinding.assetSummary: TextView get() = subtitleText

internal val CardBinding.assetImage: ImageView get() = iconImage
