package fiix.filter

import android.accounts.Account
import android.accounts.AccountManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import fiix.navigation.Screen
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.auth.AccountSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The filter screen as a list screen opens it from the home screen (the cycle count's stock list:
 * its filter choices in the activity's FilterViewModel, then openScreen(Screen.FILTER)): the sections
 * and options show, a tapped option shows checked, apply hands the choice back and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreenTest {

    private fun openHome(): TechActivity {
        AccountManager.get(RuntimeEnvironment.getApplication())
            .addAccountExplicitly(Account("tech@acme", AccountSessionManager.ACCOUNT_TYPE), null, null)
        return Robolectric.buildActivity(TechActivity::class.java).setup().get()
    }

    private fun TechActivity.openFilter(): Pair<FilterViewModel, View> {
        val filters = ViewModelProvider(this)[FilterViewModel::class.java]
        filters.setFilterConfig(FilterRegistry().apply {
            addHeader("Inventory")
            addOption("all", "All inventory", isDefault = true, hasMultipleOptions = true)
            addOption("not_counted", "Not counted")
            addHeader("Location")
            addOption("north", "North store", isDefault = true)
        })
        openScreen(Screen.FILTER.id, null)
        ShadowLooper.idleMainLooper()
        val screen = supportFragmentManager.findFragmentById(R.id.tech_content) as FilterFragment
        return filters to screen.requireView()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(screen: View) = screen.findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        ShadowLooper.idleMainLooper()
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tap(screen: View, title: String) {
        rows(screen).first { title in texts(it) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun checked(screen: View) = rows(screen)
        .filter { row -> row.findViewById<View>(R.id.iconImage)?.visibility == View.VISIBLE }
        .flatMap { texts(it) }

    @Test
    fun aChosenOptionShowsCheckedAndApplyHandsItBackAndCloses() {
        val home = openHome()
        val (filters, screen) = home.openFilter()
        assertEquals(listOf("Inventory", "All inventory", "Not counted", "Location", "North store"), rows(screen).flatMap { texts(it) })
        assertEquals(listOf("All inventory", "North store"), checked(screen))

        tap(screen, "Not counted")
        // The list works out its changes off the main thread and shows them on it.
        repeat(100) { if (checked(screen).first() != "Not counted") Thread.sleep(20) }
        assertEquals(listOf("Not counted", "North store"), checked(screen))

        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("not_counted", filters.liveData.value!!.buildSelectionMap()[1]?.uid)
        assertFalse(home.supportFragmentManager.findFragmentById(R.id.tech_content) is FilterFragment)
    }
}
