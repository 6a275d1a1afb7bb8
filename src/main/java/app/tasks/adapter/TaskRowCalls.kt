package app.tasks.adapter

import android.view.View
import android.widget.TextView
import app.databinding2.InputFieldSectionBinding
import app.databinding2.RadioOptionsBinding
import app.task.dao.TaskStatus
import com.google.android.material.textfield.TextInputEditText
import fiix.storage.task.FiixTask

/** A task can still be worked on until it is complete; a complete one shows the lock. */
internal fun FiixTask.isEditable(): Boolean = state != TaskStatus.COMPLETE

// The inline reading editor (input_field2) and inspection options (radio_options) of a task row,
// under the names the row gives them.

internal val InputFieldSectionBinding.editText: TextInputEditText get() = inputEdit

/** Shows the reading's units. */
internal val InputFieldSectionBinding.unitsView: TextView get() = labelText

internal val InputFieldSectionBinding.applyButton: View get() = iconView

internal val InputFieldSectionBinding.resetButton: View get() = helperText

/** The options that are hidden while the inspection is locked. */
internal val RadioOptionsBinding.lockedInspectionGroup: View get() = firstGroup
