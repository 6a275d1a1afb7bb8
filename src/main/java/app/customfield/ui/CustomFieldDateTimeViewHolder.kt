/*
 * Shows a custom field in a list row as tappable text and edits DATE and DATETIME values, which
 * are stored as millisecond strings, through picker dialogs. A tap seeds one shared Calendar from
 * the stored value, builds fresh date and time dialogs from it and shows the date dialog.
 * isTimeNext then decides whether onDateSet reports the result at once or opens the time dialog,
 * whose onTimeSet reports it. Each result is shown formatted and sent through itemChanged as a
 * millisecond string with the row's adapter position.
 */
package app.customfield.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import app.customfield.CustomFieldType
import app.customfield.MetaDataField
import format.DecimalFormatter
import app.ui.FileBytesReader
import app.ui.ViewUtils
import app.ui.binding2.InputFieldBinding
import fiix.storage.customfield.CustomField
import fiix.tech.assets.AssetStrings
import java.util.Calendar

// Shows date and date-time custom fields and edits them through picker dialogs
open class CustomFieldDateTimeViewHolder(
    private val binding: InputFieldBinding,
    private val itemChanged: (text: String?, position: Int) -> Unit
) : CustomFieldViewHolder(binding), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Assigned only in createPickerDialogs on a tap, so the set callbacks can only follow a tap;
     * reading either before the first tap throws UninitializedPropertyAccessException.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var timePickerDialog: TimePickerDialog

    // True when the time picker follows the date picker (DATETIME fields)
    private var isTimeNext: Boolean = false

    /**
     * One Calendar per holder, shared by the seed step, both dialogs and both callbacks. It
     * carries the picked date into the time step.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Used for more than dates: TEXT and LINK get their own hints, and any other type gets no hint
     * and shows its raw value.
     */
    override fun bind(field: CustomField, readOnly: Boolean) {
        with(binding) {
            helperText.setText(field.label)
            cfInput.setHint(
                when (field.type) {
                    CustomFieldType.TEXT -> root.context.getString(AssetStrings.enter_text)
                    CustomFieldType.LINK -> root.context.getString(AssetStrings.enter_link)
                    CustomFieldType.DATE -> root.context.getString(AssetStrings.select_date)
                    CustomFieldType.DATETIME -> root.context.getString(AssetStrings.select_date_time)
                    else -> null
                }
            )
            // DATE and DATETIME values are parsed as epoch milliseconds; a value that isn't a
            // whole number reaches the formatter as null. A null from any branch shows as empty
            // text.
            val inputString = when (field.type) {
                CustomFieldType.DATE -> DecimalFormatter.formatDate(root.context, field.value?.toLongOrNull())?.toString()
                CustomFieldType.DATETIME -> DecimalFormatter.formatDateTime(root.context, field.value?.toLongOrNull())
                CustomFieldType.LINK -> if (field is MetaDataField) {
                    field.displayValue
                } else {
                    field.value
                }
                else -> field.value
            } ?: ""

            cfInput.setText(inputString)
            // Replaced on every bind, so the listener always holds the field and readOnly flag of
            // the row currently bound.
            root.setOnClickListener {
                handleClick(binding, readOnly, field, this@CustomFieldDateTimeViewHolder, it)
            }

            // TEXT, LINK and LONG allow up to three lines; every other type, DATE and DATETIME
            // included, allows one.
            cfInput.maxLines = if (field.type.isSingleLineType()) 3 else 1
            // Shows the tappable text and chevron and hides the inline editor, the reverse of
            // TextFieldViewHolder, so a recycled row view shows the right widgets.
            ViewUtils.setVisible(cfInlineInput, false)
            ViewUtils.setVisible(cfInput, true)
            ViewUtils.setVisible(chevron, true)
        }
    }

    private fun handleClick(binding: InputFieldBinding, readOnly: Boolean, field: CustomField, holder: CustomFieldDateTimeViewHolder, view: View) {
        with(binding) {
            // Hide Keyboard if open
            FileBytesReader.hideKeyboard(root.context, root.windowToken, root)

            // Show Calendar UI for date fields with date or datetime types when not read-only
            if (!readOnly) {
                // Both picker branches follow the same order: seed the calendar, rebuild the
                // dialogs from it, set isTimeNext, then show the date dialog. Any other type
                // reports a null value for the row.
                when (field.type) {
                    // Seed the calendar from the existing value before opening the pickers
                    CustomFieldType.DATETIME -> {
                        holder.setCalendarFromValue(field.value)
                        createPickerDialogs(root.context, calendar)
                        // Must be set before the date dialog can call onDateSet, which reads it to
                        // decide whether the time dialog comes next.
                        isTimeNext = true
                        datePickerDialog.show()
                    }
                    CustomFieldType.DATE -> {
                        holder.setCalendarFromValue(field.value)
                        createPickerDialogs(root.context, calendar)
                        isTimeNext = false
                        datePickerDialog.show()
                    }
                    else -> itemChanged(null, bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Create NEW date and time picker dialogs set to the given calendar's date/time
     */
    private fun createPickerDialogs(
        context: Context,
        calendar: Calendar
    ) {
        // Calendar.MONTH and the dialog's month are both zero-based, so the month passes through
        // unchanged.
        datePickerDialog = DatePickerDialog(
            context,
            this@CustomFieldDateTimeViewHolder,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Uses a 24-hour clock only when the device is set to one.
        timePickerDialog = TimePickerDialog(
            context,
            this@CustomFieldDateTimeViewHolder,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(context)
        )
    }

    private fun CustomFieldType?.isSingleLineType(): Boolean {
        return this == CustomFieldType.TEXT ||
            this == CustomFieldType.LINK ||
            this == CustomFieldType.LONG
    }

    // Empty values fall back to the current time
    private fun setCalendarFromValue(value: String?) {
        // Null or "" seeds the current time. A non-numeric value such as "abc" seeds 0, the epoch.
        // "86400000" seeds one day after the epoch.
        if (!value.isNullOrEmpty()) calendar.timeInMillis = value.toLongOrNull() ?: 0 else calendar.timeInMillis = System.currentTimeMillis()
    }

    /**
     * Callback when date is set in picker dialog
     * Shows the time picker next for DATETIME fields
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only the date parts change. The hour, minute, second and millisecond kept from the
        // seeded value stay in the saved millis, even for DATE fields.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // For a DATETIME field, nothing is reported until onTimeSet; cancelling the time dialog
        // leaves the field unchanged.
        when (isTimeNext) {
            true -> timePickerDialog.show() // DATETIME only
            else -> with(binding) {
                val text = DecimalFormatter.formatDate(root.context, calendar.timeInMillis)?.toString()
                cfInput.setText(text)
                itemChanged(calendar.timeInMillis.toString(), bindingAdapterPosition)
            }
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Seconds and milliseconds are not reset, so they carry over from the seeded value into
        // the saved millis.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        with(binding) {
            cfInput.setText(DecimalFormatter.formatDateTime(root.context, calendar.timeInMillis))
            itemChanged(calendar.timeInMillis.toString(), bindingAdapterPosition)
        }
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
