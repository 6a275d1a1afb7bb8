/*
 * Checks clearSiteRules on a private preferences file. The rule keys of both sites listed under
 * SiteRulesIds are removed, and so is isCompletionNotesRequired. An unrelated string is kept.
 */
package fiix.ext

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesExtTest {

    @Test
    fun clearSiteRulesRemovesTheRulesOfEverySiteAndKeepsTheRest() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("test", Context.MODE_PRIVATE)
        // commit writes synchronously, so every key is in place before clearSiteRules runs.
        prefs.edit()
            .putStringSet("SiteRulesIds", setOf("1", "2"))
            .putBoolean("siteRulesAllowClosingWorkOrders1", true)
            .putBoolean("siteRulesAllowReopeningClosedWorkOrders2", true)
            .putBoolean("isCompletionNotesRequired", true)
            .putString("other", "kept")
            .commit()

        prefs.clearSiteRules()

        assertFalse(prefs.contains("siteRulesAllowClosingWorkOrders1"))
        assertFalse(prefs.contains("siteRulesAllowReopeningClosedWorkOrders2"))
        assertFalse(prefs.contains("isCompletionNotesRequired"))
        // "other" shares nothing with the rule keys and must survive with its value.
        assertEquals("kept", prefs.getString("other", null))
    }
}
