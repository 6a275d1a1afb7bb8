package fiix.tech.part

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cyclecount3.PartsListFragment
import app.cyclecount3.StockEditFragment
import android.content.pm.PackageManager
import android.widget.ListView
import app.asset.detail.AssetScreens
import app.asset.detail.AssetScreens.menuItem
import app.asset.detail.AssetScreens.screen
import app.assets.search.AssetsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.search.SearchSheet
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.tech.TechActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import asset.bom.view.AssetBomFragment
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.ResIdsMain
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The part pager opened from the home screen through an asset's bill of materials, or by a part's
 * code scanned on the assets tab (one match, or its row among the scan's matches): its details,
 * stock and files tabs, and a stock location of its stock tab edited (aisle, row, bin, quantity on
 * hand); Back from a scanned part, through its stock list, to the assets tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PartPagerJobTest : ServerRig() {

    private inline fun <reified T : Fragment> AssetDetailsActivity.screen(): T {
        SyncRig.waitFor { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    /** The tab at [position] of [tabs] tapped. */
    private fun tapTab(tabs: TabLayout, position: Int) {
        SyncRig.waitFor { tabs.tabCount > position }
        SyncRig.tap(tabs.getTabAt(position)!!.view)
    }

    /**
     * The asset's bill of materials from the server, the asset opened from the home screen (as a
     * scanned code opens it) and the part opened in the part's pager from its BOM tab.
     */
    private fun openPart(): Pair<AssetDetailsActivity, PartInfoFragment> {
        server.putJson("equipments", """{"id":"a1","name":"Pump","code":"PU-1","barcode":"PU-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("assets/parts", """{"id":"b1","assetId":"a1","partId":"p1","quantity":2}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l1","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        server.putJson("parts/stock", """{"id":"s2","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l2","locationName":"Back store","aisle":"C","row":"1","bin":"9","quantityOnHand":2}""")
        SyncRig.signIn()
        val activity = AssetScreens.openDetails("PU-1", "Pump")
        tapTab(activity.findViewById(R.id.details_tabs)!!, 1)
        val bom = activity.screen<AssetBomFragment>()
        SyncRig.waitFor { (findList(bom.requireView())?.childCount ?: 0) == 1 }
        SyncRig.tap(findList(bom.requireView())!!.getChildAt(0))
        return activity to activity.screen<PartInfoFragment>()
    }

    /** The part pager's page of type [T], tapped on its tab, once it shows [text]. */
    private inline fun <reified T : Fragment> PartInfoFragment.page(position: Int, text: String): T {
        tapTab(requireView().find(TabLayout::class.java)!!, position)
        var page: T? = null
        SyncRig.waitFor {
            page = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
            page?.view?.let { texts(it) }.orEmpty().any { text in it }
        }
        return page!!
    }

    private fun <V : View> View.find(type: Class<V>): V? = with(SyncRig) { find(type) }

    @Test
    fun aPartsDetailsStockAndFilesFromTheServerAreShownInItsPager() {
        // The site lets the technician add (and so see and delete) a part's files.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowPartFileAdd":true}}}""")
        server.putJson("files", """{"id":"f1","name":"belt-spec.pdf","contentType":"application/pdf","parentId":"p1","holderType":"PART","parentType":"PART","type":"DOCUMENT"}""")
        val (activity, partInfo) = openPart()
        // Each tab says what its page shows.
        val tabs = partInfo.requireView().find(TabLayout::class.java)!!
        assertEquals(listOf("Details", "Stock", "Files"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val details = partInfo.page<PartDetailsFragment>(0, "Drive belt")
        assertEquals(true, texts(details.requireView()).any { "DB-1" in it })
        SyncRig.picture(activity.window.decorView, "part-details")
        val stock = partInfo.page<PartsListFragment>(1, "Main store")
        // Both stock locations show as rows.
        assertEquals(true, texts(stock.requireView()).any { "Back store" in it })
        SyncRig.picture(activity.window.decorView, "part-stock")
        partInfo.page<app.attachment.list.AttachmentListFragment>(2, "belt-spec.pdf")
        SyncRig.picture(activity.window.decorView, "part-files")
    }

    /** [keys] typed on a keyboard into [field], after a tap on it. */
    private fun type(field: EditText, keys: String) {
        SyncRig.tap(field)
        for (key in keys) {
            val code = KeyEvent.keyCodeFromString("KEYCODE_${key.uppercaseChar()}")
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
    }

    @Test
    fun anEditedStockLocationAndQuantityAreStoredAndReachTheServer() {
        // The site lets the technician edit parts.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowPartEdit":true}}}""")
        val (activity, partInfo) = openPart()
        val stocks = partInfo.page<PartsListFragment>(1, "Main store").requireView().findViewById<RecyclerView>(R.id.partsList)
        SyncRig.tap((0 until stocks.childCount).map { stocks.getChildAt(it) }.single { row -> texts(row).any { "Main store" in it } })

        val edit = activity.screen<StockEditFragment>().requireView()
        val quantity = edit.findViewById<EditText>(R.id.stock_quantity_input)
        SyncRig.waitFor { quantity.text.isNotEmpty() }
        edit.findViewById<EditText>(R.id.aisle_input).setText("B")
        edit.findViewById<EditText>(R.id.row_input).setText("4")
        edit.findViewById<EditText>(R.id.bin_input).setText("7")
        quantity.setText("")
        // The quantity takes no letters.
        type(quantity, "abc9")
        assertEquals("9", quantity.text.toString())
        SyncRig.picture(activity.window.decorView, "stock-edit")
        SyncRig.tap(activity.findViewById(ResIdsMain.actionSave)!!)

        SyncRig.waitFor { server.get("parts/stock", "s1")!!["quantityOnHand"] == 9L }
        val stored = server.get("parts/stock", "s1")!!
        assertEquals(listOf("B", "4", "7"), listOf(stored["aisle"], stored["row"], stored["bin"]))
        // The device stores the quantity the server took, once it has answered.
        SyncRig.waitFor { DaoProviders.provideStockRepository(SyncRig.app).getStock("s1").quantityOnHand == 9.0 }
        val local = DaoProviders.provideStockRepository(SyncRig.app).getStock("s1")
        assertEquals(listOf("B", "4", "7"), listOf(local.aisle, local.row, local.bin))
    }

    /** [code] scanned from the home screen's assets tab, tapped on [home]'s toolbar. */
    private fun scan(home: TechActivity, code: String) {
        SyncRig.tap(home.findViewById(R.id.nav_assets)!!)
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, code, code))
        SyncRig.tap(home.menuItem(R.id.action_scan))
    }

    @Test
    fun aPartsCodeScannedOnTheHomeScreenOpensItsInformation() {
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("parts", """{"id":"p2","name":"Air filter","code":"AF-1","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s2","siteId":"1","partId":"p2","partName":"Air filter","locationName":"Main store","quantityOnHand":2}""")
        // A work order names the air filter's code too.
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Change the AF-1"}""")
        SyncRig.signIn()
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val home = AssetScreens.assetsTab()
        scan(home, "DB-1")
        home.screen(PartInfoFragment::class.java).page<PartDetailsFragment>(0, "Drive belt")
        SyncRig.picture(home.window.decorView, "part-scanned")

        // The air filter's code matches the work order as well: the sheet lists both, and the part's row opens it.
        scan(home, "AF-1")
        SyncRig.waitFor { (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as? SearchSheet)?.view != null }
        val sheet = (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as SearchSheet).requireDialog()
        val list = sheet.findViewById<ListView>(ResIdsMain.searchList)!!
        var part: View? = null
        SyncRig.waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            part = (0 until list.childCount).map(list::getChildAt).firstOrNull { "Air filter" in texts(it) }
            part != null && (0 until list.childCount).any { "WO-201" in texts(list.getChildAt(it)) }
        }
        SyncRig.picture(sheet.window!!.decorView, "part-scan-sheet")
        SyncRig.tap(part!!)
        // The list takes the tap once the row has shown itself pressed, on the clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        home.screen(PartInfoFragment::class.java).page<PartDetailsFragment>(0, "Air filter")
    }

    /** Back from a scanned part's information: its stock list, then the assets tab beneath, whose own Back leaves the home. */
    @Test
    fun backFromAScannedPartGoesThroughItsStockListToTheAssetsTab() {
        val home = assetsTabWithPumpAndDriveBelt()
        SyncRig.waitFor { "Pump" in texts(home.window.decorView) }
        val title = texts(home.findViewById(R.id.toolbar))
        scan(home, "DB-1")
        home.screen(PartInfoFragment::class.java).page<PartDetailsFragment>(0, "Drive belt")

        backToTheAssetsTab(home)
        SyncRig.picture(home.window.decorView, "part-back-to-assets")
        assertEquals(title, texts(home.findViewById(R.id.toolbar)))
        assertEquals(R.id.nav_assets, home.findViewById<BottomNavigationView>(R.id.tech_navigation).selectedItemId)
        // Back on the assets tab's top level leaves the home.
        back(home)
        assertTrue(home.isFinishing)
    }

    /** The assets tab of a signed-in technician whose site has the asset Pump and the part Drive belt (DB-1, 5 in Main store), with a camera. */
    private fun assetsTabWithPumpAndDriveBelt(): TechActivity {
        server.putJson("equipments", """{"id":"a1","name":"Pump","code":"PU-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationName":"Main store","quantityOnHand":5}""")
        SyncRig.signIn()
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        return AssetScreens.assetsTab()
    }

    /** The system's Back, with frames running after it. */
    private fun back(home: TechActivity) = home.onBackPressedDispatcher.onBackPressed().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    /** Back from a part's information: the part's stock list, then the assets tab as it showed. */
    private fun backToTheAssetsTab(home: TechActivity) {
        back(home)
        SyncRig.waitFor { (home.supportFragmentManager.findFragmentById(R.id.tech_content) as? PartsListFragment)?.view?.let { "Main store" in texts(it) } == true }
        back(home)
        SyncRig.waitFor { home.supportFragmentManager.findFragmentById(R.id.tech_content) is AssetsFragment && "Pump" in texts(home.window.decorView) }
    }

    /** A stock saved from a scanned part's Stock tab: its one information shows again, and Back goes through its stock list to the assets tab. */
    @Test
    fun aStockSavedFromAScannedPartsStockTabReturnsToItsOneInformation() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowPartEdit":true}}}""")
        val home = assetsTabWithPumpAndDriveBelt()
        scan(home, "DB-1")
        val stocks = home.screen(PartInfoFragment::class.java).page<PartsListFragment>(1, "Main store").requireView().findViewById<RecyclerView>(R.id.partsList)
        SyncRig.tap(stocks.getChildAt(0))
        val quantity = home.screen(StockEditFragment::class.java).requireView().findViewById<EditText>(R.id.stock_quantity_input)
        SyncRig.waitFor { quantity.text.isNotEmpty() }
        quantity.setText("")
        type(quantity, "9")
        SyncRig.tap(home.findViewById(ResIdsMain.actionSave)!!)

        SyncRig.waitFor { server.get("parts/stock", "s1")!!["quantityOnHand"] == 9L }
        home.screen(PartInfoFragment::class.java).page<PartDetailsFragment>(0, "Drive belt")
        SyncRig.picture(home.window.decorView, "part-after-stock-save")
        backToTheAssetsTab(home)
        back(home)
        assertTrue(home.isFinishing)
    }
}
