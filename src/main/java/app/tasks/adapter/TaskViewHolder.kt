/*
 * Binds one task row in editor form. Reading tasks show the numeric input section; every other
 * type shows the option subsection, which is filled with fail and pass choices only for
 * inspections. Text edits, after commaToDot, and option taps are both reported through
 * TaskResultListener with the holder's current adapter position and either the text or the option
 * name. Listeners are attached once in init, so bind only refreshes view state. Restoring a saved
 * inspection option goes through applyResult and so reports it to the listener again.
 */
package app.tasks.adapter

import fiix.storage.inspection.InspectOptionType
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NestedLayoutBinding
import app.form.TextChangeWatcher
import app.task.dao.TaskType
import app.tasks.ui.TaskInspectionHelper
import app.ui.ViewUtils
import fiix.ext.commaToDot
import fiix.storage.task.FiixTask
import fiix.tech.core.AppStrings

class TaskViewHolder(
    private val binding: NestedLayoutBinding,
    private val taskActionListener: TaskResultListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Its hasInspectionItems check decides whether an inspection counts as locked.
     */
    private val lockChecker = TaskInspectionHelper()

    init {
        binding.inputSection.editText.addTextChangedListener(
            TextChangeWatcher { newValue -> applyTextChange(commaToDot(newValue)) }
        )
        // The second button stands for PASS and the first for FAIL, both here and in
        // bindInspection and applyResult.
        binding.subSection.secondOption.setOnClickListener { applyResult(InspectOptionType.PASS) }
        binding.subSection.firstOption.setOnClickListener { applyResult(InspectOptionType.FAIL) }
    }

    /**
     * An in-progress value wins over the saved reading. A saved reading is turned into text with
     * %s. The result is null when neither exists.
     */
    private fun resolveValue(task: FiixTask): String? {
        return when {
            task.inProgressResult != null -> task.inProgressResult
            task.readingResult?.value != null -> String.format("%s", task.readingResult?.value)
            else -> null
        }
    }

    private fun bindInspection(task: FiixTask) {
        // A task without an inspect config is never locked.
        val locked = task.inspectConfig?.let { config ->
            lockChecker.hasInspectionItems(config)
        } ?: false

        // Visibility changes only when a config exists; a locked inspection hides both the
        // subsection and its locked group.
        task.inspectConfig?.let { config ->
            ViewUtils.setVisible(binding.subSection.root, !locked)
            ViewUtils.setVisible(binding.subSection.lockedInspectionGroup, !locked)
        }
        // Only PASS and FAIL options set button labels; options of any other type are skipped.
        task.inspectConfig?.options?.forEach { option ->
            when (option.type) {
                InspectOptionType.PASS -> binding.subSection.secondOption.text = option.label
                InspectOptionType.FAIL -> binding.subSection.firstOption.text = option.label
                else -> return@forEach
            }
        }
        // A non-null inProgressResult must be an InspectOptionType name, since valueOf throws on
        // any other text. A null value unchecks both options and disables the result views.
        task.inProgressResult?.let {
            applyResult(InspectOptionType.valueOf(it))
        } ?: resetActions()
    }

    private fun bindReading(task: FiixTask) = with(binding.inputSection) {
        val value = resolveValue(task)
        updateActionState(editText.text?.toString().orEmpty())
        unitsView.text = task.readingResult?.unitsSymbol
        editText.setText(value)
    }

    private fun resetActions() = with(binding.subSection) {
        captionView.isEnabled = false
        footerView.isEnabled = false
        iconView.isEnabled = false
        firstOption.isChecked = false
        secondOption.isChecked = false
    }

    /**
     * For example, "12.5" enables both buttons, while "" or "abc" disables them.
     */
    private fun updateActionState(value: String) = with(binding.inputSection) {
        // Both buttons are enabled only for a non-empty value that parses as a number.
        if (value.isEmpty() || value.toDoubleOrNull() == null) {
            applyButton.isEnabled = false
            resetButton.isEnabled = false
        } else {
            applyButton.isEnabled = true
            resetButton.isEnabled = true
        }
    }

    /**
     * The error shows only for non-empty text that does not parse; empty text clears it, as valid
     * text does.
     */
    private fun showValueError(value: String) = with(binding.inputSection) {
        if (value.isNotEmpty() && value.toDoubleOrNull() == null) {
            inputLayout.error = binding.root.context.resources.getString(AppStrings.invalid_number)
        } else {
            inputLayout.error = null
        }
    }

    private fun applyTextChange(normalizedValue: String) {
        updateActionState(normalizedValue)
        showValueError(normalizedValue)
        taskActionListener.onResultChanged(bindingAdapterPosition, normalizedValue)
    }

    /**
     * Enables the result views and checks exactly one of the two buttons for FAIL or PASS. Any
     * other option type leaves the checks as they are but is still reported by name.
     */
    private fun applyResult(option: InspectOptionType) {
        with(binding.subSection) {
            captionView.isEnabled = true
            footerView.isEnabled = true
            iconView.isEnabled = true
            when (option) {
                InspectOptionType.FAIL -> {
                    secondOption.isChecked = false
                    firstOption.isChecked = true
                }
                InspectOptionType.PASS -> {
                    firstOption.isChecked = false
                    secondOption.isChecked = true
                }
                else -> {}
            }
            taskActionListener.onResultChanged(bindingAdapterPosition, option.name)
        }
    }

    /**
     * Exactly one of the two sections is visible at a time.
     */
    private fun showReadingView(show: Boolean) {
        ViewUtils.setVisible(binding.inputSection.root, show)
        ViewUtils.setVisible(binding.subSection.root, !show)
    }

    /**
     * Types other than INSPECTION and READING show the option subsection but bind nothing into it.
     */
    fun bind(task: FiixTask) {
        showReadingView(task.type == TaskType.READING)
        when (task.type) {
            TaskType.INSPECTION -> bindInspection(task)
            TaskType.READING -> bindReading(task)
            else -> {}
        }
    }
}
