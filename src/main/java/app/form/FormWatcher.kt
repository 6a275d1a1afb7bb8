/*
 * TextWatcher for one field id that, once it has a validator, sends the edited text (empty when
 * null) to onValueChanged after each change.
 */
package app.form

import android.text.Editable
import android.text.TextWatcher

class FormWatcher(val id: Int, var validator: FormValidator? = null) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        validator?.let {
            val newValue = editable?.toString() ?: ""
            it.onValueChanged(id, newValue)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
