package app.workorder.filter

import androidx.lifecycle.LiveData
import android.widget.TextView
import app.databinding.RowSummaryBinding
import app.workorder.WorkOrderStatusViewModel
import fiix.storage.lookup.FiixWorkorderStatus

/** A section row's title, the left text of the row. */
internal val RowSummaryBinding.label: TextView get() = titleText

/** A section row's summary of the chosen values, the right text of the row. */
internal val RowSummaryBinding.summary: TextView get() = valueText

/** The statuses the sections screen sums up. */
internal fun WorkOrderStatusViewModel.observeOptions(): LiveData<List<FiixWorkorderStatus>> = getStatusesLiveData()

internal val WorkOrderStatusViewModel.selectedIds: List<String> get() = selectedStatusIds
