package fiix.tech.workorder.edit

import android.content.Context
import androidx.core.content.ContextCompat
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.R

/** The colour of a work order's priority chip: the more urgent the priority's rank, the warmer. */
object PriorityColor {

    fun getColor(workorder: FiixWorkorder, context: Context): Int {
        val res = when (workorder.priorityOrdinal) {
            1L -> R.color.wo_priority_urgent
            2L -> R.color.wo_priority_high
            3L -> R.color.wo_priority_medium
            else -> R.color.wo_priority_low
        }
        return ContextCompat.getColor(context, res)
    }
}
