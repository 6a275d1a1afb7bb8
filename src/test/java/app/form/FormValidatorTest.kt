/*
 * Checks FormValidator's count of changed fields, which it reports through its Listener and which
 * enables Save. Setup wires the two EditTexts in a set order: addWatcher records each field with
 * its starting value, registerWatcher adds a FormWatcher under the field's view id, that watcher
 * is attached to the field as its text listener, and attachAll starts the counting. The tests then
 * change text or set values from code and read the last count the listener received.
 */
package app.form

import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The log work form's Save: it is enabled by the count of fields whose value differs from where it started. */
@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Holds -1 until the listener first reports, so an unreported count is told apart from zero.
     */
    private var count = -1
    private lateinit var form: FormValidator
    private lateinit var timeSpent: EditText
    private lateinit var notes: EditText

    @Before
    fun setUp() {
        form = FormValidator(object : FormValidator.Listener {
            override fun onCountChanged(count: Int) {
                // Keeps only the latest count, which each assertion reads right after the change
                // that caused it.
                this@FormValidatorTest.count = count
            }
        })
        // Ids are set by hand because watchers and values are looked up by view id.
        timeSpent = EditText(context).apply { id = 1; setText("00:00") }
        notes = EditText(context).apply { id = 2 }
        form.addWatcher(timeSpent)
        // notes starts empty on screen, but its starting value for the count is this text.
        form.addWatcher(notes, "Replaced the belt")
        form.registerWatcher(FormWatcher(timeSpent.id))
        form.registerWatcher(FormWatcher(notes.id))
        form.watcherFor(timeSpent.id)?.let { timeSpent.addTextChangedListener(it) }
        form.watcherFor(notes.id)?.let { notes.addTextChangedListener(it) }
        form.attachAll()
    }

    @Test
    fun aFieldCountsWhileItsTextDiffersFromItsStartingValue() {
        timeSpent.setText("01:30")
        assertEquals(1, count)
        notes.setText("Replaced the belt and the pulley")
        assertEquals(2, count)
        // Trace: time spent differs from 00:00 gives 1, notes differing from its start gives 2,
        // and notes set back to its start gives 1, time spent still being changed.
        notes.setText("Replaced the belt")
        assertEquals(1, count)
    }

    @Test
    fun aFieldWhoseConditionFailsDoesNotCount() {
        // With a condition, the field counts only while its text has changed and the condition
        // holds.
        form.setCondition(timeSpent) { timeSpent.text.toString() != "00:00" }
        timeSpent.setText("01:30")
        assertEquals(1, count)
        timeSpent.setText("00:00")
        assertEquals(0, count)
    }

    @Test
    fun aValueSetFromCodeCountsAsTheFieldsNewValue() {
        val complete = CheckBox(context).apply { id = 3 }
        // The checkbox's starting value is "true", and updateValue changes its value by view id.
        form.addCheckBox(complete, value = "true")
        form.updateValue(complete.id, "false")
        // false differs from the starting true, so the count is 1; setting true again brings it
        // back to 0.
        assertEquals(1, count)
        form.updateValue(complete.id, "true")
        assertEquals(0, count)
    }
}
