/*
 * Tracks form fields and tells a listener how many enabled fields now differ from their starting
 * values. Fields and groups share one entries list, and the add calls record each field's starting
 * value. Once attachAll has set their validator, watchers forward edits to onValueChanged. That
 * call updates one entry, resets the others in its group, then recounts and notifies. A group must
 * be added before any field that names it.
 */
package app.form

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.ComposeView
import logging.Logger

class FormValidator(private val listener: Listener?) {

    /**
     * Holds both FieldEntry and FieldGroup items; lookups split them with filterIsInstance and
     * take the first id or tag match.
     */
    private val entries = arrayListOf<FormNode>()
    private val watchers = arrayListOf<FormWatcher>()

    interface Listener {
        fun onCountChanged(count: Int)
    }

    fun addCheckBox(
        inputButton: CompoundButton,
        groupTag: String? = null,
        value: String? = null
    ) {
        // The starting value is value if given, else the checked state as "true" or "false". For
        // example, an unchecked box updated to "true" counts, and updated back to "false" stops
        // counting.
        if (value != null) {
            entries.add(FieldEntry(value, inputButton.id, groupTag))
        } else {
            entries.add(FieldEntry(inputButton.isChecked.toString(), inputButton.id, groupTag))
        }
        groupTag?.let { addToGroup(inputButton as View, groupTag) }
    }

    fun addComposeView(
        inputView: ComposeView,
        groupTag: String? = null,
        value: String? = null
    ) {
        if (value != null) {
            entries.add(FieldEntry(value, inputView.id, groupTag))
        } else {
            entries.add(FieldEntry(inputView.isSelected.toString(), inputView.id, groupTag))
        }
        groupTag?.let { addToGroup(inputView as View, groupTag) }
    }

    fun addEditText(inputField: AppCompatEditText, value: String? = null) {
        if (value != null) {
            entries.add(FieldEntry(value, inputField.id))
        } else {
            entries.add(FieldEntry(inputField.text.toString(), inputField.id))
        }
    }

    private fun addToGroup(view: View, groupTag: String) {
        // Only groups already added with addGroup are found; otherwise the id is logged and
        // dropped.
        val groupContainer = entries.filterIsInstance<FieldGroup>()
            .firstOrNull { it.tag == groupTag }
        if (groupContainer != null) {
            groupContainer.addId(view.id)
        } else {
            Logger.log("addToGroup: Unable to add ${view.id} to $groupTag, group does not exist.")
        }
    }

    private fun countChecked(): Int {
        // An entry counts when its latest value differs from its start and its condition,
        // evaluated now, allows it.
        return entries.filterIsInstance<FieldEntry>()
            .count { it.changeCount > 0 && it.isEnabled }
    }

    private fun notifyCountChanged() {
        val count = countChecked()
        listener?.onCountChanged(count)
    }

    fun setCondition(input: View, condition: () -> Boolean) {
        val entry = entries.filterIsInstance<FieldEntry>()
            .firstOrNull { it.id == input.id }
        // Does nothing when no entry has this view's id, so call it after the field is added.
        entry?.setCondition(condition)
    }

    fun addGroup(groupTag: String) {
        entries.add(FieldGroup(groupTag))
    }

    fun refresh() {
        notifyCountChanged()
    }

    fun findWatcher(id: Int): FormWatcher? {
        return watchers.firstOrNull { it.id == id }
    }

    fun addWatcher(formWatcher: FormWatcher) {
        watchers.add(formWatcher)
    }

    fun clear() {
        // Drops fields and groups only; watchers and the listener stay.
        entries.clear()
    }

    fun onValueChanged(id: Int, newValue: String) {
        val entry = entries.filterIsInstance<FieldEntry>().firstOrNull { it.id == id }
        // Other entries with the same group tag are reset before this entry updates. In group g
        // with A changed, changing B leaves A at 0 and the count at 1.
        entry?.let { fieldEntry ->
            fieldEntry.groupTag?.let { groupTag ->
                entries.filterIsInstance<FieldEntry>()
                    .filter { it.groupTag == groupTag && it.id != id }
                    .forEach { it.reset() }
            }
        }
        entry?.updateValue(newValue)
        // Notifies even when no entry matched the id.
        notifyCountChanged()
    }

    fun attachAll() {
        // Watchers forward edits only after this sets their validator.
        watchers.forEach { it.validator = this }
    }

    /** addEditText for a plain [EditText] field: [value], else its text now, is its starting value. */
    fun addEditText(inputField: EditText, value: String? = null) {
        entries.add(FieldEntry(value ?: inputField.text.toString(), inputField.id))
    }

    /** Registers [inputField] with its starting value (see addEditText); watcherFor gives its watcher. */
    fun addWatcher(inputField: EditText, value: String? = null) = addEditText(inputField, value)

    fun registerWatcher(formWatcher: FormWatcher) = addWatcher(formWatcher)

    fun watcherFor(id: Int): FormWatcher? = findWatcher(id)

    /** A value set from code (a picked name, a ticked box) counts as the field's new value. */
    fun updateValue(id: Int, newValue: String) = onValueChanged(id, newValue)
}
