package app.search

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import fiix.tech.core.AppStrings
import fiix.tech.core.ResIdsMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until the manifest's Application is in the build
class SearchSheetTest {

    @Test
    fun theScanResultSheetListsMatchesAndHandsOverThePickedOne() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val picked = mutableListOf<SearchEntity?>()
        val items = listOf(
            SearchHeader(textRes = AppStrings.workOrders),
            SearchEntity("vnd.android.cursor.item/vnd.fiix.workorder", "WO-7", "WO-7", "Pump leaks"),
            SearchHeader(textRes = AppStrings.assets),
            SearchEntity("vnd.android.cursor.item/vnd.fiix.asset", "A-100", "Pump", null),
        )
        val sheet = SearchSheet.show(activity.supportFragmentManager, "site-1", items, object : SearchListener {
            override fun onEntrySelected(view: View?, entity: SearchEntity?) {
                picked += entity
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<ListView>(ResIdsMain.searchList)!!
        val adapter = list.adapter
        assertEquals(4, adapter.count)
        assertFalse(adapter.isEnabled(0))
        val row = adapter.getView(3, null, list)
        assertEquals("Pump", row.findViewById<TextView>(ResIdsMain.searchEntryTitle)!!.text.toString())
        assertEquals(View.GONE, row.findViewById<View>(ResIdsMain.searchEntrySubtitle)!!.visibility)

        list.performItemClick(row, 3, 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("A-100", picked.single()?.remoteId)
        assertNull(activity.supportFragmentManager.findFragmentByTag(SearchSheet.TAG))
    }
}
