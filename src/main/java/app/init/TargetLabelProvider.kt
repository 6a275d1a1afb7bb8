/*
 * Label provider that returns null for every target.
 */
package app.init

class TargetLabelProvider : LabelProvider {

    override fun label(target: Any): String? = null

}
