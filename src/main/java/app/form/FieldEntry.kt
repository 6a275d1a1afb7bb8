/*
 * Holds one field's starting value and flags whether its latest value differs, with an optional
 * condition that decides whether the field counts.
 */
package app.form

class FieldEntry(

    private val currentValue: String,
    val id: Int,
    val groupTag: String? = null,

    ) : FormNode() {

    private var condition: (() -> Boolean)? = null

    val isEnabled: Boolean
        get() {
            val condition = this.condition
            // With no condition set, the entry is always enabled.
            return condition?.invoke() ?: true
        }

    var changeCount = 0
        private set

    fun reset() {
        changeCount = 0
    }

    fun setCondition(condition: () -> Boolean){
        this.condition = condition
    }

    /**
     * changeCount becomes 1 when newValue differs from the constructor value and 0 when it
     * matches, so it never exceeds 1.
     */
    fun updateValue(newValue: String) {
        if (newValue != currentValue) {
            changeCount = 1
        } else {
            changeCount = 0
        }
    }

}
