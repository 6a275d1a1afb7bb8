/*
 * RadioGroup that keeps a single selection among NestedRadioButtons at any depth below it. Each
 * button registers itself through onChecked and gets the group's shared check listener, which
 * calls check with that button's id. RadioGroup.check then unchecks the old selection. The
 * isChecking flag stops that uncheck from calling check again while the first call is still
 * running.
 */
package fiix.tech.ux.widget.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup

open class NestedRadioGroup(context: Context, attrs: AttributeSet) :
    RadioGroup(context, attrs), NestedRadioButtonListener {

    private var isChecking = false
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        initListener()
    }

    private fun initListener() {
        checkedChangeListener = CheckedChangeListener()
    }

    protected fun getChildOnCheckedChangeListener(): CompoundButton.OnCheckedChangeListener? {
        return checkedChangeListener
    }

    /**
     * Only buttons that register after this call get the new listener, because onChecked reads the
     * field at registration.
     */
    protected fun setChildOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        this.checkedChangeListener = checkedChangeListener
    }

    override fun onChecked(button: NestedRadioButton?) {
        if (button != null) {
            if (button.id == View.NO_ID) {
                button.id = View.generateViewId()
            }
            button.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only direct children pass through here, so plain RadioButtons nested deeper are not
        // rejected by this check.
        if (child is RadioButton && child !is NestedRadioButton) {
            throw ClassCastException("Cannot add a RadioButton directly to a NestedRadioGroup")
        }
        super.addView(child, index, params)
    }

    // Guards against re-entrant calls triggered by the child check listeners.
    override fun check(id: Int) {
        // With A checked and B clicked, check(B) unchecks A. A's listener then calls check(A),
        // which returns here, and B is recorded as checked.
        if (isChecking) return

        isChecking = true
        super.check(id)
        isChecking = false
    }

    inner class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            button?.let {
                check(it.id)
            }
        }
    }
}
