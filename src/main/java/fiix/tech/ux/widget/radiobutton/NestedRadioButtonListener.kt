package fiix.tech.ux.widget.radiobutton

/**
 * Implemented by a group that takes in the NestedRadioButtons placed anywhere below it; each
 * button calls onChecked with itself when it is attached.
 */
interface NestedRadioButtonListener {
    fun onChecked(button: NestedRadioButton?)
}
