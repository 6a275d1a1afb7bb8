/*
 * Clears cached site-rule flags from SharedPreferences in a single edit.
 */
package fiix.ext

import android.content.SharedPreferences

fun SharedPreferences.clearSiteRules() {
    // If the stored id set is absent, only the two global flags are removed; otherwise each id
    // also gets its two work-order keys removed.
    val siteRulesIds = this.getStringSet("SiteRulesIds", null)
    val editor = this.edit()
    editor.remove("isStateBasedAccessEnabledFiix")
    editor.remove("isCompletionNotesRequired")

    siteRulesIds?.forEach {
        editor.remove("siteRulesAllowClosingWorkOrders$it")
        editor.remove("siteRulesAllowReopeningClosedWorkOrders$it")
    }

    editor.apply()
}
