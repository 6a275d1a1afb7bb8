/*
 * Collects the view ids registered under one group tag.
 */
package app.form

class FieldGroup(val tag: String) : FormNode() {

    private val ids = arrayListOf<Int>()

    fun addId(id: Int) {
        ids.add(id)
    }
}
