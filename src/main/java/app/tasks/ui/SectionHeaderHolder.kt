/*
 * Wraps a header layout and sets its sectionTitle TextView to the title once, at construction.
 * style holds a height and x/y offsets that all start at zero.
 */
package app.tasks.ui

import android.view.View
import android.widget.TextView
import app.resources2.ViewIds

class SectionHeaderHolder(private val title: String, private val layout: View) {
    var style = SectionStyle()

    class SectionStyle {
        var height = 0
        var offsetY = 0
        var offsetX = 0
    }

    init {
        val titleText: TextView = layout.findViewById(ViewIds.sectionTitle)
        titleText.text = title
    }

    val view: View get() = layout
}
