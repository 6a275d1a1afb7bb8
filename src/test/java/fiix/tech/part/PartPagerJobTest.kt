package fiix.tech.part

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cyclecount3.PartsListFragment2
import app.cyclecount3.StockEditFragment
import asset.bom.view.AssetBomFragment
import fiix.storage.DaoProviders
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.core.ResIdsMain
import fiix.tech.R
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The part pager opened from an asset's bill of materials: its details and files tabs, and a stock
 * location of its stock tab edited (aisle, row, bin, quantity on hand).
 */
@RunWith(RobolectricTestRunner::class)
class PartPagerJobTest : ServerRig() {

    private inline fun <reified T : Fragment> AssetDetailsActivity.screen(): T {
        SyncRig.waitFor { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    /** The asset's bill of materials from the server and its part opened in the part's pager. */
    private fun openPart(): Pair<AssetDetailsActivity, PartInfoFragment> {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("assets/parts", """{"id":"b1","assetId":"a1","partId":"p1","quantity":2}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l1","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        val bom = activity.screen<AssetBomFragment>()
        SyncRig.waitFor { (findList(bom.requireView())?.childCount ?: 0) == 1 }
        findList(bom.requireView())!!.getChildAt(0).performClick()
        return activity to activity.screen<PartInfoFragment>()
    }

    /** The texts of the part pager's page of type [T] once one of them holds [text]. */
    private inline fun <reified T : Fragment> PartInfoFragment.page(position: Int, text: String): List<String> {
        requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = position
        var shown = emptyList<String>()
        SyncRig.waitFor {
            shown = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view?.let { texts(it) }.orEmpty()
            shown.any { text in it }
        }
        return shown
    }

    /** The part's stock tab, showing its stock location from the server. */
    private fun openStockTab(): Pair<AssetDetailsActivity, PartInfoFragment> =
        openPart().also { (_, partInfo) -> partInfo.page<PartsListFragment2>(1, "Main store") }

    @Test
    fun aPartsDetailsAndFilesFromTheServerAreShownInItsPager() {
        // The site lets the technician add (and so see and delete) a part's files.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowPartFileAdd":true}}}""")
        server.putJson("files", """{"id":"f1","name":"belt-spec.pdf","contentType":"application/pdf","parentId":"p1","holderType":"PART","parentType":"PART","type":"DOCUMENT"}""")
        val (_, partInfo) = openPart()
        val details = partInfo.page<PartDetailsFragment>(0, "Drive belt")
        assertEquals(true, details.any { "DB-1" in it })
        partInfo.page<app.attachment.list.AttachmentListFragment>(2, "belt-spec.pdf")
    }

    @Test
    fun anEditedStockLocationAndQuantityAreStoredAndReachTheServer() {
        // The site lets the technician edit parts.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowPartEdit":true}}}""")
        val (activity, partInfo) = openStockTab()
        val stocks = partInfo.childFragmentManager.fragments.filterIsInstance<PartsListFragment2>().first()
        // The stock tab's list.
        stocks.requireView().findViewById<RecyclerView>(R.id.partsList).getChildAt(0).performClick()

        val edit = activity.screen<StockEditFragment>()
        edit.requireView().findViewById<EditText>(R.id.aisle_input).setText("B")
        edit.requireView().findViewById<EditText>(R.id.row_input).setText("4")
        edit.requireView().findViewById<EditText>(R.id.bin_input).setText("7")
        edit.requireView().findViewById<EditText>(R.id.stock_quantity_input).setText("9")
        shadowOf(activity).clickMenuItem(ResIdsMain.actionSave)

        SyncRig.waitFor { server.get("parts/stock", "s1")!!["quantityOnHand"] == 9L }
        val stored = server.get("parts/stock", "s1")!!
        assertEquals(listOf("B", "4", "7"), listOf(stored["aisle"], stored["row"], stored["bin"]))
        // The device stores the quantity the server took, once it has answered.
        SyncRig.waitFor { DaoProviders.provideStockRepository(SyncRig.app).getStock("s1").quantityOnHand == 9.0 }
        val local = DaoProviders.provideStockRepository(SyncRig.app).getStock("s1")
        assertEquals(listOf("B", "4", "7"), listOf(local.aisle, local.row, local.bin))
    }
}
