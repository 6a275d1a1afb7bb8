package fiix.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The filter screen as the asset details open it (openScreen(21), the custom fields' filter menu),
 * on an asset from the server stand-in: the screen that opens it puts its choices in the activity's
 * FilterViewModel; the sections and options show, a tapped option shows checked, apply hands the
 * choice back and closes the screen, back drops the choice.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreenTest : ServerRig() {

    private fun openFilter(): Triple<AssetDetailsActivity, FilterViewModel, View> {
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT"}""")
        SyncRig.signIn()
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        val filters = ViewModelProvider(activity)[FilterViewModel::class.java]
        filters.setFilterConfig(FilterRegistry().apply {
            addHeader("Group")
            addOption("all", "All fields", isDefault = true, hasMultipleOptions = true)
            addOption("specs", "Specifications")
            addHeader("Values")
            addOption("any", "Any value", isDefault = true)
        })
        activity.openScreen(21, null)
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        return Triple(activity, filters, screen.requireView())
    }

    private fun rows(screen: View) = screen.findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        ShadowLooper.idleMainLooper()
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun checked(screen: View) = rows(screen)
        .filter { row -> row.findViewById<View>(R.id.iconImage)?.visibility == View.VISIBLE }
        .flatMap { texts(it) }

    private fun choose(screen: View, title: String) {
        rows(screen).first { title in texts(it) }.performClick()
        // The list works out its changes off the main thread and shows them on it.
        repeat(100) { if (checked(screen).first() != title) Thread.sleep(20) }
        assertEquals(listOf(title, "Any value"), checked(screen))
    }

    private fun AssetDetailsActivity.filterShown() = supportFragmentManager.fragments.any { it is FilterFragment }

    @Test
    fun aChosenOptionShowsCheckedAndApplyHandsItBackAndCloses() {
        val (activity, filters, screen) = openFilter()
        assertEquals(listOf("Group", "All fields", "Specifications", "Values", "Any value"), rows(screen).flatMap { texts(it) })
        assertEquals(listOf("All fields", "Any value"), checked(screen))

        choose(screen, "Specifications")
        screen.findViewById<View>(R.id.submitButton)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("specs", filters.liveData.value!!.buildSelectionMap()[1]?.uid)
        assertTrue(!activity.filterShown())
    }

    @Test
    fun backDropsTheChoiceThatWasNotApplied() {
        val (activity, filters, screen) = openFilter()
        choose(screen, "Specifications")

        @Suppress("DEPRECATION")
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()

        val shown = filters.liveData.value!!.buildFlatList().filterIsInstance<FilterOption>().filter { it.isSelected }
        assertEquals(listOf("all", "any"), shown.map { it.uid })
        assertEquals("all", filters.liveData.value!!.buildSelectionMap()[1]?.uid)
    }
}
