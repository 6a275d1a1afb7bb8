/*
 * Builds a display label for a cycle count's included inventory classes. It collects A, B, C and
 * the localized not-classified name only where each flag is exactly true, so null counts as
 * excluded, then picks a string resource by the list's size.
 */
package app.cyclecount2

import fiix.tech.R.string as R_string
import android.content.Context
import fiix.storage.cyclecount.CycleCount

fun CycleCount.formatClassesLabel(context: Context): String {
    val classesList = mutableListOf<String>().apply {
        if (includeClassA == true) add("A")
        if (includeClassB == true) add("B")
        if (includeClassC == true) add("C")
        if (includeNotClassified == true) add(context.getString(R_string.not_classified))
    }
    return when {
        classesList.isEmpty() -> context.getString(R_string.no_classes)
        // When the not-classified name is the only entry, it is shown on its own without the
        // classes_label wrapper.
        classesList.size == 1 && includeNotClassified == true -> context.getString(R_string.not_classified)
        classesList.size > 2 -> context.getString(R_string.classes_label, classesList.joinToString(", "))
        else -> context.getString(R_string.classes_label, classesList.joinToString())
    }
}
